/*
 * Declares the data-right service. It queries data items by type, by a set of codes, by dimension,
 * with custom parameters, or for a user and a post. It also returns the conditions and dimensions
 * of a type and registers type metas. It extends IServiceBus.
 */
package com.brabelor.right.service;

import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;
import com.brabelor.right.pojo.DataRightMeta;

/** The data rights of the FAST rights model. */
public interface IFastDataRightService extends IServiceBus {

	List<DataRight> getDataByUserCodeAndPostCode(String userCode, String postCode, String dataType, String dimension );

	List<DataRight> query();

	List<DataRight> query(String type);

	/**
	 * The code-filtered query returns BasePojo rather than DataRight, so a caller needing
	 * DataRight fields must cast each item.
	 */
	List<BasePojo> query(String type, String[] codes);

	List<DataRight> query(String type, HashMap<String, String> customParam);

	/**
	 * Takes the same three values DataSourceCusArrVo carries, and like the code-only form it
	 * returns BasePojo items.
	 */
	List<BasePojo> query(String dataType, String[] array, HashMap<String, String> customParam);

	List<DataRight> queryByDimension(String type, String dimensionType ,String [] codes);

	List<DataRight> queryByDimension(String type, String dimensionType ,String [] codes,HashMap<String, String> customParam);

	List<BasePojo> queryByType(String type);

	List<DataRight> queryByType(String type,String dimensionType);

	/**
	 * Takes the same three values as DataSourceTypeDimVo: a data type, a dimension code and custom
	 * parameters.
	 */
	List<DataRight> queryByType(String dataType, String dimensionCode, HashMap<String, String> customParam);

	HashMap<String, String> queryConditions(String type);

	List<DataDimension> queryDimension(String type);

	String register(List<DataRightMeta> dataRightMetas);
}
