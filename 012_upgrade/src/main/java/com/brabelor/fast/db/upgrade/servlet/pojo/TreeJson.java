package com.brabelor.fast.db.upgrade.servlet.pojo;

import java.io.Serializable;

/**
 * 数据字典树节点（fuelux tree 格式）：text 显示名，type 为 "folder" 或 "item"。
 */
public class TreeJson implements Serializable {
	private static final long serialVersionUID = 1L;
	private String text;
	private String type;
	private AdditionalParameters additionalParameters;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public AdditionalParameters getAdditionalParameters() {
		return additionalParameters;
	}

	public void setAdditionalParameters(AdditionalParameters additionalParameters) {
		this.additionalParameters = additionalParameters;
	}
}
