/*
 * Carries a list of TaskItem entries with the app name, product code and product dimension they
 * share; IAutomaticRestfulService.regist takes it as its request body.
 */
package com.brabelor.fast.task.support.automatic.restful.pojo;

import java.util.ArrayList;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskItems extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String AppName;
	private String ProductCode;
	private String ProductDimension;
	/**
	 * Declared as ArrayList, so callers must supply that concrete type; it is null until
	 * setTaskItems runs, so readers of getTaskItems must handle null.
	 */
	private ArrayList<TaskItem> TaskItems;


	public void setAppName(String AppName) {
		this.AppName = AppName;
	}

	public void setProductCode(String ProductCode) {
		this.ProductCode = ProductCode;
	}

	public void setProductDimension(String ProductDimension) {
		this.ProductDimension = ProductDimension;
	}

	public void setTaskItems(ArrayList<TaskItem> TaskItems) {
		this.TaskItems = TaskItems;
	}

	public ArrayList<TaskItem> getTaskItems() {
		return TaskItems;
	}

	public String getAppName() {
		return AppName;
	}

	public String getProductCode() {
		return ProductCode;
	}

	public String getProductDimension() {
		return ProductDimension;
	}
}
