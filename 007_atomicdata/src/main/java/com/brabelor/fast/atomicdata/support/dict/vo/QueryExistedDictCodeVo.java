/*
 * Bundles searchType and a DictCustom for IDictCustomService.isExistedDictCode and saveDictCustom,
 * which take those same two arguments. dict stays null until set, while searchType starts as an
 * empty string.
 */
package com.brabelor.fast.atomicdata.support.dict.vo;

import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;

/**
 * 字典代码查重和保存的参数：查询类型（data / subDict）和字典
 */
@ControllerMixArgu
public class QueryExistedDictCodeVo {

	private String searchType = "";
	private DictCustom dict;

	public String getSearchType() {
		return searchType;
	}
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
	public DictCustom getDict() {
		return dict;
	}
	public void setDict(DictCustom dict) {
		this.dict = dict;
	}
}
