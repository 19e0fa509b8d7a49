/*
 * Carries the authenticated principal produced by service ticket validation.
 */
package com.brabelor.fast.sso.server.core.validation;

import com.brabelor.fast.sso.support.principal.UserPrincipal;

public interface Assertion {

    /**
     * 已认证主体
     */
    UserPrincipal getPrincipal();
}
