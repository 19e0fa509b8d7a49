/*
 * Routes web-console node requests to a NodeService by operation name and renders the node page.
 * doCustomMethod reads the operate value and its parameters, then calls a NodeService from
 * getService. getService builds a new instance on every call and stores it in the nodeService
 * field. list passes that field to the template, so it uses the instance left by the most recent
 * getService call.
 */
package com.brabelor.fast.servicecenter.node.servlet;

import com.brabelor.fast.servicecenter.node.NodeService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * 类名称：NodeServlet.java
 * </p>
 * <p>
 * 类功能描述：节点Servlet
 * </p>
 * 
 */
public class NodeServlet extends BaseServlet {

	private static final long serialVersionUID = 1L; 
	private NodeService nodeService;  
	/**
	 * Dispatches on the operate value. An unrecognised operation returns an empty ResultDto, and
	 * updateNodes and deleteNode also return it empty. Any exception is logged and returned as a
	 * failed result.
	 */
	protected ResultDto doCustomMethod(HttpServletRequest request,HttpServletResponse response, Parameter parameter) {  
		ResultDto result = new ResultDto();
		try {
			String oper = parameter.getOperate();
			// A null operate value throws here and comes back through the catch block as a failed
			// result.
			if (oper.equals("queryAllNode")) {  
				String nodeName = (String)parameter.get("nodeName");
				result = ((NodeService) getService()).queryAllNode(nodeName);
			} else if (oper.equals("updateNodes")) {
				String nodes = (String) parameter.get("nodes");
				((NodeService) getService()).updateNodes(nodes);
			} else if (oper.equals("deleteNode")) {
				String nodes = (String) parameter.get("nodes");
				((NodeService) getService()).deleteNode(nodes);
			}
		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
			result.setSuccess(false);
			result.setMessage(ex.getMessage());
		}
		return result;
	}
	 
	@Override
	public BaseService getService() { 
		// Every call replaces the shared field, so callers never reuse an earlier instance.
		nodeService = new NodeService(null);
		return nodeService;
	}
	 
	public String getBundlePath() {
		return "/WebConsole";
	}

	public String getFuncCode() {
		return "webconsole";// 功能号
	}
	
	public ResultDto list(HttpServletRequest request,HttpServletResponse response, IBaseService service, Parameter parameter) throws IOException {
		ResultDto result = null;
		result = initModelMap(request, result); 
		// The template gets the nodeService field as it stands, which is null on a servlet whose
		// getService has not yet run.
		this.outTemplate(request, response, nodeService, result,getTemplateName("_node"));
		return null;
	}
}
