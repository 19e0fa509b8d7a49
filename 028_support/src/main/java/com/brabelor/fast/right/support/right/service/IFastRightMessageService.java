/*
 * Sends socket messages about right changes. A message can be scoped to data codes, one user, a
 * list of users, or all users of an app. Every method returns nothing, so a sender gets no
 * delivery result back.
 */
package com.brabelor.fast.right.support.right.service;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * 权限变更消息服务
 */
@RestfulSupported
public interface IFastRightMessageService {

    void SendSocketMessageForDataRight(String appCode,String funCode,String dataType,List<String> datatCodes);

    void SendSocketMessageForUser(String appCode,String funCode,String userCode,String dataType);

    void SendSocketMessageForAllUsers(String appCode, String dataType);

    void SendSocketMessageForUsers(String appCode,String funCode,List<String> userCodes,String dataType);
}
