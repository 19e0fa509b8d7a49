/*
 * Handles a credential login submission and answers with a ResultDto. Credentials are read from
 * the request and validated through SSOValidateService. On success, the returned service ticket is
 * turned into a protocol response, and its URL is placed in the result's data list. Each failure
 * path calls changeRemeberUserNameAndPwd and returns success=false with a message, and exceptions
 * are caught and reported the same way.
 */
package com.brabelor.fast.sso.server.web.servlet;

import com.brabelor.ams.license.factory.LicenseFactory;
import com.brabelor.fast.sso.server.core.protocol.ProtocolResponse;
import com.brabelor.fast.sso.server.core.service.CreateCredentialsResult;
import com.brabelor.fast.sso.server.core.service.impl.SSOValidateService;
import com.brabelor.fast.sso.server.core.service.impl.SimpleWebApplicationServiceImpl;
import com.brabelor.fast.sso.support.common.web.SsoBaseServlet;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.model.ResultDto;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoginValidateServlet extends SsoBaseServlet {

    private static final long serialVersionUID = 1L;
    private static Logger logger= LogManager.getLogger(LoginValidateServlet.class);

    @Override
    protected ResultDto doMethod(HttpServletRequest request, HttpServletResponse response) {
        CreateCredentialsResult result=null;
        ResultDto res=new ResultDto();
        try {
            SSOValidateService ssoValidateService=new SSOValidateService();
            result= ssoValidateService.fetchUserCredetials(request);
            // An error message from credential reading takes precedence: the method returns before
            // isSucess is checked.
            if(!StringUtil.IsNullOrEmptyT(result.getErrorMsg())){
                ssoValidateService.changeRemeberUserNameAndPwd(request, response, result);
                res.setSuccess(false);
                res.setMessage(result.getErrorMsg());
                return  res;
            }
            if(result.isSucess()){
                // A null result means login failed. A non-null one carries the service ticket as
                // its data, which must be a String for the cast below.
                res= ssoValidateService.validateCredentialsProcess(request,response,result);
                if(res!=null){
                    String serviceTicket=(String)res.getData();
                    SimpleWebApplicationServiceImpl serviceFrom = SimpleWebApplicationServiceImpl.createServiceFrom(request);
                    ProtocolResponse resp = serviceFrom.getResponse(serviceTicket);
                    List<Object> datas=new ArrayList<>();
                    datas.add(resp.getUrl());
                    res.setDatas(datas);
					// This call runs after the response data is built. Its exceptions are only
					// logged, so they do not change the login result.
					try {
						LicenseFactory.getInstance().veryfy();
					} catch (Exception ex) {
                        logger.error(ex.getMessage(),ex);
					}
                }else{
                    ssoValidateService.changeRemeberUserNameAndPwd(request, response, result);
                    res=new ResultDto();
                    res.setSuccess(false);
                    res.setMessage("登录失败");
                }
            }else{
                ssoValidateService.changeRemeberUserNameAndPwd(request, response, result);
                res.setSuccess(false);
                res.setMessage("登录失败");
            }
        }catch (Exception e){
            logger.error("登录失败: "+e.getMessage(),e);
            res.setSuccess(false);
            res.setMessage("登录失败: "+e.getMessage());
        }
        return  res;
    }
}
