/*
 * Carries an operation's outcome flag, which defaults to false, together with either a single
 * BasePojo or a list of them.
 */
package com.brabelor.fast.mq.support.manager.bo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

public class BaseBo extends BasePojo{
	private static final long serialVersionUID = -6132988798124196399L;
	private boolean operateResult=false;
	/**
	 * Both payload fields stay null until set, so callers must handle a result that carries no
	 * data.
	 */
	private BasePojo pojo=null;
	private List<BasePojo> pojoList=null;
	public boolean getOperateResult() {
		return operateResult;
	}
	public void setOperateResult(boolean result) {
		operateResult=result;
	}
	public BasePojo getPojo() {
		return pojo;
	}
	public void setPojo(BasePojo pojo) {
		this.pojo = pojo;
	}
	public List<BasePojo> getPojoList() {
		return pojoList;
	}
	public void setPojoList(List<BasePojo> pojoList) {
		this.pojoList = pojoList;
	}

}
