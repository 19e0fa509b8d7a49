/*
 * Logs the user out and redirects to the server's sign-on page. That page's URL is built from the
 * client SSO configuration's server URL plus "/signon" and passed through encodeURL. If any step
 * throws, login page information is filled into the ResultDto and returned instead; on success
 * null is returned because the redirect was already sent.
 */
package com.brabelor.fast.sso.server.web.servlet;

import com.brabelor.fast.sso.server.core.service.impl.SSOValidateService;
import com.brabelor.fast.sso.support.common.web.SsoBaseServlet;
import com.brabelor.fast.sso.support.config.SSOConfig;
import com.brabelor.fast.sso.support.config.SSOConfigSupport;
import com.brabelor.fast.sso.support.config.ServerConfig;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.model.ResultDto;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SignOutServlet extends SsoBaseServlet {

    private static final long serialVersionUID = 1L;
    private static Logger logger= LogManager.getLogger(SignOutServlet.class);

    @Override
    protected ResultDto doMethod(HttpServletRequest request, HttpServletResponse response) {
        SSOValidateService ssoValidateService=new SSOValidateService();
        ResultDto result=new ResultDto();
        try {
            ssoValidateService.logOut(request, response);
            ssoValidateService.fillLoginPageInfo(request,response,result);
            SSOConfig ssoConfig = SSOConfigSupport.loadClientSSOConfig();
            ServerConfig serverConfig = ssoConfig.getServerConfig();
            String login = SSOConfigSupport.fetchServerUrl(serverConfig) + "/signon";
            response.sendRedirect(response.encodeURL(login));
        } catch (Exception e) {
            logger.error("登出失败:"+e.getMessage());
            // Called again here because the exception may have come before the first
            // fillLoginPageInfo call.
            ssoValidateService.fillLoginPageInfo(request,response,result);
            return result;
        }
        return  null;
    }
}
