/*
 * Serves the config-management console: doCustomMethod maps the request's operate value to one
 * call on ConfigrationService and returns its ResultDto, and list renders the config page
 * template. Every dispatch branch gets the service through getService, which builds a new
 * ConfigrationService on each call and stores it in configrationService. list reads that field
 * instead of calling getService, so it sees the instance made by the latest getService call.
 * initModelMap supplies the context paths placed in the model.
 */
package com.brabelor.fast.servicecenter.configration.servlet;

import com.brabelor.fast.servicecenter.configration.ConfigrationService;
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

public class ConfigrationServlet extends BaseServlet{
	private Logger logger = LogManager.getLogger(ConfigrationServlet.class);
	private static final long serialVersionUID = 1L;
    /**
   	 * 配置管理IService.
   	 */
	 private ConfigrationService configrationService;
	/**
	 * 其他定制方法，根据operate参数的不同去执行不同的方法.
	 * @param request
	 * @param response
	 * @param parameter
	 * @return
	 */
	protected ResultDto doCustomMethod(HttpServletRequest request,
			HttpServletResponse response, Parameter parameter) {
			// Unknown operations return this empty result. A null operate throws inside the try
			// and is reported as a failure.
			ResultDto result = new ResultDto();  //泛型Map
		try {
			String oper=parameter.getOperate();
			if(oper.equals("queryAllLoadBalance")){
				result = ((ConfigrationService)this.getService()).queryAllLoadBalance();
			} else if(oper.equals("queryAllBlackWhile")){
				result = ((ConfigrationService)this.getService()).queryAllBlackWhile();
			}else if(oper.equals("queryBlackByNode")){
				result = ((ConfigrationService)this.getService()).queryBlackByNode();
			}else if(oper.equals("queryWhileByNode")){
				result = ((ConfigrationService)this.getService()).queryWhileByNode();
			}else if(oper.equals("queryAllConfigrationList")){
				// Parameter values are cast to String, so a non-string value throws
				// ClassCastException and becomes a failure result.
				String fileName = (String)parameter.get("fileName");
				result = ((ConfigrationService)this.getService()).queryAllConfigrationList(fileName);
			}else if(oper.equals("queryConfigContent")){
				String path = (String)parameter.get("path");
				result = ((ConfigrationService)this.getService()).queryConfigContent(path);
			}else if(oper.equals("updateConfigContent")){   //更新配置信息
				// No result is taken from the update; a failed write throws and is reported as a
				// failure below.
				String path = (String)parameter.get("path");
				String content = (String)parameter.get("content");
				((ConfigrationService)this.getService()).updateConfigContent(path,content);
			}else if(oper.equals("exportConfigs")){   //批量导出 , 下载
				String fileNames = (String)parameter.get("fileNames");
				 ((ConfigrationService)this.getService()).exportConfigs(response,fileNames);
				 // Unlike the other branches, this one hands the response to the service and
				 // returns null instead of a result.
				 return null;
			}else if(oper.equals("validateConfig")){
				String filePath = (String)parameter.get("filePath");
				String content = (String)parameter.get("content");
				result = ((ConfigrationService)this.getService()).validateConfig(filePath,content);
			}else if(oper.equals("validateProperties")){
				String content = (String)parameter.get("content");
				result = ((ConfigrationService)this.getService()).validateProperties(content);
			}else if(oper.equals("queryAllLogList")){
				result = ((ConfigrationService)this.getService()).queryAllLogList();
			}
			return result;
		} catch (Exception ex) {
			logger.log(ex.getMessage(), ex);
			// A throwing service call never reassigns result, so the failure flags are set on the
			// empty ResultDto created above.
			result.setSuccess(false);
			result.setMessage(ex.getMessage());
		} 
		return result;
	}

	@Override
	public BaseService getService() {
		// A new instance replaces the field on every call, so state held by an earlier instance is
		// not reused.
		configrationService=new ConfigrationService(null);
		return configrationService;
	}

	public String getBundlePath() {
		return "/WebConsole";
	}

	public String getFuncCode() {
		return "webconsole";
	}
	/**
	 * 输出配置管理页面.
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ResultDto list(HttpServletRequest request,HttpServletResponse response,IBaseService service,Parameter parameter) throws IOException {
		// list renders with the configrationService field, which is null unless getService has
		// already run on this servlet.
		ResultDto result = null;
		result = initModelMap(request, result);
		outTemplate(request, response, configrationService, result,getTemplateName("_configration"));
		return null;
	}
	@Override
	public ResultDto initModelMap(HttpServletRequest request, ResultDto result) {
		// With context path "/sc", resourcePath becomes "/sc/webplus", ctx "/sc" and bundlePath
		// "/sc/WebConsole"; view echoes the _view request parameter and is null when that
		// parameter is absent.
		String view = request.getParameter("_view");
		// A null result gets a fresh ResultDto, so callers may pass null, as list does.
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
