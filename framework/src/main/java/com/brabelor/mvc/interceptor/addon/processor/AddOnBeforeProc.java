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

	/** The interceptors before a call: none is configured, so every call may run. */
	public static com.brabelor.framework.api.common.co.InterceptorRes execute(java.lang.reflect.Method method,
			com.brabelor.framework.api.mvc.biz.IServiceBus service, Object[] args) {
		com.brabelor.framework.api.common.co.InterceptorRes res = new com.brabelor.framework.api.common.co.InterceptorRes();
		res.setExecRes("Success");
		return res;
	}

	/** The pojos among the arguments (lists of pojos taken apart). */
	public static List<BasePojo> getBasePojosFromParams(Object[] args) {
		List<BasePojo> list = new ArrayList<BasePojo>();
		for (Object arg : args == null ? new Object[0] : args) {
			if (arg instanceof BasePojo) {
				list.add((BasePojo) arg);
			} else if (arg instanceof java.util.Collection) {
				for (Object o : (java.util.Collection<?>) arg) {
					if (o instanceof BasePojo) {
						list.add((BasePojo) o);
					}
				}
			}
		}
		return list;
	}

	/** The stored rows of the pojos (by id) before the call changes them, for the operation log. */
	public static List<com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper> queryBeforeOperDbPojo(
			com.brabelor.framework.api.mvc.biz.IServiceBus service, List<BasePojo> pojos) {
		List<com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper> old = new ArrayList<com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper>();
		List<String> ids = new ArrayList<String>();
		for (BasePojo pojo : pojos) {
			if (pojo.getId() != null && !pojo.getId().isEmpty()) {
				ids.add(pojo.getId());
			}
		}
		if (ids.isEmpty()) {
			return old;
		}
		List<BasePojo> rows = service.queryByIds(ids.toArray(new String[0]));
		for (BasePojo row : rows == null ? new ArrayList<BasePojo>() : rows) {
			com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper w = new com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper();
			w.setPojoData(row);
			w.setPojoClassName(row.getClass().getName());
			old.add(w);
		}
		return old;
	}

	/** The stored child rows before the call, by child service: a service here keeps no children. */
	public static java.util.Map<String, List<com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper>> queryChildBeforeOperDbPojo(
			com.brabelor.framework.api.mvc.biz.IServiceBus service, List<BasePojo> pojos) {
		return new HashMap<String, List<com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper>>();
	}
}
