/*
 * Implements the index service on top of the framework's generic service bus, backed by an
 * IndexMgrDao created in the constructor. Lookup by application name and code goes through the
 * bus's condition query, whose keys code and appName are among those IndexMgrSqlBuilder's
 * condition SQL recognises. Data retrieval resolves the monitoring configuration for an index and
 * queries each of its data sources over the date range. Dashboard linkage is handed straight to
 * the DAO.
 */
package com.brabelor.fast.monitor.index;

import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.fast.monitor.deploy.pojo.MonitorConfig;
import com.brabelor.fast.monitor.deploy.pojo.MonitorConfigDataSource;
import com.brabelor.fast.monitor.index.dao.IndexMgrDao;
import com.brabelor.fast.monitor.index.dao.IndexMgrSqlBuilder;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexServiceImpl extends ServiceBus<Index> implements IindexService {
    private Logger logger = LogManager.getLogger(IndexServiceImpl.class);

    public IndexServiceImpl() throws ServiceException {

        // The DAO takes the shared pool from DbPoolFactory and is stored in the inherited dao
        // field, which getLinkedIndexByDashBoard later casts back to IndexMgrDao.
        dao = new IndexMgrDao(DbPoolFactory.getInstance().getPool(), new IndexMgrSqlBuilder());
    }

    @Override
    public Index getByAppNameAndCode(String appName, String code) {
        HashMap<String, Object> paraMap =  new HashMap<String, Object>();
        paraMap.put("dataClass", Index.class.getSimpleName());
        paraMap.put("code", code);
        paraMap.put("appName", appName);
        List<BasePojo> data = new ArrayList<BasePojo>();
        try {
            data = this.queryListByCondition(paraMap);
        } catch (Exception ex) {
            logger.log("查询指标出错", ex);
        }
        // No match yields a new empty Index rather than null, and with several matches the first
        // element of the list is returned.
        if(data == null || data.isEmpty()) {
            return new Index();
        } else {
            return (Index)data.get(0);
        }
    }
    
    @Override
    public Map<String, List<Map<String, String>>> getDataByIndex(Index index,Date fromDate,Date toDate) {
    	// Each data source of the index's configuration is queried once over the same date range.
    	MonitorConfig config = MonitorConfig.getConfigByIndex(index);
    	List<MonitorConfigDataSource> datasources = config.getDataSource();
    	Map<String, List<Map<String, String>>> result = new HashMap<>();
    	
    	for(MonitorConfigDataSource cfgDs : datasources) {
    		// Keys join appName, code and data source id with hyphens, so app1, cpu and ds2 give
    		// app1-cpu-ds2; two sources sharing an id would overwrite each other in the map.
    		result.put(index.getAppName() +"-" + index.getCode() +"-" + cfgDs.getId(),cfgDs.getData(fromDate, toDate));
    	}
    	return result;
    }
    
    @Override
    public List<Index> getLinkedIndexByDashBoard(DashBoard dashBoard) {
    	// The cast holds because the constructor always assigns an IndexMgrDao.
    	return ((IndexMgrDao)dao).getLinkedIndexByDashBoard(dashBoard);
    }

}
