/*
 * Service for MonitorConfigDataSource records, taking all its behaviour from ServiceBus and the
 * marker interface.
 */
package com.brabelor.fast.monitor.core.datasource;

import com.brabelor.fast.monitor.deploy.pojo.MonitorConfigDataSource;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

public class MonitorDataSourceServiceImpl extends ServiceBus<MonitorConfigDataSource>
		implements IMonitorDataSourceService {

}
