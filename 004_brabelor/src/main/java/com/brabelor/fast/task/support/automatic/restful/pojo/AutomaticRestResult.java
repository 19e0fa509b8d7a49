/*
 * Returns an operation's outcome to REST callers as two strings, Result and ResultMsg, both null
 * until set.
 */
package com.brabelor.fast.task.support.automatic.restful.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class AutomaticRestResult extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * A free string, not an enum, so nothing here limits its values.
	 */
	private String Result;
	private String ResultMsg;


	public void setResult(String Result) {
		this.Result = Result;
	}

	public void setResultMsg(String ResultMsg) {
		this.ResultMsg = ResultMsg;
	}

	public String getResult() {
		return Result;
	}

	public String getResultMsg() {
		return ResultMsg;
	}
}
