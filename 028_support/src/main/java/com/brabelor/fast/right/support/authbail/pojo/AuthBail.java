/*
 * Bean for one margin-permission row that ties a margin type, post, user and portfolio to a start
 * and end date, and its accessors only read or write fields.
 */
package com.brabelor.fast.right.support.authbail.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.IEffectivable;

/**
 * @ClassName: AuthBail
 * @Description: 用户对组合的保证金
 **/
public class AuthBail extends AuditableParamPojo implements
		IEffectivable {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Fields default to an empty string, not null, until they are set.
	 */
	private String c_BAIL_CODE = ""; //保证金类型
	private String c_POST_CODE = ""; //岗位
	private String c_USER_CODE = ""; //用户名
	private String c_PORT_CODE = ""; //投资组合名称
	/**
	 * Dates are held as plain text, and nothing here parses or checks them.
	 */
	private String d_START = ""; //起始日期
	private String d_END = ""; //结束日期
	public AuthBail(){
		
	}
	public String getD_START() {
		return d_START;
	}
	public void setD_START(String dSTART) {
		d_START = dSTART;
	}
	public String getD_END() {
		return d_END;
	}
	public void setD_END(String dEND) {
		d_END = dEND;
	}
	
	public String getC_BAIL_CODE() {
		return c_BAIL_CODE;
	}
	public void setC_BAIL_CODE(String cBAILCODE) {
		c_BAIL_CODE = cBAILCODE;
	}
	public String getC_POST_CODE() {
		return c_POST_CODE;
	}
	public void setC_POST_CODE(String cPOSTCODE) {
		c_POST_CODE = cPOSTCODE;
	}
	public String getC_USER_CODE() {
		return c_USER_CODE;
	}
	public void setC_USER_CODE(String cUSERCODE) {
		c_USER_CODE = cUSERCODE;
	}
	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}
	public void setC_PORT_CODE(String cPORTCODE) {
		c_PORT_CODE = cPORTCODE;
	}
	/**
	 * Returns the four code field names as one comma-separated string. The dates are left out, so
	 * rows that differ only in dates share a key.
	 */
	@Override
	public String bizPrimeKeyNames() {
		// 根据业务返回主键字段，用逗号隔开。
		return "c_BAIL_CODE,c_POST_CODE,c_USER_CODE,c_PORT_CODE";
	}

}
