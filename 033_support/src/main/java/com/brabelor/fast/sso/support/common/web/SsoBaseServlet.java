/*
 * Base servlet that sends GET and POST through one pipeline. The pipeline sets UTF-8 on the
 * request and response, calls the doMethod hook and writes any returned ResultDto as JSON through
 * WebUtil. Any exception raised along the way is logged and turned into a failed ResultDto that
 * carries the message and the exception. That result is also written as JSON, so a failing request
 * still gets a JSON body.
 */
package com.brabelor.fast.sso.support.common.web;

import com.brabelor.fast.sso.support.common.web.util.WebUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.model.ResultDto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SsoBaseServlet extends HttpServlet{

		private static final long	serialVersionUID	= 1L;

	  private static final Logger	LOG					      = LogManager.getLogger(SsoBaseServlet.class);


    /**
     * GET is routed into doPost, so subclasses override doMethod once to handle both methods.
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
          throws ServletException, IOException {
        doPost(req, resp);
    }

	  

  
  	protected void doPost(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
		try{
		    // 设置编码
		    this.setEncoding(request, response);
		    // A null result writes nothing, which leaves the response to whatever doMethod already
		    // wrote itself.
		    ResultDto result = doMethod(request,response);
		    if (result != null) {
		        WebUtil.outJson(response, result);
		    }
	    } catch (Exception e) {
        ResultDto result = new ResultDto();
        result.setSuccess(false);
        String message = e.getMessage();
        // Exceptions such as NullPointerException often have no message, so a fixed text is used
        // instead and the logged and returned message is never null.
        if(message == null){  //解决空指针异常问题
        	message = "空指针异常！";
        }
        LOG.error(message, e);
        result.setMessage(message);
        result.setDetailMesssage(e);
        WebUtil.outJson(response, result);
	    }
	}
	
  
  	/**
  	 * Default hook that returns null, so a subclass that does not override it sends an empty body.
  	 */
  	protected ResultDto doMethod(HttpServletRequest request,HttpServletResponse response) {
	    return null;
	}
  	
  	
    /**
     * The request encoding only affects parameter decoding if it is set before any parameter is
     * read, which is why doPost calls this first.
     */
    private void setEncoding(HttpServletRequest request, HttpServletResponse response)
          throws UnsupportedEncodingException {
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
    }
	  
}
