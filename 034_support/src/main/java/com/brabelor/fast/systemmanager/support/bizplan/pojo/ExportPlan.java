/*
 * Carries one import/export plan as an AuditableParamPojo. It holds the plan code, name, item
 * code, type and description taken from the master table, plus the list of FastDvaItem tuples that
 * belong to the plan. All five strings start as "", unlike the matching null fields in BizPlan.
 * itemList starts as null.
 */
package com.brabelor.fast.systemmanager.support.bizplan.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

import java.util.List;

/**
 * 业务方案导入导出设计
 * 主表：FAST_BIZ_PLAN
 * 元组表：FAST_DVS_ITEM
 */
public class ExportPlan extends AuditableParamPojo {

	/**
	 * Kept at 1 so serialized instances stay compatible with this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 *方案代码FishDragon 界面拖过来的 FAST_BIZ_PLAN 的 C_PLAN_CODE
	 */
	private String c_PLAN_CODE = "";
	
	/**
	 *方案名称,FishDragon 界面拖过来的 FAST_BIZ_PLAN 的 C_PLAN_NAME
	 */
	private String c_PLAN_NAME = "";
	
	/**
	 * 项目编号,FishDragon 界面拖过来的 FAST_BIZ_PLAN 的 C_ITEM_CODE
	 */
	private String c_ITEM_CODE = "";
	
	/**
	 * 方案类型,FishDragon 界面拖过来的 FAST_BIZ_PLAN 的 C_PLAN_TYPE
	 */
	private String c_PLAN_TYPE = "";
	
	/**
	 * 备注,FishDragon 界面拖过来的 FAST_BIZ_PLAN 的 C_DESC
	 */
	private String c_DESC = "";
	
	/**
	 * FishDragon 界面拖过来的元组表集合
	 */
	private List<FastDvaItem> itemList = null;
	
	public String getC_PLAN_CODE() {
		return c_PLAN_CODE;
	}

	public void setC_PLAN_CODE(String c_PLAN_CODE) {
		this.c_PLAN_CODE = c_PLAN_CODE;
	}

	public String getC_PLAN_NAME() {
		return c_PLAN_NAME;
	}

	public void setC_PLAN_NAME(String c_PLAN_NAME) {
		this.c_PLAN_NAME = c_PLAN_NAME;
	}

	public String getC_ITEM_CODE() {
		return c_ITEM_CODE;
	}

	public void setC_ITEM_CODE(String c_ITEM_CODE) {
		this.c_ITEM_CODE = c_ITEM_CODE;
	}

	public String getC_PLAN_TYPE() {
		return c_PLAN_TYPE;
	}

	public void setC_PLAN_TYPE(String c_PLAN_TYPE) {
		this.c_PLAN_TYPE = c_PLAN_TYPE;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	/**
	 * Static accessor for the serialization constant, so it always returns 1 and reads no instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Returns the stored list reference, not a copy, and null until setItemList is called.
	 */
	public List<FastDvaItem> getItemList() {
		return itemList;
	}

	public void setItemList(List<FastDvaItem> itemList) {
		this.itemList = itemList;
	}
}
