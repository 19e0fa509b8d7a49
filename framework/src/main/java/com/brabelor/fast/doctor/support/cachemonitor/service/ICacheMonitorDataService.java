package com.brabelor.fast.doctor.support.cachemonitor.service;

import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

/** The cache-monitor dictionary: display names of its flag values. */
public interface ICacheMonitorDataService extends IKeyConvertDataService {
}
