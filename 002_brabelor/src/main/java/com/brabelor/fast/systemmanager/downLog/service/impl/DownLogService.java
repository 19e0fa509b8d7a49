/*
 * Lists, downloads and deletes application log files, either across all cluster nodes when RPC is
 * enabled or from the local log directory otherwise. The local log root comes from logConfig.xml
 * in the global store path: the value attribute of a configuration property, or failing that the
 * directory prefix of the rolling file name pattern. That root bounds which paths downloads and
 * removals may touch. queryApplicationLog builds the tree entries a client picks from,
 * downApplicationLog zips the chosen files into a temp download folder and returns its relative
 * path, and deleteApplicationLog clears that folder or one file in it afterwards.
 */
package com.brabelor.fast.systemmanager.downLog.service.impl;

import com.brabelor.fast.systemmanager.activator.SystemmanagerActivator;
import com.brabelor.fast.systemmanager.support.downLog.pojo.DownLog;
import com.brabelor.fast.systemmanager.support.downLog.service.IDownLogService;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.Protocol;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.logfile.pojo.LogFile;
import com.brabelor.framework.api.distributed.logfile.service.ILogFileService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.api.util.file.XmlProcessor;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.tools.ZipTool;
import com.brabelor.framework.util.ServiceMapUtil;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.service.ServiceAssistance;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.dom4j.Element;

public class DownLogService extends ServiceBus<DownLogService> implements IDownLogService {
    /**
     * Download folder relative to the web resource root. It is the prefix of the path handed back
     * to clients, the place under zipDFilePath where zips are written, and the only folder
     * deleteApplicationLog(String) may delete from.
     */
    private static final String DOWNFILEPATH = "/file/downtemp/";

    /*
     *  非日志文件处理
     */
    private <T extends BaseBean> List<T> getOtherLogFiles(String directoryPath) {
        // Lists only the regular files directly inside the directory, not its subfolders. A
        // missing path, a non-directory or an empty listing yields an empty list, and each entry
        // uses the directory's own name as app code and app name.
        File dirFile = new File(directoryPath);
        List<DownLog> downLogList = new ArrayList<DownLog>();
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return (List<T>) downLogList;
        }
        File[] files = dirFile.listFiles();
        if (files == null || files.length <= 0) {
            return (List<T>) downLogList;
        }
        for (File file : files) {
            if (file.isFile()) {
                DownLog downLog = new DownLog();
                downLog.setAppCode(dirFile.getName());
                downLog.setFileName(file.getName());
                downLog.setAppName(dirFile.getName());
                downLog.setFilePath(directoryPath);
                downLogList.add(downLog);
            }
        }
        return (List<T>) downLogList;
    }

    /**
     * Builds the flat list of log tree entries for the menu, then keeps every directory entry but
     * only those files whose name contains queryDate; with queryDate "x", "app-x.log" is kept and
     * "app-y.log" dropped. queryDate must not be null once any file entry is tested, since
     * contains would throw.
     */
    @Override
    public QueryRes queryApplicationLog(String queryDate) {
        QueryRes res = new QueryRes();
        List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class);
        res.setHeadKeyList(headKeyList);
        res.setMenuId(menuId);
        List<DownLog> downLogList  = null;

        // In RPC mode each node is asked for its logs through its registered log service;
        // otherwise the local log root is scanned directly.
        if (RpcConstants.RPC_CONFIG.isStartRpc()) {
            downLogList  = new ArrayList<DownLog>();
            ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance().getAllNodes();
            Node currentNode = AppContext.getInstance().getCurrentNode();
            List<LogFile> tempLogFileList = null;
            if (nodes != null) {
                for (Map.Entry<Node, Node> nodeTemp : nodes.entrySet()) {
                    Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByNode(ILogFileService.class, nodeTemp.getValue());
                    // Reset for each node so one node's list is never reused for a node that
                    // returned none.
                    tempLogFileList = null;
                    // Label passed to the node's service: the node name followed by ip:port in
                    // full-width parentheses, so entries from different nodes can be told apart.
                    String nodeNamePath = nodeTemp.getValue().getName() + "（" + nodeTemp.getValue().getIp() + ":" + nodeTemp.getValue().getPort() + "）";
                    for (ServiceMap sm : services) {
                        ILogFileService logFileService = null;
                        // The current node is matched by ip and port, ignoring case, and is
                        // reached only through its in-process OSGI service; every other node is
                        // reached only through HTTP. If several matching services exist, the last
                        // one's result wins.
                        if (currentNode.getIp().equalsIgnoreCase(nodeTemp.getValue().getIp()) && currentNode.getPort().equalsIgnoreCase(nodeTemp.getValue().getPort())) {
                            //OSGI协议获取内部产品线上的日志文件
                            if (sm.getProtocol().equals(Protocol.OSGI)) {
                                logFileService = (ILogFileService) YssServiceFactory.getInstance().createService(sm);
                                tempLogFileList = logFileService.queryAllProductLinesLog(nodeNamePath);
                            }
                        } else {
                            if (sm.getProtocol().equals(Protocol.HTTP)) {
                                // 获取logFile
                                logFileService = (ILogFileService) YssServiceFactory.getInstance().createService(sm);
                                tempLogFileList = logFileService.queryAllProductLinesLog(nodeNamePath);
                            }
                        }
                    }
                    // Nodes with no matching service or no list contribute nothing.
                    if(null==tempLogFileList) {
                        continue;
                    }
                    for(LogFile logFile : tempLogFileList) {
                        DownLog downLog = new DownLog();
                        downLog.setFileName(logFile.getFileName());
                        downLog.setFilePath(logFile.getFilePath());
                        downLog.setAppCode(logFile.getFileName());
                        downLog.setAppName(logFile.getFileName());
                        downLog.setId(logFile.getId());
                        downLog.setPid(logFile.getPid());
                        downLog.setType(logFile.getType());
                        // Ip and port are stored so a later download request can name this node as
                        // ip:port.
                        downLog.setIp(nodeTemp.getValue().getIp());
                        downLog.setPort(nodeTemp.getValue().getPort());
                        downLogList.add(downLog);
                    }
                }
            }
        } else {
            FileStorePathUtil fspu = new FileStorePathUtil("/global");
            // Root lookup: the property value first; when that is empty, the rolling file pattern
            // is cut at the first '/' from index 2. For example, "/logs/app/%d.log" gives "/logs",
            // since indexOf("/", 2) is 5. The pattern must contain such a slash, or substring
            // throws.
            String logTopDirPath = getLogTopDirPathNew(fspu.getFilePath() + "logConfig.xml");
            if (StringUtil.IsNullOrEmpty(logTopDirPath)) {
                logTopDirPath = getLogTopDirPath(fspu.getFilePath() + "logConfig.xml");
                logTopDirPath = logTopDirPath.substring(0, logTopDirPath.indexOf("/", 2));
            }
            // A fresh random id is the parent id of the top-level entries, and all entries below
            // them link upward through pid.
            String uuid = UUID.randomUUID().toString().replaceAll("-", "");
            downLogList = GetAllDirectoryOrFileQueryRes(logTopDirPath, uuid);
        }
        //日志文件名称过滤
        List<DownLog> downLogListFilter = new ArrayList<DownLog>();
        for(DownLog downLog :downLogList){
            // Directory entries (type "0") are always kept, so the client tree keeps its folders
            // even when none of their files match.
            if("0".equals(downLog.getType())){
                downLogListFilter.add(downLog);
                continue;
            }
            if (downLog.getFileName().contains(queryDate)) {
                downLogListFilter.add(downLog);
            }
        }
        // An empty filter result still sets an empty list rather than leaving the data list unset.
        if (downLogListFilter.size() > 0) {
            List<BasePojo> resList = convertDownLogList2BasePojoList(downLogListFilter);
            res.setDataList(resList);
        } else {
            res.setDataList(new ArrayList<BasePojo>());
        }
        return res;
    }

    /**
     * Only re-types the list through an unchecked cast; no element is copied or converted.
     */
    private <T extends BaseBean> List<T> convertDownLogList2BasePojoList(List<DownLog> downLogList) {
        return (List<T>) downLogList;
    }


    /**
     * Returns "" when logConfig.xml has no configuration/property node, which callers treat as the
     * signal to fall back to getLogTopDirPath.
     */
    private String getLogTopDirPathNew(String logConfigFilePath) {
        XmlProcessor xmlProcess = new XmlProcessor(logConfigFilePath);
        List<Element> nodes = xmlProcess.getNodes("//configuration/property");
        if(nodes == null || nodes.size() == 0){
            return "";
        }
        return xmlProcess.getAttribute("//configuration/property", "value");
    }

    /**
     * Walks the directory tree depth first, giving each entry a new random id and its parent's id
     * as pid, so the client can rebuild the tree. Children are added before their directory's own
     * entry. A missing directory gives an empty list; an unreadable one is only logged, and if
     * listFiles then returns null nothing is added.
     */
    private List<DownLog> GetAllDirectoryOrFileQueryRes(String directoryPath, String pid) {
        List<DownLog> dataList = new ArrayList<DownLog>();
        File directory = new File(directoryPath);
        if (directory.exists()) {
            if (!directory.canRead()) {
                logger.warn(directory.getAbsolutePath() + "无读取权限");
            }

            File[] fileList = directory.listFiles();
            if (fileList != null) {
                for (final File tempFile : fileList) {
                    String uuid = UUID.randomUUID().toString().replaceAll("-", "");

                    DownLog downLog = new DownLog();
                    downLog.setAppCode(tempFile.getName());
                    downLog.setAppName(tempFile.getName());
                    downLog.setFileName(tempFile.getName());
                    downLog.setId(uuid);
                    downLog.setPid(pid);
                    // A fixed literal stands in for ip and port in the local, non-RPC listing.
                    downLog.setIp("FAST");
                    downLog.setPort("FAST");
                    downLog.setFilePath(directoryPath);

                    // Type "0" marks directories and "1" marks files; the date filter in
                    // queryApplicationLog relies on these codes.
                    if (tempFile.isDirectory()) {
                        downLog.setType("0");
                        List<DownLog> childDownLogList = GetAllDirectoryOrFileQueryRes(tempFile.getPath(), uuid);
                        dataList.addAll(childDownLogList);
                    } else {
                        downLog.setType("1");
                    }
                    dataList.add(downLog);
                }
            }
        }
        return dataList;
    }

    /**
     * Collects the direct files of each path in a comma-separated list, skipping empty segments
     * such as those from ",," or a trailing comma. Head keys and menu id are set again for every
     * non-empty path with the same values, and stay unset when no path is non-empty.
     */
    private QueryRes queryApplicationLogByPath(String logPath) {
        QueryRes res = new QueryRes();
        String[] logPathList = logPath.split(",");
        List<BasePojo> dataList = new ArrayList<BasePojo>();
        try {
            for (String path : logPathList) {
                if (path.length() > 0) {
                    // 设置菜单ID
                    List<HeadKey> headKeyList = ServiceAssistance.getListHead(menuId, SystemmanagerActivator.class);
                    res.setHeadKeyList(headKeyList);
                    res.setMenuId(menuId);

                    List<BasePojo> appDataList = getOtherLogFiles(path);
                    dataList.addAll(appDataList);
                }
            }
            res.setDataList(dataList);
            return res;
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            }
            // Any other failure is logged and wrapped in a ServiceException.
            logger.log(ex.getMessage());
            throw new ServiceException(ex);
        }
    }

    /**
     * Groups the requested files by node, checks each path against the log root, and packs them
     * into ServerLog<uuid>.zip in the download folder. The relative download path is returned even
     * when packing failed and was only logged.
     */
    @Override
    public String downApplicationLog(List<String> logFileList) {
        HashMap<String, List<String>> logFileNodeMap = convertLogFileList2NodeMap(logFileList);

        String uuidRoot = UUID.randomUUID().toString().replaceAll("-", "");
        String zipFileNameRoot = "ServerLog" + uuidRoot + ".zip";
        String downloadFileRoot = DOWNFILEPATH + zipFileNameRoot;
        String fileZipPathRoot = zipDFilePath() + zipFileNameRoot;

        // In RPC mode each node packs its own selection into a zip. The bytes are copied here, and
        // all per-node copies are then packed into the root zip.
        if (RpcConstants.RPC_CONFIG.isStartRpc()) {
            ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance().getAllNodes();
            Node currentNode = AppContext.getInstance().getCurrentNode();
            List<String> nodeZipFilePathList = new ArrayList<String>();
            FileTrans nodeZipFileTrans = null;
            //删除联动产品线本地产生的临时文件
            File localDeleteTempFile = null;
            if (nodes != null) {
                for (Map.Entry<Node, Node> nodeTemp : nodes.entrySet()) {
                    Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByNode(ILogFileService.class, nodeTemp.getValue());
                    for (ServiceMap sm : services) {
                        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                        // Per-node zip name: "(" + name_ip_port + ")" + a 32-character uuid +
                        // ".zip". The name of the local copy below is cut out of this exact
                        // layout.
                        String zipFileName = "(" + nodeTemp.getValue().getName() + "_" + nodeTemp.getValue().getIp() + "_" + nodeTemp.getValue().getPort() + ")" + uuid + ".zip";
                        ILogFileService logFileService = null;
                        nodeZipFileTrans = null;
                        if (currentNode.getIp().equalsIgnoreCase(nodeTemp.getValue().getIp()) && currentNode.getPort().equalsIgnoreCase(nodeTemp.getValue().getPort())) {
                            //OSGI协议获取内部产品线上的日志文件
                            if (sm.getProtocol().equals(Protocol.OSGI)) {
                                // 创建service
                                logFileService = (ILogFileService) YssServiceFactory.getInstance().createService(sm);
                                List<String> fileListString = logFileNodeMap.get(nodeTemp.getValue().getIp() + ":" + nodeTemp.getValue().getPort());
                                // Nodes the user picked no files from are not asked for a zip.
                                if (fileListString == null || fileListString.size() == 0) {
                                    nodeZipFileTrans = null;
                                } else {
                                    nodeZipFileTrans = logFileService.downProductLinesLog(fileListString, zipFileName);
                                }
                            }
                        } else {
                            if (sm.getProtocol().equals(Protocol.HTTP)) {
                                // 创建service
                                logFileService = (ILogFileService) YssServiceFactory.getInstance().createService(sm);
                                List<String> fileListString = logFileNodeMap.get(nodeTemp.getValue().getIp() + ":" + nodeTemp.getValue().getPort());
                                if (fileListString == null || fileListString.size() == 0) {
                                    nodeZipFileTrans = null;
                                } else {
                                    nodeZipFileTrans = logFileService.downProductLinesLog(fileListString, zipFileName);
                                }
                            }
                        }
                        if (nodeZipFileTrans != null) {
                            // Drops the leading "(" and the last 37 characters (")" plus the
                            // 32-character uuid plus ".zip") to recover name_ip_port. For example,
                            // "(app_h_80)" + uuid + ".zip" becomes "app_h_80_" + uuid + ".zip" in
                            // the download folder.
                            File nodeZipFileOnFast = new File(zipDFilePath() + zipFileName.substring(1, zipFileName.length()-37) + "_" + uuid + ".zip");
                            try {
                                if (!nodeZipFileOnFast.exists()) {
                                    nodeZipFileOnFast.delete();
                                }
                                // A write failure aborts the whole download with a
                                // ServiceException.
                                FileUtils.writeByteArrayToFile(nodeZipFileOnFast, nodeZipFileTrans.getB_FileBytes());
                            } catch (IOException e) {
                                logger.error("日志下载写入文件失败", e);
                                throw new ServiceException(e);
                            }
                            nodeZipFilePathList.add(nodeZipFileOnFast.getPath());
                            // If more than one local service returns a zip, only the last copy is
                            // remembered for deletion.
                            if (currentNode.getIp().equalsIgnoreCase(nodeTemp.getValue().getIp()) && currentNode.getPort().equalsIgnoreCase(nodeTemp.getValue().getPort())) {
                                localDeleteTempFile = nodeZipFileOnFast;
                            } else {
                                //删除远程产品线本地产生的临时文件
                                logFileService.deleteTempZipFile(zipFileName);
                            }
                        }
                    }
                }
            }
            try {
                // The local copy is deleted only when packing reports success. Copies fetched from
                // other nodes stay in the download folder until deleteApplicationLog clears it.
                if(ZipTool.Zip(nodeZipFilePathList, fileZipPathRoot, false)){
                    if(localDeleteTempFile != null && localDeleteTempFile.exists()){
                        localDeleteTempFile.delete();
                    }
                    System.gc();
                }
            } catch (Exception e) {
                logger.error("压缩失败",e);
            }
        } else {
            try {
                // Without RPC, only the first group the HashMap iterator yields is zipped; files
                // keyed to any other node are ignored.
                Iterator iterator = logFileNodeMap.keySet().iterator();
                if(iterator.hasNext()){
                    String key = (String) iterator.next();
                    List<String> singleLogFileList = logFileNodeMap.get(key);
                    if(ZipTool.Zip(singleLogFileList, fileZipPathRoot, true)){
                        System.gc();
                    }
                }
            } catch (Exception e) {
                logger.error("压缩失败",e);
            }
        }
        return downloadFileRoot;
    }

    /**
     * Each entry must contain "@": the part before it is the node key and the part after it is the
     * file path. Every path must start with the log root as a string, after "\" becomes "/" and
     * "//" becomes "/", and must also resolve canonically inside it; otherwise the whole request
     * fails. Paths are grouped per key in input order.
     */
    private HashMap<String, List<String>> convertLogFileList2NodeMap(List<String> logFileList) {
        HashMap<String, List<String>> result = new HashMap<String, List<String>>();
        String logTopDirPath = "";
        FileStorePathUtil fspu = new FileStorePathUtil("/global");
        logTopDirPath = getLogTopDirPathNew(fspu.getFilePath() + "logConfig.xml");
        if (StringUtil.IsNullOrEmpty(logTopDirPath)) {
            logTopDirPath = getLogTopDirPath(fspu.getFilePath() + "logConfig.xml");
            logTopDirPath = logTopDirPath.substring(0, logTopDirPath.indexOf("/", 2));
        }

        for (String logFile : logFileList) {
            String nodeKey = logFile.split("@")[0];
            String nodeValue = logFile.split("@")[1];

            boolean allowed;
            try {
                // With root "/logs", "/logs/app/a.log" passes both tests. "/logs/../x" and
                // "/logs2/a.log" pass the prefix test but fail the canonical one.
                allowed = nodeValue.replace("\\", "/").replace("//", "/").startsWith(logTopDirPath)
                        && isUnderDirectory(new File(logTopDirPath), new File(nodeValue));
            } catch (IOException e) {
                throw new ServiceException(e);
            }
            if (!allowed) {
                logger.info("文件下载错误：请确认文件路径是否被允许 ，文件路径：" + nodeValue);
                throw new ServiceException("文件下载错误：请确认文件路径是否被允许");
            }

            if (result.keySet().contains(nodeKey)) {
                List<String> tempLogFilelist = result.get(nodeKey);
                tempLogFilelist.add(nodeValue);
            } else {
                List<String> tempLogFilelist = new ArrayList<String>();
                tempLogFilelist.add(nodeValue);
                result.put(nodeKey, tempLogFilelist);
            }
        }
        return result;
    }


    /**
     * Resolves the download folder on disk and creates it, with any parents, when missing. Any
     * failure surfaces as a ServiceException.
     */
    public String zipDFilePath(){
        String foldPath = "";
        try{
            foldPath = WebResourceLoader.getResourcePath("../../") + DOWNFILEPATH;
            File file = new File(foldPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            return foldPath;
        }catch(Exception e){
            if (e instanceof YssRuntimeException) {
                throw (ServiceException) e;
            }
            throw new ServiceException(e);
        }
    }

    @Override
    public String deleteApplicationLog() {
        // Clears the download folder by deleting each direct child and then the folder itself. It
        // returns "success" whatever the individual deletes return.
        String filePath = WebResourceLoader.getResourcePath("../../") + DOWNFILEPATH;
        File file = new File(filePath);
        if (null == file || !file.exists() || !file.isDirectory()) {
            file.delete();
        } else {
            File[] subFiles = file.listFiles();
            if (null != subFiles) {
                for (File subFile : subFiles) {
                    subFile.delete();
                    System.gc();
                }
            }
            file.delete();
        }
        return "success";
    }

    @Override
    public String deleteApplicationLog(String tmpFile) {
        // tmpFile is relative to the resource root, like the path downApplicationLog returns, e.g.
        // "/file/downtemp/ServerLog<uuid>.zip". It is deleted only when its canonical path lies
        // strictly inside the download folder, so ".." segments cannot reach outside it.
        String basePath = WebResourceLoader.getResourcePath("../../");
        String filePath = basePath + tmpFile;
        File file = new File(filePath);
        try {
            if (!isUnderDirectory(new File(basePath + DOWNFILEPATH), file)) {
                logger.info("文件删除错误：请确认文件路径是否被允许 ，文件路径：" + tmpFile);
                throw new ServiceException("文件删除错误：请确认文件路径是否被允许");
            }
        } catch (IOException e) {
            throw new ServiceException(e);
        }
        if (null == file || !file.exists() || file.isDirectory()) {
            file.delete();
        } else {
            file.delete();
            System.gc();
        }
        return "success";
    }

    /**
     * Counts the files directly inside the comma-separated paths given in APP_CODE. A missing key
     * leaves "", which yields no non-empty path and so "0".
     */
    @Override
    public String queryDataTotal(HashMap<String, Object> paraMap) {
        String appCodes = "";
        if (paraMap.containsKey("APP_CODE")) {
            appCodes = paraMap.get("APP_CODE").toString();
        }
        QueryRes res = queryApplicationLogByPath(appCodes);
        int count = 0;
        if (null != res) {
            if (null != res.getDataList()) {
                count = res.getDataList().size();
            }
        }

        return String.valueOf(count);
    }

    /**
     * Takes the text of the first rolling fileNamePattern element; the config must contain at
     * least one, or get(0) throws.
     */
    private String getLogTopDirPath(String logConfigFilePath) {
        XmlProcessor xmlProcess = new XmlProcessor(logConfigFilePath);
        List<Element> funElements = xmlProcess.getNodes("//configuration/appender/rollingPolicy/fileNamePattern");
        return funElements.get(0).getText();
    }

    /**
     * Deletes each listed path after checking that it lies inside the log root; a null or empty
     * list does nothing. Paths are handled in order, so files before the first rejected path are
     * already deleted when the ServiceException is thrown.
     */
    @Override
    public String removeLogFiles(List<String> list) {
        String flag = "success";
        try {
            if (list != null && list.size() > 0) {
                File logTopDir = new File(resolveLogTopDirPath());
                for (String path : list) {
                    File file = new File(path);
                    if (!isUnderDirectory(logTopDir, file)) {
                        logger.info("文件删除错误：请确认文件路径是否被允许 ，文件路径：" + path);
                        throw new ServiceException("文件删除错误：请确认文件路径是否被允许");
                    }
                    if (file.exists()) {
                        file.delete();
                        System.gc();
                    }
                }
            }
        } catch (Exception ex) {
            flag = "fail";
            throw new ServiceException(ex);
        }
        return flag;
    }

    /**
     * Same root resolution as the inline lookups above: the property value first, else the rolling
     * pattern cut at the first '/' from index 2.
     */
    private String resolveLogTopDirPath() {
        FileStorePathUtil fspu = new FileStorePathUtil("/global");
        String logTopDirPath = getLogTopDirPathNew(fspu.getFilePath() + "logConfig.xml");
        if (StringUtil.IsNullOrEmpty(logTopDirPath)) {
            logTopDirPath = getLogTopDirPath(fspu.getFilePath() + "logConfig.xml");
            logTopDirPath = logTopDirPath.substring(0, logTopDirPath.indexOf("/", 2));
        }
        return logTopDirPath;
    }

    /**
     * True only when target's canonical path lies strictly below baseDir's. The separator appended
     * to the prefix keeps "/logs2/a" from counting as inside "/logs", and the length test rejects
     * baseDir itself. Canonical paths resolve ".." and any symbolic links the file system has.
     */
    private static boolean isUnderDirectory(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix) && targetPath.length() > prefix.length();
    }

}
