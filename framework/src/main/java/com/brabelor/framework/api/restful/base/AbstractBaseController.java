package com.brabelor.framework.api.restful.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

/** Base of the controller implementations: a thin pass-through to service S. */
public abstract class AbstractBaseController<S> {

	protected Logger logger = LogManager.getLogger(getClass());

	/** The service S (the generic argument), by the implementation its @RestfulClient names, if any. */
	@SuppressWarnings("unchecked")
	public S getService() {
		Class<S> iface = (Class<S>) serviceClass(getClass());
		for (Class<?> i : getClass().getInterfaces()) {
			RestfulClient rc = i.getAnnotation(RestfulClient.class);
			if (rc != null && rc.impl().length() > 0) {
				S service = YssServiceFactory.getInstance().createServiceByImplClass(iface, rc.impl());
				if (service instanceof IServiceBus && rc.menuId().length() > 0) {
					// the function the controller serves, as the web base's calls name it
					((IServiceBus) service).setMenuId(rc.menuId());
				}
				return service;
			}
		}
		return YssServiceFactory.getInstance().createService(iface);
	}

	static Class<?> serviceClass(Class<?> clazz) {
		// type variables of the bases in between (AbstractBaseDataRightProviderController<S>) stand for what their subclass gives
		Map<TypeVariable<?>, Type> given = new HashMap<TypeVariable<?>, Type>();
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			Type t = c.getGenericSuperclass();
			if (t instanceof ParameterizedType) {
				Type[] args = ((ParameterizedType) t).getActualTypeArguments();
				TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
				for (int k = 0; k < args.length; k++) {
					given.put(vars[k], given.containsKey(args[k]) ? given.get(args[k]) : args[k]);
				}
			}
			if (t instanceof ParameterizedType && (((ParameterizedType) t).getRawType() == AbstractBaseController.class
					|| ((ParameterizedType) t).getRawType() == AbstractBaseServiceBusController.class)) {
				TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
				Type arg = given.get(vars[vars.length - 1]);
				return (Class<?>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
			}
		}
		throw new IllegalStateException(clazz + " names no service type");
	}

	/** The query result with its rows as they are (none for none). */
	@SuppressWarnings("unchecked")
	public <X> RestfulQueryResult<X> queryResToT(QueryRes res) {
		return queryResToT(res, null);
	}

	public <X> RestfulQueryResult<X> queryResToT(QueryRes res, Class<X> clazz) {
		if (res == null) {
			return null; // a data service that answers no result (several answer null) answers none here
		}
		RestfulQueryResult<X> result = new RestfulQueryResult<X>();
		List<X> rows = new ArrayList<X>();
		// a service that answers no list (a DAO's null for no rows) answers no rows
		for (BasePojo pojo : res.getDataList() == null ? new ArrayList<BasePojo>() : res.getDataList()) {
			rows.add((X) pojo);
		}
		result.setDataList(rows);
		result.setHeadKeyList(res.getHeadKeyList());
		result.setMenuId(res.getMenuId());
		result.setOperRes(res.getOperRes());
		result.setPage(res.getPage());
		result.setRetValue(res.getRetValue());
		result.setShowConvertAssemble(res.getShowConvertAssemble());
		return result;
	}

	/** The service's rows as a list of X. */
	@SuppressWarnings("unchecked")
	public <X> List<X> castToListT(List<?> list) {
		return (List<X>) list;
	}

	public <X> List<X> castToListT(List<?> list, Class<X> clazz) {
		List<X> result = new ArrayList<X>();
		if (list != null) {
			for (Object o : list) {
				result.add(clazz.cast(o));
			}
		}
		return result;
	}

	/** The values as an array of X. */
	public <X> X[] castToArrayT(Object[] values, Class<X> clazz) {
		return values == null ? null : castToArrayT(java.util.Arrays.asList(values), clazz);
	}

	@SuppressWarnings("unchecked")
	public <X> X[] castToArrayT(java.util.Collection<?> values, Class<X> clazz) {
		if (values == null) {
			return null;
		}
		X[] array = (X[]) java.lang.reflect.Array.newInstance(clazz, values.size());
		int i = 0;
		for (Object o : values) {
			array[i++] = clazz.cast(o);
		}
		return array;
	}
}
