/*
 * Declares no properties of its own; all state comes from BasePojo.
 */
package com.brabelor.fast.atomicdata.support.pwdadm.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 密码历史（T_S_PWD_HIST）
 */
public class PwdHist extends BasePojo {

	private static final long serialVersionUID = 1L;


}
