package com.brabelor.fast.atomicdata.support.pwdadm.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 密码管理：待校验的密码记录
 */
public class PwdAdmin extends BasePojo {

	private static final long serialVersionUID = 1L;


}
