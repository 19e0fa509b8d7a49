/*
 * Packs the arguments of IResourceMgrService.queryByConditionsWithPage: a map of query conditions
 * and the PageInation that selects the page.
 */
package com.brabelor.framework.resource.mgr.vo;

import com.brabelor.framework.api.common.co.PageInation;
/** Arguments of a paged query: conditions and page. */
public class QueryByPageVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Values are typed Object, so a condition may hold any type; neither keys nor values are
	 * checked here.
	 */
	private java.util.HashMap<String, Object> paraMap;

	public java.util.HashMap<String, Object> getParaMap() {
		return paraMap;
	}

	public void setParaMap(java.util.HashMap<String, Object> paraMap) {
		this.paraMap = paraMap;
	}

	private PageInation page;

	public PageInation getPage() {
		return page;
	}

	public void setPage(PageInation page) {
		this.page = page;
	}
}
