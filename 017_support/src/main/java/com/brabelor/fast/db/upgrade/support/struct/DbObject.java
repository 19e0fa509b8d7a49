/*
 * Pairs an update type and update id, fixed at construction but changeable through setters, with a
 * list of BasePojo objects attached to that update. The list starts empty and can be replaced
 * wholesale by setUpObjList.
 */
package com.brabelor.fast.db.upgrade.support.struct;

import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名：DbObject 
 * @类描述：生成脚本的类
 */
public class DbObject {
	private UpdateType updateType;
	private String updateID;
	public DbObject(UpdateType type, String updateId) {
		updateType = type ;
		updateID = updateId;
	}
	public UpdateType getUpdateType() {
		return updateType;
	}
	public void setUpdateType(UpdateType updateType) {
		this.updateType = updateType;
	}
	public String getUpdateID() {
		return updateID;
	}
	public void setUpdateID(String updateID) {
		this.updateID = updateID;
	}
	/**
	 * @return the upObjList
	 */
	public List<BasePojo> getUpObjList() {
		return upObjList;
	}
	/**
	 * @param upObjList the upObjList to set
	 */
	public void setUpObjList(List<BasePojo> upObjList) {
		this.upObjList = upObjList;
	}
	/**
	 * Created empty for each instance; setUpObjList replaces the reference rather than adding to
	 * it.
	 */
	private List<BasePojo> upObjList = new ArrayList<BasePojo>();
}
