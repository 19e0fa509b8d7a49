/*
 * Serves dashboard records through the framework service base. It builds a dashboard DAO on the
 * shared pool and the dashboard SQL builder, and hands that DAO to the inherited dao field. It
 * also offers a condition query that narrows the base query's generic rows to dashboard rows.
 */
package com.brabelor.fast.monitor.service.crud.dashboard;

import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Dashboard2Db;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.dashboard.IMonitorDashboardService;
import com.brabelor.fast.monitor.service.crud.dashboard.dao.MonitorDashboardDao;
import com.brabelor.fast.monitor.service.crud.dashboard.dao.MonitorDashboardSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonitorDashboardService extends ServiceBus<MonitorDashboardService>
        implements IMonitorDashboardService {

    /**
     * The field initialiser runs before the constructor body, so the DAO already exists when the
     * constructor assigns it to the inherited field.
     */
    private final MonitorDashboardDao serviceDao = new MonitorDashboardDao(DbPoolFactory.getInstance().getPool(),
            new MonitorDashboardSqlBuilder());

    public MonitorDashboardService() {
        this.dao = this.serviceDao;
    }

    @Override
    public void updateName(String code, String name) {

    }

    @Override
    public void deleteByCode(String code) {

    }

    @Override
    public List<Dashboard2Db> queryByConditionCustom(HashMap<String, Object> params) {
        // The inherited query takes the target class, and the loop below casts each returned
        // element to Dashboard2Db. An element of any other type throws ClassCastException, and an
        // empty result gives an empty list.
        List<BasePojo> dashboards = this.query(params, Dashboard2Db.class);
        List<Dashboard2Db> result = new ArrayList<>();
        for (BasePojo pojo : dashboards) {
            result.add((Dashboard2Db) pojo);
        }
        return result;
    }
}
