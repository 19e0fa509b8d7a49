package com.brabelor.fast.doctor.support.sqlMonitor.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;

/** The SQL-monitor plans (T_S_MT_SQL_PLAN). */
public interface ISqlMonitorPlanService extends IServiceBus {
}
