/*
 * Provides the monitor index parameter lookups, either by link code with its parameter type or by
 * linked code alone, as a service built on the ServiceBus base.
 */
package com.brabelor.fast.monitor.service.crud.param;

import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexParamVo;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.param.IMonitorIndexParamService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

public class MonitorIndexParamService extends ServiceBus<MonitorIndexParamService> implements
        IMonitorIndexParamService {
    @Override
    public IndexParamVo getIndexParams(String paramLinkCode, IndexParamType paramLinkType) {
        return null;
    }

    @Override
    public IndexParamVo getLinkedParams(String linkedCode) {
        return null;
    }
}
