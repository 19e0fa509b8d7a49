/*
 * Runs one registered task for an automated test run, then gathers that run's business logs into a
 * summary mail. execute looks up the task item, makes a fresh instance of the registered I_Task
 * class, initialises it when it is a BaseTask, builds its parameters from the executor id and runs
 * them. sendResultEmail collects log records for each function code. dataImportImpl and
 * ExportReport are read from the run-log service and the other codes from the auto-test log
 * service. Each record is folded into a DispatchResult through collectDispatchResult, the report
 * zip is posted to a URL read from runtime.properties, and the mail is sent.
 */
package com.brabelor.fast.task.schedulingscheme.rest.util;

import com.brabelor.busoper.status.IBizRunLogService;
import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;
import com.brabelor.communicationProtocol.support.mail.send.service.ISendMailService;
import com.brabelor.fast.task.schedulingscheme.rest.pojo.DispatchResult;
import com.brabelor.fast.task.support.task.support.pojo.BaseTask;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Task;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.bizlog.service.IAutoTestBizLogService;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Stateless apart from the shared function-code-to-name map, so every entry point is static.
 */
public class AutomateTestExecutor {

    private static final Logger logger = LogManager.getLogger(AutomateTestExecutor.class);

    /**
     * 功能点代码与功能名称映射集合
     */
    private static HashMap<String, String> funKeyConvertMap = null;

    static {
        // Filled once at class load; getKeyCovertMap reloads it later if it is still null here.
        IFunDataService funDataSvc = YssServiceFactory.getInstance().createService(IFunDataService.class);
        funKeyConvertMap = funDataSvc.getKeyConvertMap();
    }

    /**
     * Runs one task for the given ports, item codes and business date, and returns "success" when
     * multiThreadExecute returns; any failure is logged and rethrown unchanged.
     */
    public static String execute(String executorId, String funCode, List<String> itemCodes, List<String> ports, Date dDate) throws Exception {
        try {
            ITaskItemService taskItemService = YssServiceFactory.getInstance().createService(ITaskItemService.class);
            TaskItem taskItem = taskItemService.getTaskItem(funCode);
            // The task bean is looked up by the key sysCode + "_" + funCode, so sys code "A" with
            // fun code "valuation" gives "A_valuation".
            I_Task loTaskRun = YssServiceFactory.getInstance().
                    getSingletonService(I_Task.class, taskItem.getSysCode() + "_" + taskItem.getFunCode());
            if (loTaskRun == null) {
                throw new Exception(taskItem.getSysCode() + "_" + taskItem.getFunCode() + ":" + "任务服务未实现或未注册 ");
            }
            // A new object of the registered class, made through its no-arg constructor, receives
            // this run's settings, so init below never writes to the registered singleton.
            loTaskRun = loTaskRun.getClass().newInstance();
            // Only BaseTask subclasses receive ports, item codes, date and the "AutoTestRestful"
            // idf code; other I_Task implementations run on whatever buildParams yields.
            if (loTaskRun instanceof BaseTask) {
                BaseTask loBaseTaskRun = (BaseTask) loTaskRun;
                loBaseTaskRun.init(ports, itemCodes, dDate);
                loBaseTaskRun.setFunCode(funCode);
                loBaseTaskRun.setIdfCode("AutoTestRestful");
            }

            // Parameters are built after init, so a BaseTask already holds its ports, items and
            // date when it builds them.
            HashMap<String, Object> paramMap = loTaskRun.buildParams(executorId);
            logger.info("开始执行的任务 {},执行的业务日期：{}, 执行ID: {}", funCode, YssFun.formatDate(dDate, "yyyyMMdd"), executorId);
            loTaskRun.multiThreadExecute(paramMap);
            logger.info("执行中的任务 {} 成功,执行的业务日期：{}, 执行ID: {}", funCode, YssFun.formatDate(dDate, "yyyyMMdd"), executorId);
            return "success";
        } catch (Exception ex) {
            logger.info("执行中的任务 {} 失败,执行的业务日期：{} 执行ID:{}, 原因是：{}", funCode, YssFun.formatDate(dDate, "yyyyMMdd"), executorId, ex.getMessage());
            throw ex;
        }
    }

    /**
     * Each funCodes entry is "code" or "code;threshold". Problems reading logs do not abort: they
     * are stored per code in problematicTasks and reported in the mail. Errors converting records
     * or sending mail are logged and rethrown, and true is returned only after the mail is sent.
     */
    public static boolean sendResultEmail(List<String> funCodes, String executorId, String userCode, String send2, String copy2, String emailObject) throws Exception {
        DispatchResult result = new DispatchResult();
        // 获取日志服务
        IAutoTestBizLogService autoTestBizLogService = null;
        String errormsg = "";
        // If the service cannot be created, its error text is put at the head of the mail body.
        // The per-code log lookup below is then skipped, because the service reference stays null.
        try {
            autoTestBizLogService = YssServiceFactory.getInstance().createService(IAutoTestBizLogService.class);
        } catch (Exception e) {
            logger.error("获取日志服务失败：" + e.getMessage(), e);
            errormsg = "请联系【版本负责人】处理，合并需求75141业务部分代码！！！！！获取日志服务失败：" + e.getMessage();
        }
        HashMap<String, String> thresholdMap = new HashMap<>();
        result.setExecuteId(executorId);
        try {
            List<BEN_RECORD> records = new ArrayList<>();
            List<String> executedFunCodes = new ArrayList<>();
            // Strips thresholds to get bare codes, e.g. "valuation;5" becomes "valuation".
            for (String fun : funCodes) {
                // 分割字符串
                String funCode = fun.split(";")[0];
                executedFunCodes.add(funCode);
            }
            // Case-insensitive, so "DATAIMPORTIMPL" also triggers the import-log fetch.
            if (executedFunCodes.stream().anyMatch("dataImportImpl"::equalsIgnoreCase)) {
                try {
                    records = getFastImpTaskLogs(funCodes, executorId);
                } catch (Exception e) {
                    result.getProblematicTasks().put("dataImportImpl", "获取任务日志出错，请联系【任务对应负责人】处理,错误原因：" + e.getMessage());
                } finally {
                    // The "no logs" note is added only when no fetch error was recorded, so an
                    // error message is never replaced by it.
                    if (records.isEmpty() && !result.getProblematicTasks().containsKey("dataImportImpl")) {
                        result.getProblematicTasks().put("dataImportImpl", "任务执行没有产生任何业务日志，请联系相关开发人员确认是否属于正常现象");
                    }
                }
            }
            // 获取任务日志
            for (String fun : funCodes) {
                // 分割字符串
                String funCode = fun.split(";")[0];
                // The threshold is the text after the first ';': "valuation;5" stores "5".
                // "valuation;" splits to one element, because split drops trailing empty strings,
                // so it falls to "0".
                if (fun.contains(";") && fun.split(";").length > 1) {
                    thresholdMap.put(funCode, fun.split(";")[1]);
                } else {
                    // Entries without a threshold after ';' get threshold "0".
                    thresholdMap.put(funCode, "0");
                }
                // These two codes are skipped here because their logs come from the run-log
                // service in their own blocks.
                if (!funCode.equalsIgnoreCase("dataImportImpl")
                        && !funCode.equalsIgnoreCase("ExportReport") && autoTestBizLogService != null) {
                    List<BEN_RECORD> recordsT = new ArrayList<>();
                    try {
                        recordsT = autoTestBizLogService.getBusinessLog(funCode, executorId);
                    } catch (Exception e) {
                        result.getProblematicTasks().put(funCode, "获取任务日志出错，请联系【版本负责人】处理：合并需求75141业务部分代码,错误原因：" + e.getMessage());
                    } finally {
                        if (recordsT.isEmpty() && !result.getProblematicTasks().containsKey(funCode)) {
                            result.getProblematicTasks().put(funCode, "任务执行没有产生任何业务日志，请联系相关开发人员确认是否属于正常现象");
                        }
                    }
                    // After a fetch error recordsT is still the empty list, so nothing is added.
                    records.addAll(recordsT);
                }

            }
            if (executedFunCodes.stream().anyMatch("ExportReport"::equalsIgnoreCase)) {
                List<BEN_RECORD> recordsExp = new ArrayList<>();
                try {
                    recordsExp = getFastExpTaskLogs(funCodes, executorId);
                } catch (Exception e) {
                    result.getProblematicTasks().put("ExportReport", "获取任务日志出错，请联系【任务对应负责人】处理,错误原因：" + e.getMessage());
                } finally {
                    if (recordsExp.isEmpty() && !result.getProblematicTasks().containsKey("ExportReport")) {
                        result.getProblematicTasks().put("ExportReport", "任务执行没有产生任何业务日志，请联系相关开发人员确认是否属于正常现象");
                    }
                }
                records.addAll(recordsExp);
            }
            result.setThresholdMap(thresholdMap);
            // A single record that fails to convert aborts the whole mail.
            for (BEN_RECORD record : records) {
                String funCode = record.getC_Fun_Code();
                try {
                    // The display name comes from the record's own function code and is null when
                    // that code is not in the map.
                    AutomateTestExecutor.collectDispatchResult(record, result, funCode, AutomateTestExecutor.getKeyCovertMap().get(funCode));
                } catch (Exception e) {
                    logger.error("自动化测试邮件发送日志转换出错，错误信息：", e);
                    throw e;
                }
            }
            ISendMailService sendMailService = YssServiceFactory.getInstance().createService(ISendMailService.class);
            BaseMailPolicy mailPolicy = new BaseMailPolicy();
            mailPolicy.setC_SENDER_BY(userCode);
            // 设置邮件接收人和抄送人
            mailPolicy.setC_MAIL_TO(send2);
            mailPolicy.setC_MAIL_CC(copy2);
            mailPolicy.setC_SUBJECT(emailObject);
            // errormsg is empty unless the log service could not be created.
            mailPolicy.setC_CONTENT(errormsg + result.createSummaryContent());
            // 将附件上传到禅道
            sendAttach2Zen(emailObject, executorId);
            // This attachment name must match the file name sendAttach2Zen builds: executorId
            // followed by "测试报告.zip".
            sendMailService.SendMail(mailPolicy, executorId + "测试报告.zip");
            return true;
        } catch (Exception e) {
            logger.error("自动化测试邮件发送失败：" + e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Adds one log record to the function-level, item-level and detail views of dispatchResult,
     * with its duration in milliseconds.
     */
    public static void collectDispatchResult(BEN_RECORD record, DispatchResult dispatchResult, String funCode, String funName) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");

        long gap = 0L;
        try {
            // End minus start, trying the colon-separated millisecond format first. For example,
            // 10:00:00:100 and 10:00:01:350 on the same day give 1250. If neither format parses,
            // gap stays 0.
            gap = sf.parse(record.getC_End_Time()).getTime() - sf.parse(record.getC_Start_Time()).getTime();
        } catch (ParseException e) {
            try {
                gap = sf1.parse(record.getC_End_Time()).getTime() - sf1.parse(record.getC_Start_Time()).getTime();
            } catch (ParseException e1) {
                logger.error("时间解析出错" + e.getMessage(), e1);
            }
        }
        String result = record.getC_Result();
        // Records without an explicit result fall back to the value of their doing type.
        if (record.getC_Result() == null) {
            result = record.getC_Doing_Type().value();
        }
        // Matching ignores case; a result other than Fail, Success or Warn leaves dispatchResult
        // untouched.
        if (result.equalsIgnoreCase("Fail")) {
            dispatchResult.addOneResult(funCode, funName, DispatchResult.ResultType.Fail, gap);
            dispatchResult.addOneChildResult(record.getC_Item_Code(), record.getC_Item_Name(), DispatchResult.ResultType.Fail, gap);
            dispatchResult.addDetailContent(funCode, record, DispatchResult.ResultType.Fail);
        } else if (result.equalsIgnoreCase("Success")) {
            dispatchResult.addOneResult(funCode, funName, DispatchResult.ResultType.Success, gap);
            dispatchResult.addOneChildResult(record.getC_Item_Code(), record.getC_Item_Name(), DispatchResult.ResultType.Success, gap);
            dispatchResult.addDetailContent(funCode, record, DispatchResult.ResultType.Success);
        } else if (result.equalsIgnoreCase("Warn")) {
            dispatchResult.addOneResult(funCode, funName, DispatchResult.ResultType.Warn, gap);
            dispatchResult.addOneChildResult(record.getC_Item_Code(), record.getC_Item_Name(), DispatchResult.ResultType.Warn, gap);
            dispatchResult.addDetailContent(funCode, record, DispatchResult.ResultType.Warn);
        }
    }

    /**
     * Reloads the map when the static initializer left it null.
     */
    public static HashMap<String, String> getKeyCovertMap() {
        if (funKeyConvertMap == null) {
            IFunDataService funDataSvc = YssServiceFactory.getInstance().createService(IFunDataService.class);
            funKeyConvertMap = funDataSvc.getKeyConvertMap();
        }
        return funKeyConvertMap;
    }

    /**
     * 获取当前执行ID的数据导入日志
     *
     * @param funCodes
     * @param executeId
     */
    private static List<BEN_RECORD> getFastImpTaskLogs(List<String> funCodes, String executeId) {
        // Queries the run log once for each entry whose bare code is dataImportImpl. The filter is
        // the dispatch id and that fun code, so a code listed twice fetches and appends the same
        // logs twice.
        List<BEN_RECORD> result = new ArrayList<>();
        IBizRunLogService bizRunLogService = YssServiceFactory.getInstance().createService(IBizRunLogService.class);
        for (String funCode : funCodes) {
            String loFunCode = funCode.split(";")[0];
            if (loFunCode.equalsIgnoreCase("dataImportImpl")) {
                HashMap<String, Object> paraMap = new HashMap<>();
                paraMap.put("C_DISPATCH_ID", executeId);
                paraMap.put("C_FUN_CODE", "dataImportImpl");
                result.addAll(bizRunLogService.getBizLog(paraMap));
            }
        }
        return result;
    }

    /**
     * 获取当前执行ID的数据导出日志
     *
     * @param funCodes
     * @param executeId
     */
    private static List<BEN_RECORD> getFastExpTaskLogs(List<String> funCodes, String executeId) {
        // Mirrors getFastImpTaskLogs for ExportReport entries, with the same repeat behaviour for
        // duplicate codes.
        List<BEN_RECORD> result = new ArrayList<>();
        IBizRunLogService bizRunLogService = YssServiceFactory.getInstance().createService(IBizRunLogService.class);
        for (String funCode : funCodes) {
            String loFunCode = funCode.split(";")[0];
            if (loFunCode.equalsIgnoreCase("ExportReport")) {
                HashMap<String, Object> paraMap = new HashMap<>();
                paraMap.put("C_DISPATCH_ID", executeId);
                paraMap.put("C_FUN_CODE", "ExportReport");
                result.addAll(bizRunLogService.getBizLog(paraMap));
            }
        }
        return result;
    }

    /**
     * 将执行报告上传禅道
     *
     * @param emailObject
     * @param executorId
     */
    private static void sendAttach2Zen(String emailObject, String executorId) {
        String zenUrl = getZenUrl();
        // The upload happens only when autoTest.zenUrl is configured; otherwise the missing
        // setting is logged as an error and nothing is sent.
        if (!StringUtil.IsNullOrEmpty(zenUrl)) {
            CloseableHttpClient httpClient = null;
            CloseableHttpResponse httpResponse = null;
            try {
                FileStorePathUtil fileUtil = new FileStorePathUtil("EmailAttach");
                String emailAttachPath = fileUtil.getEmailAttachPath();
                String fileName = executorId + "测试报告.zip";

                // The attach directory path is joined directly to the file name, so it must
                // already end with a separator.
                File file = new File(emailAttachPath + fileName);

                httpClient = HttpClients.createDefault();
                // The configured URL is used as a prefix, and the subject, URL-encoded as UTF-8,
                // is appended right after it.
                HttpPost httppost = new HttpPost(zenUrl + URLEncoder.encode(emailObject, "UTF-8"));

                CloseableHttpResponse response = null;
                try {
                    // The whole zip file is sent as the raw request body.
                    FileEntity entity = new FileEntity(file);
                    httppost.setEntity(entity);
                    response = httpClient.execute(httppost);
                    httpResponse = response;
                } catch (IOException e) {
                    logger.error("封装文件体失败！" + e.getMessage(), e);
                }

                HttpEntity entity = response.getEntity();
                String result = null;
                try {
                    // The response body is read as UTF-8 and only logged; its content is not
                    // checked.
                    result = EntityUtils.toString(entity, Charset.forName("UTF-8"));
                    logger.info("自动化测试结果附件上传禅道结果：" + result);
                } catch (Exception e) {
                    logger.error("解析响应失败！" + e.getMessage(), e);
                }
            } catch (Exception e) {
                logger.error("自动化测试结果附件上传禅道失败！" + e.getMessage(), e);
            } finally {
                // Errors while closing the client or response are logged rather than thrown.
                try {
                    httpClient.close();
                    if (httpResponse != null) {
                        httpResponse.close();
                    }
                } catch (Exception e) {
                    logger.error("httpClient关闭失败！" + e.getMessage(), e);
                }
            }
        } else {
            logger.error("自动化测试禅道附件接收地址未配置！", new Exception(""));
        }
    }

    /**
     * 获取禅道上传附件的地址
     *
     * @return
     */
    private static String getZenUrl() {
        // Returns "" when runtime.properties is absent or cannot be loaded, or when it lacks
        // autoTest.zenUrl; each of these cases makes the upload skip.
        String zenUrl = "";
        FileStorePathUtil fileUtil = new FileStorePathUtil("global");
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        String fileName = fileUtil.getFilePath() + "runtime.properties";
        // The assembled path goes through pathManipulation before the file is opened.
        fileName = PreventInjectionUtility.pathManipulation(fileName);
        File file = new File(fileName);
        if (file.exists()) {
            try {
                Properties properties = propertiesUtil.Properties(fileName);
                zenUrl = properties.getProperty("autoTest.zenUrl", "");
            } catch (Exception e) {
                logger.error("加载配置文件 runtime.properties 出错" + e.getMessage(), e);
            }
        }
        return zenUrl;
    }

}
