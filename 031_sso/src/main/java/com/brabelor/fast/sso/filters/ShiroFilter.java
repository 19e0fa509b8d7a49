/*
 * Guards application requests: unless the filter is disabled or the URI matches an excluded regex,
 * it logs in users from a JSON _AMS_SYS_PARAM request parameter, validates an ssoST ticket against
 * the SSO server, lets through requests whose session already holds a user, and otherwise
 * redirects to the server's /signon page with the current URL as service. Ticket validation POSTs
 * the ticket to /servicevalidate, parses a JSON wrapper around an XML response, optionally checks
 * its signature, and on success hands the assertion to the login handler. init must run before
 * doFilter, since it creates that handler and reads the exclusion, redirect and enable settings.
 */
package com.brabelor.fast.sso.filters;

import com.brabelor.fast.sso.client.support.ClientConfigSupport;
import com.brabelor.fast.sso.service.LoginAndLogOutHandler;
import com.brabelor.fast.sso.service.impl.LoginAndLogOutHandlerImpl;
import com.brabelor.fast.sso.service.impl.ValidateServiceTicketResult;
import com.brabelor.fast.sso.support.common.web.response.Assertion;
import com.brabelor.fast.sso.support.common.web.response.Response;
import com.brabelor.fast.sso.support.common.web.response.ResponseSupport;
import com.brabelor.fast.sso.support.common.web.util.WebUtil;
import com.brabelor.fast.sso.support.config.ClientConfig;
import com.brabelor.fast.sso.support.config.ClientStrategyConfig;
import com.brabelor.fast.sso.support.config.SSOConfig;
import com.brabelor.fast.sso.support.config.SSOConfigSupport;
import com.brabelor.fast.sso.support.config.ServerConfig;
import com.brabelor.fast.sso.support.exception.TicketException;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssCons;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.model.ResultDto;
import com.brabelor.framework.protocol.http.HttpRequester;
import com.brabelor.framework.protocol.http.HttpResponse;
import com.brabelor.framework.util.AssertUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * 过滤器，用于验证应用端用户是否登录，未登录则重定向到单点登录服务器
 *
 */
public class ShiroFilter implements Filter {
    Logger logger = LogManager.getLogger(this.getClass());
    /**
     * Regexes from the excludedPages init parameter; empty means nothing is excluded.
     */
    String[] excludedPageArray = new String[0];
    /**
     * When set, the post-login destination replaces the requested URL in the signon redirect.
     */
    String redirectUrl = "";

    /**
     * Appended to the server URL built from the server config to form the validation endpoint.
     */
    final String SERVICEVALIDATE ="/servicevalidate";// 用于和 sso-server 通讯使用
    /**
     * Created in init; doFilter and validateServiceTicket use it for both login paths.
     */
    LoginAndLogOutHandler loginAndLogOutHandler = null;
    /**
     * True unless init finds the named runtime property equal to false or absent.
     */
    boolean enableFilter = true;// 是否启用过滤

    public void destroy() {

    }

    /**
     * 请求过滤
     *
     * @param request
     * @param response
     * @param chain
     * @throws IOException
     * @throws ServletException
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest req = (HttpServletRequest) request;
        HttpServletResponse resp = (HttpServletResponse) response;
        // These CORS headers are set on every response, including excluded and disabled paths.
        resp.setHeader("Access-Control-Allow-Origin", "*");// 允许所有域名进行跨域调用
        resp.setHeader("Access-Control-Allow-Methods", "POST");// 允许访问的方式
        resp.setHeader("Access-Control-Allow-Headers", "x-requested-with,content-type");// 允许访问的头信息
        // Must precede any parameter read, since the servlet container applies the encoding only
        // to parameters not yet parsed.
        req.setCharacterEncoding("UTF-8");// 简单处理编码
        boolean isExcludedPage = false;
        for (String page : excludedPageArray) {// 判断是否在过滤url之外
            // Each entry is compiled per request and searched anywhere in the URI, ignoring case.
            boolean isFind = Pattern.compile(page, Pattern.CASE_INSENSITIVE).matcher(req.getRequestURI()).find();
            if (isFind) {
                isExcludedPage = true;
                break;
            }
        }

        if (enableFilter && !isExcludedPage) {
            String reqSysParam = WebUtil.getString(request, "_AMS_SYS_PARAM");// 获取请求中的json参数
            String sessionSysParam = (String) SessionUtil.getAttribute("_AMS_SYS_PARAM");// 获取session中已保存的json参数
            // The embedded-login path: a request carrying the JSON parameter never reaches ticket
            // validation or the signon redirect.
            if (AssertUtil.isNotEmpty(reqSysParam)) {
                // Login is repeated only when the session has no stored parameter or a different
                // one, compared ignoring case, so identical follow-up requests skip it.
                if (AssertUtil.isEmpty(sessionSysParam) || !reqSysParam.equalsIgnoreCase(sessionSysParam)) {
                    try {
                        String amsClient = ((HttpServletRequest) request).getHeader("ams-client");
                        // Only a header value of true, in any case, marks the session as an
                        // ams-client; a missing header gives false.
                        boolean isAmsClient = (amsClient != null && "true".equalsIgnoreCase(amsClient)) ? true : false;
                        SessionUtil.setAttribute("ams-client", isAmsClient);
                    } catch (Exception e) {
                        logger.log("获取请求头信息失败！", e);
                    }
                    User user = JsonUtil.toBean(reqSysParam, User.class);
                    user.setC_USER_PWD("1");// 随便传一个密码

                    try {
                        loginAndLogOutHandler.shiroLogin(user);//不走sso
                        // Stored only after shiroLogin succeeds, so a failed login is retried on
                        // the next request.
                        SessionUtil.setAttribute("_AMS_SYS_PARAM", reqSysParam);// session中设置参数，防止每次都重复调用
                    } catch (Exception e) {
                        logger.log("内嵌登录异常！", e);
                        // Any login failure ends the request with 401 and does not continue the
                        // chain.
                        resp.sendError(HttpServletResponse.SC_UNAUTHORIZED);
                        return;
                    }
                }
                // Reached both after a fresh login and when the session parameter already matched.
                chain.doFilter(req, response);
                return;
            }

            String requestURI = req.getRequestURI();
            // Exact, case-insensitive match on the full URI, so the sign-out request passes even
            // without a logged-in user.
            if ("/webplus/sso/signout".equalsIgnoreCase(requestURI)) {//退出
                chain.doFilter(req, resp);
                return;
            }
            String stId = request.getParameter("ssoST");
            if (StringUtils.isNotBlank(stId)) {
                // TicketException escapes validateServiceTicket without a throws clause, so it is
                // unchecked and propagates out of doFilter.
                ValidateServiceTicketResult result = validateServiceTicket(req, stId);

                if (result.isSucess()) {// 验证
                    chain.doFilter(req, resp);
                } else {// 验证不成功走sso，重新登录获取新票据
                    // A failed ticket still passes when the session already holds a user, so a
                    // stale ticket on a logged-in session is tolerated.
                    LoggingInfo logInfo = SessionUtil.getCurrentUser();
                    if (null != logInfo) {
                        chain.doFilter(req, resp);
                        return;
                    }
                    logger.debug("ST票据校验不成功！！！");

                    SSOConfig ssoConfig = SSOConfigSupport.loadClientSSOConfig();
                    String address = ssoConfig.getServerConfig().getAddress();
                    StringBuilder stringBuilder = new StringBuilder(address);
                    stringBuilder.append("/signon?service=");
                    StringBuffer requestURL = req.getRequestURL();

                    //处理 requestURL 为非标准格式  如http://127.0.0.1:8080/webplus/webframemodule的处理
                    String contextPath = req.getContextPath();
                    String webplusContextPath = (String) YssContextFactory.getInstance().getData(YssCons.WEBPLUS_CONTEXT_PATH);
                    if (!StringUtil.IsNullOrEmptyT(webplusContextPath) && StringUtils.isNotEmpty(contextPath)) {
                        requestURL = requestURL.replace(requestURL.lastIndexOf(contextPath), requestURL.lastIndexOf(contextPath) + contextPath.length(), webplusContextPath);
                    }
                    String queryString = req.getQueryString();
                    if (!StringUtils.isEmpty(queryString)) {
                        //过滤URL中的ST标记
                        String filterQueryString = "";
                        // Drops every pair containing ssoST= and rejoins the rest;
                        // a=1&ssoST=ST-9&b=2 becomes a=1&b=2, and if nothing remains no ? is
                        // appended.
                        String[] queryArray = queryString.split("&");
                        for (int i = 0; i < queryArray.length; i++) {
                            if (!queryArray[i].contains("ssoST=")) {
                                filterQueryString += queryArray[i] + "&";
                            }
                        }
                        if (!StringUtils.isEmpty(filterQueryString)) {
                            filterQueryString = filterQueryString.substring(0, (filterQueryString.length() - 1));
                            requestURL.append("?").append(filterQueryString);
                        }
                    }

                    // Encoding keeps the service URL's own ? and & from merging into the signon
                    // query.
                    stringBuilder.append(URLEncoder.encode(requestURL.toString(), "utf-8"));
                    String url = stringBuilder.toString();
                    logger.debug("即将进入sso服务端：" + url);
                    // The redirect uses whatever string isCrossSiteScript returns, not the URL
                    // built above.
                    url = PreventInjectionUtility.isCrossSiteScript(url);
                    resp.sendRedirect(resp.encodeURL(url));
                }

            } else {
                LoggingInfo logInfo = SessionUtil.getCurrentUser();
                if (null != logInfo) {
                    // Puts the session user on the context factory before continuing, which the
                    // ticket path does not do.
                    YssContextFactory.getInstance().setLocalLogInfo(logInfo);
                    chain.doFilter(req, resp);
                    return;
                }

                SSOConfig ssoConfig = SSOConfigSupport.loadClientSSOConfig();
                String address = ssoConfig.getServerConfig().getAddress();
                StringBuilder stringBuilder = new StringBuilder(address);
                stringBuilder.append("/signon?service=");
                StringBuffer requestURL = req.getRequestURL();

                //处理 requestURL 为非标准格式  如http://127.0.0.1:8080/webplus/webframemodule的处理
                String contextPath = req.getContextPath();
                String webplusContextPath = (String) YssContextFactory.getInstance().getData(YssCons.WEBPLUS_CONTEXT_PATH);
                if (!StringUtil.IsNullOrEmptyT(webplusContextPath) && StringUtils.isNotEmpty(contextPath)) {
                    requestURL = requestURL.replace(requestURL.lastIndexOf(contextPath), requestURL.lastIndexOf(contextPath) + contextPath.length(), webplusContextPath);
                }

                // With redirectUrl configured, the service becomes the webplus base plus that
                // path, discarding the rewritten request URL and its query.
                if (!StringUtil.IsNullOrEmpty(this.redirectUrl)) {//跳转到登录页面
                    String webplusAddrss = address.substring(0, address.indexOf("webplus") + 7);
                    requestURL = new StringBuffer(webplusAddrss).append(this.redirectUrl);
                } else {
                    String queryString = req.getQueryString();
                    if (!StringUtils.isEmpty(queryString)) {
                        // Unlike the ticket path, the query is passed on unfiltered, since here
                        // ssoST is absent or blank.
                        requestURL.append("?").append(queryString);
                    }
                }

                stringBuilder.append(URLEncoder.encode(requestURL.toString(), "utf-8"));
                String url = stringBuilder.toString();
                logger.debug("即将进入sso服务端：" + url);
                url = PreventInjectionUtility.isCrossSiteScript(url);
                resp.sendRedirect(resp.encodeURL(url));
            }
        } else {// 不启用过滤或者在过滤范围外
            chain.doFilter(req, response);
        }
    }

    /**
     * 校验ST票据
     *
     * @param request
     * @param serviceTicketId
     * @return
     */
    private ValidateServiceTicketResult validateServiceTicket(
            HttpServletRequest request, String serviceTicketId) {
        // URL 组装
        SSOConfig ssoConfig = SSOConfigSupport.loadClientSSOConfig();
        ServerConfig serverConfig = ssoConfig.getServerConfig();
        ClientConfig clientConfig = ssoConfig.getClientConfig();

        String url = SSOConfigSupport.fetchServerUrl(serverConfig)
                + SERVICEVALIDATE;
        logger.debug("sso validateServiceTicket url :" + url);
        // 参数组装
        Map<String, String> params = new HashMap<String, String>();
        params.put("ssoST", serviceTicketId);
        // Non-POST requests send the URL plus query with the ticket removed; POST requests send
        // the bare request URL.
        if (isNeedRedirectUrl(request)) {// 非POST请求
            params.put("service", fetchRedirectUrl(request));
        } else {
            // post请求 参数不可变，URL参数也不同于GET请求
            params.put("service", request.getRequestURL().toString());
        }
        // A configured internal client address is passed to the server as fastCallBackUrl.
        if (StringUtils.isNotBlank(clientConfig.getInternalAddress())) {
            String clientAddr= clientConfig.getInternalAddress().endsWith("/") ? clientConfig.getInternalAddress() : clientConfig.getInternalAddress();
            params.put("fastCallBackUrl",clientAddr);
        }
        try {
            // Signature settings come from the already loaded client config, while
            // fetchHttpConnectTimeout loads the config again on its own.
            ClientStrategyConfig strategyConfig = ClientConfigSupport.fetchClientStrategyConfig(clientConfig);
            // http传输数据
            int connectTimeout = ClientConfigSupport.fetchHttpConnectTimeout();
            HttpRequester http = new HttpRequester();
            logger.debug("sso validateServiceTicket sendPost start url :" + url);
            HttpResponse hr = http.sendPost(url, params, connectTimeout);
            logger.debug("sso validateServiceTicket sendPost end url :" + url);

            String json = hr.getContent();
            // The server replies with a JSON ResultDto whose data field holds the XML response
            // that xml2Response parses.
            ResultDto bean = JsonUtil.toBean(json,
                    ResultDto.class);
            Response response = ResponseSupport.xml2Response((String) bean
                    .getData());

            // 处理签名验证
            if (strategyConfig.getSignature() != null) {
                // Signature checking runs only when the strategy config has a signature entry; the
                // TicketException thrown on failure is caught below and rewrapped.
                String keystore = strategyConfig.getSignature().getKeystore();
                if (!ResponseSupport.validateResponse(response, keystore)) {
                    logger.error("反馈报文验证失败！");
                    throw new TicketException("系统问题");
                }
            }

            // A failure element yields an unsuccessful result carrying the failure content, which
            // doFilter answers with the session check or a redirect.
            if (response.getFailure() != null) {
                logger.error("票据验证失败"
                        + response.getFailure().getCode());
                return new ValidateServiceTicketResult("id", false, response
                        .getFailure().getContent());
            } else {// 验证成功后下一步中登录
                Assertion assertion = response.getSuccess().getAssertion();
                // The assertion is given to the login handler before success is reported, so
                // doFilter continues the chain only after loginUser returns.
                loginAndLogOutHandler.loginUser(request, assertion);
                return new ValidateServiceTicketResult("", true, "");
            }
        } catch (Exception e) {
            // Every failure, including a bad signature, surfaces as this TicketException with the
            // original as cause.
            throw new TicketException("单点登录服务端访问失败", e);
        }

    }

    private String fetchRedirectUrl(HttpServletRequest request) {
        return request.getRequestURL().toString()
                + fetchQueryParams(request.getQueryString());
    }

    /**
     * Returns the query prefixed with ?, or empty; when ssoST is present, it and everything after
     * it are dropped, so a=1&ssoST=x&b=2 gives ?a=1 (index 4, substring up to 3) and ssoST=x&b=2
     * gives an empty string.
     */
    private String fetchQueryParams(String queryString) {

        if (StringUtils.isBlank(queryString)) {
            return "";
        }
        int indexForST = queryString.indexOf("ssoST");
        if (indexForST == -1) {
            return "?" + queryString;
        } else if (indexForST == 0) {
            return "";
        } else {
            return "?" + queryString.substring(0, indexForST - 1);
        }
    }

    private boolean isNeedRedirectUrl(HttpServletRequest request) {

        // Only POST, in any case, returns false; every other method gets the full redirect URL.
        if ("POST".equalsIgnoreCase(request.getMethod())) {
            return false;
        } else {
            return true;
        }

    }

    public void init(FilterConfig config) throws ServletException {
        String excludedPages = config.getInitParameter("excludedPages");
        if (!StringUtil.IsNullOrEmpty(excludedPages)) {
            excludedPageArray = excludedPages.split(",");
        }
        loginAndLogOutHandler = new LoginAndLogOutHandlerImpl();

        //跳转到登录页面配置
        String redirectUrl = config.getInitParameter("redirectUrl");
        // A blank value keeps the empty default, so the signon service stays the requested URL.
        if (!StringUtil.IsNullOrEmptyT(redirectUrl)) {
            this.redirectUrl = redirectUrl;
        }

        //是否启用过滤
        String enableConfig = config.getInitParameter("enableConfig");
        if (!StringUtil.IsNullOrEmptyT(enableConfig)) {
            try {
                PropertiesUtil propertiesUtil = new PropertiesUtil();
                Properties properties = propertiesUtil.getRuntimeProperties();

                // A missing key defaults to false and disables the filter; values other than
                // exactly true or false leave the flag unchanged.
                String value = properties.getProperty(enableConfig, "false");
                if ("false".equals(value)) {
                    enableFilter = false;
                } else if ("true".equals(value)) {
                    enableFilter = true;
                }
            } catch (Exception e) {
                // When loading the properties fails, the flag keeps its current value, true on
                // first init.
                logger.error("获取配置错误", e);
            }
        } else {
            enableFilter = true;
        }
    }
}
