/*
 * Pairs a notice identifier with a user code; both fields start null and the setters store their
 * values as given.
 */
package com.brabelor.fast.systemmanager.support.workspace.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class NoticeDetail extends BasePojo {

	private static final long serialVersionUID = -1724342383095949011L;

	private String c_NoticeIden;

	private String c_User_Code;
	
	public String getC_NoticeIden() {
		return c_NoticeIden;
	}

	public void setC_NoticeIden(String c_NoticeIden) {
		this.c_NoticeIden = c_NoticeIden;
	}

	public String getC_User_Code() {
		return c_User_Code;
	}

	public void setC_User_Code(String c_User_Code) {
		this.c_User_Code = c_User_Code;
	}
}
