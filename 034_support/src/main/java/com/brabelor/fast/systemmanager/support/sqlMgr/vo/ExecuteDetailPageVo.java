/*
 * Carries a SqlExcPojo together with a PageInation as a single argument type marked
 * ControllerMixArgu, holding both through plain getters and setters that do no checks.
 */
package com.brabelor.fast.systemmanager.support.sqlMgr.vo;

import com.brabelor.fast.systemmanager.support.sqlMgr.pojo.SqlExcPojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

@ControllerMixArgu
public class ExecuteDetailPageVo {
	
	private SqlExcPojo pojo;
	private PageInation page;
	
	public SqlExcPojo getPojo() {
		return pojo;
	}

	public void setPojo(SqlExcPojo pojo) {
		this.pojo = pojo;
	}

	public PageInation getPage() {
		return page;
	}

	public void setPage(PageInation page) {
		this.page = page;
	}

}
