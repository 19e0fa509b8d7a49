package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.log.annotations.OperLog;

/**
 * 自动化调度平台-进程实例信息表(接口）
 */
@RestfulSupported
@OperLog(Ignore = true)
public interface IProcInstTaskStatusService extends IServiceBus {

    /**
     * 根据当前节点实例对象的id、实例对象对应的任务状态变更为正常运行，等在其他流程处理接口将其变更为其他状态，用于保持实例对象结果和其对应任务结果数据一致性
     * @param processInstanceId
     * @param taskInstantId
     * @param logInfo
     */
    public void changeTaskResult(String processInstanceId, String taskInstantId, String portCode, String excuteDate, String runSessionId, String logInfo);
}
