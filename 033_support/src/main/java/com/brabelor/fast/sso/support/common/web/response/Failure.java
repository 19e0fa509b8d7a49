/*
 * Holds the failure half of a ticket check reply: an error code and its text content, each kept by
 * plain accessors.
 */
package com.brabelor.fast.sso.support.common.web.response;

public class Failure {

  private String code;

  private String content;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

}
