package com.brabelor.fast.monitor.business.service;

import com.brabelor.fast.webplus.support.service.IBaseService;

/**
 * 业务监控(大盘)页面服务
 */
public interface IBusinessMonitorService extends IBaseService {
}
