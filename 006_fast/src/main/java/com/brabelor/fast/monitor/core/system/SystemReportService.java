/*
 * Answers report requests from the most recent stored monitoring point of a node. Each lookup
 * builds a key from a category constant, ip and port, and takes that key's latest timestamp. It
 * then fetches the points stored at exactly that instant. Host data comes back as SystemInfo beans
 * or a flat map. Thread and SQL points become string maps, stored under their category key and
 * handed to the matching view service, which reads the same key.
 */
package com.brabelor.fast.monitor.core.system;

import com.brabelor.fast.monitor.core.MonitorUtil;
import com.brabelor.fast.monitor.core.data.point.IMonitorPointDataService;
import com.brabelor.fast.monitor.core.view.pojo.View;
import com.brabelor.fast.runtime.support.monitor.system.pojo.SystemInfo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.monitor.constant.YssMonitorConstant;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemReportService implements ISystemReportService {

    /**
     * Produces one SystemInfo per node in the application context's node map, in the key set's
     * iteration order.
     */
    @Override
    public List<SystemInfo> getSystemGenralInfo() {
        List<SystemInfo> infos = new ArrayList<SystemInfo>();
        IMonitorPointDataService service = YssServiceFactory
                .getInstance().createService(IMonitorPointDataService.class);
        for (Node node : AppContext.getInstance().getAllNodes().keySet()) {
            String dsKey = YssMonitorConstant.getMonitorInfoPath(
                    YssMonitorConstant.HOST_INFO_KEY, node.getIp(),
                    node.getPort());
            // Start and end dates are both this timestamp, so only points recorded at the latest
            // instant are returned.
            long latestTimeStamp = service.getLatestTimeStamp(dsKey);
            List<String> infoData = service.getPointData(dsKey,
                    new Date(latestTimeStamp), new Date(latestTimeStamp));
            // A node with no stored host data still gets an entry, filled with its name, ip and
            // port.
            if (infoData == null || infoData.size() <= 0) {
                SystemInfo info = new SystemInfo();
                info.setHostName(node.getName());
                info.setIp(node.getIp());
                info.setPort(node.getPort());
                // Placeholder sizes keep the "NNNMB" form with a nonzero total, so a used/total
                // ratio taken from them is 0 rather than a division by zero.
                info.setMemory("1MB");
                info.setMemoryUse("0MB");
                infos.add(info);
                continue;
            }
            // When several points share the latest timestamp, only the first is used.
            SystemInfo info = JsonUtil.toBean(infoData.get(0),
                    SystemInfo.class);
            infos.add(info);
        }

        return infos;
    }

    @Override
    public View getSystemThreadInfo(String ip, String port) {

        IMonitorPointDataService service = YssServiceFactory
                .getInstance().createService(IMonitorPointDataService.class);
        String dsKey = YssMonitorConstant.getMonitorInfoPath(
                YssMonitorConstant.THREAD_INFO_KEY, ip, port);
        long latestTimeStamp = service.getLatestTimeStamp(dsKey);
        List<String> infoData = service.getPointData(dsKey,
                new Date(latestTimeStamp), new Date(latestTimeStamp));
        // The data goes under THREAD_INFO_KEY because SystemThreadViewService reads that exact
        // key, so the two must change together.
        ISystemViewService viewService = new SystemThreadViewService();
        Map<String, List<Map<String, String>>> data = new HashMap<String, List<Map<String, String>>>();
        List<Map<String, String>> dataMap = new ArrayList<Map<String, String>>();
        // Each point is a JSON object read as a string-to-string map; unlike the host lookups,
        // this loop expects getPointData to return a non-null list.
        for (String info : infoData) {
            dataMap.add(JsonUtil.toMap(info, String.class, String.class));
        }
        data.put(YssMonitorConstant.THREAD_INFO_KEY, dataMap);
        return viewService.buildView(data);
    }

    @Override
    public View getSystemDataPoolSqlInfo(String ip, String port) {

        IMonitorPointDataService service = YssServiceFactory
                .getInstance().createService(IMonitorPointDataService.class);
        String dsKey = YssMonitorConstant.getMonitorInfoPath(
                YssMonitorConstant.SQL_INFO_KEY, ip, port);
        long latestTimeStamp = service.getLatestTimeStamp(dsKey);
        List<String> infoData = service.getPointData(dsKey,
                new Date(latestTimeStamp), new Date(latestTimeStamp));
        // Same lookup as the thread report, with SQL_INFO_KEY used both for the storage key and
        // for the map key that SystemSqlViewService reads.
        ISystemViewService viewService = new SystemSqlViewService();
        Map<String, List<Map<String, String>>> data = new HashMap<String, List<Map<String, String>>>();
        List<Map<String, String>> dataMap = new ArrayList<Map<String, String>>();
        for (String info : infoData) {
            dataMap.add(JsonUtil.toMap(info, String.class, String.class));
        }
        data.put(YssMonitorConstant.SQL_INFO_KEY, dataMap);
        return viewService.buildView(data);
    }

    /**
     * Returns the latest host snapshot of one node as a flat map passed through
     * MonitorUtil.convertToColumnName, or an empty map when nothing is stored.
     */
    @Override
    public Map<String, String> getSystemGenralInfo(String ip, String port) {
        IMonitorPointDataService service = YssServiceFactory
                .getInstance().createService(IMonitorPointDataService.class);
        String dsKey = YssMonitorConstant.getMonitorInfoPath(
                YssMonitorConstant.HOST_INFO_KEY, ip, port);
        long latestTimeStamp = service.getLatestTimeStamp(dsKey);
        List<String> infoData = service.getPointData(dsKey,
                new Date(latestTimeStamp), new Date(latestTimeStamp));
        Map<String,String> dataMap=new HashMap<String, String>();
        if (infoData != null && infoData.size() > 0) {
            dataMap=JsonUtil.toMap(infoData.get(0), String.class,String.class);
            return MonitorUtil.getInstance().convertToColumnName(dataMap);
        }
        return new HashMap<String, String>();
    }

}
