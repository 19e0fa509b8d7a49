package com.brabelor.framework.api.restful.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

/** Base of the controllers of a business service: the generic endpoints hand on to the service. */
public abstract class AbstractBaseServiceBusController<P extends BasePojo, S extends IServiceBus> extends AbstractBaseController<S> {

	/** P as the implementation's base class, else its controller interface, names it (null where neither does). */
	static Class<?> pojoClass(Class<?> clazz) {
		List<Type> types = new ArrayList<Type>();
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			types.add(c.getGenericSuperclass());
			for (Class<?> i : c.getInterfaces()) {
				types.addAll(Arrays.asList(i.getGenericInterfaces()));
			}
		}
		for (Type t : types) {
			if (t instanceof ParameterizedType && (((ParameterizedType) t).getRawType() == AbstractBaseServiceBusController.class
					|| ((ParameterizedType) t).getRawType() == IBaseServiceBusController.class)) {
				Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
				if (arg instanceof Class && arg != BasePojo.class) {
					return (Class<?>) arg;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public RestfulQueryResult<P> queryByCondition(HashMap<String, Object> paraMap) throws Exception {
		Class<?> pojo = pojoClass(getClass());
		if (paraMap != null && pojo != null && !paraMap.containsKey("dataClass")) {
			// the rows are of pojo P, named as the web base's pages name a query's pojo
			paraMap.put("dataClass", pojo.getName());
		}
		return (RestfulQueryResult<P>) queryResToT(getService().queryByCondition(paraMap), BasePojo.class);
	}

	public String insert(List<P> pojoList) throws Exception {
		return getService().insert(castToBasePojoList(pojoList));
	}

	public String updateById(List<P> pojoList) throws Exception {
		return getService().updateById(castToBasePojoList(pojoList));
	}

	public String deleteById(List<P> pojoList) throws Exception {
		return getService().deleteById(castToBasePojoList(pojoList));
	}

	public String auditById(List<P> pojoList) throws Exception {
		return getService().auditById(castToBasePojoList(pojoList));
	}

	public String unAuditById(List<P> pojoList) throws Exception {
		return getService().unAuditById(castToBasePojoList(pojoList));
	}

	@SuppressWarnings("unchecked")
	public <X> List<X> castToBasePojoList(List<?> list) {
		return new ArrayList<X>((List<X>) list);
	}
}
