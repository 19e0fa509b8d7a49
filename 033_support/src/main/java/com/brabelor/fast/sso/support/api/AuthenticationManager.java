/*
 * Supplies, as lists, the authentication handlers and the converters that turn credentials into
 * principals.
 */
package com.brabelor.fast.sso.support.api;

import com.brabelor.fast.sso.support.principal.CredentialsTransformPrincipal;

import java.util.List;

public interface AuthenticationManager {
  /**
   * 鉴权处理类
   */
  public List<AuthenticationHandlerService> fetchAuthenticationHandlerServices();
  

  public List<CredentialsTransformPrincipal> fetchCredentialsTransformPrincipals();
}
