/*
 * Each call takes a fresh OSHI sample, turns CPU use and used memory into percent strings through
 * percent, and copies the current node's identity from AppContext into a new pojo; nothing is kept
 * between calls.
 */
package com.brabelor.fast.doctor.client.monitor.automatic.service.impl;

import com.brabelor.fast.doctor.client.monitor.biz.systeminfo.pojo.SystemInfo;
import com.brabelor.fast.doctor.client.monitor.biz.systeminfo.util.OshiUtil;
import com.brabelor.fast.doctor.support.monitor.automatic.pojo.SystemInfoPojo;
import com.brabelor.fast.doctor.support.monitor.automatic.service.ISystemInfoMonitorService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This node's host state for the IT workspace (T_T_SYSTEM_INFO): one OSHI snapshot, its CPU and memory
 * use in percent as {"cpu":"12.5","memory":"63.21"}, stamped with the node and the date (yyyy-MM-dd) and
 * time (HH:mm:ss) of the sample.
 */
public class SystemInfoMonitorService implements ISystemInfoMonitorService {

    @Override
    public SystemInfoPojo queryCurrentSystemInfo() {
        SystemInfo info = OshiUtil.getSystemInfo();
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("cpu", percent(info.getCpuUse()));
        // The * 1.0 forces floating-point division; e.g. total 16000 and free 6000 give 10000 /
        // 16000 = 0.625, which percent turns into "62.5". A total of 0 yields NaN, which new
        // BigDecimal rejects with NumberFormatException.
        data.put("memory", percent((info.getMemoryTotal() - info.getMemoryFree()) * 1.0 / info.getMemoryTotal()));

        Node node = AppContext.getInstance().getCurrentNode();
        // One Date feeds both the date and the time string, so the two always describe the same
        // instant, even across midnight.
        Date now = new Date();
        SystemInfoPojo pojo = new SystemInfoPojo();
        pojo.setC_NODE_NAME(node.getName());
        pojo.setC_NODE_IP(node.getIp());
        pojo.setC_NODE_DATE(DateUtil.dateToString(now, "yyyy-MM-dd"));
        pojo.setC_NODE_TIME(DateUtil.dateToString(now, "HH:mm:ss"));
        pojo.setC_NODE_DATA(JsonUtil.toString(data));
        return pojo;
    }

    /**
     * Multiplies by 100, rounds half up to two places, then goes through doubleValue so trailing
     * zeros drop: 0.625 gives 62.50, then 62.5, then "62.5".
     */
    private static String percent(double ratio) {
        return String.valueOf(new BigDecimal(ratio * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }
}
