/*
 * Serves the message-publish search pages and their data calls, routing each request by its
 * operate code in doCustomMethod. Page codes build a model, render the matching template straight
 * to the response and return null. Data codes go to private helpers that each fetch an
 * ISearchMsgPublishService from ServiceCreator and return its ResultDto. The grid helper reads
 * optional filters, checks them, builds a PageInation from the request and passes everything to
 * the service by position. Template output uses getService, which makes a new
 * SearchMsgPublishServiceImpl per call, whereas the data helpers use whatever ServiceCreator
 * supplies.
 */
package com.brabelor.fast.mq.manager.servlet.search;

import com.brabelor.fast.mq.manager.service.ISearchMsgPublishService;
import com.brabelor.fast.mq.manager.service.impl.SearchMsgPublishServiceImpl;
import com.brabelor.fast.mq.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.util.MsgCodeType;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 消息发布查询的Servlet
 * 
 */
public class SearchMsgPublishServlet extends BaseServlet {

	/**
	 * Used only to log the IOException caught in doCustomMethod.
	 */
	private Logger logger = LogManager.getLogger(SearchMsgPublishServlet.class);
	
	private static final long serialVersionUID = -4847613238134975425L;
	/**
	 * Returned by getFuncCode as this servlet's function code.
	 */
	private final String functionCode = "searchMsgPublish";

	@Override
	public IBaseService getService() {
		// A new implementation object is made on every call, and doCustomMethod calls this once
		// per template render.
		return new SearchMsgPublishServiceImpl();
	}

	@Override
	public String getBundlePath() {
		return "/fast/mqmgr";
	}

	@Override
	public String getFuncCode() {
		return functionCode;
	}
	/**
	 * Operate codes are matched ignoring case, so "_INDEX" and "_index" take the same branch. A
	 * code that matches no branch leaves result unassigned, so null is what gets returned.
	 */
	protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		ResultDto result = null;
		
		try {
			String oper = parameter.getOperate();
			
			if(oper.equalsIgnoreCase("_index")
					|| oper.equalsIgnoreCase("_node") ||oper.equalsIgnoreCase("_application")
					|| oper.equalsIgnoreCase("_innsrv") ||oper.equalsIgnoreCase("_outersrv")
					|| oper.equalsIgnoreCase("_configration") ||oper.equalsIgnoreCase("_loadbalance")
					|| oper.equalsIgnoreCase("_blackwhite") ||oper.equalsIgnoreCase("_logmgr")
					|| oper.equalsIgnoreCase("_add_apps") ||oper.equalsIgnoreCase("_add_out_srv")
					|| oper.equalsIgnoreCase("_add_inn_srv") ||oper.equalsIgnoreCase("_add_white")
					|| oper.equalsIgnoreCase("_add_black") ||oper.equalsIgnoreCase("_remind")) {
				
				// result is still null here, so the model handed to outTemplate is whatever
				// initModelMap builds from the request.
				result = initModelMap(request, result);
				outTemplate(request, response, getService(), result, getTemplateName(oper));
				
				// Returns null because the template has already been written to the response, so
				// there is no ResultDto to send.
				return null;
			}else if(oper.equalsIgnoreCase("_getAzoneTreeGrid")){
				return getAzoneTreeGridData(request,response,parameter);
			}else if(oper.equalsIgnoreCase("_getBzoneGrid")){
				return getBzoneGridData(request,response,parameter);
			}else if(oper.equalsIgnoreCase("_getAppCodeList")){
				return getAppCodeList(request,response,parameter);
			}else if(oper.equalsIgnoreCase("_getTopicList")){
				return getTopicList(request,response,parameter);
			}else if(oper.equalsIgnoreCase("_getMsgTypeList")){
				return getMsgTypeList(request,response,parameter);
			}
		} catch (IOException e) {
			// Marks the call failed, keeps the exception as detail and logs it with its stack
			// trace.
			result.setSuccess(false);
			result.setMessage("执行自定义操作方法失败.");
			result.setDetailMesssage(e);
			logger.error(e.getMessage(), e);
		}
		return result;
	}
	
	/**
	 * Takes no input from the request. The tree data comes straight from the service, and a
	 * failure result is built here only when ServiceCreator yields no service.
	 */
	private ResultDto getAzoneTreeGridData(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
		ResultDto result = new ResultDto();
		
		//获取应用系统发布者标识号的service
		ISearchMsgPublishService service = ServiceCreator.createSearchMsgPublishService();
		if(service == null){
			result.setSuccess(false);
			result.setMessage("获取应用系统发布者标识号数据失败");
			return result;
		}
		
		return service.getAzoneTreeData();
	}
	
	/**
	 * Requires appCode and publisherId and treats the other six filters as optional. It returns a
	 * failure result without querying when validation or paging fails.
	 */
	private ResultDto getBzoneGridData(HttpServletRequest request, HttpServletResponse response, Parameter parameter){
		ResultDto result = new ResultDto();
		
		String strAppCode = null;
		String strPublisherId = null;
		String strBeginTime = null;
		String strEndTime = null;
		String strUserCode = null;
		String strRootAppCode = null;
		String strMsgTypeCode = null;
		String strTopicCode = null;
		PageInation page = null;
		
		//获取查询发布的消息数据的service
		ISearchMsgPublishService service = ServiceCreator.createSearchMsgPublishService();
		if(service == null){
			result.setSuccess(false);
			result.setMessage("查询发布的消息数据失败");
			return result;
		}
		
		//获取参数
		if(parameter.containsKey("appCode")){
			strAppCode = parameter.get("appCode").toString();
		}
		if(parameter.containsKey("publisherId")){
			strPublisherId = parameter.get("publisherId").toString();
		}
		if(parameter.containsKey("publishBeginTime")){
			strBeginTime = parameter.get("publishBeginTime").toString();
		}
		if(parameter.containsKey("publishEndTime")){
			strEndTime = parameter.get("publishEndTime").toString();
		}
		if(parameter.containsKey("userCode")){
			strUserCode = parameter.get("userCode").toString();
		}
		if(parameter.containsKey("rootAppCode")){
			strRootAppCode = parameter.get("rootAppCode").toString();
		}
		if(parameter.containsKey("topicCode")){
			strTopicCode = parameter.get("topicCode").toString();
		}
		if(parameter.containsKey("msgTypeCode")){
			strMsgTypeCode = parameter.get("msgTypeCode").toString();
		}
		
		//检验参数
		if(StringUtil.IsNullOrEmptyT(strAppCode) 
				|| StringUtil.IsNullOrEmptyT(strPublisherId)
				|| (!StringUtil.IsNullOrEmptyT(strBeginTime) && !Util.isDateTime(strBeginTime))
				|| (!StringUtil.IsNullOrEmptyT(strEndTime) && !Util.isDateTime(strEndTime))){
			result.setSuccess(false);
			result.setMessage("查询发布的消息数据时参数错误.");
			return result;
		}
		
		//分页信息
		page = new PageInation();
		// Any exception from reading the page number or size is reported with the same
		// parameter-error message, plus the exception as detail.
		try {
			page.setCurrPage(parameter.getPageNo());
			page.setPageSize(parameter.getPageSize());
		} catch (Exception e) {
			result.setSuccess(false);
			result.setMessage("查询发布的消息数据时参数错误.");
			result.setDetailMesssage(e);
			return result;
		}
		
		//调用service查询发布的消息数据
		return service.getBzoneGridData(page,strAppCode, strPublisherId, strBeginTime, strEndTime, strUserCode, strRootAppCode, strTopicCode, strMsgTypeCode);
	}
	
	private ResultDto getAppCodeList(HttpServletRequest request,
			HttpServletResponse response, Parameter parameter) {
		ResultDto result = new ResultDto();
		
		//获取查询应用系统的service
		ISearchMsgPublishService service = ServiceCreator.createSearchMsgPublishService();
		if(service == null){
			result.setSuccess(false);
			result.setMessage("获取应用系统列表数据失败");
			return result;
		}
		
		// The app-system list takes no filter, hence the null second argument.
		return service.getTopicOrMsgTypeList(MsgCodeType.AppSystem,null);
	}

	/**
	 * The topic list may be narrowed by appCode, and when the request lacks appCode the service
	 * gets null.
	 */
	private ResultDto getTopicList(HttpServletRequest request,
			HttpServletResponse response, Parameter parameter) {
		ResultDto result = new ResultDto();
		
		String strAppCode = null;
		
		//获取查询主题的service
		ISearchMsgPublishService service = ServiceCreator.createSearchMsgPublishService();
		if(service == null){
			result.setSuccess(false);
			result.setMessage("获取主题列表数据失败");
			return result;
		}
		
		//获取参数
		if(parameter.containsKey("appCode")){
			strAppCode = parameter.get("appCode").toString();
		}
		
		return service.getTopicOrMsgTypeList(MsgCodeType.Topic,strAppCode);
	}

	private ResultDto getMsgTypeList(HttpServletRequest request,
			HttpServletResponse response, Parameter parameter) {
		ResultDto result = new ResultDto();
		
		//获取查询消息类型的Service
		ISearchMsgPublishService service = ServiceCreator.createSearchMsgPublishService();
		if(service == null){
			result.setSuccess(false);
			result.setMessage("获取消息类型列表数据失败");
			return result;
		}
		
		// Message types are listed without a filter.
		return service.getTopicOrMsgTypeList(MsgCodeType.MsgType,null);
	}
}
