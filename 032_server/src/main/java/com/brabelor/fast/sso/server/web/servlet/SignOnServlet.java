/*
 * Serves the sign-on entry point. Ajax requests are refused with HTTP 506. If generateSTUseTGC
 * yields a service ticket, the user is redirected to the service. Otherwise a FreeMarker login
 * template is rendered with the encryption type and a top-open flag. Every path returns null,
 * because output is written to the response here.
 */
package com.brabelor.fast.sso.server.web.servlet;

import com.brabelor.fast.sso.server.activator.SsoServerActivator;
import com.brabelor.fast.sso.server.core.service.impl.SSOValidateService;
import com.brabelor.fast.sso.support.common.web.SsoBaseServlet;
import com.brabelor.fast.sso.support.exception.SSOException;
import com.brabelor.fast.webplus.support.util.FreeMarkerUtil;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.model.ResultDto;
import com.brabelor.framework.util.AssertUtil;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class SignOnServlet extends SsoBaseServlet {

    private static final long serialVersionUID = 1L;
    private static Logger logger= LogManager.getLogger(SignOnServlet.class);

    @Override
    protected ResultDto doMethod(HttpServletRequest request, HttpServletResponse response) {
        SSOValidateService ssoValidateService=new SSOValidateService();
        try {
            if(ssoValidateService.isAjaxRequest(request)){
                logger.error("ajax请求直接返回！");
                response.sendError(506);
                return null;
            }
            // 判断单点登陆，生成ST
            String serviceTicket= ssoValidateService.generateSTUseTGC(request,response);
            // A non-blank ticket means single sign-on succeeded, so the login page is skipped.
            if(StringUtils.isNotBlank(serviceTicket)){
                logger.debug("从cookie中读取TGC，验证通过直接返回ST="+serviceTicket);
                ssoValidateService.redirectServicePage(request,response,serviceTicket);
            }else{
                ResultDto result=new ResultDto();
                //保存cookie，操作用户登录
                ssoValidateService.keepAliveProcess(request,response,result);
                // Falls back to "sha" when getSysEncrypt gives nothing, so the template always
                // receives a value.
                String encryptType = EncryptUtil.getSysEncrypt();
                if (AssertUtil.isEmpty(encryptType)) {
                    encryptType = "sha";
                }
                //设置加密方式
                result.put("encryptType",encryptType);
                // Only the exact string "false" turns the flag off; a missing parameter or "False"
                // yields "true".
                if ("false".equals(request.getParameter("isTopOpen"))) {
                    result.put("isTopOpen", "false");
                }else{
                    result.put("isTopOpen", "true");
                }
                String login="login";
                String fromUrl=(String)result.get("FORM_ELEMENT_SERVICE");

                // Each login_path entry is "template:fragment". When the fragment occurs in
                // fromUrl at an index above zero, that template replaces "login", and later
                // matches override earlier ones. E.g. "mobile:/m/" with fromUrl "app/m/x" gives
                // indexOf 3 and selects mobile.
                List<String>loginPath=(List<String>)YssContextFactory.getInstance().getData("login_path");
                if(loginPath!=null){
                    for (int i = 0; i <loginPath.size() ; i++) {
                        String string = loginPath.get(i);
                        String[] split = string.split(":");
                        if(fromUrl.indexOf(split[1])>0){
                            login=split[0];
                        }
                    }
                }
                FreeMarkerUtil.outTemplate(SsoServerActivator.class, login, result, response.getWriter());
            }
        } catch (SSOException ex) {
            logger.error("登录失败:" + ex.getMessage());
            try {
                ResultDto result=new ResultDto();
                //保存cookie，操作用户登录
                ssoValidateService.keepAliveProcess(request,response,result);
                FreeMarkerUtil.outTemplate(SsoServerActivator.class, "login", result, response.getWriter());
            } catch (IOException e) {
               logger.error(e.getMessage(),e);
            }
        }catch (Exception ex) {
            logger.error("登录失败:" + ex.getMessage());
            try {
                ResultDto result=new ResultDto();
                ssoValidateService.keepAliveProcess(request,response,result);
                FreeMarkerUtil.outTemplate(SsoServerActivator.class, "login", result, response.getWriter());
            } catch (IOException e) {
                logger.error(e.getMessage(),e);
            }
        }
        return null;
    }
}
