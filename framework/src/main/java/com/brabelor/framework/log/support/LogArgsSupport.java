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
			String[] values = pojoStr.split("\t", -1);
			int count = pojoStr.endsWith("\t") ? values.length - 1 : values.length;
			for (int i = 0; i < count; i++) {
				String value = values[i];
				BEN_LOG_DATA_FIELD_INFO field = new BEN_LOG_DATA_FIELD_INFO();
				field.setValue(value);
				list.add(field);
			}
		}
		return list;
	}

	/** A method's arguments given as a JSON array: each argument's JSON text; other text is one argument. */
	public List<String> ConvertToList(String args) {
		List<String> list = new ArrayList<String>();
		if (args == null || args.trim().isEmpty()) {
			return list;
		}
		try {
			for (Object arg : com.brabelor.framework.api.util.JsonUtil.toList(args, Object.class)) {
				list.add(arg instanceof String ? (String) arg : com.brabelor.framework.api.util.JsonUtil.toString(arg));
			}
		} catch (RuntimeException notAnArray) {
			list.add(args);
		}
		return list;
	}
}
