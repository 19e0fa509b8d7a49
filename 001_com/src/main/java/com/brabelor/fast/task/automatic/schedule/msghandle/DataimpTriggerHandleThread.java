package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.task.support.automatic.pojo.message.DataimpTriggerMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/**
 * Runs one import trigger message. Any exception from execute is logged and discarded, so the executing
 * thread never sees a failure.
 */
public class DataimpTriggerHandleThread implements Runnable {
    private static final Logger LOGGER = LogManager.getLogger(DataimpTriggerHandleThread.class);

    DataimpTriggerMessage resultMsg;

    public DataimpTriggerHandleThread(DataimpTriggerMessage resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public void run() {
        try {
            DataimpTriggerHandleService.execute(resultMsg);
        } catch (Exception e) {
            LOGGER.log("处理数据导入触发消息失败", e);
        }
    }

}
