/*
 * Admin-page form of a deploy-space item, kept as plain accessors with no checks. Its id, codes,
 * names, status and dates are all text, so null passes through unchanged. Group lists these under
 * its items field.
 */
package com.brabelor.deploy.pojo.manager;

import java.io.Serializable;

/** An item of a deploy-space group as the admin page shows it. */
public class GroupItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String code;
	private String name;
	private String type;
	private String rightType;
	/**
	 * Sort key; as an int it reads 0 when never set.
	 */
	private int order;
	/**
	 * The three data fields name the metadata the item stands for, apart from the item's own code
	 * and name.
	 */
	private String dataId;
	private String dataCode;
	private String dataName;
	/**
	 * Text, so a state such as "1" must be compared with equals.
	 */
	private String status;
	private String modifier;
	/**
	 * Kept as text and never parsed here, so sorting by it follows string order, which matches
	 * time order only when every value shares one fixed-width format.
	 */
	private String modifyDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRightType() {
		return rightType;
	}

	public void setRightType(String rightType) {
		this.rightType = rightType;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getDataCode() {
		return dataCode;
	}

	public void setDataCode(String dataCode) {
		this.dataCode = dataCode;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}
}
