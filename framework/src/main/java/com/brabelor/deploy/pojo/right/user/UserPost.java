package com.brabelor.deploy.pojo.right.user;

import java.io.Serializable;

/** A user post granted on a deploy-space group or item; operType is the right sign (N_SignVal). */
public class UserPost implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userCode;
	private String postCode;
	private String operType;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}
}
