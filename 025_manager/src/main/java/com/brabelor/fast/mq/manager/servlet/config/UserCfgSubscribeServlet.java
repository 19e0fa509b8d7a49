/*
 * Routes manager page requests to page rendering or to data handlers, choosing by the request's
 * operation string. Page operations fill a model and write a template straight to the response.
 * Data operations each read named request parameters, check the required ones, and call a
 * subscribe or publish service from ServiceCreator. Every data handler returns a ResultDto: a
 * failure with a message when the service is null or a required value is empty, otherwise whatever
 * the service returns. The two save handlers parse a JSON "changed" parameter and pass its nodes
 * on to the service.
 */
package com.brabelor.fast.mq.manager.servlet.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brabelor.fast.mq.manager.service.IUserCfgPublishService;
import com.brabelor.fast.mq.manager.service.IUserCfgSubscribeService;
import com.brabelor.fast.mq.manager.service.impl.UserCfgSubscribeServiceImpl;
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

public class UserCfgSubscribeServlet extends BaseManagerServlet {
	/**
	 * Written to only by the IOException handler in doCustomMethod; the save handlers' own catch
	 * blocks put the exception into the ResultDto instead of logging it.
	 */
	private Logger logger = LogManager.getLogger(UserCfgSubscribeServlet.class);
	
	private static final long serialVersionUID = -4847613238134975425L;
	
	/**
	 * Constant that getFuncCode returns; it is the only use of this field in the class.
	 */
	private final String functionCode = "userCfgSubscribe";
	
	@Override
	public IBaseService getService()
	{
		// A new UserCfgSubscribeServiceImpl is built on every call. Only the page branch of
		// doCustomMethod calls this method; the data handlers get their services from
		// ServiceCreator instead.
		return new UserCfgSubscribeServiceImpl();
	}
	
	@Override
	public String getBundlePath()
	{
		return "/fast/mqmgr";
	}
	
	@Override
	public String getFuncCode()
	{
		return functionCode;
	}
	
	/**
	 * Dispatches on parameter.getOperate(), comparing case-insensitively, so "_INDEX" and "_index"
	 * take the same branch. Page operations return null after writing output. Data operations
	 * return their handler's ResultDto. An operation matching no branch falls through and returns
	 * result, which is still null at that point.
	 */
	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response, Parameter parameter)
	{
		ResultDto result = null;
		try
		{
			// 处理自定义的操作，初始化模板
			String oper = parameter.getOperate();
			
            // Fifteen page operations share one path. The operation string picks the template name
            // through getTemplateName, and nothing else about these operations differs.
            if(oper.equalsIgnoreCase("_index")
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
                    || oper.equalsIgnoreCase("_remind"))
            {
                // initModelMap gets the result that is still null and its return value replaces
                // it; that value then goes to outTemplate as the model.
                result = this.initModelMap(request, result);
            
				// The template is written to the response here, so null comes back instead of a
				// ResultDto, unlike every data branch below.
				outTemplate(request, response, this.getService(), result, this.getTemplateName(oper));
				return null;
			}
			else if(oper.equalsIgnoreCase("_getAzoneTreeGrid")){
			    return this.getAzoneTreeGridData(request, response, parameter);
			}
            else if(oper.equalsIgnoreCase("_getBzoneTreeGrid")){
                return this.getBzoneTreeGridData(request, response, parameter);
            }
            else if(oper.equalsIgnoreCase("_getBzoneFoot")){
                return this.getBzoneFootGridData(request, response, parameter);
            }
            else if(oper.equalsIgnoreCase("_getAppCodeList")){
                return this.getAppCodeList(request, response, parameter);
            }
            else if(oper.equalsIgnoreCase("_getTopicList")){
                return this.getTopicList(request, response, parameter);
            }
            else if(oper.equalsIgnoreCase("_getMsgTypeList")){
                return this.getMsgTypeList(request, response, parameter);
            }
            else if(oper.equalsIgnoreCase("_getMsgTypeTreeList")){
                return this.getMsgTypeTreeList(request, response, parameter);
            }
            else if(oper.equalsIgnoreCase("_getTopicAndMsgTypeTreeList")){
                return this.getTopicAndMsgTypeTreeList(request, response, parameter);
            }
            else if(oper.equalsIgnoreCase("_addTopic")){
                return this.addTopic(request, response, parameter);
            }
            else if(oper.equalsIgnoreCase("_addMsgType")){
                return this.addMsgType(request, response, parameter);
            }
			else if(oper.equalsIgnoreCase("_delete")){
                return this.delete(request, response, parameter);
			}
			else if(oper.equalsIgnoreCase("_saveGrid")){
                return this.saveGrid(request, response, parameter);
            }
            else if(oper.equalsIgnoreCase("_saveShowGrid")){
                return this.saveShowGrid(request, response, parameter);
            }
		}
		catch (IOException e)
		{
			result.setSuccess(false);
			result.setMessage("执行自定义操作方法失败.");
			result.setDetailMesssage(e);
			logger.error(e.getMessage(), e);
		}

		// Reached for an unmatched operation, or after the catch; for an unmatched operation the
		// value returned is null.
		return result;
	}
	
	/**
     * 删除
     * 
     * @param request
     * @param response
     * @param parameter
     * @return
     */
    private ResultDto delete(HttpServletRequest request, HttpServletResponse response, Parameter parameter)
    {
        // Deletes by app, topic and message type code. Only topicCode is required; appCode and
        // msgTypeCode stay null when their keys are absent and go to the service as null.
        ResultDto result = new ResultDto();
        
        String strAppCode = null;
        String strTopicCode = null;
        String strMsgTypeCode = null;
        
        // A new service is obtained on each request. A null service gives a failure result instead
        // of an exception.
        IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("删除数据失败.");
            return result;
        }
        
        // A value is read only when its key is present, and it is converted with toString; an
        // absent key leaves the local null.
        if(parameter.containsKey("appCode"))
            strAppCode = parameter.get("appCode").toString();
        
        if(parameter.containsKey("topicCode"))
            strTopicCode = parameter.get("topicCode").toString();
        
        if(parameter.containsKey("msgTypeCode"))
            strMsgTypeCode = parameter.get("msgTypeCode").toString();
        
        // Example: appCode "A" with no topicCode is rejected with the parameter-error message,
        // while topicCode "T" alone leads to service.delete(null, "T", null).
        if(!StringUtil.IsNullOrEmptyT(strTopicCode)){
            return service.delete(strAppCode, strTopicCode, strMsgTypeCode);
        }else{
            result.setSuccess(false);
            result.setMessage("删除数据时参数错误.");
            return result;
        }
    }
	
	/**
	 * 获取岗位用户Tree数据
	 * @param request
	 * @param response
	 * @param parameter
	 * @return
	 */
	private ResultDto getAzoneTreeGridData(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
	    // Reads no request parameters; once the service exists, its getAzoneTreeData result is
	    // returned unchanged.
	    ResultDto result = new ResultDto();
	    IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("获取岗位用户数据失败");
            return result;
        }
        
	    return service.getAzoneTreeData();
	}
	
	/**
	 * 获取用户订阅、或发布、或持久化数据
	 * @param request
	 * @param response
	 * @param parameter
	 * @return
	 */
	private ResultDto getBzoneTreeGridData(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
        // Gathers eight optional values. Only the user or role code is checked below; presist,
        // subscribe, topic and message type codes go to the service as they are, null when absent.
        ResultDto result = new ResultDto();
        String strRootAppCode = null;
        String strUserCode = null;
        String strPresist = null;
        String strSubscribe = null;
        String strMsgTypeCode = null;
        String strTopicCode = null;
        String strRoleCode = null;
        String strLevel = null;//岗位还是用户，0：岗位，1：用户
        
        IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("获取用户消息阅者发可发布、持久化数据失败");
            return result;
        }
        
        if(parameter.containsKey("rootAppCode"))
            strRootAppCode = parameter.get("rootAppCode").toString();
        
        if(parameter.containsKey("userCode"))
            strUserCode = parameter.get("userCode").toString();
        
        if(parameter.containsKey("roleCode"))
            strRoleCode = parameter.get("roleCode").toString();
        
        if(parameter.containsKey("level"))
            strLevel = parameter.get("level").toString();
        
        if(parameter.containsKey("presist"))
            strPresist = parameter.get("presist").toString();
        
        if(parameter.containsKey("subscribe"))
            strSubscribe = parameter.get("subscribe").toString();
        
        if(parameter.containsKey("topicCode"))
            strTopicCode = parameter.get("topicCode").toString();
        
        if(parameter.containsKey("msgTypeCode"))
            strMsgTypeCode = parameter.get("msgTypeCode").toString();
        
        // A level of "0" requires a role code. Any other level, or no level at all, requires a
        // user code. Example: level "1" with an empty userCode is rejected, and level
        // "0" with a roleCode of "R1" passes.
        if(!"0".equalsIgnoreCase(strLevel) ? StringUtil.IsNullOrEmptyT(strUserCode) : StringUtil.IsNullOrEmptyT(strRoleCode)){
            result.setSuccess(false);
            result.setMessage("获取用户消息订阅者可发布、持久化数据时参数错误.");
            return result;
        }
        
        // The same level test chooses both the RoleType and the code passed: level "0" sends Role
        // with roleCode, and any other level sends User with userCode. Example: level "1" and
        // userCode "U1" give (User, true, null, null, "U1", rootAppCode, ...). The fixed true and
        // the two nulls set this call apart from the one in getTopicAndMsgTypeTreeList.
        return service.getBzoneTreeGridData(("0".equalsIgnoreCase(strLevel) ? RoleType.Role  : RoleType.User), true, null, null, 
                                            ("0".equalsIgnoreCase(strLevel) ? strRoleCode : strUserCode), strRootAppCode, strTopicCode, strMsgTypeCode, strPresist, strSubscribe);
    }
	
	/**
	 * 获取发布者消息类型展示方式数据
	 * @param request
	 * @param response
	 * @param parameter
	 * @return
	 */
	private ResultDto getBzoneFootGridData(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
	    // Uses the publish service, not the subscribe service, unlike the other handlers in this
	    // class.
	    ResultDto result = new ResultDto();
        String strSubscriberId = null;
        String strLevel = null;
        String strMsgTypeCode = null;
        
        IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("获取发布者消息类型展示方式数据失败");
            return result;
        }
        
        if(parameter.containsKey("subscriberId"))
            strSubscriberId = parameter.get("subscriberId").toString();
        
        if(parameter.containsKey("msgTypeCode"))
            strMsgTypeCode = parameter.get("msgTypeCode").toString();
        
        if(parameter.containsKey("level"))
            strLevel = parameter.get("level").toString();
        
        // All three of level, subscriberId and msgTypeCode must be non-empty. If any is missing,
        // the new ResultDto is returned without calling setSuccess or setMessage.
        if((!StringUtil.IsNullOrEmptyT(strLevel) && !StringUtil.IsNullOrEmptyT(strSubscriberId)) && !StringUtil.IsNullOrEmptyT(strMsgTypeCode)){
            // Level "0" maps to Role and any other non-empty level maps to User; for example level
            // "2" also gives User.
            return service.getBzoneFootGridData(("0".equalsIgnoreCase(strLevel) ? RoleType.Role  : RoleType.User), strSubscriberId, strMsgTypeCode);
        }else{
            return result;
        }
	}
	
	/**
	 * 获取系统列表数据
	 * @param request
	 * @param response
	 * @param parameter
	 * @return
	 */
	private ResultDto getAppCodeList(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
	    // Asks for the AppSystem kind with a null second argument and reads no request parameters.
	    ResultDto result = new ResultDto();
	    IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("获取应用系统列表数据失败");
            return result;
        }
        
	    return service.getTopicOrMsgTypeList(MsgCodeType.AppSystem, null);
	}
	
	/**
	 * 获取主题列表数据
	 * @param request
	 * @param response
	 * @param parameter
	 * @return
	 */
	private ResultDto getTopicList(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
	    ResultDto result = new ResultDto();
	    String strAppCode = null;
	    
	    IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("获取主题列表数据失败");
            return result;
        }
        
        if(parameter.containsKey("appCode"))
            strAppCode = parameter.get("appCode").toString();
        
        
	    // appCode is optional here: it is null when the key is absent and goes to the service as
	    // that null.
	    return service.getTopicOrMsgTypeList(MsgCodeType.Topic, strAppCode);
	}
	
	/**
	 * Lists message types: asks for the MsgType kind with a null second argument and reads no
	 * request parameters.
	 */
	private ResultDto getMsgTypeList(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
	    ResultDto result = new ResultDto();
	    
	    IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据失败");
            return result;
        }
        
	    return service.getTopicOrMsgTypeList(MsgCodeType.MsgType, null);
	}
	
	/**
	 * Requires appCode, then uses getBzoneTreeGridData with RoleType.Unkown, the flag false,
	 * appCode in the third position, nulls for every code, and "0" for both presist and subscribe.
	 */
	private ResultDto getTopicAndMsgTypeTreeList(HttpServletRequest request, HttpServletResponse response,
            Parameter parameter)
	{
        ResultDto result = new ResultDto();
        String strAppCode = null;
        
        IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据失败");
            return result;
        }
        
        if(parameter.containsKey("appCode"))
            strAppCode = parameter.get("appCode").toString();
        
        if(StringUtil.IsNullOrEmptyT(strAppCode)){
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据时参数错误");
            return result;
        }
        
        return service.getBzoneTreeGridData(RoleType.Unkown, false, strAppCode, null,
                null, null, null, null, "0",
                "0");
    }
	
	/**
	 * Both appCode and topicCode are required; if either is empty, the service is never called.
	 */
	private ResultDto getMsgTypeTreeList(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strTopicCode = null;
        
        IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据失败");
            return result;
        }
        
        if(parameter.containsKey("appCode"))
            strAppCode = parameter.get("appCode").toString();
        
        if(parameter.containsKey("topicCode"))
            strTopicCode = parameter.get("topicCode").toString();
        
        if((StringUtil.IsNullOrEmptyT(strAppCode)) || (StringUtil.IsNullOrEmptyT(strTopicCode))){
            result.setSuccess(false);
            result.setMessage("获取消息类型列表数据时参数错误");
            return result;
        }
        
        return service.getMsgTypeTreeList(strAppCode, strTopicCode);
    }
	
	/**
	 * Checks appCode, topicName and topicCode in that order. Each missing value returns the same
	 * parameter-error message, so the first empty field stops the request.
	 */
	private ResultDto addTopic(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strTopicName = null;
        String strTopicCode = null;
        
        IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("保存主题失败");
            return result;
        }
        
        if(parameter.containsKey("appCode"))
            strAppCode = parameter.get("appCode").toString();
        if(StringUtil.IsNullOrEmptyT(strAppCode)){
            result.setSuccess(false);
            result.setMessage("保存主题失败，参数错误。");
            return result;
        }
        
        if(parameter.containsKey("topicName"))
            strTopicName = parameter.get("topicName").toString();
        if(StringUtil.IsNullOrEmptyT(strTopicName)){
            result.setSuccess(false);
            result.setMessage("保存主题失败，参数错误。");
            return result;
        }
        
        if(parameter.containsKey("topicCode"))
            strTopicCode = parameter.get("topicCode").toString();
        if(StringUtil.IsNullOrEmptyT(strTopicCode)){
            result.setSuccess(false);
            result.setMessage("保存主题失败，参数错误。");
            return result;
        }
        
        // The prefix rule runs only after all three fields are known to be non-empty. Its message
        // requires the topic code to begin with the app code, joined by an underscore.
        if(!Util.isValidTopicMsgTypeCode(strAppCode, strTopicCode)){
            result.setSuccess(false);
            result.setMessage("主题代码必须使用应用系统代码作为开始前缀，并用下划线'_'联接！");
            return result;
        }
        
        return service.addTopic(strAppCode, strTopicName, strTopicCode);
    }
	
	/**
	 * 保存消息类型
	 * @param request
	 * @param response
	 * @param parameter
	 * @return
	 */
	private ResultDto addMsgType(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
        // Needs four non-empty values, checked in order: appCode, parentCode, msgTypeName and
        // msgTypeCode. Each failure returns the same parameter-error message.
        ResultDto result = new ResultDto();
        String strAppCode = null;
        String strParentCode = null;
        String strMsgTypeName = null;
        String strMsgTypeCode = null;
        
        IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("保存消息类型失败");
            return result;
        }
        
        if(parameter.containsKey("appCode"))
            strAppCode = parameter.get("appCode").toString();
        if(StringUtil.IsNullOrEmptyT(strAppCode)){
            result.setSuccess(false);
            result.setMessage("保存消息类型失败，参数错误。");
            return result;
        }
        
        if(parameter.containsKey("parentCode"))
            strParentCode = parameter.get("parentCode").toString();
        if(StringUtil.IsNullOrEmptyT(strParentCode)){
            result.setSuccess(false);
            result.setMessage("保存消息类型失败，参数错误。");
            return result;
        }
        
        if(parameter.containsKey("msgTypeName"))
            strMsgTypeName = parameter.get("msgTypeName").toString();
        if(StringUtil.IsNullOrEmptyT(strMsgTypeName)){
            result.setSuccess(false);
            result.setMessage("保存消息类型失败，参数错误。");
            return result;
        }
        
        if(parameter.containsKey("msgTypeCode"))
            strMsgTypeCode = parameter.get("msgTypeCode").toString();
        if(StringUtil.IsNullOrEmptyT(strMsgTypeCode)){
            result.setSuccess(false);
            result.setMessage("保存消息类型失败，参数错误。");
            return result;
        }
        
        // The prefix is checked against parentCode, not appCode. appCode still goes to the service
        // as its own argument.
        if(!Util.isValidTopicMsgTypeCode(strParentCode, strMsgTypeCode)){
            result.setSuccess(false);
            result.setMessage("消息类型代码必须使用上级代码作为开始前缀，并用下划线'_'联接！");
            return result;
        }
        
        return service.addMsgType(strAppCode, strParentCode, strMsgTypeName, strMsgTypeCode);
	}
	
	private ResultDto saveGrid(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
        ResultDto result = new ResultDto();
        
        // Unlike the other handlers, the parameter is checked before the service is created, so an
        // empty "changed" value never reaches ServiceCreator.
        String strChangedJson = null;
        ObjectMapper objectMapper = new ObjectMapper();
        
        if(parameter.containsKey("changed"))
            strChangedJson = parameter.get("changed").toString();
        
        if(StringUtil.IsNullOrEmptyT(strChangedJson)){
            result.setSuccess(false);
            result.setMessage("保存持久化和发布配置数据时参数错误.");
            return result;
        }
        
        IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("保存持久化和发布配置数据时失败.");
            return result;
        }
        
        try
        {
            // The text returned by jsonInjection, not the raw parameter, is what gets parsed.
            strChangedJson = PreventInjectionUtility.jsonInjection(strChangedJson);
            JsonNode node = objectMapper.readTree(strChangedJson);
            
            // Jackson's get returns null for a missing field. A missing key therefore throws at
            // size() or asText() below, and that exception ends in the catch block.
            JsonNode presist_dels = node.get("presist_dels");
            JsonNode presist_adds = node.get("presist_adds");
            JsonNode subscribe_dels = node.get("subscribe_dels");
            JsonNode subscribe_adds = node.get("subscribe_adds");
            JsonNode importantLevel_chgs = node.get("importantLevel_chgs");
            
            String roleType = node.get("roleType").asText();
            String subscriberName = node.get("subscriberName").asText();
            
            // Rejected when roleType or subscriberName is empty, or when all five change sets have
            // no elements. Example: empty adds and dels with one importantLevel_chgs entry passes,
            // while all five empty fails.
            if((StringUtil.IsNullOrEmptyT(roleType)) || (StringUtil.IsNullOrEmptyT(subscriberName)) || (presist_dels.size() < 1 && presist_adds.size() < 1 && subscribe_dels.size() < 1 && subscribe_adds.size() < 1  && importantLevel_chgs.size() < 1)){
                result.setSuccess(false);
                result.setMessage("保存持久化和发布配置数据时参数错误.");
                return result;
            }
            
            // The five nodes go to the service as raw JsonNode values; how they are interpreted is
            // up to save.
            result = service.save(roleType, subscriberName, presist_dels, presist_adds, subscribe_dels, subscribe_adds, importantLevel_chgs);
            
            return result;
        }
        catch (Exception e)
        {
            result.setSuccess(false);
            result.setMessage("保存持久化和发布配置数据时异常.");
            result.setDetailMesssage(e);
            return result;
        }
	}
	
	private ResultDto saveShowGrid(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
        ResultDto result = new ResultDto();
        
        // Like saveGrid, the "changed" value is checked before the service is created.
        String strChangedJson = null;
        ObjectMapper objectMapper = new ObjectMapper();
        
        if(parameter.containsKey("changed"))
            strChangedJson = parameter.get("changed").toString();
        
        if(StringUtil.IsNullOrEmptyT(strChangedJson)){
            result.setSuccess(false);
            result.setMessage("保存消息类型展示方式时参数错误.");
            return result;
        }
        
        IUserCfgSubscribeService service = ServiceCreator.createUserCfgSubscribeService();
        
        if(service == null){
            result.setSuccess(false);
            result.setMessage("保存消息类型展示方式时失败.");
            return result;
        }
        
        try
        {
            strChangedJson = PreventInjectionUtility.jsonInjection(strChangedJson);
            JsonNode node = objectMapper.readTree(strChangedJson);
            
            // Jackson's asInt gives 0 for text that is not a number, so "level":"x" maps to Role
            // in the same way as "level":0. A missing level key throws and goes to the catch
            // block.
            int level = node.get("level").asInt();
            
            JsonNode roleTypeCode = node.get("roleTypeCode");
            JsonNode msgType = node.get("msgTypeCode");
            JsonNode items = node.get("items");
            
            // roleTypeCode, msgTypeCode and items are not checked. A missing key reaches the
            // service as a null node.
            result = service.saveShowGrid(level == 0 ? RoleType.Role : RoleType.User, roleTypeCode, msgType, items);
            
            return result;
        }
        catch (Exception e)
        {
            result.setSuccess(false);
            result.setMessage("保存持久化和发布配置数据时参数错误.");
            result.setDetailMesssage(e);
            return result;
        }
	}
}
