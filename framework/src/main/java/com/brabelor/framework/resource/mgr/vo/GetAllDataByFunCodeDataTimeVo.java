/*
 * Packs the arguments of IDocumentDynamicCheckService.getAllDataByFunCodeAndDataTime: a list of
 * function codes and a begin and end date. The dates are strings with no check of format or order.
 */
package com.brabelor.framework.resource.mgr.vo;

/** Arguments of the business records of functions in a date range. */
public class GetAllDataByFunCodeDataTimeVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The setter stores the caller's list as given; an empty or null list passes through
	 * unchecked.
	 */
	private java.util.List<String> funCodes;

	public java.util.List<String> getFunCodes() {
		return funCodes;
	}

	public void setFunCodes(java.util.List<String> funCodes) {
		this.funCodes = funCodes;
	}

	private String businessBeginDate;

	public String getBusinessBeginDate() {
		return businessBeginDate;
	}

	public void setBusinessBeginDate(String businessBeginDate) {
		this.businessBeginDate = businessBeginDate;
	}

	private String businessEndDate;

	public String getBusinessEndDate() {
		return businessEndDate;
	}

	public void setBusinessEndDate(String businessEndDate) {
		this.businessEndDate = businessEndDate;
	}
}
