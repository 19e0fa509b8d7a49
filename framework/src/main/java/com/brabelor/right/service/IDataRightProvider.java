package com.brabelor.right.service;

import java.util.HashMap;
import java.util.List;

import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;

/** A provider of data rights: the data items a right can be given on. */
public interface IDataRightProvider {

	List<DataRight> query();

	List<DataRight> query(HashMap<String, String> customParam);

	List<DataRight> query(String[] codes, HashMap<String, String> customParam);

	List<DataDimension> queryDataDimensions();

	List<DataRight> queryByDimension(String dimensionType, HashMap<String, String> customParam);

	List<DataRight> queryByDimension(String dimensionType, String[] codes, HashMap<String, String> customParam);

	/** The rights of those codes in the dimension, with no custom parameters. */
	default List<DataRight> queryByDimension(String dimensionType, String[] codes) {
		return queryByDimension(dimensionType, codes, new HashMap<String, String>());
	}

	HashMap<String, String> queryConditions();
}
