/*
 * Base class for parameter data providers: getParamData passes indexCode and templateKey unchanged
 * to the abstract doGetParamData and returns its result.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.param;

import java.util.LinkedHashMap;

/**
 * 监控 bundle包必须继承的一个服务，提供参数信息
 */
public abstract class AbstractMonitorIndexParamDataService implements IMonitorIndexParamDataService {

    @Override
    public LinkedHashMap<String, String> getParamData(String indexCode,String templateKey) {
        return doGetParamData(indexCode,templateKey);
    }

    /**
     * Narrows the return type to LinkedHashMap, so callers get entries in the order the subclass
     * inserted them.
     */
    public abstract LinkedHashMap<String, String> doGetParamData(String indexCode,String templateKey);
}
