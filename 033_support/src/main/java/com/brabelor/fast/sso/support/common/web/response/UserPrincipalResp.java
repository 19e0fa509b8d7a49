/*
 * The user section of a reply body. Only loginName, userCode and attributes can be read back
 * through this class's methods; id, name, loginDate and remoteHost only have setters.
 */
package com.brabelor.fast.sso.support.common.web.response;

import java.util.Map;

/**
 * 反馈报文中的用户主体
 */
public class UserPrincipalResp {

  private String id;

  private String name;

  private String loginName;

  private String userCode;

  private String loginDate;

  private String remoteHost;

  /**
   * Has no initial value, so it stays null until setAttributes is called. The map is stored by
   * reference, so later changes the caller makes to it show through here.
   */
  private Map<String, Object> attributes;

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getLoginName() {
    return loginName;
  }

  public void setLoginName(String loginName) {
    this.loginName = loginName;
  }

  public String getUserCode() {
    return userCode;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  public void setLoginDate(String loginDate) {
    this.loginDate = loginDate;
  }

  public void setRemoteHost(String remoteHost) {
    this.remoteHost = remoteHost;
  }

  public Map<String, Object> getAttributes() {
    return attributes;
  }

  public void setAttributes(Map<String, Object> attributes) {
    this.attributes = attributes;
  }

}
