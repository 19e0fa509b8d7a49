/*
 * Collects automation process error messages through a bounded queue and one background thread
 * that persists them. offer enqueues without blocking. The worker started in the constructor
 * drains batches and records each process instance ID with its error text, both in a shared
 * in-memory map and appended to a file under the AutoException store directory. A message with no
 * instance ID instead triggers a cleanup: it rereads the file, asks the process instance service
 * which IDs are still in EXECUTEING status, and rewrites the file and the map to keep only those.
 * getErrProcFromCache hands callers a copy of the map.
 */
package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.message.AutoExceptionMsg;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * <p>
 * Description: 自动化流程异常处理服务
 * </p>
 */
public class AutoExceptionHandleService {
    /**
     * 日志
     */
    private static final Logger LOGGER = LogManager.getLogger(AutoExceptionHandleService.class);

    /**
     * 单例
     */
    private static AutoExceptionHandleService instance = new AutoExceptionHandleService();

    /**
     * Replaced wholesale when the file is rewritten and merged into otherwise; volatile makes a
     * new map reference visible to readers on other threads.
     */
    private static volatile Map<String, String> instIdCache = new ConcurrentHashMap<String, String>();

    /**
     * 消息处理队列
     */
    private BlockingQueue<AutoExceptionMsg> msgQueue = new LinkedBlockingQueue<AutoExceptionMsg>(10000);

    /**
     * 私有构造器，启动消息处理线程
     */
    private AutoExceptionHandleService() {
        // Created with the singleton field, so the worker starts the first time the class is
        // initialised.
        InsertThread thread = new InsertThread();
        thread.start();
    }

    /**
     * 添加队列
     *
     * @param errMsg 错误消息
     * @return boolean
     */
    public boolean offer(AutoExceptionMsg errMsg) {
        boolean flag = msgQueue.offer(errMsg);
        if (!flag) {
            // Separates a full queue from other failures for the log only; the size can change
            // between the offer and this check.
            if (msgQueue.size() == 10000) {
                LOGGER.log("自动化消息处理队列已满，消息将被丢弃," + "消息内容" + JsonUtil.toString(errMsg));
            } else {
                LOGGER.log("消息对象放入队列失败,消息将被丢弃," + "消息内容" + JsonUtil.toString(errMsg));
            }
        }
        return flag;
    }

    /**
     * 获取异常处理服务单例
     *
     * @return
     */
    public static AutoExceptionHandleService getInstance() {
        return instance;
    }

    /**
     * 插入线程
     */
    private class InsertThread extends Thread {
        public void run() {
            Thread.currentThread().setName("AutoExceptionHandleThread");
            while (true) {
                try {
                    List<AutoExceptionMsg> list = new ArrayList<AutoExceptionMsg>();

                    // take blocks until a message arrives, and each drainTo adds up to 1000 more.
                    // For example, with 2500 queued behind the taken message, the batches are
                    // 1001, 1000 and 499.
                    AutoExceptionMsg pojo = msgQueue.take();
                    list.add(pojo);

                    while (msgQueue.isEmpty() == false) {
                        msgQueue.drainTo(list, 1000);
                        handleMsg(list);
                        list.clear();
                    }
                    //防止漏处理消息
                    if (list.size() > 0) {
                        handleMsg(list);
                        list.clear();
                    }
                } catch (Exception e) {
                    // Any failure is logged and the loop keeps going, so one bad batch does not
                    // stop the worker.
                    LOGGER.log("处理自动化异常消息失败", e);
                }
            }
        }
    }

    /**
     * 处理异常消息
     *
     * @param list
     */
    private void handleMsg(List<AutoExceptionMsg> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        boolean flag = false;
        Map<String, String> procInstIdMap = new HashMap<String, String>();
        for (AutoExceptionMsg info : list) {
            if (StringUtil.IsNullOrEmpty(info.getProcInstId())) {
                //需要检测一下，是否存在本地文件中的错误数据
                flag = true;
                continue;
            }
            // A repeated ID within one batch keeps its last message; a null error text is stored
            // as the string "null".
            procInstIdMap.put(info.getProcInstId(), String.valueOf(info.getErrMsg()));
        }

        if (!procInstIdMap.isEmpty()) {
            // Saving before the cleanup means the cleanup also reviews IDs from this same batch.
            saveToFile(procInstIdMap, false);
        }

        if (flag) {
            deleteFromFile();
        }
    }

    /**
     * Directory under the file store and the file name that together hold the persisted errors.
     */
    private final String DIR_AUTOEXCEPTION = "AutoException";
    private final String FILE_AUTOEXCEPTION = "errProc";

    /**
     * With type true, the map and file are replaced by procInstIdMap, and an empty map truncates
     * the file to nothing. With type false, entries are merged into the map and appended to the
     * file.
     */
    private void saveToFile(Map<String, String> procInstIdMap, boolean type) {
        if (procInstIdMap == null) {
            return;
        }

        if (type) {
            instIdCache = new ConcurrentHashMap<String, String>(procInstIdMap);
        } else {
            instIdCache.putAll(procInstIdMap);
        }

        FileStorePathUtil fileUtil = new FileStorePathUtil(DIR_AUTOEXCEPTION);
        String path = fileUtil.getFilePath();
        path = PreventInjectionUtility.pathManipulation(path);

        File dir = new File(path);
        // Creates the directory tree on first use.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path1 = path + File.separator + FILE_AUTOEXCEPTION;
        path1 = PreventInjectionUtility.pathManipulation(path1);

        File sqlFile = new File(path1);
        FileWriter fw = null;

        try {

            if (type) {
                fw = new FileWriter(sqlFile);
            } else {
                fw = new FileWriter(sqlFile, true);
            }
            if (procInstIdMap.isEmpty()) {
                fw.write("");
            } else {
                // Each record is written as id@@@message###, for example P1@@@timeout###, which
                // getErrProcFromFile splits back apart.
                for (Map.Entry<String, String> entry : procInstIdMap.entrySet()) {
                    fw.write(entry.getKey());
                    fw.write("@@@");
                    fw.write(entry.getValue());
                    fw.write("###");
                }
            }

            fw.flush();
        } catch (IOException e) {
            LOGGER.log("落地自动化异常数据异常", e);
        } finally {
            // Closes the writer whether or not the write succeeded.
            CloseUtil.close(fw);
        }
    }

    /**
     * Created lazily on the first cleanup and then reused; only the worker thread reaches this
     * code.
     */
    IProcessInstanceService procInstService = null;

    private void deleteFromFile() {
        if (procInstService == null) {
            procInstService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        }

        //读取文件错误数据
        Map<String, String> procMap = getErrProcFromFile();
        // With no file or no parsed records, there is nothing to reconcile and the file is left as
        // is.
        if (procMap == null || procMap.isEmpty()) {
            //文件中不存在错误流程实例ID
            return;
        }

        //删除表上已经解除错误的条目
        List<ProcessInstance> instList = procInstService.queryProcInstanceByStatusAndprocInstIdList("EXECUTEING", new ArrayList(procMap.keySet()));
        // A null result is taken to mean no listed instance is still executing, so the file and
        // the map are both emptied.
        if (instList == null) {
            //文件中存在错误数据，但是表中数据都已经被修复或者流程都已经被删除
            saveToFile(new HashMap<String, String>(), true);
            return;
        }

        //将错误数据覆盖文件
        Map<String, String> newMap = new HashMap<String, String>();
        for (ProcessInstance info : instList) {
            // Keeps only the IDs the service still reports as EXECUTEING, each with the message
            // read from the file; an empty list leads to the same emptied file as the null case.
            newMap.put(info.getC_INSTANCE_ID(), procMap.get(info.getC_INSTANCE_ID()));
        }
        saveToFile(newMap, true);
    }

    public Map<String, String> getErrProcFromCache() {
        Map<String, String> returnMap = new HashMap<String, String>();
        // Returns a copy, so callers cannot change the shared map; an empty cache yields a new
        // empty map.
        if (instIdCache.size() > 0) {
            returnMap = new HashMap<String, String>(instIdCache);
        }
        return returnMap;
    }

    private Map<String, String> getErrProcFromFile() {
        Map<String, String> returnMap = new HashMap<String, String>();
        String content = readFromFile();
        if (!StringUtil.IsNullOrEmpty(content)) {
            // Splits on ### and then @@@, skips fragments with fewer than two parts, and lets a
            // later record override an earlier one. For example, A@@@x###A@@@y### gives A→y, so
            // the most recently appended message wins.
            returnMap = new HashMap<String, String>();
            String[] oneInstanceExceptions = content.split("###");
            if (oneInstanceExceptions != null && oneInstanceExceptions.length > 0) {
                for (String oneInstanceException : oneInstanceExceptions) {
                    if (!StringUtil.IsNullOrEmpty(oneInstanceException)) {
                        String[] items = oneInstanceException.split("@@@");
                        if (items != null && items.length >= 2) {
                            returnMap.put(items[0], items[1]);
                        }
                    }
                }
            }
        }
        return returnMap;
    }

    private String readFromFile() {
        FileStorePathUtil fileUtil = new FileStorePathUtil(DIR_AUTOEXCEPTION);
        String fullPath = fileUtil.getFilePath() + File.separator + FILE_AUTOEXCEPTION;
        fullPath = PreventInjectionUtility.pathManipulation(fullPath);
        File file = new File(fullPath);

        // A missing file yields null, which getErrProcFromFile treats as no records.
        if (!file.exists()) {
            return null;
        }

        BufferedReader br = null;
        String fileContent = "";
        try {
            br = new BufferedReader(new FileReader(file));
            // The buffer is sized from the file length and filled by one read call.
            char[] chars = new char[(int) file.length()];
            br.read(chars);
            fileContent = new String(chars);
        } catch (IOException e) {
            LOGGER.log("读取自动化异常数据异常", e);
        } finally {
            CloseUtil.close(br);
        }

        // On a read error the empty string is returned, which parses to no records.
        return fileContent;
    }
}
