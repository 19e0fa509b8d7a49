/*
 * Handles custom search requests for the function code searchOOL, choosing the path by the
 * request's operate value. A fixed set of page operations builds a model through initModelMap and
 * renders the template that getTemplateName picks for that operation, returning no ResultDto. The
 * _getBzoneGrid operation instead reads optional filter parameters, checks the time values, builds
 * paging from the request, and returns the grid data produced by ISearchOOLService. A missing
 * service, bad time values or bad paging values each yield an unsuccessful ResultDto with a
 * message.
 */
package com.brabelor.fast.mq.manager.servlet.search;

import com.brabelor.fast.mq.manager.service.ISearchOOLService;
import com.brabelor.fast.mq.manager.service.impl.SearchOOLServiceImpl;
import com.brabelor.fast.mq.manager.util.Constants;
import com.brabelor.fast.mq.manager.util.ServiceCreator;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Fits into BaseServlet by supplying the service, the resource bundle path and the function code,
 * and by handling the operations it recognises in doCustomMethod.
 */
public class SearchOOLServlet extends BaseServlet {
	/**
	 * 日志
	 */
    private Logger logger = LogManager.getLogger(SearchOOLServlet.class);
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -4847613238134975425L;
	/**
	 * 功能代码（与请求参数中的相同）
	 */
	private final String functionCode = "searchOOL"; 
	/**
	 * 加载服务接口实现类
	 * 
	 * @return 返回服务接口实现类
	 */
	@Override
	public IBaseService getService() { return new SearchOOLServiceImpl(); }

	/**
	 * 返回资源包的目录
	 */
	@Override
	public String getBundlePath() { return Constants.SEARCH_PATH; }
	
	/**
	 * 返回功能代码（与请求参数中的相同）
	 */
	@Override
	public String getFuncCode() { return functionCode; }

	/**
	 * 自定义的方法
	 * 
	 * @param request 请求
	 * @param response 响应
	 * @param parameter 参数
	 * @return 将结果信息返回
	 */
	protected ResultDto doCustomMethod(final HttpServletRequest request, final HttpServletResponse response, final Parameter parameter) {
		// Stays null unless the template branch assigns it through initModelMap.
		ResultDto result = null;
		try {
			//  接入网关服务
			String oper=parameter.getOperate();
			  // Operate names are matched case-insensitively, so "_INDEX" and "_index" take the
			  // same branch.
			  if(oper.equalsIgnoreCase("_index")||      //  首页展示
					  oper.equalsIgnoreCase("_node")||    //  节点信息展示
					  oper.equalsIgnoreCase("_application")||    //  应用群组信息展示
					  oper.equalsIgnoreCase("_innsrv")||    //  内部接入服务管理
	        		  oper.equalsIgnoreCase("_outersrv")||    //  外部接入服务管理 
	        		  oper.equalsIgnoreCase("_configration")||//  当日接入日志数据检索 
					  oper.equalsIgnoreCase("_loadbalance")||//  负载均衡
					  oper.equalsIgnoreCase("_blackwhite")||//   黑白名单设置
					  oper.equalsIgnoreCase("_logmgr")||    //   日志管理
					  oper.equalsIgnoreCase("_add_apps")||   //   注册申请
	        		  oper.equalsIgnoreCase("_add_out_srv")||//   注册外部服务
	        		  oper.equalsIgnoreCase("_add_inn_srv")||//   注册内部服务
	        		  oper.equalsIgnoreCase("_add_white")|| //   添加白名单     
	        		  oper.equalsIgnoreCase("_add_black")|| //   添加黑名单
	        		  oper.equalsIgnoreCase("_remind")){   //   登陆不成功，异常处理提醒
	                //  查询信息
	                result = initModelMap(request, result);
	                // The template name comes from the operate value itself, so each listed
	                // operation maps to its own template.
	                outTemplate(request, response, getService(), result, getTemplateName(oper));
	                // The page is produced through outTemplate, so null is returned here rather
	                // than a ResultDto.
	                return null;
	            }
			    
	            else if (oper.equalsIgnoreCase("_getBzoneGrid")) {
	                // Grid data returns its own ResultDto, built separately from the page model.
	                return getBzoneGridData(request, response, parameter);
	            }
		} catch(IOException e) {
			// Only IOException is caught here; other exceptions thrown in this method propagate to
			// the caller.
			result.setSuccess(false);
    		result.setMessage("执行自定义操作方法失败.");
    		result.setDetailMesssage(e);
			logger.error(e.getMessage(), e);
		}
		// An operate name that matches none of the branches falls through to here and returns the
		// still-null result.
		return result;
	}
	/*
     * 获取接入日志列表
     * @param request
     * @param response
     * @param parameter
     * @return
     */
    private ResultDto getBzoneGridData(final HttpServletRequest request, final HttpServletResponse response, final Parameter parameter) {
        // This result is only returned on the early failure paths; on success the service's
        // ResultDto is returned instead.
        ResultDto result = new ResultDto();
        final String CODE = "code";                                    //  编码
        final String REALCODE = "realCode";                            //  真实的编码
        final String ONLINEMINTIME="onlineMinTime";                   //  在线时间最小值
        final String ONLINEMAXTIME="onlineMaxTime";                    //  在线时间最大值
        final String GT="gt";                                          //  在线时间大于
        final String LT="lt";                                          //  在线时间小于
        final String CHECK="check";                                    //   在线时间大于在线时间小于选择框
        final String ANDOR="andor";                                    //   在线时间大于在线时间小于运算符
        final String ONLINEBEGINTIME="onlineBeginTime";                //   在线时间开始时间
        final String ONLINEENDTIME="onlineEndTime";                    //   在线时间结束时间
        final String OFFLINEBEGINTIME="offlineBeginTime";              //   离线时间开始时间
        final String OFFLINEENDTIME="offlineEndTime";                  //   离线时间结束时间
        String strCode = null;
        String strRealCode = null;
        String strOnlineMinTime=null;
        String strOnlineMaxTime=null;
        String strGt=null;
        String strLt=null;
        String strCheck=null;
        String strAndOr=null;
        String strOnlineBeginTime=null;
        String strOnlineEndTime=null;
        String strOfflineBeginTime=null;
        String strOfflineEndTime=null;
        PageInation page = null;                                       //  分页对象                                  
        // The service comes from ServiceCreator rather than getService(), and a null service ends
        // the request with a failure message.
        ISearchOOLService service = ServiceCreator.createSearchOOLService();
        if (service == null) {
            result.setSuccess(false);
            result.setMessage("查询接入日志的消息数据失败");
            return result;
        }
        // Each filter is optional: a key absent from the request leaves its string null, and that
        // null is passed on to the service unchanged.
        if (parameter.containsKey(CODE)) {
            strCode = parameter.get(CODE).toString();
        }
        
        if (parameter.containsKey(REALCODE)) {
            strRealCode = parameter.get(REALCODE).toString();
        }
        
        if (parameter.containsKey(ONLINEMINTIME)) {
            strOnlineMinTime = parameter.get(ONLINEMINTIME).toString();
        }
        
        if (parameter.containsKey(ONLINEMAXTIME)) {
            strOnlineMaxTime = parameter.get(ONLINEMAXTIME).toString();
        }
        
        if (parameter.containsKey(GT)) {
            strGt = parameter.get(GT).toString();
        }
        
        if (parameter.containsKey(LT)) {
            strLt = parameter.get(LT).toString();
        }
        
        if (parameter.containsKey(CHECK)) {
            strCheck = parameter.get(CHECK).toString();
        }
        
        if (parameter.containsKey(ANDOR)) {
            strAndOr = parameter.get(ANDOR).toString();
        }
        
        if (parameter.containsKey(ONLINEBEGINTIME)) {
            strOnlineBeginTime = parameter.get(ONLINEBEGINTIME).toString();
        }
        
        if (parameter.containsKey(ONLINEENDTIME)) {
            strOnlineEndTime = parameter.get(ONLINEENDTIME).toString();
        }
        if (parameter.containsKey(OFFLINEBEGINTIME)) {
            strOfflineBeginTime = parameter.get(OFFLINEBEGINTIME).toString();
        }
        if (parameter.containsKey(OFFLINEENDTIME)) {
            strOfflineEndTime = parameter.get(OFFLINEENDTIME).toString();
        }
        // The minimum online time must always pass Util.isTime, but the maximum is checked only
        // when check equals "TRUE" ignoring case. For example, with check "false" a malformed
        // onlineMaxTime is not rejected here.
        if (!(Util.isTime(strOnlineMinTime))||("TRUE".equalsIgnoreCase(strCheck)&&(!(Util.isTime(strOnlineMaxTime))))) {
            result.setSuccess(false);
            result.setMessage("查询订阅的消息数据时参数错误.");
            return result;
        } else {
            page = new PageInation();
            // Page number and size come from the request, and any exception while setting them is
            // reported as a parameter error with the exception attached.
            try {
                page.setCurrPage(parameter.getPageNo());
                page.setPageSize(parameter.getPageSize());
            } catch (Exception e) {
                result.setSuccess(false);
                result.setMessage("查询订阅的消息数据时参数错误.");
                result.setDetailMesssage(e);
                return result;
            }
            // The arguments are positional strings, so their order must match the service method's
            // parameter list exactly.
            return service.getBzoneGridData(page, strCode, strRealCode, strOnlineMinTime, strOnlineMaxTime, strGt, strLt, strCheck,strAndOr, strOnlineBeginTime, strOnlineEndTime, strOfflineBeginTime, strOfflineEndTime);
        }
    }

}
