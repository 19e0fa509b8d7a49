/*
 * Declares a @RestfulSupported service-bus contract with two lookups. One maps a code to a list of
 * strings, and the other takes no input and returns a String-to-String map.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IAutoExpRouteDataService extends IServiceBus{
	
	List<String> queryRelValueByCode(String relCode);
	
	HashMap<String,String> queryCodeDataSource();
}
