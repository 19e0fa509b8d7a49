/*
 * Handles the publisher-configuration requests of the message-queue manager by dispatching on the
 * operation name carried in the parsed Parameter. Page and dialog operations render a template and
 * return null, while every data or write operation goes to a private helper that returns a
 * ResultDto. Each helper follows the same pattern: read string fields from the Parameter, reject
 * missing required ones with a failed result, obtain a fresh service from ServiceCreator and
 * return that service's result. The save operations receive one JSON string named "changed",
 * filter it through PreventInjectionUtility, parse it with Jackson and forward selected sub-nodes.
 * No request state is kept between calls, and every role-dependent service call here passes
 * RoleType.Publisher.
 */
package com.brabelor.fast.mq.manager.servlet.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brabelor.fast.mq.manager.service.IUserCfgPublishService;
import com.brabelor.fast.mq.manager.service.impl.UserCfgPublishServiceImpl;
import com.brabelor.fast.mq.manager.servlet.BaseManagerServlet;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.util.MsgCodeType;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * @Description : 消息发布配置页面的Servlet类
 */
public class UserCfgPublishServlet extends BaseManagerServlet {
	/**
	 * Written to only by the IOException handler in doCustomMethod; the helpers report failures
	 * through their ResultDto instead of logging.
	 */
	private Logger logger = LogManager.getLogger(UserCfgPublishServlet.class);
	private static final long serialVersionUID = -4847613238134975425L;
	/**
	 * Returned by getFuncCode, so the base servlet sees this servlet under the fixed code
	 * "userCfgPublish".
	 */
	private final String functionCode = "userCfgPublish";

	/**
	 * Builds a new UserCfgPublishServiceImpl on every call; it is handed to outTemplate when a
	 * page is rendered, whereas the data helpers obtain their service from ServiceCreator.
	 */
	@Override
	public IBaseService getService() {
		return new UserCfgPublishServiceImpl();
	}

	/**
	 * Returns a fixed path string to the base servlet.
	 */
	@Override
	public String getBundlePath() {
		return "/fast/mqmgr";
	}

	@Override
	public String getFuncCode() {
		return functionCode;
	}

	/**
	 * Compares the operation case-insensitively against fixed names in a single if/else chain, so
	 * the first matching branch wins and later branches are not tried.
	 */
	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		ResultDto result = null;
		try {
			// Every branch calls equalsIgnoreCase on this value, so getOperate must return a
			// non-null string for the dispatch to run.
			String oper = parameter.getOperate();// 获取相关操作
			// These names are full pages and dialog contents; getTemplateName maps the operation
			// name to a template, so a new page needs both an entry here and a template under the
			// name derived from it.
			if (oper.equalsIgnoreCase("_index") || oper.equalsIgnoreCase("_node") || oper.equalsIgnoreCase("_application")
					|| oper.equalsIgnoreCase("_innsrv") || oper.equalsIgnoreCase("_outersrv") || oper.equalsIgnoreCase("_configration")
					|| oper.equalsIgnoreCase("_loadbalance") || oper.equalsIgnoreCase("_blackwhite") || oper.equalsIgnoreCase("_logmgr")
					/* 以下内容为弹出框中页面 */
					|| oper.equalsIgnoreCase("_add_apps") || oper.equalsIgnoreCase("_add_out_srv") || oper.equalsIgnoreCase("_add_inn_srv")
					|| oper.equalsIgnoreCase("_add_white") || oper.equalsIgnoreCase("_add_black") || oper.equalsIgnoreCase("_remind")) {
				// result is still null here, so initModelMap starts from a null model; its return
				// value becomes the model passed to outTemplate.
				result = initModelMap(request, result);// 初始化model
				outTemplate(request, response, getService(), result, getTemplateName(oper));
				// Page branches return null rather than a ResultDto after outTemplate has been
				// given the response to write to.
				return null;
			} else if (oper.equalsIgnoreCase("_getAzoneTreeGrid")) {
				return getAzoneTreeGridData(request, response, parameter);// 获取A区所有的发布者标识号作为树形结构，向treegrid输出A区数据。
			} else if (oper.equalsIgnoreCase("_getBzoneTreeGrid")) {
				return getBzoneTreeGridData(request, response, parameter);// 获取B区当前发布者发布消息类型列表数据作为树形结构，向treegrid输出B区数据。
			} else if (oper.equalsIgnoreCase("_getBzoneFoot")) {
				return getBzoneFootGridData(request, response, parameter);// 获取发布者消息类型发布方式的悬浮展开的内容，向treegrid输出D区数据。
			} else if (oper.equalsIgnoreCase("_getBzoneRoleFoot")) {
				return getBzoneFootRoleGridData(request, response, parameter);// 获取发布者消息类型指定订阅者的悬浮展开的内容，向treegrid输出D1区数据。
			} else if (oper.equalsIgnoreCase("_getAppCodeList")) {// 获取应用系统列表数据
				return getAppCodeList(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_getTopicList")) {// 获取主题列表数据
				return getTopicList(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_getMsgTypeList")) {// 获取消息类型列表数据
				return getMsgTypeList(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_getMsgTypeTreeList")) {// 获取指定应用系统、主题时的消息类型树形结构列表
				return getMsgTypeTreeList(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_getTopicAndMsgTypeTreeList")) // 获取-订阅者配置框中 消息类型列表数据
				return getTopicAndMsgTypeTreeList(request, response, parameter);

			else if (oper.equalsIgnoreCase("_getPublisherId")) {// 获取发布者标识号列表数据
				return getPublisherIdList(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_getPublisherId")) {// 获取发布者标识号列表数据
				return getPublisherIdList(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_getUnselectedRoles")) {// 获取可用的角色列表数据（未指定订阅的）
				return getUnselectedRoles(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_getSelectedRoles")) {// 获取已指定订阅的角色列表数据（已经订阅了指定消息类型的）
				return getSelectedRoles(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_addPublisherId")) {// 新增发布者标识号
				return addPublisherId(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_addTopic")) {// 新增主题
				return addTopic(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_addMsgType")) {// 新增消息类型
				return addMsgType(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_delete")) {// 删除主题、消息类型（及包含的子消息类型）
				return delete(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_deletePublisherId")) {// 删除发布者标识
				return deletePublisherId(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_saveGrid")) {// 保存矩阵图-B区和C区之间的配置信息
				return saveGrid(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_saveShowGrid")) {// 保存消息类型的展示方式为按角色还是按消息类型来展示
				return saveShowGrid(request, response, parameter);
			} else if (oper.equalsIgnoreCase("_saveSubscribeRoles")) {// 保存-订阅者配置框
				return saveSubscribeRoles(request, response, parameter);
			}
		} catch (IOException e) {
			result.setSuccess(false);
			result.setMessage("执行自定义操作方法失败.");
			result.setDetailMesssage(e);
			logger.error(e.getMessage(), e);
			return result;
		}
		// Reached when no branch matches, so an unknown operation name yields null.
		return result;
	}

	/**
	 * @Description 保存订阅者配置框中的角色配置信息
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto saveSubscribeRoles(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Each early return below hands back this object with success false and a message; the
		// service's own ResultDto replaces it only on the normal path.
		ResultDto result = new ResultDto();

		String strChangedJson = null;
		ObjectMapper objectMapper = new ObjectMapper();
		// The value is stringified with toString, so any non-null value is accepted as text; an
		// absent key leaves null, which the next check rejects.
		if (parameter.containsKey("changed"))
			strChangedJson = parameter.get("changed").toString();

		// Input is checked before a service is created, so bad input never reaches ServiceCreator.
		if (StringUtil.IsNullOrEmptyT(strChangedJson)) {
			result.setSuccess(false);
			result.setMessage("保存订阅岗位数据时参数错误.");
			return result;
		}

		// ServiceCreator may return null; each helper turns that into a failed result instead of
		// calling through it.
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("保存订阅岗位数据时失败.");
			return result;
		}

		try {
			// The filter runs before parsing, so Jackson sees the filtered text rather than the
			// raw request value.
			strChangedJson = PreventInjectionUtility.jsonInjection(strChangedJson);
			JsonNode node = objectMapper.readTree(strChangedJson);
			// Jackson's get returns null for an absent field, so a JSON object missing any of
			// these four keys throws a NullPointerException, which the catch below reports as an
			// exception result.
			String appCode = node.get("appCode").asText();
			String msgTypeCode = node.get("msgTypeCode").asText();
			String presist = node.get("presist").asText();
			String importantLevel = node.get("importantLevel").asText();
			// The add and delete lists are not validated here; if a key is absent, null is passed
			// to the service.
			JsonNode publish_adds = node.get("publish_adds");
			JsonNode publish_dels = node.get("publish_dels");
			// All four scalar fields are required; for example,
			// {"appCode":"A","msgTypeCode":"A_X","presist":"1","importantLevel":""} stops here
			// because importantLevel is empty.
			if (StringUtil.IsNullOrEmptyT(appCode) || StringUtil.IsNullOrEmptyT(msgTypeCode) || StringUtil.IsNullOrEmptyT(presist) || StringUtil.IsNullOrEmptyT(importantLevel)) {
				result.setSuccess(false);
				result.setMessage("保存订阅岗位数据时参数错误.");
				return result;
			}
			// Replaces the local result entirely, so success and message come from the service.
			result = service.saveSubscribeRoles(appCode, msgTypeCode, presist, importantLevel, publish_adds, publish_dels);
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessage("保存订阅岗位数据时异常.");
			result.setDetailMesssage(e);
		}

		return result;
	}

	/**
	 * 更新矩阵图中序列之间的匹配关系
	 * 
	 * @param request
	 * @param response
	 * @param parameter
	 * @return
	 */
	private ResultDto saveGrid(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Unlike saveSubscribeRoles, this save requires nothing beyond a non-empty "changed"
		// string; which sections are present is left to the service.
		ResultDto result = new ResultDto();

		String strChangedJson = null;
		ObjectMapper objectMapper = new ObjectMapper();
		if (parameter.containsKey("changed"))
			strChangedJson = parameter.get("changed").toString();

		if (StringUtil.IsNullOrEmptyT(strChangedJson)) {
			result.setSuccess(false);
			result.setMessage("保存持久化和发布配置数据时参数错误.");
			return result;
		}

		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("保存持久化和发布配置数据时失败.");
			return result;
		}

		try {
			// Filtering precedes parsing for the same reason as in saveSubscribeRoles.
			strChangedJson = PreventInjectionUtility.jsonInjection(strChangedJson);
			JsonNode node = objectMapper.readTree(strChangedJson);
			// Each of the five sections is read independently; an absent key yields null, so a
			// request carrying only "publish_adds" passes four nulls and one node to the service.
			JsonNode presist_dels = node.get("presist_dels");
			JsonNode presist_adds = node.get("presist_adds");
			JsonNode publish_dels = node.get("publish_dels");
			JsonNode publish_adds = node.get("publish_adds");
			JsonNode importantLevel_chgs = node.get("importantLevel_chgs");
			// Persistence, publish and importance-level changes go to the service in a single
			// call, and its ResultDto is returned as is.
			result = service.save(presist_dels, presist_adds, publish_dels, publish_adds, importantLevel_chgs);
		} catch (Exception e) {
			// Any exception, including malformed JSON, is reported with the parameter-error
			// message plus the exception as detail.
			result.setSuccess(false);
			result.setMessage("保存持久化和发布配置数据时参数错误.");
			result.setDetailMesssage(e);
		}

		return result;
	}

	/**
	 * @Description 删除B区的发布者标识号
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto deletePublisherId(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		ResultDto result = new ResultDto();

		String strAppCode = null;
		String strPublisherId = null;
		// Here the service is obtained before the parameters are read, so a missing service is
		// reported even when the parameters are also missing.
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("删除数据失败.");
			return result;
		}
		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();
		if (parameter.containsKey("publisherId"))
			strPublisherId = parameter.get("publisherId").toString();

		// Both the application code and the publisher id are required; either one missing or empty
		// returns the parameter-error result.
		if (StringUtil.IsNullOrEmptyT(strAppCode) || StringUtil.IsNullOrEmptyT(strPublisherId)) {
			result.setSuccess(false);
			result.setMessage("删除数据时参数错误.");
			return result;
		}
		return service.deletePublisherId(strAppCode, strPublisherId);
	}

	/**
	 * @Description 删除B区的树形结构中的一行
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto delete(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Deletes a topic or message type row; the service receives whichever codes were supplied.
		ResultDto result = new ResultDto();
		String strAppCode = null;
		String strTopicCode = null;
		String strMsgTypeCode = null;
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("删除数据失败.");
			return result;
		}

		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();
		if (parameter.containsKey("topicCode"))
			strTopicCode = parameter.get("topicCode").toString();
		if (parameter.containsKey("msgTypeCode"))
			strMsgTypeCode = parameter.get("msgTypeCode").toString();

		// Only topicCode is required: appCode and msgTypeCode may stay null and are passed
		// through, so a request with just topicCode reaches the service with two nulls.
		if (StringUtil.IsNullOrEmptyT(strTopicCode)) {
			result.setSuccess(false);
			result.setMessage("删除数据时参数错误.");
			return result;
		}

		return service.delete(strAppCode, strTopicCode, strMsgTypeCode);
	}

	/**
	 * @Description 获取A区所有的发布者标识号作为树形结构，向treegrid输出所有的数据。
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto getAzoneTreeGridData(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Reads no request parameters; the whole A-zone tree comes from the service.
		ResultDto result = new ResultDto();

		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取应用系统发布者标识号数据失败");
			return result;
		}

		return service.getAzoneTreeData();
	}

	/**
	 * @Description 获取B区当前发布者发布消息类型列表数据作为树形结构，向treegrid输出B区数据。
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto getBzoneTreeGridData(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Builds the B-zone tree for one publisher of one application; the other four fields act
		// as optional filters.
		ResultDto result = new ResultDto();

		String strAppCode = null;
		String strPublisherId = null;
		String strPresist = null;
		String strPublish = null;
		String strMsgTypeCode = null;
		String strTopicCode = null;
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取应用系统发布者发可发布、持久化数据失败");
			return result;
		}
		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();
		if (parameter.containsKey("publisherId"))
			strPublisherId = parameter.get("publisherId").toString();
		if (parameter.containsKey("presist"))
			strPresist = parameter.get("presist").toString();
		if (parameter.containsKey("publish"))
			strPublish = parameter.get("publish").toString();
		if (parameter.containsKey("topicCode"))
			strTopicCode = parameter.get("topicCode").toString();
		if (parameter.containsKey("msgTypeCode"))
			strMsgTypeCode = parameter.get("msgTypeCode").toString();

		// appCode and publisherId are required, while absent topic, message type, persistence and
		// publish values are forwarded as null.
		if (StringUtil.IsNullOrEmptyT(strAppCode) || StringUtil.IsNullOrEmptyT(strPublisherId)) {
			result.setSuccess(false);
			result.setMessage("获取应用系统发布者可发布、持久化数据时参数错误.");
			return result;
		}

		// Uses the same service call as getTopicAndMsgTypeTreeList, but with the publisher id and
		// the request's filters; the two fixed nulls sit between publisherId and topicCode in the
		// argument order.
		return service.getBzoneTreeGridData(RoleType.Publisher, false, strAppCode, strPublisherId, null, null, strTopicCode, strMsgTypeCode, strPresist, strPublish);
	}

	/**
	 * @Description 获取发布者消息类型发布方式的悬浮展开的内容，向treegrid输出D区数据。
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto getBzoneFootGridData(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Supplies the expanded detail for one publisher and message type.
		ResultDto result = new ResultDto();

		String strPublisherId = null;
		String strMsgTypeCode = null;
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取发布者消息类型展示方式数据失败");
			return result;
		}

		if (parameter.containsKey("publisherId"))
			strPublisherId = parameter.get("publisherId").toString();

		if (parameter.containsKey("msgTypeCode"))
			strMsgTypeCode = parameter.get("msgTypeCode").toString();

		// When either id is missing, this returns the fresh ResultDto without calling setSuccess
		// or setMessage, unlike most helpers, so the caller gets whatever ResultDto holds by
		// default.
		if (StringUtil.IsNullOrEmptyT(strPublisherId) || StringUtil.IsNullOrEmptyT(strMsgTypeCode)) {
			return result;
		}

		return service.getBzoneFootGridData(RoleType.Publisher, strPublisherId, strMsgTypeCode);
	}

	/**
	 * @Description 获取发布者消息类型指定订阅者的悬浮展开的内容，向treegrid输出D1区数据。
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto getBzoneFootRoleGridData(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Supplies the expanded subscriber detail for one publisher, application and message type.
		ResultDto result = new ResultDto();

		String strPublisherId = null;
		String strAppCode = null;
		String strMsgTypeCode = null;
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取发布者消息类型展示方式数据失败");
			return result;
		}

		if (parameter.containsKey("publisherId"))
			strPublisherId = parameter.get("publisherId").toString();

		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();

		if (parameter.containsKey("msgTypeCode"))
			strMsgTypeCode = parameter.get("msgTypeCode").toString();

		// All three values are required, and any missing one returns the untouched default
		// ResultDto, as in getBzoneFootGridData.
		if (StringUtil.IsNullOrEmptyT(strPublisherId) || StringUtil.IsNullOrEmptyT(strAppCode) || StringUtil.IsNullOrEmptyT(strMsgTypeCode)) {
			return result;
		}

		return service.getBzoneFootRoleGridData(strPublisherId, strAppCode, strMsgTypeCode);
	}

	/**
	 * @Description 获取应用系统列表数据
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto getAppCodeList(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Takes no parameters and asks the shared list method for the AppSystem kind with a null
		// second argument.
		ResultDto result = new ResultDto();

		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取应用系统列表数据失败");
			return result;
		}

		return service.getTopicOrMsgTypeList(MsgCodeType.AppSystem, null);
	}

	/**
	 * @Description 获取指定应用系统的主题列表
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto getTopicList(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Uses the same list method as getAppCodeList but with the Topic kind and the application
		// code.
		ResultDto result = new ResultDto();
		String strAppCode = null;

		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取主题列表数据失败");
			return result;
		}

		// appCode is optional here and no check follows, so a request without it calls the service
		// with null.
		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();

		return service.getTopicOrMsgTypeList(MsgCodeType.Topic, strAppCode);
	}

	/**
	 * @Description 获取所有的消息类型列表数据
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto getMsgTypeList(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Uses the same list method with the MsgType kind and a null second argument, so no
		// request field narrows it.
		ResultDto result = new ResultDto();

		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取消息类型列表数据失败");
			return result;
		}

		return service.getTopicOrMsgTypeList(MsgCodeType.MsgType, null);
	}

	/**
	 * @Description 获取订阅者配置框中 消息类型列表数据
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto getTopicAndMsgTypeTreeList(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Feeds the subscriber dialog's message-type list by reusing the B-zone tree call.
		ResultDto result = new ResultDto();
		String strAppCode = null;

		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取消息类型列表数据失败");
			return result;
		}
		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();
		
		// Only appCode is required for this tree.
		if (StringUtil.IsNullOrEmptyT(strAppCode)) {
			result.setSuccess(false);
			result.setMessage("获取消息类型列表数据时参数错误");
			return result;
		}

		// Differs from getBzoneTreeGridData by passing no publisher id or topic and message-type
		// filters, and by fixing the last two arguments to "0" and "0".
		return service.getBzoneTreeGridData(RoleType.Publisher, false, strAppCode, null, null, null, null, null, "0", "0");
	}

	/**
	 * 获取指定应用系统、主题时的消息类型树形结构列表
	 * 
	 * @param request
	 * @param response
	 * @param parameter
	 * @return
	 */
	private ResultDto getMsgTypeTreeList(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Unlike getTopicList, both codes are required here before the service builds the
		// message-type tree.
		ResultDto result = new ResultDto();
		String strAppCode = null;
		String strTopicCode = null;
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取消息类型列表数据失败");
			return result;
		}
		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();
		if (parameter.containsKey("topicCode"))
			strTopicCode = parameter.get("topicCode").toString();

		// Either code being null or empty returns a parameter-error result without calling the
		// service.
		if (StringUtil.IsNullOrEmptyT(strAppCode) || StringUtil.IsNullOrEmptyT(strTopicCode)) {
			result.setSuccess(false);
			result.setMessage("获取消息类型列表数据时参数错误");
			return result;
		}

		return service.getMsgTypeTreeList(strAppCode, strTopicCode);
	}

	/**
	 * 获取所有的发布者标识号列表数据
	 * 
	 * @param request
	 * @param response
	 * @param parameter
	 * @return
	 */
	private ResultDto getPublisherIdList(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Reads no request parameters; the list comes directly from the service.
		ResultDto result = new ResultDto();

		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取发布者标识号列表数据失败");
			return result;
		}

		return service.getPublisherIdList();
	}

	/**
	 * @Description 新增发布者标识号
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto addPublisherId(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Fields are read and checked one at a time, so the first missing field decides the
		// failure, and every failure shares the same message.
		ResultDto result = new ResultDto();
		String strPublisherId = null;
		String strAppCode = null;
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("保存发布者标识号失败");
			return result;
		}
		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();
		// appCode is checked before publisherId is even read.
		if (StringUtil.IsNullOrEmptyT(strAppCode)) {
			result.setSuccess(false);
			result.setMessage("保存发布者标识号失败，参数错误。");
			return result;
		}
		if (parameter.containsKey("publisherId"))
			strPublisherId = parameter.get("publisherId").toString();
		if (StringUtil.IsNullOrEmptyT(strPublisherId)) {
			result.setSuccess(false);
			result.setMessage("保存发布者标识号失败，参数错误。");
			return result;
		}

		// Both values are non-empty at this point; any handling of duplicate ids is left to the
		// service.
		return service.addPublisherId(strAppCode, strPublisherId);
	}

	/**
	 * @Description 新增主题
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto addTopic(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Requires appCode, topicName and topicCode in that order, then checks the code's form
		// before saving.
		ResultDto result = new ResultDto();
		String strAppCode = null;
		String strTopicName = null;
		String strTopicCode = null;
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("保存主题失败");
			return result;
		}

		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();
		if (StringUtil.IsNullOrEmptyT(strAppCode)) {
			result.setSuccess(false);
			result.setMessage("保存主题失败，参数错误。");
			return result;
		}
		if (parameter.containsKey("topicName"))
			strTopicName = parameter.get("topicName").toString();
		if (StringUtil.IsNullOrEmptyT(strTopicName)) {
			result.setSuccess(false);
			result.setMessage("保存主题失败，参数错误。");
			return result;
		}
		if (parameter.containsKey("topicCode"))
			strTopicCode = parameter.get("topicCode").toString();
		if (StringUtil.IsNullOrEmptyT(strTopicCode)) {
			result.setSuccess(false);
			result.setMessage("保存主题失败，参数错误。");
			return result;
		}

		// Util.isValidTopicMsgTypeCode is given the application code as prefix; per the error
		// message, application "ORD" accepts topic code "ORD_PAY" but not "PAY".
		if (!Util.isValidTopicMsgTypeCode(strAppCode, strTopicCode)) {// 如果业务数据不合法
			result.setSuccess(false);
			result.setMessage("主题代码必须使用应用系统代码作为开始前缀，并用下划线'_'联接！");
			return result;
		}

		return service.addTopic(strAppCode, strTopicName, strTopicCode);
	}

	/**
	 * @Description 新增消息类型
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto addMsgType(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Requires four fields in order; the parent code may be a topic or another message type,
		// which is how nested message types are formed.
		ResultDto result = new ResultDto();
		String strAppCode = null;
		String strParentCode = null;
		String strMsgTypeName = null;
		String strMsgTypeCode = null;
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("保存消息类型失败");
			return result;
		}
		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();
		if (StringUtil.IsNullOrEmptyT(strAppCode)) {
			result.setSuccess(false);
			result.setMessage("保存消息类型失败，参数错误。");
			return result;
		}
		if (parameter.containsKey("parentCode"))
			strParentCode = parameter.get("parentCode").toString();
		if (StringUtil.IsNullOrEmptyT(strParentCode)) {
			result.setSuccess(false);
			result.setMessage("保存消息类型失败，参数错误。");
			return result;
		}
		if (parameter.containsKey("msgTypeName"))
			strMsgTypeName = parameter.get("msgTypeName").toString();
		if (StringUtil.IsNullOrEmptyT(strMsgTypeName)) {
			result.setSuccess(false);
			result.setMessage("保存消息类型失败，参数错误。");
			return result;
		}
		if (parameter.containsKey("msgTypeCode"))
			strMsgTypeCode = parameter.get("msgTypeCode").toString();
		if (StringUtil.IsNullOrEmptyT(strMsgTypeCode)) {
			result.setSuccess(false);
			result.setMessage("保存消息类型失败，参数错误。");
			return result;
		}

		// The prefix check uses the parent code rather than the application code; per the message,
		// parent "ORD_PAY" accepts "ORD_PAY_REFUND".
		if (!Util.isValidTopicMsgTypeCode(strParentCode, strMsgTypeCode)) {// 如果业务数据不合法
			result.setSuccess(false);
			result.setMessage("消息类型代码必须使用上级代码作为开始前缀，并用下划线'_'联接！");
			return result;
		}

		// The application code is passed along with the parent code even though only the parent
		// took part in the prefix check.
		return service.addMsgType(strAppCode, strParentCode, strMsgTypeName, strMsgTypeCode);
	}

	/**
	 * @Description 保存消息类型的展示方式为按角色还是按消息类型来展示
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto saveShowGrid(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Stores whether a message type's detail is shown by role or by message type, using the
		// same "changed" JSON pattern as the other save operations.
		ResultDto result = new ResultDto();

		String strChangedJson = null;
		ObjectMapper objectMapper = new ObjectMapper();
		if (parameter.containsKey("changed"))
			strChangedJson = parameter.get("changed").toString();

		if (StringUtil.IsNullOrEmptyT(strChangedJson)) {
			result.setSuccess(false);
			result.setMessage("保存消息类型展示方式时参数错误.");
			return result;
		}

		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("保存消息类型展示方式时失败.");
			return result;
		}

		try {
			strChangedJson = PreventInjectionUtility.jsonInjection(strChangedJson);
			JsonNode node = objectMapper.readTree(strChangedJson);
			// None of the three nodes is checked; absent keys reach the service as null, with
			// RoleType.Publisher fixed as the role kind.
			JsonNode roleTypeCode = node.get("roleTypeCode");
			JsonNode msgType = node.get("msgTypeCode");
			JsonNode items = node.get("items");

			// The service's ResultDto replaces the local one on success.
			result = service.saveShowGrid(RoleType.Publisher, roleTypeCode, msgType, items);
		} catch (Exception e) {
			// This failure message is the same text as in saveGrid.
			result.setSuccess(false);
			result.setMessage("保存持久化和发布配置数据时参数错误.");
			result.setDetailMesssage(e);
		}

		return result;
	}

	/**
	 * @Description 获取已接收当前消息类型的岗位数据
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto getSelectedRoles(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// Reads the same two fields as getUnselectedRoles and differs only in the service method
		// called.
		ResultDto result = new ResultDto();

		String strAppCode = null;
		String strMsgTypeCode = null;
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取已接收当前消息类型的岗位数据失败.");
			return result;
		}

		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();
		if (parameter.containsKey("msgTypeCode"))
			strMsgTypeCode = parameter.get("msgTypeCode").toString();

		// Both appCode and msgTypeCode are required before the service is asked which roles
		// already receive the message type.
		if (StringUtil.IsNullOrEmptyT(strAppCode) || StringUtil.IsNullOrEmptyT(strMsgTypeCode)) {
			result.setSuccess(false);
			result.setMessage("获取已接收当前消息类型的岗位数据时参数错误.");
			return result;
		}

		return service.getSelectedRoles(strAppCode, strMsgTypeCode);
	}

	/**
	 * @Description 获取可供接收当前消息类型的岗位数据
	 * @param request
	 * @param response
	 * @param parameter
	 * @return ResultDto
	 */
	private ResultDto getUnselectedRoles(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// The counterpart of getSelectedRoles; the subscriber dialog uses both lists for the same
		// application and message type.
		ResultDto result = new ResultDto();

		String strAppCode = null;
		String strMsgTypeCode = null;
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (service == null) {
			result.setSuccess(false);
			result.setMessage("获取可供接收当前消息类型的岗位数据失败.");
			return result;
		}

		if (parameter.containsKey("appCode"))
			strAppCode = parameter.get("appCode").toString();
		if (parameter.containsKey("msgTypeCode"))
			strMsgTypeCode = parameter.get("msgTypeCode").toString();

		// The same two required fields are checked as in getSelectedRoles, with the same
		// parameter-error outcome.
		if (StringUtil.IsNullOrEmptyT(strAppCode) || StringUtil.IsNullOrEmptyT(strMsgTypeCode)) {
			result.setSuccess(false);
			result.setMessage("获取可供接收当前消息类型的岗位数据时参数错误.");
			return result;
		}

		return service.getUnselectedRoles(strAppCode, strMsgTypeCode);
	}
}
