/*
 * Post record extended with a data type and a second post code, both empty by default; it is the
 * element type of the post-user lookup result.
 */
package com.brabelor.fast.right.support.post.former.pojo;

import com.brabelor.framework.api.common.co.Post;

public class PostRelaUser extends Post {

	/**
	 * 组合岗位和用户关联查询Pojo
	 */

	private String c_DATA_TYPE="";
	private String c_POST_CODE_P="";

	public String getC_DATA_TYPE() {
		return c_DATA_TYPE;
	}

	public void setC_DATA_TYPE(String cDATATYPE) {
		this.c_DATA_TYPE = cDATATYPE;
	}

	public String getC_POST_CODE_P() {
		return c_POST_CODE_P;
	}

	public void setC_POST_CODE_P(String cPOSTCODEP) {
		this.c_POST_CODE_P = cPOSTCODEP;
	}

}
