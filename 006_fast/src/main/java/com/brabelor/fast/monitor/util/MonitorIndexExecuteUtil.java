/*
 * Picks the monitor-index executor services to call for an index code. With RPC off it returns
 * only the local implementation. With RPC on it gathers the service maps of every product line the
 * index is deployed to and sorts them by an ip:port-location text key. It then drops an entry
 * whose sorted predecessor has the same ip and port and is LOCAL, and turns each remaining map
 * into a service instance.
 */
package com.brabelor.fast.monitor.util;

import com.brabelor.fast.doctor.server.support.monitor.service.executor.IMonitorIndexExecuteService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.distributed.ServiceLocation;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.util.PluginsUtil;
import com.brabelor.framework.util.ServiceMapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MonitorIndexExecuteUtil {

    private MonitorIndexExecuteUtil() {}

    /**
     * Never returns null: an empty list means no product line or no service map was found for the
     * index code.
     */
    public static List<IMonitorIndexExecuteService> findExecutor(String indexCode) {
        List<IMonitorIndexExecuteService> result = new ArrayList<>();

        //如果没有启动rpc，即单体应用，那么就直接返回本地实现
        if (!RpcConstants.RPC_CONFIG.isStartRpc()) {
            result.add(YssServiceFactory.getInstance().createService(IMonitorIndexExecuteService.class));
            return result;
        }

        List<ProductLine> productLines = PluginsUtil.findProductLineByCode(indexCode, "monitorIndexDeploy");

        // A HashSet merges maps that compare equal when several product lines expose the same
        // service.
        Set<ServiceMap> serviceMaps = new HashSet<>();
        if (null != productLines) {
            for (ProductLine lineTemp : productLines) {
                serviceMaps.addAll(ServiceMapUtil.getServiceMapsByProductLine(IMonitorIndexExecuteService.class, lineTemp));
            }
        }

        if (serviceMaps == null || serviceMaps.isEmpty()) {
            //未找到任何执行服务，返回空列表
            return result;
        }

        List<ServiceMap> serviceMaps2sort = new ArrayList<>(serviceMaps);
        List<ServiceMap> serviceMaps_filter = new ArrayList<>();
        Collections.sort(serviceMaps2sort, new Comparator<ServiceMap>() {
            @Override
            public int compare(ServiceMap o1, ServiceMap o2) {
                String sortKey_o1 = o1.getApp().getIp() + ":" + o1.getApp().getPort() + "-" + o1.getLocation().toString();
                String sortKey_o2 = o2.getApp().getIp() + ":" + o2.getApp().getPort() + "-" + o2.getLocation().toString();
                return sortKey_o1.compareTo(sortKey_o2);
            }
        });

        for (int i = 0; i < serviceMaps2sort.size(); i++) {
            ServiceMap smi = serviceMaps2sort.get(i);
            if (i - 1 >= 0) {
                ServiceMap smi_1 = serviceMaps2sort.get(i - 1);
                // Only the immediate predecessor is checked, and only when that predecessor is
                // LOCAL; two non-local entries for the same ip and port are both kept.
                if (smi.getApp().getIp().equalsIgnoreCase(smi_1.getApp().getIp())
                        && smi.getApp().getPort().equalsIgnoreCase(smi_1.getApp().getPort())
                        && smi_1.getLocation() == ServiceLocation.LOCAL) {
                    continue;
                }
            }
            serviceMaps_filter.add(smi);
        }

        // Each kept map is passed to createService(sm) and cast to the executor interface.
        for (ServiceMap sm : serviceMaps_filter) {
            result
                    .add((IMonitorIndexExecuteService) YssServiceFactory.getInstance().createService(sm));
        }

        return result;

    }

}
