/*
 * Serves a management page for configuring which topics and message types each application's
 * subscriber identifiers subscribe to and persist. doCustomMethod routes each request on its
 * operate value. Page operations render a template through the base servlet. Data operations go to
 * private helpers, and each helper follows the same sequence: get a fresh service from
 * ServiceCreator, read string parameters from the Parameter map, reject missing or empty required
 * ones, then return the service's ResultDto unchanged. No state is shared between requests; every
 * call builds its own service and result objects.
 */
package com.brabelor.fast.mq.manager.servlet.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brabelor.fast.mq.manager.service.ISysCfgSubscribeService;
import com.brabelor.fast.mq.manager.service.impl.SysCfgSubscribeServiceImpl;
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

/***
 * <p/>
 * 应用系统订阅者标识号与主题、消息类型的订阅配置
 * <p>
 */
public class SysCfgSubscribeServlet extends BaseServlet {

    /**
     * Per-instance logger, used only when doCustomMethod catches an IOException; failures inside
     * the data helpers are returned in the ResultDto and are not logged here.
     */
    private Logger logger = LogManager.getLogger(SysCfgSubscribeServlet.class);

    private static final long serialVersionUID = -4847613238134975425L;

    /**
     * Fixed function code handed back to the base servlet through getFuncCode; it is the same for
     * every request.
     */
    private final String functionCode = "sysCfgSubscribe";

    /**
     * Builds a new SysCfgSubscribeServiceImpl on every call. In this class it is only passed to
     * outTemplate on the page path; the data helpers get their service from ServiceCreator
     * instead.
     */
    @Override
    public IBaseService getService() {
        return new SysCfgSubscribeServiceImpl();
    }

    @Override
    public String getBundlePath() {
        // Constant path handed back to the base servlet on each call.
        return "/fast/mqmgr";
    }

    @Override
    public String getFuncCode() {
        return this.functionCode;
    }

    /**
     * Matches the operate value case-insensitively, so "_INDEX" and "_index" both take the page
     * branch. An operate value that matches no branch falls through to the final return with
     * result still null.
     */
    @Override
    protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response,
                                       Parameter parameter) {
        ResultDto result = null;
        try {
            String oper = parameter.getOperate();
            // Page operations: the model map is built, then the template chosen by
            // getTemplateName(oper) is rendered with the response. The method then returns null
            // rather than a ResultDto.
            if (oper.equalsIgnoreCase("_index") || oper.equalsIgnoreCase("_node")
                    || oper.equalsIgnoreCase("_application") || oper.equalsIgnoreCase("_innsrv")
                    || oper.equalsIgnoreCase("_outersrv")
                    || oper.equalsIgnoreCase("_configration")
                    || oper.equalsIgnoreCase("_loadbalance")
                    || oper.equalsIgnoreCase("_blackwhite")
                    || oper.equalsIgnoreCase("_logmgr")
                    || oper.equalsIgnoreCase("_add_apps") || oper.equalsIgnoreCase("_add_out_srv")
                    || oper.equalsIgnoreCase("_add_inn_srv")
                    || oper.equalsIgnoreCase("_add_white") || oper.equalsIgnoreCase("_add_black")
                    || oper.equalsIgnoreCase("_remind")) {
                result = this.initModelMap(request, result);
                outTemplate(request, response, this.getService(), result, this
                        .getTemplateName(oper));
                return null;
            } else if (oper.equalsIgnoreCase("_getAzoneTreeGrid")) {
                return getAzoneTreeGridData(request, response, parameter);// 以树型结构获取应用系统注册数据
            } else if (oper.equalsIgnoreCase("_getBzoneTreeGrid")) {
                return getBzoneTreeGridData(request, response, parameter);// 以树型结构获取应用系统订阅者标识号允许发布主题、消息类型数据
            } else if (oper.equalsIgnoreCase("_getAppCodeList")) {
                return getAppCodeList(request, response, parameter);// 获取应用系统代码列表数据
            } else if (oper.equalsIgnoreCase("_getTopicList")) {
                return getTopicList(request, response, parameter);// 获取主题代码列表数据
            } else if (oper.equalsIgnoreCase("_getMsgTypeList")) {
                return getMsgTypeList(request, response, parameter);// 获取消息类型代码列表数据
            } else if (oper.equalsIgnoreCase("_getMsgTypeTreeList")) {
                return getMsgTypeTreeList(request, response, parameter);// 以树型结构获取消息类型代码列表数据
            } else if (oper.equalsIgnoreCase("_getTopicAndMsgTypeTreeList")) {
                return getTopicAndMsgTypeTreeList(request, response, parameter);// 以树型结构获取主题和消息类型代码列表数据
            } else if (oper.equalsIgnoreCase("_addSubscriberId")) {
                return addSubscriberId(request, response, parameter);// 保存树型结构的叶子节点订阅者标识号
            } else if (oper.equalsIgnoreCase("_addTopic")) {
                return addTopic(request, response, parameter);// 保存树型结构的叶子节点主题
            } else if (oper.equalsIgnoreCase("_addMsgType")) {
                return addMsgType(request, response, parameter);// 保存树型结构的叶子节点消息类型
            } else if (oper.equalsIgnoreCase("_delete")) {
                return delete(request, response, parameter);// 删除树型结构的叶子节点订阅的主题、消息类型
            } else if (oper.equalsIgnoreCase("_deleteSubscriberId")) {
                return deleteSubscriberId(request, response, parameter);// 删除树型结构的叶子节点订阅者标识号
            } else if (oper.equalsIgnoreCase("_saveGrid")) {
                return saveGrid(request, response, parameter);// 保存持久化和发布配置数据
            }
        } catch (IOException e) {
            result.setSuccess(false);
            result.setMessage("执行自定义操作方法失败.");
            result.setDetailMesssage(e);
            logger.error(e.getMessage(), e);
        }
        // Reached when operate matches no branch, and after the catch block.
        return result;
    }

    /**
     * 保存持久化和发布配置数据
     */
    private ResultDto saveGrid(HttpServletRequest request, HttpServletResponse response,
                               Parameter parameter) {
        // Persists a batch of grid edits. The "changed" parameter must hold a JSON object whose
        // four fields are passed on to one service.save call. If the parameter is absent or empty,
        // the request is rejected before any service is created.
        ResultDto result = new ResultDto();
        String strChangedJson = null;
        ObjectMapper objectMapper = new ObjectMapper();
        if (parameter.containsKey("changed")) {
            strChangedJson = parameter.get("changed").toString();
        }
        if (StringUtil.IsNullOrEmptyT(strChangedJson)) {
            result.setSuccess(false);
            result.setMessage("保存持久化和发布配置数据时参数错误.");
            return result;
        }
        // The service is requested only after the parameter check passes; a null service is
        // reported as a save failure, not a parameter error.
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("保存持久化和发布配置数据时失败.");
            return result;
        }
        try {
            // 注入检测
            strChangedJson = PreventInjectionUtility.jsonInjection(strChangedJson);
            // Malformed JSON makes readTree throw; the catch below reports that as a parameter
            // error with the exception attached.
            JsonNode node = objectMapper.readTree(strChangedJson);
            // 持久化信息
            JsonNode presist_dels = node.get("presist_dels");
            JsonNode presist_adds = node.get("presist_adds");
            // 发布信息
            JsonNode subscribe_dels = node.get("subscribe_dels");
            JsonNode subscribe_adds = node.get("subscribe_adds");
            // 调用服务，存储持久化和发布信息
            result = service.save(presist_dels, presist_adds, subscribe_dels, subscribe_adds);
            return result;
        } catch (Exception e) {
            result.setSuccess(false);
            result.setMessage("保存持久化和发布配置数据时参数错误.");
            result.setDetailMesssage(e);
            return result;
        }
    }

    /**
     * 删除树型结构的叶子节点订阅者标识号
     */
    private ResultDto deleteSubscriberId(HttpServletRequest request, HttpServletResponse response,
                                         Parameter parameter) {
        // Removes a subscriber identifier leaf under an application node. Both appCode and
        // subscriberId are required; if either is missing or empty, the service is not called.
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strSubscriberId = null;
        // The service is obtained before the parameters are read. A null service therefore yields
        // the generic delete failure even when the parameters are also missing.
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("删除数据失败.");
            return result;
        }
        if (parameter.containsKey("appCode")) {
            strAppCode = parameter.get("appCode").toString();
        }
        if (parameter.containsKey("subscriberId")) {
            strSubscriberId = parameter.get("subscriberId").toString();
        }
        if (StringUtil.IsNullOrEmptyT(strAppCode) || StringUtil.IsNullOrEmptyT(strSubscriberId)) {
            result.setSuccess(false);
            result.setMessage("删除数据时参数错误.");
            return result;
        }
        return service.deleteSubscriberId(strAppCode, strSubscriberId);
    }

    /**
     * 删除树型结构的叶子节点订阅的主题、消息类型
     */
    private ResultDto delete(HttpServletRequest request, HttpServletResponse response,
                             Parameter parameter) {
        // Removes a subscribed topic or message type leaf. Only topicCode is checked here.
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strTopicCode = null;
        String strMsgTypeCode = null;
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("删除数据失败.");
            return result;
        }
        if (parameter.containsKey("appCode")) {
            strAppCode = parameter.get("appCode").toString();
        }
        if (parameter.containsKey("topicCode")) {
            strTopicCode = parameter.get("topicCode").toString();
        }
        if (parameter.containsKey("msgTypeCode")) {
            strMsgTypeCode = parameter.get("msgTypeCode").toString();
        }
        // appCode and msgTypeCode are optional: when absent they stay null and are passed to
        // service.delete as null. For example, topicCode="T1" alone calls delete(null, "T1",
        // null).
        if (StringUtil.IsNullOrEmptyT(strTopicCode)) {
            result.setSuccess(false);
            result.setMessage("删除数据时参数错误.");
            return result;
        }
        return service.delete(strAppCode, strTopicCode, strMsgTypeCode);
    }

    /**
     * 以树型结构获取应用系统注册数据
     */
    private ResultDto getAzoneTreeGridData(HttpServletRequest request,
                                           HttpServletResponse response, Parameter parameter) {
        // Returns the application/subscriber tree for the left-hand grid. No request parameter is
        // read, so the result depends only on the service.
        ResultDto result = new ResultDto();

        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("获取应用系统订阅者标识号数据失败");
            return result;
        }
        return service.getAzoneTreeData();
    }

    /**
     * 以树型结构获取应用系统订阅者标识号允许发布主题、消息类型数据
     */
    private ResultDto getBzoneTreeGridData(HttpServletRequest request,
                                           HttpServletResponse response, Parameter parameter) {
        // Loads the topic and message type tree for one subscriber in the right-hand grid. Seven
        // optional or required string parameters are read, and each stays null when absent.
        ResultDto result = new ResultDto();
        String strRootAppCode = null;
        String strAppCode = null;
        String strSubscriberId = null;
        String strPresist = null;
        String strSubscribe = null;
        String strMsgTypeCode = null;
        String strTopicCode = null;
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("获取应用系统订阅者发可发布、持久化数据失败");
            return result;
        }
        if (parameter.containsKey("rootAppCode")) {
            strRootAppCode = parameter.get("rootAppCode").toString();
        }
        if (parameter.containsKey("appCode")) {
            strAppCode = parameter.get("appCode").toString();
        }
        if (parameter.containsKey("subscriberId")) {
            strSubscriberId = parameter.get("subscriberId").toString();
        }
        if (parameter.containsKey("presist")) {
            strPresist = parameter.get("presist").toString();
        }
        if (parameter.containsKey("subscribe")) {
            strSubscribe = parameter.get("subscribe").toString();
        }
        if (parameter.containsKey("topicCode")) {
            strTopicCode = parameter.get("topicCode").toString();
        }
        if (parameter.containsKey("msgTypeCode")) {
            strMsgTypeCode = parameter.get("msgTypeCode").toString();
        }
        // appCode and subscriberId are the only required values; rootAppCode, topicCode,
        // msgTypeCode, presist and subscribe may reach the service as null.
        if (StringUtil.IsNullOrEmptyT(strAppCode) || StringUtil.IsNullOrEmptyT(strSubscriberId)) {
            result.setSuccess(false);
            result.setMessage("获取应用系统订阅者可发布、持久化数据时参数错误.");
            return result;
        }
        // The argument order differs from the order the values are read: subscriberId comes before
        // rootAppCode, topicCode before msgTypeCode, and presist before subscribe. The fourth
        // argument is always null here and the boolean flag is true. Any reordering must keep this
        // positional mapping.
        return service.getBzoneTreeGridData(RoleType.Subscriber, true, strAppCode, null,
                strSubscriberId, strRootAppCode, strTopicCode, strMsgTypeCode, strPresist,
                strSubscribe);
    }

    /**
     * 获取应用系统代码列表数据
     */
    private ResultDto getAppCodeList(HttpServletRequest request, HttpServletResponse response,
                                     Parameter parameter) {
        ResultDto result = new ResultDto();
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("获取应用系统列表数据失败");
            return result;
        }
        // Application codes come from the same list method as topics and message types, selected
        // by MsgCodeType.AppSystem with no app code filter.
        return service.getTopicOrMsgTypeList(MsgCodeType.AppSystem, null);
    }

    /**
     * 获取主题代码列表数据
     */
    private ResultDto getTopicList(HttpServletRequest request, HttpServletResponse response,
                                   Parameter parameter) {
        ResultDto result = new ResultDto();
        String strAppCode = null;
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("获取主题列表数据失败");
            return result;
        }
        // appCode is optional. Without it, null is passed as the filter for the topic list.
        if (parameter.containsKey("appCode")) {
            strAppCode = parameter.get("appCode").toString();
        }
        return service.getTopicOrMsgTypeList(MsgCodeType.Topic, strAppCode);
    }

    /**
     * 获取消息类型代码列表数据
     */
    private ResultDto getMsgTypeList(HttpServletRequest request, HttpServletResponse response,
                                     Parameter parameter) {
        ResultDto result = new ResultDto();
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据失败");
            return result;
        }
        // Message types are requested with a null app code, so this call never uses any request
        // parameter.
        return service.getTopicOrMsgTypeList(MsgCodeType.MsgType, null);
    }

    /**
     * 以树型结构获取主题和消息类型代码列表数据
     */
    private ResultDto getTopicAndMsgTypeTreeList(HttpServletRequest request,
                                                 HttpServletResponse response, Parameter parameter) {
        ResultDto result = new ResultDto();
        String strAppCode = null;
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据失败");
            return result;
        }
        if (parameter.containsKey("appCode")) {
            strAppCode = parameter.get("appCode").toString();
        }
        // appCode is required here, unlike getTopicList.
        if (StringUtil.IsNullOrEmptyT(strAppCode)) {
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据时参数错误");
            return result;
        }
        // Reuses the subscriber tree query with the boolean flag false and only appCode supplied.
        // The subscriber, root, topic and message type arguments are null, and presist and
        // subscribe are fixed to "0".
        return service.getBzoneTreeGridData(RoleType.Subscriber, false, strAppCode, null, null,
                null, null, null, "0", "0");
    }

    /**
     * 以树型结构获取消息类型代码列表数据
     */
    private ResultDto getMsgTypeTreeList(HttpServletRequest request, HttpServletResponse response,
                                         Parameter parameter) {
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strTopicCode = null;
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据失败");
            return result;
        }
        if (parameter.containsKey("appCode")) {
            strAppCode = parameter.get("appCode").toString();
        }
        if (parameter.containsKey("topicCode")) {
            strTopicCode = parameter.get("topicCode").toString();
        }
        // Both appCode and topicCode must be present; either missing gives the same
        // parameter-error message.
        if (StringUtil.IsNullOrEmptyT(strAppCode) || StringUtil.IsNullOrEmptyT(strTopicCode)) {
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据时参数错误");
            return result;
        }
        return service.getMsgTypeTreeList(strAppCode, strTopicCode);
    }

    /**
     * 保存树型结构的叶子节点订阅者标识号
     */
    private ResultDto addSubscriberId(HttpServletRequest request, HttpServletResponse response,
                                      Parameter parameter) {
        // Adds a subscriber identifier leaf under an application. The fields are validated one at
        // a time, so the first missing field returns immediately and later parameters are never
        // read.
        ResultDto result = new ResultDto();
        String strSubscriberId = null;
        String strAppCode = null;
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("保存订阅者标识号失败");
            return result;
        }
        if (parameter.containsKey("appCode")) {// 应用系统代码
            strAppCode = parameter.get("appCode").toString();
        }
        if (StringUtil.IsNullOrEmptyT(strAppCode)) {
            result.setSuccess(false);
            result.setMessage("保存订阅者标识号失败，参数错误。");
            return result;
        }
        if (parameter.containsKey("subscriberId")) {// 订阅者标识号
            strSubscriberId = parameter.get("subscriberId").toString();
        }
        if (StringUtil.IsNullOrEmptyT(strSubscriberId)) {
            result.setSuccess(false);
            result.setMessage("保存订阅者标识号失败，参数错误。");
            return result;
        }

        // Validation here covers only presence; any duplicate or existence checks are left to
        // service.addSubscriberId.
        return service.addSubscriberId(strAppCode, strSubscriberId);
    }

    /**
     * 保存树型结构的叶子节点主题
     */
    private ResultDto addTopic(HttpServletRequest request, HttpServletResponse response,
                               Parameter parameter) {
        // Adds a topic leaf under an application. appCode, topicName and topicCode are checked in
        // that order, and each failure returns the same parameter-error text.
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strTopicName = null;
        String strTopicCode = null;
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("保存主题失败");
            return result;
        }
        if (parameter.containsKey("appCode")) {
            strAppCode = parameter.get("appCode").toString();
        }
        if (StringUtil.IsNullOrEmptyT(strAppCode)) {
            result.setSuccess(false);
            result.setMessage("保存主题失败，参数错误。");
            return result;
        }
        if (parameter.containsKey("topicName")) {
            strTopicName = parameter.get("topicName").toString();
        }
        if (StringUtil.IsNullOrEmptyT(strTopicName)) {
            result.setSuccess(false);
            result.setMessage("保存主题失败，参数错误。");
            return result;
        }
        if (parameter.containsKey("topicCode")) {
            strTopicCode = parameter.get("topicCode").toString();
        }
        if (StringUtil.IsNullOrEmptyT(strTopicCode)) {
            result.setSuccess(false);
            result.setMessage("保存主题失败，参数错误。");
            return result;
        }

        // Beyond presence, the topic code must pass Util.isValidTopicMsgTypeCode against the
        // application code. The rejection text states the rule: the topic code must start with the
        // application code as a prefix, joined by an underscore '_'.
        if (!Util.isValidTopicMsgTypeCode(strAppCode, strTopicCode)) {
            result.setSuccess(false);
            result.setMessage("主题代码必须使用应用系统代码作为开始前缀，并用下划线'_'联接！");
            return result;
        }
        return service.addTopic(strAppCode, strTopicName, strTopicCode);
    }

    /**
     * 保存树型结构的叶子节点消息类型
     */
    private ResultDto addMsgType(HttpServletRequest request, HttpServletResponse response,
                                 Parameter parameter) {
        // Adds a message type leaf under a parent node. appCode, parentCode, msgTypeName and
        // msgTypeCode are all required and are checked in that order.
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strParentCode = null;
        String strMsgTypeName = null;
        String strMsgTypeCode = null;
        ISysCfgSubscribeService service = ServiceCreator.createSysCfgSubscribeService();
        if (null == service) {
            result.setSuccess(false);
            result.setMessage("保存消息类型失败");
            return result;
        }
        if (parameter.containsKey("appCode")) {
            strAppCode = parameter.get("appCode").toString();
        }
        if (StringUtil.IsNullOrEmptyT(strAppCode)) {
            result.setSuccess(false);
            result.setMessage("保存消息类型失败，参数错误。");
            return result;
        }
        if (parameter.containsKey("parentCode")) {
            strParentCode = parameter.get("parentCode").toString();
        }
        if (StringUtil.IsNullOrEmptyT(strParentCode)) {
            result.setSuccess(false);
            result.setMessage("保存消息类型失败，参数错误。");
            return result;
        }
        if (parameter.containsKey("msgTypeName")) {
            strMsgTypeName = parameter.get("msgTypeName").toString();
        }
        if (StringUtil.IsNullOrEmptyT(strMsgTypeName)) {
            result.setSuccess(false);
            result.setMessage("保存消息类型失败，参数错误。");
            return result;
        }
        if (parameter.containsKey("msgTypeCode")) {
            strMsgTypeCode = parameter.get("msgTypeCode").toString();
        }
        if (StringUtil.IsNullOrEmptyT(strMsgTypeCode)) {
            result.setSuccess(false);
            result.setMessage("保存消息类型失败，参数错误。");
            return result;
        }

        // Prefix validation for message types uses parentCode, not appCode, as the required
        // prefix. The code must therefore extend its parent's code with an underscore, while
        // appCode is only passed through to the service.
        if (!Util.isValidTopicMsgTypeCode(strParentCode, strMsgTypeCode)) {
            result.setSuccess(false);
            result.setMessage("消息类型代码必须使用上级代码作为开始前缀，并用下划线'_'联接！");
            return result;
        }
        return service.addMsgType(strAppCode, strParentCode, strMsgTypeName, strMsgTypeCode);
    }
}
