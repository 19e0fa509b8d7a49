/*
 * Carries one row of the business-plan master table as a ParamPojo. Plan code, name, type and item
 * code start as null, while share level, user codes, sign, description and group code start as
 * empty strings. itemList holds the plan's FastDvaItem metadata and stays null until a caller sets
 * it, so readers must handle both null and empty values.
 */
package com.brabelor.fast.systemmanager.support.bizplan.pojo;

import com.brabelor.framework.api.common.co.ParamPojo;

import java.util.List;

/**
 * 对应数据库表：FAST_BIZ_PLAN（业务方案主表）
 */
public class BizPlan extends ParamPojo {

	/**
	 * Fixed at 1 so serialized plans keep matching this class; changing it makes older serialized
	 * forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 方案代码（取FAST_DVS_ITEM表的c_RELA_CODE）
	 */
	private String c_PLAN_CODE;
	
	/**
	 * 方案名称
	 */
	private String c_PLAN_NAME;
	
	/**
	 * 方案类型
	 */
	private String c_PLAN_TYPE;
	
	/**
	 * 项目编号
	 */
	private String c_ITEM_CODE;
	
	/**
	 * 共享级别
	 */
	private String c_SHARE_LEVEL = "";
	
	/**
	 * 用户代码
	 */
	private String c_USER_CODES = "";
	
	/**
	 * 签名
	 */
	private String c_SIGN = "";
	
	/**
	 * 备注
	 */
	private String c_DESC = "";
	
	/**
	 * 组织群代码
	 */
	private String c_GROUP_CODE = "";
	
	/**
	 * 业务方案元数据
	 */
	private List<FastDvaItem> itemList = null;

	/**
	 * Returns "" rather than null for a new instance, but a caller may still set null here or
	 * through any other setter.
	 */
	public String getC_SHARE_LEVEL() {
		return c_SHARE_LEVEL;
	}

	public void setC_SHARE_LEVEL(String c_SHARE_LEVEL) {
		this.c_SHARE_LEVEL = c_SHARE_LEVEL;
	}

	public String getC_USER_CODES() {
		return c_USER_CODES;
	}

	public void setC_USER_CODES(String c_USER_CODES) {
		this.c_USER_CODES = c_USER_CODES;
	}

	public String getC_SIGN() {
		return c_SIGN;
	}

	public void setC_SIGN(String c_SIGN) {
		this.c_SIGN = c_SIGN;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	public String getC_GROUP_CODE() {
		return c_GROUP_CODE;
	}

	public void setC_GROUP_CODE(String c_GROUP_CODE) {
		this.c_GROUP_CODE = c_GROUP_CODE;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it alter this plan; null
	 * when never set.
	 */
	public List<FastDvaItem> getItemList() {
		return itemList;
	}

	/**
	 * Keeps the caller's list as given, so later edits the caller makes to that list show up in
	 * this plan.
	 */
	public void setItemList(List<FastDvaItem> itemList) {
		this.itemList = itemList;
	}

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

	public String getC_PLAN_TYPE() {
		return c_PLAN_TYPE;
	}

	public void setC_PLAN_TYPE(String c_PLAN_TYPE) {
		this.c_PLAN_TYPE = c_PLAN_TYPE;
	}

	public String getC_ITEM_CODE() {
		return c_ITEM_CODE;
	}

	public void setC_ITEM_CODE(String c_ITEM_CODE) {
		this.c_ITEM_CODE = c_ITEM_CODE;
	}
}
