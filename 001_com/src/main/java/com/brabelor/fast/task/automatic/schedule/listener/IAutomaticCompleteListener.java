/*
 * Contract for receiving automation completion messages; an implementation takes one message per
 * call.
 */
package com.brabelor.fast.task.automatic.schedule.listener;

import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticCmpleteMessage;

/**
 * 自动化执行完成监听接口
 */
public interface IAutomaticCompleteListener {

    void handleMessgage(AutomaticCmpleteMessage message);

}
