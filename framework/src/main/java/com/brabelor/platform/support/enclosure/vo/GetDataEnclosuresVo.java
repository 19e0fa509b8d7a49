/*
 * Packs the funCode and pojoIds of IDataEnclosureService.getDataEnclosures into one JSON body for
 * the controller's single body parameter.
 */
package com.brabelor.platform.support.enclosure.vo;

/** Arguments of a call (get data enclosures vo). */
public class GetDataEnclosuresVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String funCode;

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	/**
	 * The setter stores the given list itself, not a copy.
	 */
	private java.util.List<String> pojoIds;

	public java.util.List<String> getPojoIds() {
		return pojoIds;
	}

	public void setPojoIds(java.util.List<String> pojoIds) {
		this.pojoIds = pojoIds;
	}
}
