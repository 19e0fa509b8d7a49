package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * Names a referenced object together with the application code it belongs to, plus update
 * metadata.
 */
public class ReferenceInfo {
	private String version = "";
	private UpdateType updateType;
	private String updateId = "";
	private String name;
	private String refAppCode;
	
	public ReferenceInfo(){}
	
	/**
	 * Argument order is reference name first, application code second. version and updateId stay
	 * empty strings and updateType stays null.
	 */
	public ReferenceInfo(String refName,String appCode){
		this.refAppCode = appCode;
		this.name = refName;
	}
	
	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * @return the updateType
	 */
	public UpdateType getUpdateType() {
		return updateType;
	}
	/**
	 * @param updateType the updateType to set
	 */
	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}
	/**
	 * @return the updateId
	 */
	public String getUpdateId() {
		return updateId;
	}
	/**
	 * @param updateId the updateId to set
	 */
	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the refAppCode
	 */
	public String getRefAppCode() {
		return refAppCode;
	}
	/**
	 * @param refAppCode the refAppCode to set
	 */
	public void setRefAppCode(String refAppCode) {
		this.refAppCode = refAppCode;
	}
	
	
}
