package com.brabelor.framework.api.restful.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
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
				return YssServiceFactory.getInstance().createServiceByImplClass(iface, rc.impl());
			}
		}
		return YssServiceFactory.getInstance().createService(iface);
	}

	static Class<?> serviceClass(Class<?> clazz) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			Type t = c.getGenericSuperclass();
			if (t instanceof ParameterizedType && (((ParameterizedType) t).getRawType() == AbstractBaseController.class
					|| ((ParameterizedType) t).getRawType() == AbstractBaseServiceBusController.class)) {
				Type[] args = ((ParameterizedType) t).getActualTypeArguments();
				Type arg = args[args.length - 1];
				return (Class<?>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
			}
		}
		throw new IllegalStateException(clazz + " names no service type");
	}

	/** The QueryRes as a typed result; the rows are taken as they are. */
	@SuppressWarnings("unchecked")
	public <X> RestfulQueryResult<X> queryResToT(QueryRes res, Class<X> clazz) {
		RestfulQueryResult<X> result = new RestfulQueryResult<X>();
		List<X> rows = new ArrayList<X>();
		for (BasePojo pojo : res.getDataList()) {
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
}
