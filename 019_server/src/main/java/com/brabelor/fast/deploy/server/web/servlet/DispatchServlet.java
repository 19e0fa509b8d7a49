/*
 * Configures the inherited dispatch servlet through static settings, including the admin context
 * path suffix and the package to scan.
 */
package com.brabelor.fast.deploy.server.web.servlet;

import com.brabelor.fast.deploy.support.web.servlet.BaseDispatchServlet;

public class DispatchServlet extends BaseDispatchServlet {

	private static final long serialVersionUID = 1L;
	
	static {
		// These inherited static fields are assigned once, when the class loads, before any
		// instance exists.
		WEBPLUS_VERSION="1.0.0";
		WEBPLUS_PAGE_AUTHOR="http://www.vendor.example";
		WEBPLUS_PAGE_TITLE="应用部署系统";
		CONTEXT_TAIL="/webplus/admin/deploy";
		SCAN_PACKAGE="com.brabelor.fast.deploy.server";
	}
	
}
