/*
 * Starts, stops or uninstalls one or more OSGi bundles named in request parameters and reports the
 * outcome as a one-element JSON list of MessageInfo. The methodName parameter picks the operation,
 * and bundleName holds the names joined by ||, which BundleOperService receives as an array.
 * Uninstall also passes appCode.
 */
package com.brabelor.uco.manage.servlet;

import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.uco.manage.bean.MessageInfo;
import com.brabelor.uco.manage.service.IBundleOperService;
import com.brabelor.uco.manage.service.impl.BundleOperService;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Bundle操作Servlet
 */
public class BundleOperServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("application/json");
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		String methodName = request.getParameter("methodName");
		String bundleName = request.getParameter("bundleName");
		// e.g. a||b becomes [a, b]; the pipes are escaped because split takes a regex.
		String[] bundleNames = bundleName.split("\\|\\|");
		//bundle 操作
	    String type = "";
	    String message = "";
	    String oper = "";  
	    try {
		    //操作服务
		    IBundleOperService bundleOperService = new BundleOperService();
		    // Matching ignores case; an unknown methodName runs nothing and is reported like a
		    // success.
		    if ("start".equalsIgnoreCase(methodName)) {
		    	oper = "启用"; 
		    	bundleOperService.startBundle(bundleNames);
		    } else if ("stop".equalsIgnoreCase(methodName)) {
		    	oper = "停止";
		    	bundleOperService.stopBundle(bundleNames);
		    } else if ("uninstall".equalsIgnoreCase(methodName)) {
		    	oper = "卸载";
		    	String appCode = request.getParameter("appCode");
		    	bundleOperService.uninstallBundle(bundleNames,appCode);			
		    }
	    } catch (Exception ex) {
	    	//操作失败时返回失败信息
			type = "fail";
		    // On failure, type is "fail" and the message names the operation and the exception
		    // text; on success, both stay empty strings.
		    message = oper + " Bundle失败 " + ex.getMessage();
		} 
		//返回客户端数据
	    MessageInfo info = new MessageInfo();
		info.setType(type);
		info.setMessage(message);
	    List<MessageInfo> list=new ArrayList<MessageInfo>();
	    list.add(info);
	    String json = JsonUtil.toString(list);
		PrintWriter pw = response.getWriter();
		pw.print(json);
		pw.flush();
	}
}
