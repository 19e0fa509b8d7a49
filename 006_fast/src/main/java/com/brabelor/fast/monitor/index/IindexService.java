/*
 * Contract for the index service: look up one index by application name and code, fetch its data
 * between two dates grouped by data source, and list the indexes linked to a dashboard.
 */
package com.brabelor.fast.monitor.index;

import com.brabelor.fast.monitor.dashBoard.pojo.DashBoard;
import com.brabelor.fast.monitor.index.pojo.Index;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IindexService extends IServiceBus{
    public Index getByAppNameAndCode(String appName,String indexCode);
    
    public Map<String, List<Map<String, String>>> getDataByIndex(Index index,Date fromDate,Date toDate);

	public List<Index> getLinkedIndexByDashBoard(DashBoard bd);
    
}
