/*
 * Mutable Assertion holding one principal, which stays null until setPrincipal is called;
 * getPrincipal returns whatever was last set.
 */
package com.brabelor.fast.sso.server.core.validation.impl;

import com.brabelor.fast.sso.server.core.validation.Assertion;
import com.brabelor.fast.sso.support.principal.UserPrincipal;

public class AssertionImpl implements Assertion {

    private UserPrincipal principal;

    @Override
    public UserPrincipal getPrincipal() {
        return this.principal;
    }

    public void setPrincipal(UserPrincipal principal) {
        this.principal = principal;
    }
}
