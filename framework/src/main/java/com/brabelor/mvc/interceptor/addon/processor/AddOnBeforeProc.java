package com.brabelor.mvc.interceptor.addon.processor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.JsonUtil;

/** Work done before a call: reading the pojos a form describes. */
public final class AddOnBeforeProc {

	private AddOnBeforeProc() {
	}

	/** The pojo of that class that the form's fields describe. */
	public static List<BasePojo> getBasePojosFromParams(HashMap<String, Object> form, Class<?> pojoClass) {
		List<BasePojo> list = new ArrayList<BasePojo>();
		if (form != null && pojoClass != null && BasePojo.class.isAssignableFrom(pojoClass)) {
			list.add((BasePojo) JsonUtil.getMapper().convertValue(form, pojoClass));
		}
		return list;
	}
}
