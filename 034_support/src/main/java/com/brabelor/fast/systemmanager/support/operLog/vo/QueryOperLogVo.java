/*
 * Carries a query's criteria as a String-keyed map of arbitrary values together with a
 * PageInation, so both travel as one request argument.
 */
package com.brabelor.fast.systemmanager.support.operLog.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import com.brabelor.framework.api.common.co.PageInation;
import java.util.HashMap;

/**
 * Query criteria and paging of queryOperLogWithDetailPojo.
 */
@ControllerMixArgu
public class QueryOperLogVo {

	private HashMap<String, Object> paraMap;
	private PageInation page;

	public HashMap<String, Object> getParaMap() {
		return paraMap;
	}

	public void setParaMap(HashMap<String, Object> paraMap) {
		this.paraMap = paraMap;
	}

	public PageInation getPage() {
		return page;
	}

	public void setPage(PageInation page) {
		this.page = page;
	}
}
