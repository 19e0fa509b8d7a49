package com.brabelor.framework.api.busoperservice;

import java.lang.reflect.Method;

import com.brabelor.framework.api.mvc.biz.IService;

/** Runs one method of a business-operation service. */
public interface IBizControlService {

	void init(IService service, Method method, Object[] args);

	Object doMethod() throws Exception;
}
