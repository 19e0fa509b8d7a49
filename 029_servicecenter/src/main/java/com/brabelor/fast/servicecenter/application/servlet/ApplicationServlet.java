/*
 * Serves the application pages of the web console. doCustomMethod picks an ApplicationService call
 * from the request's operate value and passes named String parameters to it. list renders the
 * "_application" template and adds a nodeName request parameter to the model when one is present.
 * Each getService call builds a fresh ApplicationService and stores it in a field, and list hands
 * that field to outTemplate.
 */
package com.brabelor.fast.servicecenter.application.servlet;

import com.brabelor.fast.servicecenter.application.ApplicationService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ApplicationServlet extends BaseServlet {

	private Logger logger = LogManager.getLogger(ApplicationServlet.class);
	private static final long serialVersionUID = 1L;	
	/**
	 * Overwritten on every getService call. list passes the most recently stored instance to
	 * outTemplate.
	 */
	private ApplicationService applicationService;	

	/**
	 * Chooses the action by the operate value, ignoring case. An unknown operate, or any of the
	 * three state-changing operations, returns an empty ResultDto. Any exception, including one
	 * from a null operate, is logged and returned as a failed result.
	 */
	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {

		ResultDto result = new ResultDto();
		try {
			
			String oper = parameter.getOperate();
			
			// Each branch casts its named parameters to String, so a value of another type throws
			// ClassCastException, which the catch below turns into a failed result.
			if (oper.equalsIgnoreCase("queryAllApplication")) {
				String nodeName = (String) parameter.get("nodeName");
				String appCode = (String) parameter.get("appCode");
				String appName = (String) parameter.get("appName");
				result = ((ApplicationService)getService()).queryAllApplication(nodeName,appCode,appName);
			} else if (oper.equalsIgnoreCase("queryAppByIpAndPort")) {
				String ip = (String) parameter.get("ip");
				String port = (String) parameter.get("port");
				result = ((ApplicationService)getService()).queryAppByIpAndPort(ip,port);
			} else if (oper.equalsIgnoreCase("updateStrategy")) {
				// The three state-changing branches ignore whatever the service returns, so the
				// caller gets the empty ResultDto created above.
				String apps = (String) parameter.get("apps");
				((ApplicationService)getService()).updateStrategy(apps);
			}else if (oper.equalsIgnoreCase("onlineState")) {
				String apps = (String) parameter.get("apps");
				((ApplicationService)getService()).onlineState(apps);
			}else if (oper.equalsIgnoreCase("offlineState")) {
				String apps = (String) parameter.get("apps");
				((ApplicationService)getService()).offlineState(apps);
			}
		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
			// Only the exception's message reaches the caller, and that message can be null.
			result.setSuccess(false);
			result.setMessage(ex.getMessage());
		}
		
		
		return result;
	}

	@Override
	public BaseService getService() {
		// A new instance with a null argument is built on each call, so every doCustomMethod
		// branch uses its own instance.
		applicationService = new ApplicationService(null);
		return applicationService;
	}

	@Override
	public String getBundlePath() {
		return "/WebConsole";
	}

	@Override
	public String getFuncCode() {
		return "webconsole";
	}
	
	@Override
	public ResultDto list(HttpServletRequest request, HttpServletResponse response, IBaseService service, Parameter parameter) throws IOException {
		ResultDto result = null;
		
		// result starts as null, and the map filled below is whatever initModelMap returns.
		result = initModelMap(request, result);

		if (request.getParameter("nodeName") != null) {
			String nodeName = request.getParameter("nodeName");
			
			// a value that survives an ISO-8859-1 round trip was decoded as Latin-1; re-decode it as UTF-8
			if (nodeName.equals(new String(nodeName.getBytes("iso8859-1"), "iso8859-1"))) {
				nodeName = new String(request.getParameter("nodeName").getBytes("ISO8859_1"), "UTF-8");
			}
			result.put("nodeName", nodeName);
		}
		
		outTemplate(request, response, this.applicationService, result, getTemplateName("_application"));
		// outTemplate writes the page straight to the response, so no ResultDto is returned.
		return null;
	}
}
