/*
 * Adds to view calculation a setter for shared string variables that custom views hand to the
 * front end.
 */
package com.brabelor.fast.doctor.server.support.monitor.service.view.calc.custom;

import com.brabelor.fast.doctor.server.support.monitor.service.view.calc.IMonitorViewCalcService;

import java.util.Map;

public interface IMonitorIndexViewCustomService extends IMonitorViewCalcService {

    /**
     * 设置一些用于前端展现的任意多个共同数据变量
     * @param commonInfo
     */
    void setCommonInfo(Map<String,String> commonInfo);
}
