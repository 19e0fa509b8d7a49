/*
 * Declares the JSON REST face of an authentication handler. The RestfulClient annotation binds it
 * to a service id and a handler implementation, so handlers in the chain can be called remotely.
 * Both operations are POST calls that take credentials in the body and return a boolean.
 */
package com.brabelor.fast.sso.support.controller;

import com.brabelor.fast.sso.support.api.AuthenticationHandlerService;
import com.brabelor.fast.sso.support.exception.AuthenticationException;
import com.brabelor.fast.sso.support.principal.Credentials;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 认证处理服务的 REST 接口, 使认证链中的认证处理类可以远程调用
 */
@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.sso.server.core.handler.UserPasswordAuthenticationHandler", interfaceClass = AuthenticationHandlerService.class, productLine = ProductLine.FAST)
public interface IAuthenticationHandlerController extends IBaseController<AuthenticationHandlerService> {

  /**
   * Reports whether this handler can deal with the given kind of credentials.
   */
  @POST
  @Path("/support")
  boolean support(Credentials credential);

  /**
   * Returns the result of the check. The check may also end by raising AuthenticationException
   * instead of returning false.
   */
  @POST
  @Path("/authenticate")
  boolean authenticate(Credentials credential) throws AuthenticationException;
}
