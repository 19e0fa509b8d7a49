/*
 * Turns an incoming request, or a service URL string, into a service record that holds a cleaned
 * id, the original URL and an optional service-ticket id, and later builds the redirect back to
 * that URL. Both URL-based factories first resolve a redirect URL through fetchRedirectURL and
 * return null when nothing with text is found. The ticket id is read from the "ssoST" request
 * parameter, and getResponse appends it under the same key, so the ticket round-trips under one
 * name.
 */
package com.brabelor.fast.sso.server.core.service.impl;

import com.brabelor.fast.sso.server.core.protocol.ProtocolResponse;
import com.brabelor.fast.sso.server.core.service.AbstractWebApplicationService;
import com.brabelor.fast.sso.server.core.service.AccessService;
import com.brabelor.fast.sso.server.core.service.ServerConfigSupport;
import com.brabelor.fast.sso.support.config.ServerStrategyConfig;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssCons;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.StringUtils;

/**
 * 服务请求处理类
 */
public final class SimpleWebApplicationServiceImpl extends
        AbstractWebApplicationService {
    protected final static Logger LOG = LogManager
            .getLogger(SimpleWebApplicationServiceImpl.class);
    private static final long serialVersionUID = 8334068957483758042L;

    /**
     * Private so that instances come only from the static factories, which resolve the URL before
     * construction.
     */
    private SimpleWebApplicationServiceImpl(final String id, final String originalUrl,
                                            final String artifactId) {
        super(id, originalUrl, artifactId);
    }

    public static SimpleWebApplicationServiceImpl createServiceFrom(
            final HttpServletRequest request) {
        final String serviceToUse = fetchRedirectURL(request);
        // Spring's hasText also rejects whitespace-only values, so an empty or blank result gives
        // null rather than a record.
        if (!StringUtils.hasText(serviceToUse)) {
            return null;
        }
        final String id = cleanupUrl(serviceToUse);
        String artifactId = request.getParameter("ssoST");
        return new SimpleWebApplicationServiceImpl(id, serviceToUse, artifactId);
    }

    public static SimpleWebApplicationServiceImpl createServiceFrom(
            final String service, final String stId) {
        String serviceURL = service;
        // Unlike the request overload, a string input falls back only to the configured redirect
        // service, never to request parameters.
        final String serviceToUse = fetchRedirectURL(serviceURL);
        if (!StringUtils.hasText(serviceToUse)) {
            return null;
        }
        final String id = cleanupUrl(serviceToUse);
        String artifactId = stId;
        return new SimpleWebApplicationServiceImpl(id, serviceToUse, artifactId);
    }

    protected static String fetchRedirectURL(final HttpServletRequest request) {
        String serviceURL = request.getParameter("service");
        LOG.debug(" fetchRedirectURL serviceURL : " + serviceURL);

        String contextPath = request.getContextPath();
        String webplusContextPath = (String) YssContextFactory.getInstance().getData(YssCons.WEBPLUS_CONTEXT_PATH);
        if(!StringUtil.IsNullOrEmptyT(webplusContextPath)&&StringUtils.hasLength(contextPath)&&serviceURL != null&&serviceURL.indexOf(webplusContextPath)==-1) {
            serviceURL = serviceURL.replace(contextPath, webplusContextPath);
        }

        // When "service" is empty, the fallback order is "serviceURL", then "serviceUrl", then
        // "redirect", then the configured redirect service.
        if (StringUtil.IsNullOrEmpty(serviceURL)) {
            serviceURL = request.getParameter("serviceURL");
            if (StringUtil.IsNullOrEmpty(serviceURL)) {
                serviceURL = request.getParameter("serviceUrl");
            }
            if (StringUtil.IsNullOrEmpty(serviceURL)) {
                serviceURL = request.getParameter("redirect");
            }

            if (StringUtil.IsNullOrEmpty(serviceURL)) {
                ServerStrategyConfig config = ServerConfigSupport.fetchServerStrategyConfig();
                serviceURL = config.getRedirectService();
            }
        }
        return serviceURL;
    }

    protected static String fetchRedirectURL(final String serviceURL) {
        String _serviceURL = serviceURL;
        if (StringUtil.IsNullOrEmpty(_serviceURL)) {
            ServerStrategyConfig config = ServerConfigSupport.fetchServerStrategyConfig();
            _serviceURL = config.getRedirectService();
        }
        return _serviceURL;
    }

    @Override
    public ProtocolResponse getResponse(final String ticketId) {
        final Map<String, String> parameters = new HashMap<String, String>();
        // A null or blank ticket id yields a plain redirect to the original URL with no "ssoST"
        // parameter.
        if (StringUtils.hasText(ticketId)) {
            parameters.put("ssoST", ticketId);
        }

        return ProtocolResponse.getRedirectResponse(getOriginalUrl(), parameters);
    }

    /**
     * Copies the id and original URL from an existing service and swaps in a new ticket id,
     * skipping URL resolution and cleanup.
     */
    public static AccessService createServiceFrom(AccessService service,
                                                  String stId) {
        return new SimpleWebApplicationServiceImpl(service.getId(), service.getOriginalUrl(), stId);
    }
}
