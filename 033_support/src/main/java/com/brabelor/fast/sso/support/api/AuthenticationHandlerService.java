/*
 * Contract for credential checkers. support reports whether a handler accepts the given
 * credentials, and authenticate checks them and may throw AuthenticationException.
 */
package com.brabelor.fast.sso.support.api;

import com.brabelor.fast.sso.support.exception.AuthenticationException;
import com.brabelor.fast.sso.support.principal.Credentials;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface AuthenticationHandlerService {

  boolean support(Credentials credentials);

  boolean authenticate(Credentials credentials) throws AuthenticationException;
  

}
