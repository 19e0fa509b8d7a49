/*
 * A serializable query condition for login info, with no fields of its own.
 */
package com.brabelor.fast.sso.support.modle;

import java.io.Serializable;

/**
 * 登录信息查询条件（LoginInfoService.findLoginInfo）
 */
public class LoginInfoCondition implements Serializable {

	private static final long serialVersionUID = 1L;

}
