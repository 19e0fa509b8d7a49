/*
 * Holds one tagged result with an order number and the summaryID it belongs to; UpdateDetailDataVo
 * groups lists of these under string keys.
 */
package com.brabelor.uco.dataintegration.support.trep.generate.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class DetailData extends BasePojo {
	private String tag;

	private String result;

	/**
	 * A primitive int, so an order that is never set reads 0 rather than null.
	 */
	private int order;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	private String summaryID;

	public String getSummaryID() {
		return summaryID;
	}

	public void setSummaryID(String summaryID) {
		this.summaryID = summaryID;
	}
}
