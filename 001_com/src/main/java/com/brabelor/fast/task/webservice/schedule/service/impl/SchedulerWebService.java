/*
 * Exposes the scheduler operations as a web service by handing each call to a new
 * SchedulerServiceAdmin and copying its result, field by field, into the matching _WS object
 * returned to the caller. Only the logger is kept between calls, so the three operations can be
 * called in any order. A caller typically starts a schedule, keeps the returned executeId, and
 * later passes it with the same planCode to queryReuslt.
 */
package com.brabelor.fast.task.webservice.schedule.service.impl;

import com.brabelor.fast.task.schedulingscheme.admin.SchedulerServiceAdmin;
import com.brabelor.fast.task.schedulingscheme.pojo.DispatchParam;
import com.brabelor.fast.task.schedulingscheme.pojo.ScheduleResut;
import com.brabelor.fast.task.schedulingscheme.pojo.ScheduleResut_WS;
import com.brabelor.fast.task.schedulingscheme.pojo.StartScheduleResult;
import com.brabelor.fast.task.schedulingscheme.pojo.StartScheduleResult_WS;
import com.brabelor.fast.task.webservice.schedule.service.ISchedulerWebService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;

@SuppressWarnings({"cast", "rawtypes", "unchecked"})
public class SchedulerWebService implements ISchedulerWebService {
    protected Logger logger = LogManager.getLogger(getClass());

    /**
     * 启动[触发调度任务]
     */

    @Override

    public StartScheduleResult_WS startSchedule(String planCode, String bizDate) {
        logger.log("开始[触发调度任务]服务，接收到的参数:planCode : {}, bizDate : {} ", new Object[]{planCode, bizDate});

        // A new admin object is built for each request; nothing is cached or shared between calls.
        StartScheduleResult rs = new SchedulerServiceAdmin().startSchedule(planCode, bizDate);

        StartScheduleResult_WS result = new StartScheduleResult_WS();

        // Only these five fields are carried over; any other data on StartScheduleResult does not
        // reach the web-service caller.
        result.setBizDate(rs.getBizDate());
        result.setExecuteId(rs.getExecuteId());
        result.setPlanCode(rs.getPlanCode());
        result.setResult(rs.getResult());
        result.setResultMsg(rs.getResultMsg());

        logger.log("结束[触发调度任务]服务");

        return result;
    }

    /**
     * 查询结果和日志
     */

    @Override
    public ScheduleResut_WS queryReuslt(String planCode, String executeId) {
        logger.log("开始[查询调度结果和日志]服务，接收到的参数:planCode : {}, executeId : {} ", new Object[]{planCode, executeId});

        ScheduleResut rs = new SchedulerServiceAdmin().queryReuslt(planCode, executeId);

        ScheduleResut_WS result = new ScheduleResut_WS();
        // Seven fields are copied, including the log and detail collections; getDispatchers
        // repeats the same mapping, so a field added to ScheduleResut_WS must be copied in both
        // places.
        result.setExecuteId(rs.getExecuteId());
        result.setMonitorResultLogs(rs.getMonitorResultLogs());
        result.setPlanCode(rs.getPlanCode());
        result.setResult(rs.getResult());
        result.setResultDetails(rs.getResultDetails());
        result.setResultLogs(rs.getResultLogs());
        result.setResultMsg(rs.getResultMsg());

        logger.log("结束[查询调度结果和日志]服务");

        return result;
    }
    
    @Override
    public ScheduleResut_WS getDispatchers(String planCode) {

      DispatchParam dispatchParam = new DispatchParam();
      
      // planCode is set only when the StringUtil check passes; otherwise DispatchParam reaches the
      // admin with its planCode left at its default.
      if( !StringUtil.IsNullOrEmptyT(planCode) )
        dispatchParam.setPlanCode(planCode);
        
      // Unlike the other two operations, this path writes no start or end log entries.
      ScheduleResut rs = new SchedulerServiceAdmin().getDispatchers(dispatchParam);

      ScheduleResut_WS result = new ScheduleResut_WS();
      result.setExecuteId(rs.getExecuteId());
      result.setMonitorResultLogs(rs.getMonitorResultLogs());
      result.setPlanCode(rs.getPlanCode());
      result.setResult(rs.getResult());
      result.setResultDetails(rs.getResultDetails());
      result.setResultLogs(rs.getResultLogs());
      result.setResultMsg(rs.getResultMsg());

      return result;
  }
}
