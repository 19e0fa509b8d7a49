package com.brabelor.framework.api.restful.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

/** Base of the controllers of a business service: the generic endpoints hand on to the service. */
public abstract class AbstractBaseServiceBusController<P extends BasePojo, S extends IServiceBus> extends AbstractBaseController<S> {

	/** P as the implementation's base class, else its controller interface, names it (null where neither does). */
	static Class<?> pojoClass(Class<?> clazz) {
		return typeArgument(clazz, 0);
	}

	/**
	 * The pojo that the service S declares ({@code @GenericPojo}) where it is another class than P: the service takes
	 * the rows of the write endpoints as its own pojo, so they are read as it (null where S declares none or P).
	 */
	public static Class<?> servicePojo(Class<?> clazz) {
		Class<?> s = typeArgument(clazz, 1);
		GenericPojo g = s == null ? null : s.getAnnotation(GenericPojo.class);
		return g == null || g.pojo() == pojoClass(clazz) ? null : g.pojo();
	}

	private static Class<?> typeArgument(Class<?> clazz, int index) {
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
				Type arg = ((ParameterizedType) t).getActualTypeArguments()[index];
				if (arg instanceof Class && arg != BasePojo.class && arg != IServiceBus.class) {
					return (Class<?>) arg;
				}
			}
		}
		return null;
	}

	/** The pojo of the generic query's rows where the condition names none: P, unless the service reads its rows as another. */
	protected Class<?> rowClass() {
		return pojoClass(getClass());
	}

	@SuppressWarnings("unchecked")
	public RestfulQueryResult<P> queryByCondition(HashMap<String, Object> paraMap) throws Exception {
		Class<?> pojo = rowClass();
		if (paraMap != null && pojo != null && !paraMap.containsKey("dataClass")) {
			// the rows' pojo, named as the web base's pages name a query's pojo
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
