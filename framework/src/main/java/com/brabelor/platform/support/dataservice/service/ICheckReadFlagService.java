package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

/** The check read flag service (implemented by the system manager bundle). */
public interface ICheckReadFlagService extends IKeyConvertDataService {
}
