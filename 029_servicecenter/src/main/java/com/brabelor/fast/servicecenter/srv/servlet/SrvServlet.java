/*
 * Routes web-console service queries to a SrvService by operation name and renders the
 * internal-service page. doCustomMethod takes ip, port, application and service filters from the
 * Parameter and passes them to a SrvService. getService creates that service anew on each call and
 * keeps it in the srvService field. list copies nodeIp, nodePort and appPath from the raw request
 * into the model, re-encoding appPath in URL form. It then renders the _innsrv template with the
 * service held in that field.
 */
package com.brabelor.fast.servicecenter.srv.servlet;

import com.brabelor.fast.servicecenter.srv.SrvService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>类名称：SrvServlet.java</p>
 * <p>类功能描述：服务Servlet</p>
 *
 */
public class SrvServlet extends BaseServlet{
	
	private static final long serialVersionUID = 1L;
	private SrvService srvService;
	
	/**
	 * Dispatches on the operate value. An unrecognised operation returns an empty ResultDto.
	 * Exceptions are logged and returned as a failed result.
	 */
	protected ResultDto doCustomMethod(HttpServletRequest request,HttpServletResponse response, Parameter parameter) {
		ResultDto result = new ResultDto();
		try {
			String oper = parameter.getOperate();
			// A null operate value throws here and is returned through the catch block as a failed
			// result.
			if (oper.equals("queryAllSrv")) {  
				String ip = (String)parameter.get("ip");
				String port = (String)parameter.get("port");
				String appPath =  (String)parameter.get("appPath");
				String srvCode = (String)parameter.get("srvCode");
				result = ((SrvService) getService()).queryAllSrv(ip,port,appPath,srvCode);
			}else if(oper.equals("queryAllOuterSrv")){
				result = ((SrvService) getService()).queryAllOuterSrv();
			}else if(oper.equals("queryInterSrvByNameLeft")){ 
				String ip = (String)parameter.get("ip");
				String port = (String)parameter.get("port");
				String appCode = (String)parameter.get("appCode");
				String srvName = (String)parameter.get("srvName");
				result = ((SrvService) getService()).queryInterSrvByNameLeft(ip,port,appCode,srvName);
			}else if(oper.equals("queryInterSrvByNameRight")){ 
				String ip = (String)parameter.get("ip");
				String port = (String)parameter.get("port");
				String appCode = (String)parameter.get("appCode");
				String srvName = (String)parameter.get("srvName"); 
				result = ((SrvService) getService()).queryInterSrvByNameRight(ip,port,appCode,srvName);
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
		// Every call replaces the shared field that list later hands to the template.
		srvService = new SrvService(null);
		return srvService;
	}
	 
	public String getBundlePath() {
		return "/WebConsole";
	}

	public String getFuncCode() {
		return "webconsole";// 功能号
	}

	public ResultDto list(HttpServletRequest request,HttpServletResponse response, IBaseService service, Parameter parameter) throws IOException{
		ResultDto result = null;
		result = initModelMap(request, result); 
		
		String nodeIp = request.getParameter("nodeIp");
		String nodePort = request.getParameter("nodePort");
		String appPath = request.getParameter("appPath");
		// Each value is added only when the request carries it, so absent ones are left out of the
		// model instead of being set to null.
		if(nodeIp != null){
			result.put("nodeIp", nodeIp);
		}
		if(nodePort != null){
			result.put("nodePort", nodePort);
		}
		if(appPath != null){
			// 参数若按 ISO-8859-1 解码，则先转回 UTF-8 再编码
			if(appPath.equals(new String(appPath.getBytes("iso8859-1"),"iso8859-1"))){
				result.put("appPath",  URLEncoder.encode(new String(appPath.getBytes("ISO8859_1"), "UTF-8"),"UTF-8"));
			}else{
				// Text with characters outside ISO-8859-1 is taken as already decoded and is only
				// URL-encoded.
				result.put("appPath",  URLEncoder.encode(appPath,"UTF-8"));
			}
		}
		
		// The srvService field is whatever the latest getService call stored, or null if none has
		// run on this servlet.
		this.outTemplate(request, response, srvService, result,getTemplateName("_innsrv"));
		return null;
	} 
}
