package com.brabelor.framework.api.task.pojo.task;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskMember extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String C_POST_CODE;
	private String C_USER_CODE;


	public String getC_POST_CODE() {
		return C_POST_CODE;
	}

	public String getC_USER_CODE() {
		return C_USER_CODE;
	}
}
