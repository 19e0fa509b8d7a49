/*
 * Serves a log console: doCustomMethod dispatches on the request's operate value to a LogService,
 * passing it the filter, path or id request parameter, and list renders the _logmgr template. The
 * tree and content queries return the service's ResultDto. The two export operations hand the HTTP
 * response to the service and return null. An exception in any branch is logged and rethrown
 * wrapped in a RuntimeException.
 */
package com.brabelor.fast.servicecenter.log.servlet;

import com.brabelor.fast.servicecenter.log.LogService;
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

public class LogServlet extends BaseServlet {
	private Logger logger = LogManager.getLogger(LogServlet.class);
	private static final long serialVersionUID = 1L;
	/**
	 * Assigned only inside getService, and list reads it, so list depends on getService having
	 * been called first; before that it is null.
	 */
	private LogService logService;

    protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response, Parameter requestParameter) {
        ResultDto result = new ResultDto();
        try{
        	String oper = requestParameter.getOperate();
        	// A null operate value throws here and, like any failure in a branch, is logged and
        	// rethrown; an unrecognised value falls through and returns the empty ResultDto
        	// created above.
        	if(oper.equals("getLogTree")){
        		
        		String filter = (String)requestParameter.get("filter");
        		
        		result = ((LogService)this.getService()).getLogTree(filter);
        		
        		return result;
        	}else if(oper.equals("getLogContentByPath")){
        		
        		String path = (String)requestParameter.get("path");
        		
        		result = ((LogService)this.getService()).getLogContentByPath(path);
        		
        		return result;
        	}else if(oper.equals("exportLogById")){
        		
        		String id = (String)requestParameter.get("id");
        		
        		((LogService)this.getService()).exportLogById(response,id);
        		
        		return null;
        	}else if(oper.equals("exportLogByPath")){
        		
        		String path = (String)requestParameter.get("path");
        		
        		((LogService)this.getService()).exportLogByPath(response,path);
        		
        		return null;
        	}
        }catch (Exception ex )
        {
        	logger.log(ex.getMessage(), ex);
        	throw new RuntimeException(ex.getMessage(), ex);
        }
        
        return result;
    }

    @Override
    public BaseService getService() {
    	// Each call builds a new LogService and overwrites the field, so every branch of
    	// doCustomMethod works with its own instance.
    	logService= new LogService(null);
        return logService;
    }

    public String getBundlePath() {
        return "/WebConsole";
    }

    public String getFuncCode() {
        return "webconsole";
    }

    public ResultDto list(HttpServletRequest request, HttpServletResponse response, IBaseService service, Parameter requestParameter) throws IOException {

        ResultDto result = null;
        result = initModelMap(request, result);
        outTemplate(request, response, logService, result, getTemplateName("_logmgr"));
        return null;
    }
}
