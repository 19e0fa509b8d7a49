/*
 * Declares one method that returns parameter key/value data for an index code and a template key.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.param;

import java.util.Map;

/**
 * 监控 bundle包必须提供数据
 */
public interface IMonitorIndexParamDataService {

    Map<String, String> getParamData(String indexCode,String templateKey);

}
