/*
 * Lists the class names that implement data upgrades and structure upgrades; both lists start
 * empty rather than null.
 */
package com.brabelor.fast.db.upgrade.support.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><strong>Description:</strong></p>
 * <BR/>
 * <BR/>
 * <pre>
 * 数据库升级实现类配置
 * </pre>
 * </p>
 */
public class DbUpgrade {
	
	/** 数据升级的实现类名称 */
	private List<String> scriptImplList=new ArrayList<>();
	/**  数据结构升级的实现类名称*/
	private List<String> structDescImplList=new ArrayList<>();
	
	/**
	 * Returns the live list, so additions through it change this configuration.
	 */
	public List<String> getScriptImplList() {
		return scriptImplList;
	}
	/**
	 * Replaces the list outright; passing null makes the getter return null.
	 */
	public void setScriptImplList(List<String> scriptImplList) {
		this.scriptImplList = scriptImplList;
	}
	public List<String> getStructDescImplList() {
		return structDescImplList;
	}
	public void setStructDescImplList(List<String> structDescImplList) {
		this.structDescImplList = structDescImplList;
	}
}
