/*
 * Handles completion messages for scheduled automation runs by passing each one to
 * TaskCompleteService.finish. Any exception is logged together with the message instead of
 * propagating, so a failed finish never reaches whoever dispatched the message.
 */
package com.brabelor.fast.task.automatic.schedule.listener;

import com.brabelor.fast.task.automatic.schedule.service.TaskCompleteService;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticCmpleteMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

public class AutomaticCompleteNotifyListener implements IAutomaticCompleteListener {

    /**
     * 日志
     */
    protected static final Logger LOGGER = LogManager.getLogger(AutomaticCompleteNotifyListener.class);

    /**
     * 处理定时执行完成消息
     */
    @Override
    public void handleMessgage(final AutomaticCmpleteMessage message) {
        try {
            String sExecType = message.getC_EXEC_TYPE();

            TaskCompleteService.finish(message);

        } catch (Exception ex) {
            // The first log records the message contents, and the second keeps the stack trace.
            LOGGER.log("定时执行完成，通知集群同步修改下次执行时间出错。参数：{}", new Object[]{message});
            //记录异常
            LOGGER.log("定时执行完成，通知集群同步修改下次执行时间出错。", ex);
        }
    }
}
