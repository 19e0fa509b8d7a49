package com.brabelor.fast.monitor.right;

import com.brabelor.right.service.IDataRightProvider;

/**
 * 监控项目中部署管理权限
 *
 */
public interface IMonitorDataRight extends IDataRightProvider {
}
