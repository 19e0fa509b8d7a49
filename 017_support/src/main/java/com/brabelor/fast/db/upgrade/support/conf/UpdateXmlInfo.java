/*
 * Pairs a component's data XML path with its structure XML path, as stored by
 * DbUpConfigulation.addUpdateXmlInfo.
 */
package com.brabelor.fast.db.upgrade.support.conf;

public class UpdateXmlInfo {
	/**
	 * Field initializers run before this body, so the empty-string defaults are always replaced by
	 * the arguments, null included.
	 */
	public UpdateXmlInfo(String dataXmlPath, String structXmlPath) {
		this.dataXmlPath = dataXmlPath;
		this.structXmlPath = structXmlPath;
	}

	private String dataXmlPath = "";
	private String structXmlPath = "";

	public String getDataXmlPath() {
		return dataXmlPath;
	}

	public void setDataXmlPath(String dataXmlPath) {
		this.dataXmlPath = dataXmlPath;
	}

	public String getStructXmlPath() {
		return structXmlPath;
	}

	public void setStructXmlPath(String structXmlPath) {
		this.structXmlPath = structXmlPath;
	}

}
