package com.brabelor.fast.atomicdata.support.pwdadm.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 密码管理：批量修改的用户密码记录
 */
public class PwdAdminModify extends BasePojo {

	private static final long serialVersionUID = 1L;


}
