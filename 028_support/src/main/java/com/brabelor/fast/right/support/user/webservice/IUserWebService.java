/*
 * Declares a user operate call and a browse call, both string in, string out.
 */
package com.brabelor.fast.right.support.user.webservice;

/**
 * 用户WebService
 */
public interface IUserWebService {

    String userOperate(String operJson);

    String userBrowse(String operJson);
}
