package com.brabelor.fast.task.automatic.schedule.msghandle;

import com.brabelor.fast.task.support.automatic.pojo.message.DataimpTriggerMessage;

/**
 * Runs one import trigger message. Any exception from execute is discarded, so the executing
 * thread never sees a failure.
 */
public class DataimpTriggerHandleThread implements Runnable {
    DataimpTriggerMessage resultMsg;

    public DataimpTriggerHandleThread(DataimpTriggerMessage resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public void run() {
        try {
            DataimpTriggerHandleService.execute(resultMsg);
        } catch (Exception e) {
        }
    }

}
