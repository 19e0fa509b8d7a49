/*
 * Holds one navigation entry as a BasePojo: the owning user's code plus the navigation data and
 * its text. Its getter and setter names follow the column-style field names.
 */
package com.brabelor.fast.systemmanager.support.navigation.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class Navigation extends BasePojo
{
  private static final long serialVersionUID = 5952675798620754131L;
  /**
   * All three fields start as empty strings rather than null, so a fresh instance reads as blank
   * until a setter runs; the setters still accept null.
   */
  private String c_USER_CODE = "";
  private String c_NAV_DATA = "";
  private String c_NAV_TEXT = "";

  public String getC_USER_CODE()
  {
    return this.c_USER_CODE;
  }
  public void setC_USER_CODE(String cUSERCODE) {
    this.c_USER_CODE = cUSERCODE;
  }
  public String getC_NAV_DATA() {
    return this.c_NAV_DATA;
  }
  public void setC_NAV_DATA(String cNAVDATA) {
    this.c_NAV_DATA = cNAVDATA;
  }
  public String getC_NAV_TEXT() {
    return this.c_NAV_TEXT;
  }
  public void setC_NAV_TEXT(String cNAVTEXT) {
    this.c_NAV_TEXT = cNAVTEXT;
  }
}
