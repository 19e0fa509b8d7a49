package com.brabelor.right.service;

import java.util.List;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.right.pojo.CustomData;

/** The custom data of a type (and dimension): add, replace, delete and list. */
@RestfulSupported
public interface ICustomDataService extends IServiceBus {

	String addCustomDatas(List<CustomData> customDataList);

	String deleteByType(String c_DATA_TYPE);

	/** Replaces the rows of the type by the list. */
	String updateCustomDatas(List<CustomData> customDataList, String c_DATA_TYPE);

	List<CustomData> getCustomDataList(String c_DATA_TYPE, String dimension);

	List<CustomData> getCustomDataList(String c_DATA_TYPE);

	List<CustomData> getCustomDimensions(String c_DATA_TYPE);
}
