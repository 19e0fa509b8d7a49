/*
 * Runs Shiro's security handling over requests using the security manager and filter chain
 * resolver taken from FirstFilter's published environment, except for URIs matching a configured
 * regex, which pass straight down the chain.
 */
package com.brabelor.fast.sso.filters;

import com.brabelor.framework.api.util.StringUtil;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.web.env.WebEnvironment;
import org.apache.shiro.web.filter.mgt.FilterChainResolver;
import org.apache.shiro.web.mgt.WebSecurityManager;
import org.apache.shiro.web.servlet.AbstractShiroFilter;

public class SecondFilter extends AbstractShiroFilter {
    String[] excludedPageArray = new String[0];

    public void init() throws Exception {
        // FirstFilter must have initialized first; while en is null the next line fails.
        WebEnvironment env = FirstFilter.en;
        WebSecurityManager manager = env.getWebSecurityManager();
        setSecurityManager(manager);
        FilterChainResolver resolver = env.getFilterChainResolver();
        // Without a resolver from the environment the inherited default stays in place.
        if (resolver != null) {
            setFilterChainResolver(resolver);
        }
        String excludedPages = this.getFilterConfig().getInitParameter("excludedPages");
        if (!StringUtil.IsNullOrEmpty(excludedPages)) {
            // Entries are split on commas with no trimming, so each one, spaces included, is used
            // as a regex.
            excludedPageArray = excludedPages.split(",");
        }

    }

    @Override
    protected void doFilterInternal(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain) throws ServletException, IOException {
        HttpServletRequest req = (HttpServletRequest) servletRequest;
        boolean isExcludedPage = false;
        for (String page : excludedPageArray) {// 判断是否在过滤url之外
            // find matches anywhere in the URI, case-insensitively, so an entry /static excludes
            // /app/STATIC/a.js.
            boolean isFind = Pattern.compile(page, Pattern.CASE_INSENSITIVE).matcher(req.getRequestURI()).find();
            if (isFind) {
                isExcludedPage = true;
                break;
            }
        }
        if (isExcludedPage) {
            chain.doFilter(servletRequest, servletResponse);
        } else {
            super.doFilterInternal(servletRequest, servletResponse, chain);
        }
    }

}
