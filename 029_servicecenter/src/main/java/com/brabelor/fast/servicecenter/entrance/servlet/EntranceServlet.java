/*
 * Serves the console's page views. When the operate value names one of the listed pages,
 * doCustomMethod builds the model with initModelMap and renders the template of that name with the
 * nodeService field. That field is set only by getService, which creates a new NodeService on
 * every call.
 */
package com.brabelor.fast.servicecenter.entrance.servlet;

import com.brabelor.fast.servicecenter.node.NodeService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EntranceServlet extends BaseServlet{
	private Logger logger = LogManager.getLogger(EntranceServlet.class);
	private static final long serialVersionUID = 1L;
    /**
   	 * 节点管理IService.
   	 */
	 private NodeService nodeService;
	/**
	 * 其他定制方法，根据operate参数的不同去执行不同的方法.
	 * @param request
	 * @param response
	 * @param parameter
	 * @return
	 */
	protected ResultDto doCustomMethod(HttpServletRequest request,HttpServletResponse response, Parameter parameter) {
		ResultDto result = null;
		try {
			String oper=parameter.getOperate();
			// Any other operate value skips rendering and returns null; a null operate throws
			// NullPointerException, which this method does not catch.
			if(oper.equals("_index")||
			   oper.equals("_node")||
			   oper.equals("_application")||
			   oper.equals("_innsrv")||
			   oper.equals("_outersrv")||
			   oper.equals("_configration")||
			   oper.equals("_loadbalance")||
			   oper.equals("_blackwhite")||
			   oper.equals("_logmgr")||
			   oper.equals("_add_apps")||
			   oper.equals("_add_out_srv")||
			   oper.equals("_add_inn_srv")||
			   oper.equals("_add_white")||
			   oper.equals("_add_black")||
			   oper.equals("_remind")){
			result = initModelMap(request, result);
			outTemplate(request, response, this.nodeService, result,getTemplateName(oper));
			return null;
			}
		} catch (IOException ex) {
			logger.log(ex.getMessage(), ex);
		} 
		return result;
	}

	@Override
	public BaseService getService() {
		nodeService=new NodeService(null);
		return nodeService;
	}

	public String getBundlePath() {
		return "/WebConsole";
	}

	public String getFuncCode() {
		return "webconsole";
	}

	@Override
	public ResultDto initModelMap(HttpServletRequest request, ResultDto result) {
		// view is null when the _view parameter is absent; with context path "/sc", bundlePath
		// becomes "/sc/WebConsole" and resourcePath "/sc/webplus".
		String view = request.getParameter("_view");
		if(result==null)
       		result = new ResultDto();
		String contextPath=request.getContextPath();
		result.put("resourcePath",contextPath+"/webplus");
		result.put("ctx",contextPath);
		result.put("bundlePath", contextPath+getBundlePath());
		result.put("view", view);
		result.put("_v","1.0");
		return result;
	}
}
