/*
 * Checks the error code constants. The i18n key lookup ignores case and gives an empty string for
 * an unknown code, and generateError rejects the USE type with code 01.
 */
package com.brabelor.fast.sso.support;

import static org.junit.jupiter.api.Assertions.*;

import com.brabelor.fast.sso.support.exception.ErrorCodeConst;

import org.junit.jupiter.api.Test;

class SsoConstTest {

  @Test
  void errorCodes() {
    assertEquals("SOFA-035001C", ErrorCodeConst.SSO_CONFIGFILE_NOTFOUND.getErrorCode());
    assertEquals("SSO_LDAPSERVER_ERROR", ErrorCodeConst.getI18nKey("sofa-035027c"));
    assertEquals("", ErrorCodeConst.getI18nKey("SOFA-035999C"));
    assertThrows(IllegalArgumentException.class, () -> SsoConst.generateError(SsoConst.ErrorType.USE, "01"));
  }
}
