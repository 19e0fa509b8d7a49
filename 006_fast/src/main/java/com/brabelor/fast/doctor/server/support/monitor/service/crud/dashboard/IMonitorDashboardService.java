/*
 * Adds dashboard operations to the framework service bus: a query driven by a free-form parameter
 * map returning Dashboard2Db rows, renaming by code, and deleting by code.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.crud.dashboard;

import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Dashboard2Db;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.HashMap;
import java.util.List;

public interface IMonitorDashboardService extends IServiceBus {


    List<Dashboard2Db> queryByConditionCustom(HashMap<String,Object> params);

    void updateName(String code, String name);

    void deleteByCode(String code);
}
