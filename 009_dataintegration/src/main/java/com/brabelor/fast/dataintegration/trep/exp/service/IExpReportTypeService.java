/*
 * Declares the expense report type service by combining the control-data and key-conversion
 * service contracts, and marks it @RestfulSupported.
 */
package com.brabelor.fast.dataintegration.trep.exp.service;

import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported

public interface IExpReportTypeService extends IControlDataService, IKeyConvertDataService {
}
