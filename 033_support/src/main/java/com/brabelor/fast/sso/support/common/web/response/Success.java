/*
 * Holder for a single Assertion, with a getter and setter.
 */
package com.brabelor.fast.sso.support.common.web.response;

public class Success {

  private Assertion assertion;

  public Assertion getAssertion() {
    return assertion;
  }

  public void setAssertion(Assertion assertion) {
    this.assertion = assertion;
  }

 
  
}
