/*
 * Loads Shiro's web environment when the filter initializes, publishes it through a static field
 * for SecondFilter, passes every request straight on, and tears the environment down on destroy.
 */
package com.brabelor.fast.sso.filters;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.shiro.web.env.EnvironmentLoader;
import org.apache.shiro.web.env.WebEnvironment;

/**
 * 初始化 Shiro WebEnvironment，并提供给 SecondFilter 使用
 */
public class FirstFilter extends EnvironmentLoader implements Filter {

	/**
	 * Shared with SecondFilter; null until init runs.
	 */
	public static WebEnvironment en = null;

	private ServletContext context;

	@Override
	public void destroy() {
		// Uses the context saved by init.
		destroyEnvironment(context);

	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		chain.doFilter(req, response);
	}

	@Override
	public void init(FilterConfig config) throws ServletException {
		ServletContext context = config.getServletContext();
		initEnvironment(context);
		// Read back from the servlet context attribute where initEnvironment stored it.
		en = (WebEnvironment) context.getAttribute(EnvironmentLoader.ENVIRONMENT_ATTRIBUTE_KEY);
		this.context = context;

	}

}
