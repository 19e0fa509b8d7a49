package com.brabelor.framework.api.restful.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

/** Base of the controllers of a business service: the generic endpoints hand on to the service. */
public abstract class AbstractBaseServiceBusController<P extends BasePojo, S extends IServiceBus> extends AbstractBaseController<S> {

	@SuppressWarnings("unchecked")
	public RestfulQueryResult<P> queryByCondition(HashMap<String, Object> paraMap) throws Exception {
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
