package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

import java.util.ArrayList;
import java.util.List;

/**
 * One type definition with its name, source text, update metadata and the names of what it depends
 * on.
 */
public class TypeInfo extends BaseObject{

	private static final long serialVersionUID = 1L;
	private String name = "";
	private String c_TEXT = "";
	private String version;
	private UpdateType updateType;
	private String updateId;
	/**
	 * Left null until first read, when getDependency creates it.
	 */
	private List<String> dependency = null;
	
	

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
	 * @return the c_TEXT
	 */
	public String getC_TEXT() {
		return c_TEXT;
	}

	/**
	 * @param c_TEXT the c_TEXT to set
	 */
	public void setC_TEXT(String c_TEXT) {
		this.c_TEXT = c_TEXT;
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


	public List<String> getDependency() {
		// Returns a new empty list instead of null, and the same list on later calls, so callers
		// may add entries directly. A null passed to setDependency is replaced on the next read.
		if(dependency == null){
			dependency = new ArrayList<String>();
		}
		return dependency;
	}
	
	public void setDependency(List<String> dependency){
		this.dependency=dependency;
	}
	
}
