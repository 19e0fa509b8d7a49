/*
 * Login record operations. The service looks up a login by service URL, user name and client IP,
 * and logs out by ticket-granting id. It also fetches a user by uid and pages through user
 * principals and login records by page number and size. Lookup and logout may throw
 * YssRuntimeException.
 */
package com.brabelor.fast.sso.support.api;

import com.brabelor.fast.sso.support.modle.LoginInfo;
import com.brabelor.fast.sso.support.modle.LoginInfoCondition;
import com.brabelor.fast.sso.support.principal.UserPrincipal;
import com.brabelor.framework.api.exception.YssRuntimeException;

import org.springframework.data.domain.Page;

public interface LoginInfoService {


  String search(String serviceUrl, String userName, String clientIp) throws YssRuntimeException;


  boolean logout(String ticketGrantingId) throws YssRuntimeException;

  UserPrincipal getUser(String uid);


  /**
   * 
   * @param searchPrincipal 查询的条件
   */
  Page<UserPrincipal> findUserPrincipal(String searchPrincipal , int pageNum, int pageSize);


  Page<LoginInfo> findLoginInfo(LoginInfoCondition queryParam, int pageNum, int pageSize);


}
