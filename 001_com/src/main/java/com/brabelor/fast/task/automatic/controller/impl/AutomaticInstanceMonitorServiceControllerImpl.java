/*
 * Feeds the instance monitoring panel by forwarding process-based queries to the instance monitor
 * service. Most methods take a process code plus a business date and an execution date, and from
 * these the service returns the monitor summary, the process instance list or the node details.
 * The detail query also takes an instance ID and a task ID. Two helpers return the monitor
 * standard points for a process and whether a process task is monitored.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticInstanceMonitorServiceController;
import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IAutomaticInstanceMonitorService;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class AutomaticInstanceMonitorServiceControllerImpl extends AbstractBaseServiceBusController<InstanceMonitorPojo,IAutomaticInstanceMonitorService> implements IAutomaticInstanceMonitorServiceController {
    /**
     * 根据流程查询实例监控信息
     * @param processCode
     * @param bizDate
     * @param exeDate
     * @return com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorPojo
     */
    @Override
    public InstanceMonitorPojo queryByProcessCode(String processCode, String bizDate, String exeDate) {
        // Returns one summary pojo for the process and both dates, with the business date passed
        // before the execution date.
        return getService().queryByProcessCode(processCode,bizDate,exeDate);
    }

    /**
     * 查询监控标准点
     * @param processCode
     * @return java.util.HashMap<java.lang.String,java.lang.String>
     */
    @Override
    public HashMap<String, String> queryMonitorPorint(String processCode) {
        // Returns a String-to-String map for the given process code only, without any date.
        return getService().queryMonitorPorint(processCode);
    }

    /**
     * 监控明细详细查询
     * @param processCode
     * @param bizDate
     * @param exeDate
     * @param instanceId
     * @param taskId
     * @return java.util.List<com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo>
     */
    @Override
    public List<InstanceMonitorDetailPojo> queryDetail(String processCode, String bizDate, String exeDate, String instanceId, String taskId) {
        // Five identifiers pass by position, so keep the order process code, business date,
        // execution date, instance ID, task ID when changing either side.
        return getService().queryDetail(processCode,bizDate,exeDate,instanceId,taskId);
    }

    /**
     * 查询流程实例
     * @param processCode
     * @param bizDate
     * @param exeDate
     * @return java.util.List<com.brabelor.fast.task.support.automatic.pojo.ProcessInstance>
     */
    @Override
    public List<ProcessInstance> queryProcessByDateAndProcessCode(String processCode, String bizDate, String exeDate) {
        // Uses the same three filters as queryByProcessCode but yields a list of ProcessInstance
        // rows.
        return getService().queryProcessByDateAndProcessCode(processCode,bizDate,exeDate);
    }

    /**
     * 判断对应流程是否为被监控流程
     * @param processCode
     * @param taskId
     * @return boolean
     */
    @Override
    public boolean judgeIfProcessTaskIsMonitor(String processCode,String taskId){
        // The answer depends on both the process code and the task ID, and the boolean from the
        // service is returned as is.
        return getService().judgeIfProcessTaskIsMonitor(processCode,taskId);
    }
}
