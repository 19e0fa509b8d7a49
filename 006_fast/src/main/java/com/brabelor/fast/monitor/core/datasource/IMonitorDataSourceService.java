/*
 * Marker service interface that adds nothing to IServiceBus beyond its own type.
 */
package com.brabelor.fast.monitor.core.datasource;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

public interface IMonitorDataSourceService extends IServiceBus {

}
