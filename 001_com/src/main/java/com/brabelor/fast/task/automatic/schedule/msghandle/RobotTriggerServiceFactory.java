/*
 * Picks the handler for a message: when it has a process instance id, task ids starting
 * "fileScanBroker" go to the broker handler and others to the file-scan handler; messages without
 * one go to the data-import handler.
 */
package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorResponseMess;
import com.brabelor.framework.api.util.StringUtil;

/**
 * 根据消息类型产生处理对应消息类型的处理类
 */
public class RobotTriggerServiceFactory {
    public static IRobotTriggerService getRobotTriggerService(MonitorResponseMess msg) {
        if (!StringUtil.IsNullOrEmptyT(msg.getProcessInstantId())) {
            // When a process instance id is present, the task id must not be null here.
            if(msg.getTaskId().startsWith("fileScanBroker")){
                return RobotTriggerFireScanBrokerHandleService.getInstance();
            }
            return RobotTriggerFireScanHandleService.getInstance();
        }
        return RobotTriggerDataimpTriggerService.getInstance();
    }
}
