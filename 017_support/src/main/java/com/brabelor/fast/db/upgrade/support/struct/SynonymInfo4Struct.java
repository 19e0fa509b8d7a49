package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.framework.api.common.co.BasePojo;

/**
 * One synonym entry: its name, the application it targets (forApp), and the update type and id
 * recorded for it. Every field starts null until set.
 */
public class SynonymInfo4Struct extends BasePojo{
	private static final long serialVersionUID = 1L;
	private String name;
	private String forApp;
	private UpdateType updateType ;
	private String updateId;
	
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
	 * @return the forApp
	 */
	public String getForApp() {
		return forApp;
	}
	/**
	 * @param forApp the forApp to set
	 */
	public void setForApp(String forApp) {
		this.forApp = forApp;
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
	
	
}
