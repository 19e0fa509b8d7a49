/*
 * Extends the margin-permission row with display names for the post and the margin type, adding
 * fields without changing the inherited business key.
 */
package com.brabelor.fast.right.support.authbail.pojo;

/**
 * @ClassName: AuthBailBrows
 * @Description: 述用户对组合的保证金以及岗位权限独立汇总的附加类
 **/
public class AuthBailBrows  extends AuthBail {

	private static final long serialVersionUID = 1L;
	/**
	 * Both names default to an empty string.
	 */
	private String c_POST_NAME = ""; //岗位名称
	private String c_BAIL_NAME = ""; //保证金类型名称
	public AuthBailBrows(){
		
	}
	public String getC_POST_NAME() {
		return c_POST_NAME;
	}
	public void setC_POST_NAME(String cPOSTNAME) {
		c_POST_NAME = cPOSTNAME;
	}
	public String getC_BAIL_NAME() {
		return c_BAIL_NAME;
	}
	public void setC_BAIL_NAME(String cBAILNAME) {
		c_BAIL_NAME = cBAILNAME;
	}

}
