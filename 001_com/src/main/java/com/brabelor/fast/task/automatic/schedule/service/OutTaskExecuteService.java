/*
 * Sends automatic-process tasks to external applications over HTTP and reads their task logs back.
 * Both public calls get a base URL from runtime properties, keyed by the task item's app name,
 * through getBaserUrlByAppName. When that URL is empty they return an empty list or a failure
 * result without sending any request. execute POSTs the params as JSON, parses the reply into a
 * TaskExecuteResult and hands it to sendKJDPLog, while queryTaskLog GETs a path built from the
 * interface code and two instance ids and parses a JSON list. Each call creates its own HTTP
 * client and closes it in finally, so calls share no connection state.
 */
package com.brabelor.fast.task.automatic.schedule.service;

import com.brabelor.fast.task.client.automatic.msgpush.kjdp.AutomaticKJDPLogUtils;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.restful.pojo.ExecParams;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.cxf.helpers.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class OutTaskExecuteService {
    private static final Logger LOGGER = LogManager.getLogger(OutTaskExecuteService.class);
    /**
     * Multiplied by 1000 where used, giving 60000 ms each for the connect, socket-read and
     * connection-request timeouts.
     */
    private static final int TIMEOUT = 60;//秒
    /**
     * These handles are created once when the class loads and are shared by every caller of the
     * static methods.
     */
    private static IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
    private static IProcMonitorService monitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
    private static IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);


    /**
     * Returns the external log records for one task instance and does not rethrow errors from
     * inside the try: they are logged and the empty list is returned. objAutoProcess is
     * dereferenced for logging before the try, so a null there escapes as an exception.
     */
    public static List<BEN_RECORD> queryTaskLog(AutoProcess objAutoProcess,
                                                    AutoProcessTask objAutoProcessTask, String processInstId, String taskInstId ){
        LOGGER.log("调用外部系统查询日志开始。参数：ProcessCode={},ProcessName={},processInstId={},taskInstId={}",objAutoProcess.getProcessCode(),objAutoProcess.getProcessName(),processInstId,taskInstId);
        List<BEN_RECORD> listResult = new ArrayList<BEN_RECORD>();
        CloseableHttpResponse response = null;
        CloseableHttpClient client = null;
        try {
            String baseUrl = getBaserUrlByAppName(objAutoProcessTask.getTaskItem().getAppName());
            if(StringUtil.IsNullOrEmpty(baseUrl)){
                LOGGER.log("调用外部系统查询日志结束,{}配置的url为空。参数：ProcessCode={},ProcessName={},processInstId={},taskInstId={}",
                        objAutoProcessTask.getTaskItem().getAppName(),objAutoProcess.getProcessCode(),objAutoProcess.getProcessName(),processInstId,taskInstId);
                return listResult;
            }
            // The ids are appended without encoding: base "B/", interface code "log" and ids "P1",
            // "T2" give "B/log/P1/T2". A base without a trailing slash runs straight into the
            // interface code.
            String fullUrl = baseUrl + objAutoProcessTask.getTaskItem().getInterfaceCode() + "/" + processInstId + "/" + taskInstId;
            client = HttpClients.createDefault();
            HttpGet get = new HttpGet(fullUrl);
            RequestConfig defaultRequestConfig = RequestConfig.custom().setSocketTimeout(TIMEOUT * 1000).setConnectTimeout(TIMEOUT * 1000)
                    .setConnectionRequestTimeout(TIMEOUT * 1000).build();
            get.setConfig(defaultRequestConfig);
            // HTTP/1.0 with Connection: Close asks for a connection that is not kept alive, which
            // fits a client that is closed after this one request.
            get.setProtocolVersion(HttpVersion.HTTP_1_0);
            get.addHeader("Connection", "Close");
            response = client.execute(get);
            HttpEntity responseEntity = response.getEntity();
            // The body is read as UTF-8 before consume releases the entity; reversing the two
            // steps would leave nothing to read.
            String result = IOUtils.toString(responseEntity.getContent(), "UTF-8");
            EntityUtils.consume(responseEntity);
            response.close();
            // If toList throws, listResult keeps its earlier empty value, and that is what the
            // method returns.
            listResult = JsonUtil.toList(result,BEN_RECORD.class);
            LOGGER.log("调用外部系统查询日志结束,{}配置的url为空。参数：ProcessCode={},ProcessName={},processInstId={},taskInstId={}",
                    objAutoProcessTask.getTaskItem().getAppName(),objAutoProcess.getProcessCode(),objAutoProcess.getProcessName(),processInstId,taskInstId);

        } catch (Exception e) {
            LOGGER.log("调用外部系统查询日志出错。", e);
            LOGGER.log("调用外部系统查询日志出错。processInstId={}，taskInstId=={},exeption={}",processInstId,taskInstId,e.getMessage());
        } finally {
            // Close failures are ignored, so cleanup never replaces the list being returned. The
            // response may already be closed at this point.
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                }
            }
            if (client != null) {
                try {
                    client.close();
                } catch (IOException e) {
                }
            }
        }
        return listResult;
    }
    /**
     * 执行任务
     */
    public static TaskExecuteResult execute(AutoProcess objAutoProcess,
                                            AutoProcessTask objAutoProcessTask, Map<String, List<String>> params) {
        // The result starts as "000000". The empty-URL path and every exception caught below set
        // "100000" with a message, so those failures come back as a result object rather than as
        // an exception.
        LOGGER.log("调用外部系统执行任务开始。参数：ProcessCode={},ProcessName={},AppName={},params={}",objAutoProcess.getProcessCode(),objAutoProcess.getProcessName(),objAutoProcessTask.getTaskItem().getAppName(),params);
        TaskExecuteResult objTaskExecuteResult = new TaskExecuteResult();
        objTaskExecuteResult.setBusiExeResult("000000");
        CloseableHttpResponse response = null;
        CloseableHttpClient client = null;
        try {
            String baseUrl = getBaserUrlByAppName(objAutoProcessTask.getTaskItem().getAppName());
            if(StringUtil.IsNullOrEmpty(baseUrl)){
                objTaskExecuteResult.setBusiExeResult("100000");
                objTaskExecuteResult.setBusiExeMsg(objAutoProcessTask.getTaskItem().getAppName() + "配置的url为空。");
                LOGGER.log("调用外部系统执行任务结束,{}配置的url为空。参数：params",objAutoProcessTask.getTaskItem().getAppName(),params);
                return objTaskExecuteResult;
            }
            // The target path is the task item's clazz value, appended directly to the base URL.
            String fullUrl = baseUrl + objAutoProcessTask.getTaskItem().getClazz();
            LOGGER.log("调用外部系统的url为：" + fullUrl);
            client = HttpClients.createDefault();
            HttpPost post = new HttpPost(fullUrl);
            RequestConfig defaultRequestConfig = RequestConfig.custom().setSocketTimeout(TIMEOUT * 1000).setConnectTimeout(TIMEOUT * 1000)
                    .setConnectionRequestTimeout(TIMEOUT * 1000).build();
            post.setConfig(defaultRequestConfig);
            post.setProtocolVersion(HttpVersion.HTTP_1_0);
            post.addHeader("Connection", "Close");
            Map<String,Object> newMap = new HashMap<>();
            ExecParams objExecParams = new ExecParams();
            // The params map is serialized to JSON text and stored in ExecParams, which is
            // serialized again as the body, so the map arrives as a string field inside the outer
            // JSON object.
            objExecParams.setExecParam(JsonUtil.toString(params));
            newMap.put("ExecParams",objExecParams);
            StringEntity entity = new StringEntity(JsonUtil.toString(objExecParams), Charset.forName("UTF-8"));
            entity.setContentEncoding("UTF-8");
            entity.setContentType("application/json");
            entity  = PreventInjectionUtility.headerManipulation1(entity);
            post.setEntity(entity);
            response = client.execute(post);
            HttpEntity responseEntity = response.getEntity();
            String responseText = IOUtils.toString(responseEntity.getContent(), "UTF-8");
            // The reply may be a JSON object or a JSON string that wraps JSON. Parsing to Object
            // first tells these apart. For example, a reply of a quoted string parses to a String,
            // and its inner text is then parsed into TaskExecuteResult.
            Object obj =  JsonUtil.toBean(responseText, Object.class);
            if(obj instanceof String){
                objTaskExecuteResult = JsonUtil.toBean(obj.toString(), TaskExecuteResult.class);
            }
            else{
                objTaskExecuteResult = JsonUtil.toBean(responseText, TaskExecuteResult.class);
            }

            // This runs before the entity is consumed. Because sendKJDPLog catches its own
            // failures, a logging error cannot turn the task result into "100000".
            sendKJDPLog(params,objAutoProcess,objAutoProcessTask,objTaskExecuteResult);
            EntityUtils.consume(responseEntity);
            response.close();
            LOGGER.log("调用外部系统执行任务结束。参数：ProcessCode={},ProcessName={},TaskId={},TaskName={},params={} 结果={}",objAutoProcess.getProcessCode(),objAutoProcess.getProcessName(),objAutoProcessTask.getTaskId(),objAutoProcessTask.getTaskName(),params,"["+objTaskExecuteResult.getBusiExeResult() + "]" + objTaskExecuteResult.getBusiExeMsg());
        } catch (Exception e) {
            LOGGER.log("调用外部系统执行任务出错。", e);
            LOGGER.log("调用外部系统执行任务出错。 params={}",params);
            // This overwrites whatever result was parsed. An exception after parsing, for example
            // in consume, still marks that parsed result as failed while keeping its other fields.
            objTaskExecuteResult.setBusiExeResult("100000");
            objTaskExecuteResult.setBusiExeMsg("调用外部系统失败。" + e.getMessage());
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException e) {
                }
            }
            // The client is closed even when the call failed; an IOException from close is dropped
            // so the prepared result is still returned.
            if (client != null) {
                try {
                    client.close();
                } catch (IOException e) {
                }
            }
        }
        return objTaskExecuteResult;
    }

    /**
     * 发送KJDP日志
     */
    private static void sendKJDPLog(Map<String,List<String>> params, AutoProcess objAutoProcess, AutoProcessTask objAutoProcessTask, TaskExecuteResult objTaskExecuteResult) {
        // This needs params to hold the ProcessInstanceId key with at least one value. A missing
        // key or an empty list throws, the exception is caught below, and no log is sent.
        try {
            // This takes a singleton from the factory here instead of using the class-level
            // handle.
            IProcessInstanceService instanceService = YssServiceFactory.getInstance().getSingletonService(IProcessInstanceService.class);
            String processInstanceId = params.get(ParamConstants.ProcessInstanceId.name()).get(0);
            // Only the first id in the list is used to load the instance. The instance, process,
            // task and the result's record list are then passed on to the sender.
            ProcessInstance newProcessInstance = instanceService.queryDataByProcInstId(processInstanceId);
            AutomaticKJDPLogUtils.send(objAutoProcess,objAutoProcessTask,newProcessInstance,objTaskExecuteResult.getListRecord());
        }
        catch (Exception e){
            LOGGER.log("sendFronLog 失败 。 " ,e );
        }
    }

    /**
     * Reads the property "com.brabelor.fast.task.automatic.outappname." plus appName, e.g. app name "X"
     * gives key "...outappname.X". Returns "" when the key is absent or the properties cannot be
     * read, and callers treat "" as not configured.
     */
    public static String getBaserUrlByAppName(String appName){
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        String baseUrl = "";
        try {
            Properties properties = propertiesUtil.getRuntimeProperties();
            // The key is the fixed prefix plus appName as given, so a null appName produces a key
            // ending in "null".
            baseUrl = properties.getProperty("com.brabelor.fast.task.automatic.outappname." + appName,"");
        } catch (Exception e) {
            LOGGER.log("读取运行时配置出错。", e);
        }
        return baseUrl;
    }



}
