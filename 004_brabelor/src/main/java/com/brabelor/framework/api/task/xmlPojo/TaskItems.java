/*
 * Groups TaskItem records under one application's name and product settings; the accessors pass
 * values through unchanged.
 */
package com.brabelor.framework.api.task.xmlPojo;

import java.util.ArrayList;
import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;

/** The task items an application declares, with the application's name, product code and dimension. */
public class TaskItems extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String appName;
	private String productCode;
	private String productDimension;
	/**
	 * Starts as an empty ArrayList, so a fresh instance's getter returns an empty list rather than
	 * null. The getter hands out this live list, so adding to it changes this object, and after
	 * setTaskItems(null) the getter returns null.
	 */
	private List<TaskItem> taskItems = new ArrayList<TaskItem>();

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDimension() {
		return productDimension;
	}

	public void setProductDimension(String productDimension) {
		this.productDimension = productDimension;
	}

	public List<TaskItem> getTaskItems() {
		return taskItems;
	}

	public void setTaskItems(List<TaskItem> taskItems) {
		this.taskItems = taskItems;
	}
}
