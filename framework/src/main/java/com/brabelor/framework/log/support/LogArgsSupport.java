package com.brabelor.framework.log.support;

import java.util.ArrayList;
import java.util.List;

import com.brabelor.framework.log.pojo.BEN_LOG_DATA_FIELD_INFO;

/** The fields of the rows that an operation log tells of. */
public class LogArgsSupport {

	/** A row's text (its fields, each followed by a tab) as its fields. */
	public List<BEN_LOG_DATA_FIELD_INFO> ConverStrToMap(String pojoStr) {
		List<BEN_LOG_DATA_FIELD_INFO> list = new ArrayList<BEN_LOG_DATA_FIELD_INFO>();
		if (pojoStr != null && !pojoStr.isEmpty()) {
			for (String value : pojoStr.split("\t")) {
				BEN_LOG_DATA_FIELD_INFO field = new BEN_LOG_DATA_FIELD_INFO();
				field.setValue(value);
				list.add(field);
			}
		}
		return list;
	}
}
