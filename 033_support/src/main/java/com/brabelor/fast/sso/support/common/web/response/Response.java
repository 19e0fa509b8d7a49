/*
 * Carries one ticket check reply, written to XML under the element name response. It holds either
 * a success or a failure body, plus the issuer and a signature.
 */
package com.brabelor.fast.sso.support.common.web.response;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 票据校验反馈报文：success 与 failure 二者其一
 */
@XStreamAlias("response")
public class Response {

  private Success success;

  private Failure failure;

  //签发方（SSO服务端地址）
  private String issuer;

  /**
   * Set when the reply is signed. The tests expect validation to refuse a reply where it is empty
   * or where signed content was changed after signing.
   */
  private String signature;

  public Success getSuccess() {
    return success;
  }

  public void setSuccess(Success success) {
    this.success = success;
  }

  public Failure getFailure() {
    return failure;
  }

  public void setFailure(Failure failure) {
    this.failure = failure;
  }

  public String getIssuer() {
    return issuer;
  }

  public void setIssuer(String issuer) {
    this.issuer = issuer;
  }

  public String getSignature() {
    return signature;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

}
