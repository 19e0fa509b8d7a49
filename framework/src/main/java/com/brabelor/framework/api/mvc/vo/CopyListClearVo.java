package com.brabelor.framework.api.mvc.vo;

/** A list copy that may first clear the targets' settings. */
public class CopyListClearVo extends CopyListVo {

	private String isClear;

	public String getIsClear() {
		return isClear;
	}

	public void setIsClear(String isClear) {
		this.isClear = isClear;
	}
}
