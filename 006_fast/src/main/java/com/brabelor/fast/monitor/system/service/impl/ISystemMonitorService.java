/*
 * Marker type for the monitor service, adding no members to IBaseService.
 */
package com.brabelor.fast.monitor.system.service.impl;

import com.brabelor.fast.webplus.support.service.IBaseService;

public interface ISystemMonitorService extends IBaseService {
}
