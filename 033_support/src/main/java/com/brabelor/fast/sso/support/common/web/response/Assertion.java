/*
 * Data holder for an SSO assertion. It keeps a proxy IOU string, the principal in response form
 * and an artifact string, each with a plain getter and setter.
 */
package com.brabelor.fast.sso.support.common.web.response;

public class Assertion {

  //proxy机制iou
  private String pIou;
  
  
  private UserPrincipalResp principal;

  private String artifact;

  
  
  public String getpIou() {
    return pIou;
  }

  public void setpIou(String pIou) {
    this.pIou = pIou;
  }

  public UserPrincipalResp getPrincipal() {
    return principal;
  }

  public void setPrincipal(UserPrincipalResp principal) {
    this.principal = principal;
  }


  public String getArtifact() {
    return artifact;
  }


  public void setArtifact(String artifact) {
    this.artifact = artifact;
  }

  
  
}
