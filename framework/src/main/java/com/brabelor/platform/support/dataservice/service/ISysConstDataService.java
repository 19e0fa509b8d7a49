package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

/** The system constants (key to name) as a key-convert data service (implemented by the system manager bundle). */
public interface ISysConstDataService extends IKeyConvertDataService {
}
