/*
 * Outcome of validating an SSO configuration, holding an id, a success flag and an error message,
 * and created only through createResult.
 */
package com.brabelor.fast.sso.support.config;

import com.brabelor.fast.sso.support.common.AbstractResult;

/**
 * SSO配置文件校验结果
 *
 */
public final class SSOConfigValidateResult extends AbstractResult {

    private SSOConfigValidateResult(String id, boolean sucess, String errorMsg) {
        super(id, sucess, errorMsg);
    }

    public static SSOConfigValidateResult createResult(String id, boolean sucess, String errorMsg) {

        return new SSOConfigValidateResult(id, sucess, errorMsg);
    }


}
