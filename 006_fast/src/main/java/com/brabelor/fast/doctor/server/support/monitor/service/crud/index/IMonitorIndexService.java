/*
 * Declares the index service, which is both a framework service bus and a cache data source. A
 * config wrapper can be read by code from the cache or from the database, and refreshCache takes
 * the list of index codes it works on. Other members build a MonitorView from a code, count the
 * dashboards bound to an index, fetch Index2Db rows by code, by bundle code or by a parameter map,
 * and store default parameter values from a map.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.crud.index;

import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Index2Db;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;
import com.brabelor.framework.api.cache.IDataServiceForCache;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

public interface IMonitorIndexService extends IServiceBus, IDataServiceForCache {

    void initMonitorIndexConfig(MonitorIndexConfigWrapper monitorIndexConfigWrapper);

    void delMonitorIndexConfig(String code);

    MonitorIndexConfigWrapper getConfigFromCache(String code);

    MonitorIndexConfigWrapper getConfigFromDb(String code);

    MonitorView getView(String code);

    int getBindedDashboardCount(String indexCode);

    Index2Db queryIndexDbObjByCode(String code);

    Index2Db queryIndexDbObjByBundleCode(String code);

    List<Index2Db> queryByConditionCustom(HashMap<String, Object> params);

    void refreshCache(List<String> indexCodes);

    /**
     * Unlike queryByConditionCustom, this takes a PageInation and returns the framework's
     * QueryRes, not a plain list.
     */
    QueryRes queryIndexVoByCondition(HashMap<String,Object> params, PageInation page);

    void saveParamsDefValue(HashMap<String, Object> dataMap);

}
