/*
 * Declares the service-bus lookups for CustomInte entries and marks them @RestfulSupported.
 */
package com.brabelor.uco.dataintegration.support.custom.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.custom.pojo.CustomInte;
import java.util.Map;

@RestfulSupported
public interface ICustomInteService extends IServiceBus {

	Map<String, CustomInte> getCustomIntesByType(String inteType);

	/**
	 * Takes the type as well as the code, which are the two key fields a CustomInte carries.
	 */
	CustomInte getCustomInteByCode(String inteCode, String inteType);
}
