/*
 * Packs the right to check and the entered password into the one JSON body that /checkSealPwd
 * reads. Both fields start null, and neither is validated here.
 */
package com.brabelor.platform.support.seal.vo;

import com.brabelor.platform.support.seal.pojo.ElecSealRight;

/** Arguments of a call (check seal pwd vo). */
public class CheckSealPwdVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private ElecSealRight bean;

	public ElecSealRight getBean() {
		return bean;
	}

	public void setBean(ElecSealRight bean) {
		this.bean = bean;
	}

	private String pwd;

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
