/*
 * Serves the system-configuration publish page: doCustomMethod reads the request's operate name
 * and either renders a page template or sends the request to one private handler. Each handler
 * follows the same pattern. It gets an ISysCfgPublishService from ServiceCreator, fails early with
 * a message if that is null, and reads string parameters from the Parameter map. It then checks
 * the required ones with StringUtil.IsNullOrEmptyT and returns the service's ResultDto unchanged.
 * Only the template branch uses getService(); the handlers never touch it, and no state is shared
 * between requests apart from the logger and the constant function code.
 */
package com.brabelor.fast.mq.manager.servlet.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brabelor.fast.mq.manager.service.ISysCfgPublishService;
import com.brabelor.fast.mq.manager.service.impl.SysCfgPublishServiceImpl;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.util.MsgCodeType;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * BaseServlet subclass that supplies the service, bundle path and function code hooks and
 * implements the custom-operation dispatch.
 */
public class SysCfgPublishServlet  extends BaseServlet {

    /**
     * Written to only in doCustomMethod's IOException handler; the handlers themselves log
     * nothing.
     */
    private Logger logger = LogManager.getLogger(SysCfgPublishServlet.class);
    private static final long serialVersionUID = -4847613238134975425L;
    /**
     * Function code handed back to the base class through getFuncCode.
     */
    private final String functionCode = "sysCfgPublish";

    @Override
    public IBaseService getService() {
        return new SysCfgPublishServiceImpl();
    }

    @Override
    public String getBundlePath() {
        return "/fast/mqmgr";
    }

    @Override
    public String getFuncCode() {
        return functionCode;
    }

    @Override
    protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = null;
        try {
            // Each comparison below is called on oper, so the operate value must be non-null or a
            // NullPointerException escapes, since only IOException is caught.
            String oper = queryParameter.getOperate();

            // These fifteen page names share one path: prepare the model, then render the template
            // that getTemplateName picks for the same operate name. Adding a new page means adding
            // its name here.
            if (oper.equalsIgnoreCase("_index")
                    || oper.equalsIgnoreCase("_node")
                    || oper.equalsIgnoreCase("_application")
                    || oper.equalsIgnoreCase("_innsrv")
                    || oper.equalsIgnoreCase("_outersrv")
                    || oper.equalsIgnoreCase("_configration")
                    || oper.equalsIgnoreCase("_loadbalance")
                    || oper.equalsIgnoreCase("_blackwhite")
                    || oper.equalsIgnoreCase("_logmgr")
                    || oper.equalsIgnoreCase("_add_apps")
                    || oper.equalsIgnoreCase("_add_out_srv")
                    || oper.equalsIgnoreCase("_add_inn_srv")
                    || oper.equalsIgnoreCase("_add_white")
                    || oper.equalsIgnoreCase("_add_black")
                    || oper.equalsIgnoreCase("_remind")) {
                //初始参数
                result = initModelMap(request, result);
                // Output goes straight to the response, so null is returned instead of a ResultDto
                // to be serialized.
                outTemplate(request, response, getService(), result, getTemplateName(oper));
                return null;
            } else if (oper.equalsIgnoreCase("_getAzoneTreeGrid")) {
                // Data operations from here on each delegate to one handler and return its
                // ResultDto directly.
                return getAzoneTreeGridData(request, response, queryParameter);
            } else if (oper.equalsIgnoreCase("_getBzoneTreeGrid")) {
                return getBzoneTreeGridData(request, response, queryParameter);
            } else if (oper.equalsIgnoreCase("_getAppCodeList")) {
                return getAppCodeList(request, response, queryParameter);
            } else if (oper.equalsIgnoreCase("_getTopicList")) {
                return getTopicList(request, response, queryParameter);
            } else if (oper.equalsIgnoreCase("_getMsgTypeList")) {
                return getMsgTypeList(request, response, queryParameter);
            } else if (oper.equalsIgnoreCase("_getMsgTypeTreeList")) {
                return getMsgTypeTreeList(request, response, queryParameter);
            }else if (oper.equalsIgnoreCase("_getTopicAndMsgTypeTreeList")) {
                return getTopicAndMsgTypeTreeList(request, response, queryParameter);
            }
            else if (oper.equalsIgnoreCase("_getPublisherId")) {
                return getPublisherIdList(request, response, queryParameter);
            } else if (oper.equalsIgnoreCase("_addPublisherId")) {
                return addPublisherId(request, response, queryParameter);
            } else if (oper.equalsIgnoreCase("_addTopic")) {
                return addTopic(request, response, queryParameter);
            } else if (oper.equalsIgnoreCase("_addMsgType")) {
                return addMsgType(request, response, queryParameter);
            } else if (oper.equalsIgnoreCase("_delete")) {
                return delete(request, response, queryParameter);
            }else if (oper.equalsIgnoreCase("_deletePublisherId")) {
                return deletePublisherId(request, response, queryParameter);
            }else if (oper.equalsIgnoreCase("_saveGrid")) {
                return saveGrid(request, response, queryParameter);
            }
        } catch (IOException e) {
            result.setSuccess(false);
            result.setMessage("执行自定义操作方法失败.");
            result.setDetailMesssage(e);
            logger.error(e.getMessage(), e);
        }

        // Non-null only when the IOException handler filled it in; unmatched operations return
        // null here.
        return result;
    }

    //保存修改或增删的信息
    private ResultDto saveGrid(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        String strChangedJson = null;
        ObjectMapper objectMapper = new ObjectMapper();
        if(queryParameter.containsKey("changed")) {
            strChangedJson = queryParameter.get("changed").toString();
        }

        // A missing or empty "changed" value is a parameter error before the service is even
        // created.
        if(StringUtil.IsNullOrEmptyT(strChangedJson)){
            result.setSuccess(false);
            result.setMessage("保存持久化和发布配置数据时参数错误.");
            return result;
        }

        // The service is created only after the parameter check passes, so a bad request never
        // builds one.
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("保存持久化和发布配置数据时失败.");
            return result;
        } else {
            try {
                //预防JSON注入白名单校验
                strChangedJson = PreventInjectionUtility.jsonInjection(strChangedJson);

                // Malformed JSON throws here and is reported below with the same parameter-error
                // message.
                JsonNode node = objectMapper.readTree(strChangedJson);

                JsonNode presist_dels = node.get("presist_dels");

                JsonNode presist_adds = node.get("presist_adds");

                JsonNode publish_dels = node.get("publish_dels");

                JsonNode publish_adds = node.get("publish_adds");

                // The service's result replaces the local one, so its success flag and message are
                // what the caller sees.
                result = service.save(presist_dels, presist_adds, publish_dels, publish_adds);

            } catch (Exception  e) {
                result.setSuccess(false);
                result.setMessage("保存持久化和发布配置数据时参数错误.");
                result.setDetailMesssage(e);
            }
        }
        return result;
    }

    /**
     * Removes one publisher id from one application; both appCode and publisherId must be present
     * and non-empty or the service is not called.
     */
    private ResultDto deletePublisherId(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strPublisherId = null;
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("删除数据失败.");
            return result;
        } else {
            if(queryParameter.containsKey("appCode")) {
                strAppCode = queryParameter.get("appCode").toString();
            }
            if(queryParameter.containsKey("publisherId")) {
                strPublisherId = queryParameter.get("publisherId").toString();
            }
            if(!StringUtil.IsNullOrEmptyT(strAppCode)  && !StringUtil.IsNullOrEmptyT(strPublisherId)) {
                result = service.deletePublisherId(strAppCode, strPublisherId);
            }else{
                result.setSuccess(false);
                result.setMessage("删除数据时参数错误.");
                return result;
            }
        }

        return result;
    }

    /**
     * Only topicCode is required; appCode and msgTypeCode are passed on as null when absent, and
     * their handling is left to service.delete.
     */
    private ResultDto delete(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strTopicCode = null;
        String strMsgTypeCode = null;
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("删除数据失败.");
            return result;
        } else {
            if (queryParameter.containsKey("appCode")) {
                strAppCode = queryParameter.get("appCode").toString();
            }
            if (queryParameter.containsKey("topicCode")) {
                strTopicCode = queryParameter.get("topicCode").toString();
            }
            if (queryParameter.containsKey("msgTypeCode")) {
                strMsgTypeCode = queryParameter.get("msgTypeCode").toString();
            }
            // The topic code is the one parameter whose absence stops the delete.
            if (StringUtil.IsNullOrEmptyT(strTopicCode)) {
                result.setSuccess(false);
                result.setMessage("删除数据时参数错误.");
                return result;
            }
            result = service.delete(strAppCode, strTopicCode, strMsgTypeCode);
        }
        return result;
    }

    /**
     * Takes no request parameters; the left-hand tree comes entirely from
     * service.getAzoneTreeData.
     */
    private ResultDto getAzoneTreeGridData(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("获取应用系统发布者标识号数据失败");
            return result;
        } else {
            result = service.getAzoneTreeData();
        }
        return result;
    }

    /**
     * Loads the right-hand grid for one application and publisher. appCode and publisherId are
     * required, while topicCode, msgTypeCode, presist and publish are optional filters that stay
     * null when not sent.
     */
    private ResultDto getBzoneTreeGridData(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strPublisherId = null;
        String strPresist = null;
        String strPublish = null;
        String strMsgTypeCode = null;
        String strTopicCode = null;
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("获取应用系统发布者发可发布、持久化数据失败");
            return result;
        } else {
            if(queryParameter.containsKey("appCode")) {
                strAppCode = queryParameter.get("appCode").toString();
            }
            if(queryParameter.containsKey("publisherId")) {
                strPublisherId = queryParameter.get("publisherId").toString();
            }
            if(queryParameter.containsKey("presist")) {
                strPresist = queryParameter.get("presist").toString();
            }
            if(queryParameter.containsKey("publish")) {
                strPublish = queryParameter.get("publish").toString();
            }
            if(queryParameter.containsKey("topicCode")) {
                strTopicCode = queryParameter.get("topicCode").toString();
            }
            if(queryParameter.containsKey("msgTypeCode")) {
                strMsgTypeCode = queryParameter.get("msgTypeCode").toString();
            }
            // The optional filters are read before this check, but none of them can cause a
            // rejection.
            if(StringUtil.IsNullOrEmptyT(strAppCode)|| StringUtil.IsNullOrEmptyT(strPublisherId)) {
                result.setSuccess(false);
                result.setMessage("获取应用系统发布者可发布、持久化数据时参数错误.");
                return result;
            }else{
            // Arguments are positional: role Publisher, flag false, app code, publisher id, two
            // unused slots as null, then topic, message type, persist and publish filters. Keep
            // this order in line with getTopicAndMsgTypeTreeList, which calls the same method.
            result = service.getBzoneTreeGridData(RoleType.Publisher, false, strAppCode, strPublisherId, null, null, strTopicCode, strMsgTypeCode, strPresist, strPublish);
            }
        }

        return result;
    }

    /**
     * Lists application systems; the AppSystem code type is queried with no parent filter.
     */
    private ResultDto getAppCodeList(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("获取应用系统列表数据失败");
            return result;
        } else {
            result = service.getTopicOrMsgTypeList(MsgCodeType.AppSystem, null);
        }
        return result;
    }

    /**
     * appCode is optional here and is passed as null when the request omits it, so the service
     * decides what an unfiltered topic list means.
     */
    private ResultDto getTopicList(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        String strAppCode = null;
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("获取主题列表数据失败");
            return result;
        } else {
            if (queryParameter.containsKey("appCode")) {
                strAppCode = queryParameter.get("appCode").toString();
            }
            result = service.getTopicOrMsgTypeList(MsgCodeType.Topic, strAppCode);
        }
        return result;
    }

    /**
     * Lists message types with no parent filter, unlike getTopicList, which narrows by
     * application.
     */
    private ResultDto getMsgTypeList(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据失败");
            return result;
        } else {
            result = service.getTopicOrMsgTypeList(MsgCodeType.MsgType, null);
        }
        return result;
    }
    /**
     * Reuses the grid query with only the application set: publisher id, topic and message type
     * are null, and the persist and publish filters are fixed to "0". The call therefore returns
     * the application's topic and message-type tree without a publisher context.
     */
    private ResultDto getTopicAndMsgTypeTreeList(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        String strAppCode = null;
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据失败");
            return result;
        } else {
            if(queryParameter.containsKey("appCode")) {
                strAppCode = queryParameter.get("appCode").toString();
            }
            // Unlike getTopicList, an absent appCode is rejected, because the grid query needs an
            // application.
            if(StringUtil.IsNullOrEmptyT(strAppCode)) {
                result.setSuccess(false);
                result.setMessage("获取消息类型列表数据时参数错误");
                return result;
            }else {
                result = service.getBzoneTreeGridData(RoleType.Publisher, false, strAppCode, null, null, null, null, null, "0", "0");
            }
        }
        return result;
    }
    /**
     * Needs both appCode and topicCode; if either is missing or empty the service is not called.
     */
    private ResultDto getMsgTypeTreeList(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strTopicCode = null;
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据失败");
            return result;
        } else {
            if(queryParameter.containsKey("appCode")) {
                strAppCode = queryParameter.get("appCode").toString();
            }
            if(queryParameter.containsKey("topicCode")) {
                strTopicCode = queryParameter.get("topicCode").toString();
            }
            if(StringUtil.IsNullOrEmptyT(strAppCode) || StringUtil.IsNullOrEmptyT(strTopicCode)) {
                result.setSuccess(false);
                result.setMessage("获取消息类型列表数据时参数错误");
                return result;
            }else {
                result = service.getMsgTypeTreeList(strAppCode, strTopicCode);
            }
        }
        return result;
    }
    /**
     * Takes no request parameters and returns the full publisher id list from the service.
     */
    private ResultDto getPublisherIdList(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("获取发布者标识号列表数据失败");
            return result;
        } else {
            result = service.getPublisherIdList();
        }
        return result;
    }

    /**
     * Validation runs in order, appCode first and then publisherId, and stops at the first missing
     * value. Both failures use the same message, so the client cannot tell which one was missing.
     */
    private ResultDto addPublisherId(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        String strPublisherId = null;
        String strAppCode = null;
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
		if(service == null){
            result.setSuccess(false);
            result.setMessage("保存发布者标识号失败");
            return result;
        }else{
            if(queryParameter.containsKey("appCode")){
                strAppCode = queryParameter.get("appCode").toString();
            }
            if(StringUtil.IsNullOrEmptyT(strAppCode)){
                result.setSuccess(false);
                result.setMessage("保存发布者标识号失败，参数错误。");
                return result;
            }
            if(queryParameter.containsKey("publisherId")){
                strPublisherId = queryParameter.get("publisherId").toString();
            }
            if(StringUtil.IsNullOrEmptyT(strPublisherId)){
                result.setSuccess(false);
                result.setMessage("保存发布者标识号失败，参数错误。");
                return result;
            }
            // Reached only when both values are non-empty; whether a duplicate id is accepted is
            // decided by the service.
            result = service.addPublisherId(strAppCode, strPublisherId);
        }
        return result;
    }

    /**
     * Checks appCode, topicName and topicCode in that order, each returning the same generic
     * parameter error. It then checks the code format before anything is saved.
     */
    private ResultDto addTopic(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strTopicName = null;
        String strTopicCode = null;
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
		if(service == null){
            result.setSuccess(false);
            result.setMessage("保存主题失败");
            return result;
        }else{
            if(queryParameter.containsKey("appCode")){
                strAppCode = queryParameter.get("appCode").toString();
            }
            if(StringUtil.IsNullOrEmptyT(strAppCode)){
                result.setSuccess(false);
                result.setMessage("保存主题失败，参数错误。");
                return result;
            }
            if(queryParameter.containsKey("topicName")){
                strTopicName = queryParameter.get("topicName").toString();
            }
            if(StringUtil.IsNullOrEmptyT(strTopicName)){
                result.setSuccess(false);
                result.setMessage("保存主题失败，参数错误。");
                return result;
            }
            if(queryParameter.containsKey("topicCode")){
                strTopicCode = queryParameter.get("topicCode").toString();
            }
            if(StringUtil.IsNullOrEmptyT(strTopicCode)){
                result.setSuccess(false);
                result.setMessage("保存主题失败，参数错误。");
                return result;
            }
			// Format rule applied to the topic code against the application code; per the message,
			// the topic code must begin with the application code followed by an underscore.
			if(!Util.isValidTopicMsgTypeCode(strAppCode, strTopicCode)){
                result.setSuccess(false);
                result.setMessage("主题代码必须使用应用系统代码作为开始前缀，并用下划线'_'联接！");
                return result;
            }
            // Only reached when every check passes; the service's ResultDto is returned unchanged.
            result = service.addTopic(strAppCode, strTopicName, strTopicCode);
        }
        return result;
    }

    /**
     * Adds a message type under a parent code. appCode, parentCode, msgTypeName and msgTypeCode
     * are each required, checked in that order, and stop at the first empty one.
     */
    private ResultDto addMsgType(HttpServletRequest request, HttpServletResponse response, Parameter queryParameter) {
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strParentCode = null;
        String strMsgTypeName = null;
        String strMsgTypeCode = null;
        ISysCfgPublishService service = ServiceCreator.createSysCfgPublishService();
		if(service == null){
            result.setSuccess(false);
            result.setMessage("保存消息类型失败");
            return result;
        }else{
            if(queryParameter.containsKey("appCode")){
                strAppCode = queryParameter.get("appCode").toString();
            }
            if(StringUtil.IsNullOrEmptyT(strAppCode)){
                result.setSuccess(false);
                result.setMessage("保存消息类型失败，参数错误。");
                return result;
            }
            if(queryParameter.containsKey("parentCode")){
                strParentCode = queryParameter.get("parentCode").toString();
            }
            if(StringUtil.IsNullOrEmptyT(strParentCode)){
                result.setSuccess(false);
                result.setMessage("保存消息类型失败，参数错误。");
                return result;
            }
            if(queryParameter.containsKey("msgTypeName")){
                strMsgTypeName = queryParameter.get("msgTypeName").toString();
            }
            if(StringUtil.IsNullOrEmptyT(strMsgTypeName)){
                result.setSuccess(false);
                result.setMessage("保存消息类型失败，参数错误。");
                return result;
            }
            if(queryParameter.containsKey("msgTypeCode")){
                strMsgTypeCode = queryParameter.get("msgTypeCode").toString();
            }
            if(StringUtil.IsNullOrEmptyT(strMsgTypeCode)){
                result.setSuccess(false);
                result.setMessage("保存消息类型失败，参数错误。");
                return result;
            }
            // The prefix rule compares the new code with parentCode, not appCode, so a message
            // type's code must extend its parent's code rather than the application's.
            if(!Util.isValidTopicMsgTypeCode(strParentCode, strMsgTypeCode)){
                result.setSuccess(false);
                result.setMessage("消息类型代码必须使用上级代码作为开始前缀，并用下划线'_'联接！");
                return result;
            }
            // appCode is still passed to the service even though the prefix check ignored it.
            result = service.addMsgType(strAppCode, strParentCode, strMsgTypeName, strMsgTypeCode);
        }
        return result;
    }



}
