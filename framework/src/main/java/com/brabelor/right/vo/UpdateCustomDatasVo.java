/*
 * Carries the two arguments of ICustomDataService.updateCustomDatas, the rows and their type, as
 * one bean marked ControllerMixArgu.
 */
package com.brabelor.right.vo;

import com.brabelor.right.pojo.CustomData;
import com.brabelor.framework.api.restful.annotations.ControllerMixArgu;
import java.util.List;

/**
 * The arguments of updateCustomDatas: the new rows and their type.
 */
@ControllerMixArgu
public class UpdateCustomDatasVo {

	private List<CustomData> customDataList;
	/**
	 * c_DATA_TYPE starts as an empty string, while customDataList has no initialiser and starts
	 * null.
	 */
	private String c_DATA_TYPE = "";

	public List<CustomData> getCustomDataList() {
		return customDataList;
	}
	public void setCustomDataList(List<CustomData> customDataList) {
		this.customDataList = customDataList;
	}
	public String getC_DATA_TYPE() {
		return c_DATA_TYPE;
	}
	public void setC_DATA_TYPE(String c_DATA_TYPE) {
		this.c_DATA_TYPE = c_DATA_TYPE;
	}
}
