/*
 * Base for Result implementations that holds an id, a success flag and an error message. The
 * protected constructor sets all three fields and no setter is defined, so subclasses can only
 * read them through the getters.
 */
package com.brabelor.fast.sso.support.common;

import com.brabelor.fast.sso.support.modle.Result;

public abstract class AbstractResult  implements Result {

  private boolean sucess;
  
  private String id;
  
  private String errorMsg;
  
  
  
  

  protected AbstractResult(String id,boolean sucess, String errorMsg) {
    super();
    this.sucess = sucess;
    this.id = id;
    this.errorMsg = errorMsg;
  }
 
  public boolean isSucess() {
    return sucess;
  }

  public String getId() {
    return id;
  }

  public String getErrorMsg() {
    return errorMsg;
  }



}
