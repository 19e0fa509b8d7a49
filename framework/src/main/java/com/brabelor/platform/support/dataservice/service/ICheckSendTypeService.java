package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

/** The check send type service (implemented by the system manager bundle). */
public interface ICheckSendTypeService extends IKeyConvertDataService {
}
