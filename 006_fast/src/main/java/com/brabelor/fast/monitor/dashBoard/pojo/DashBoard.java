/*
 * Plain bean mirroring one dashboard record: its code and name plus who created it and who last
 * changed it, and when.
 */
package com.brabelor.fast.monitor.dashBoard.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** 监控大盘(T_M_DASHBOARD，列见 DashBoardMgrColumnName) */
public class DashBoard extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * The identifier; BaseReport holds a whole DashBoard rather than just this code.
	 */
	private String code;
	private String name;
	private String creator;
	/**
	 * Creation and modification times are strings, not dates, so they keep whatever text format
	 * the record holds.
	 */
	private String creatTime;
	private String modifyer;
	private String modifyDate;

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

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public String getModifyer() {
		return modifyer;
	}

	public void setModifyer(String modifyer) {
		this.modifyer = modifyer;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}
}
