/*
 * One saved row of the group-rights grid, holding the item's code and name, its kind and two post
 * lists. The lists are stored by reference and are not checked against each other.
 */
package com.brabelor.fast.runtime.support.deploy.admin.pojo.right;

import java.io.Serializable;
import java.util.List;

/** A saved row of the group-rights grid: the group or item (dataType "group" or item), the posts granted and the posts taken away. */
public class GroupRightGridSaveData implements Serializable {

	/**
	 * The version id is fixed, so Java serialisation does not derive it from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String itemCode;
	private String itemName;
	/**
	 * A plain string. The class comment names "group", but no constant for it is defined here.
	 */
	private String dataType;
	/**
	 * itemPostData lists the posts granted and itemExceptPostData the posts taken away. A post
	 * could appear in both, since nothing here keeps them disjoint.
	 */
	private List<String> itemPostData;
	private List<String> itemExceptPostData;

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public List<String> getItemPostData() {
		return itemPostData;
	}

	public void setItemPostData(List<String> itemPostData) {
		this.itemPostData = itemPostData;
	}

	public List<String> getItemExceptPostData() {
		return itemExceptPostData;
	}

	public void setItemExceptPostData(List<String> itemExceptPostData) {
		this.itemExceptPostData = itemExceptPostData;
	}
}
