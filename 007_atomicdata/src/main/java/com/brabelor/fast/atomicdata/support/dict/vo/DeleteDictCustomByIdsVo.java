/*
 * Bundles the two arguments of IDictCustomService.deleteByIdList into one request object. idList
 * has no default and stays null until set, while searchType starts empty.
 */
package com.brabelor.fast.atomicdata.support.dict.vo;

import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

/**
 * 按id删除自定义字典的参数
 */
@ControllerMixArgu
public class DeleteDictCustomByIdsVo {

	private String[] idList;
	private String searchType = "";

	public String[] getIdList() {
		return idList;
	}
	public void setIdList(String[] idList) {
		this.idList = idList;
	}
	public String getSearchType() {
		return searchType;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
}
