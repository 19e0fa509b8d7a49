/*
 * Bean that ReturnInfoGenerator fills and wraps in ReturnObj: operRes is Success, Fault or Warn,
 * infoCode the code, memo the menu id or a message, cidenList ids or name=value pairs.
 */
package com.brabelor.mvc.returninfo;

import java.util.ArrayList;
import java.util.List;

/** The body of a return-info string: result, code, menu and the ids written. */
public class RetInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private String operType;
	private String infoGroup;
	private String infoType;
	private String detailInfo;

	public RetInfo() {
	}

	/** A message of that info group. */
	public RetInfo(String infoGroup) {
		this.infoGroup = infoGroup;
	}

	public String getInfoGroup() {
		return infoGroup;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public String getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(String detailInfo) {
		this.detailInfo = detailInfo;
	}

	private String operRes;
	private String infoCode;
	private String memo;
	/**
	 * Starts empty and ReturnInfoGenerator's build replaces it only with a non-null list, so build
	 * never leaves it null.
	 */
	private List<String> cidenList = new ArrayList<String>();

	public String getOperRes() {
		return operRes;
	}

	public void setOperRes(String operRes) {
		this.operRes = operRes;
	}

	public String getInfoCode() {
		return infoCode;
	}

	public void setInfoCode(String infoCode) {
		this.infoCode = infoCode;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * Returns the list itself, so adding to it changes this bean.
	 */
	public List<String> getCidenList() {
		return cidenList;
	}

	public void setCidenList(List<String> cidenList) {
		this.cidenList = cidenList;
	}

	public String getOperType() {
		return operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}
}
