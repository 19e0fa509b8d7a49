/*
 * Validates a service ticket sent by a client application and returns the protocol text as the
 * ResultDto data. The ticket is validated against the requesting service, and a proxy granting
 * ticket is requested for it. The ticket is then removed, and the response is generated from all
 * of these. A missing ticket, or a failure inside the try, becomes a fail-result string rather
 * than a thrown exception.
 */
package com.brabelor.fast.sso.server.web.servlet;

import com.brabelor.fast.sso.server.core.service.ServiceTicketResult;
import com.brabelor.fast.sso.server.core.service.WebApplicationService;
import com.brabelor.fast.sso.server.core.service.impl.SSOValidateService;
import com.brabelor.fast.sso.server.core.validation.Assertion;
import com.brabelor.fast.sso.support.common.web.SsoBaseServlet;
import com.brabelor.fast.sso.support.exception.SSOException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.model.ResultDto;

import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServiceValidateServlet extends SsoBaseServlet {

    private static final long serialVersionUID = 1L;
    private static Logger logger= LogManager.getLogger(ServiceValidateServlet.class);

    @Override
    protected ResultDto doMethod(HttpServletRequest request, HttpServletResponse response) {
        ResultDto res=new ResultDto();
        SSOValidateService ssoValidateService=new SSOValidateService();

        ServiceTicketResult result= ssoValidateService.fetchServiceTicket(request);
        String callResult="";
        if(result.isSucess()){
            long old = System.currentTimeMillis();
            logger.debug("服务端验证开始时间:"+old);
            try {
                String serviceTicket=result.getServiceTicket();
                WebApplicationService reqService= ssoValidateService.fetchService(request);
                logger.debug("ST："+serviceTicket+"，验证访问地址："+reqService.getOriginalUrl());
                // Set before validation and response generation, both of which receive reqService.
                reqService.setClientUrl(ssoValidateService.fetchCallBackUrl(request));
                Assertion assertion = ssoValidateService.validateServiceTicket(serviceTicket, reqService);
                String  pgt=ssoValidateService.grantProxyGrantingTicket(serviceTicket);
                // Removed only after the proxy grant, which still uses the ticket id, and before
                // the response is built.
                ssoValidateService.removeServiceTicket(serviceTicket);
                callResult= ssoValidateService.generateResponse(pgt,serviceTicket,reqService,assertion);
                // toSeconds truncates, so a 900 ms validation logs 0.
                logger.debug("服务端验证结束时间:"+TimeUnit.MILLISECONDS.toSeconds((System.currentTimeMillis()-old)));
            } catch(SSOException ex) {
                logger.error("票据验证失败！！！"+ex.getMessage());
                callResult= ssoValidateService.fetchFailValidResult(ex.getMessage());
            }catch (Exception ex){
                logger.error("票据验证失败！！！"+ex.getMessage());
                callResult= ssoValidateService.fetchFailValidResult("系统问题，请联系管理员。");
            }
        }else{
            callResult= ssoValidateService.fetchFailValidResult(result.getErrorMsg());
        }
        res.setData(callResult);
        return res;
    }

}
