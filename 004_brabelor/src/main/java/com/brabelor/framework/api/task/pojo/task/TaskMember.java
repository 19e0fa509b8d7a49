/*
 * Links one user code to one post code. The setters assign without this. because their parameters
 * differ from the fields only in case.
 */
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

	public void setC_POST_CODE(String c_POST_CODE) {
		C_POST_CODE = c_POST_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		C_USER_CODE = c_USER_CODE;
	}
}
