/*
 * Lets monitor index configs check themselves, returning a pass flag and causes.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

public interface IMonitorIndexConfigValidate{
	public MonitorIndexConfigValidateResult validate();
}
