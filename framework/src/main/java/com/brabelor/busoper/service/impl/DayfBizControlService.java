package com.brabelor.busoper.service.impl;

import java.lang.reflect.Method;
import java.util.List;

import com.brabelor.framework.api.busoperservice.BizItem;
import com.brabelor.framework.api.busoperservice.IBizControlService;
import com.brabelor.framework.api.mvc.biz.IService;

/** Runs a business-operation method on its service. */
public class DayfBizControlService implements IBizControlService {

	private IService service;
	private Method method;
	private Object[] args;

	public void init(IService service, Method method, Object[] args) {
		this.service = service;
		this.method = method;
		this.args = args;
	}

	public Object doMethod() throws Exception {
		return method.invoke(service, args);
	}

	/** The business items belong to the business products that register their own IBizControlService. */
	public List<BizItem> getBizAllItems(String funCode, List<String> itemCodes) {
		throw new UnsupportedOperationException("业务项由业务产品的IBizControlService提供: " + funCode);
	}
}
