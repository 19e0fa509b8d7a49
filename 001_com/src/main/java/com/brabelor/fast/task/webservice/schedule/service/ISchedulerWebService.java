package com.brabelor.fast.task.webservice.schedule.service;

import com.brabelor.fast.task.schedulingscheme.pojo.ScheduleResut_WS;
import com.brabelor.fast.task.schedulingscheme.pojo.StartScheduleResult_WS;

/**
 * a.启动[统一调度任务]
 * b.查询调度结果和日志
 * c.查询调度器
 */
public interface ISchedulerWebService {

    /**
     * 启动[触发调度任务]
     */
    StartScheduleResult_WS startSchedule(String planCode, String bizDate);



    /**
     * ('查询调度结果')
     */
    ScheduleResut_WS queryReuslt(String planCode, String executeId);
    
    
    /**
     * ('查询调度器')
     */
    ScheduleResut_WS getDispatchers(String planCode);
}
