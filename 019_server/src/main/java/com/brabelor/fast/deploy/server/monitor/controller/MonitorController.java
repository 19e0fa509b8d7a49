/*
 * Serves /monitor/javamelody, which asks ServerService whether a JavaMelody page answers on this
 * server's own address and port. If one does, it redirects the browser there; otherwise it writes
 * a plain-text notice.
 */
package com.brabelor.fast.deploy.server.monitor.controller;

import com.brabelor.fast.deploy.server.server.service.ServerService;
import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.Qualifier;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.fast.deploy.support.web.annotation.parameter.ParameterControl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@Controller("/monitor")
@ParameterControl
public class MonitorController {
	
	@Qualifier("com.brabelor.fast.deploy.server.server.service.impl.ServerServiceImpl")
	private ServerService serverService = null;

	@RequestMapping("/javamelody")
	public void toJavamelody(HttpServletRequest request,HttpServletResponse response)throws Exception{
		// The URL is built twice from the same request, so the address that is checked and the
		// address redirected to are identical.
		if(!serverService.isExistsJavaMelody(getJavamelodyUrl(request))){
			response.getWriter().write("部署中心未部署javamelodyCollectServer，请核对");
		}else{
			response.sendRedirect(getJavamelodyUrl(request));
		}
	}
	
	private String getJavamelodyUrl(HttpServletRequest request)
	{
		return "http://" + request.getLocalAddr() + ":" + request.getLocalPort() + "/javamelody";
	}
}
