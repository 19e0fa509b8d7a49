package com.brabelor.platform.support.enclosure.vo;

/** Arguments of a call (delete by funcode and data id list vo). */
public class DeleteByFuncodeAndDataIdListVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String funCode;

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	private java.util.List<String> idList;

	public java.util.List<String> getIdList() {
		return idList;
	}

	public void setIdList(java.util.List<String> idList) {
		this.idList = idList;
	}
}
