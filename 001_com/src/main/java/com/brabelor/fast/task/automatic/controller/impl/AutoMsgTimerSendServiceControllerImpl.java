/*
 * Forwards timer-driven message storage calls to IAutoMsgTimerSendService. saveData unpacks an
 * AutoMsgTimerSendVo into six arguments, while queryData, deleteData and deleteAllData pass their
 * arguments straight on and return the service's result unchanged.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutoMsgTimerSendServiceController;
import com.brabelor.fast.task.support.automatic.pojo.AutoMsg;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgTimerSendService;
import com.brabelor.fast.task.support.automatic.vo.AutoMsgTimerSendVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.Map;

public class AutoMsgTimerSendServiceControllerImpl extends AbstractBaseServiceBusController<AutoMsg,IAutoMsgTimerSendService> implements IAutoMsgTimerSendServiceController {

    @Override
    public String saveData(AutoMsgTimerSendVo vo) {
        // Passes the fields in this order: autoProcess, autoGloabParamVal, mailList, content,
        // contentDetail, msgType. A null VO throws NullPointerException before the service call.
        return this.getService().saveData(vo.getAutoProcess(),vo.getAutoGloabParamVal(),vo.getMailList(),vo.getContent(),vo.getContentDetail(),vo.getMsgType());
    }

    @Override
    public Map<String, String> queryData(String currentTime, String msgPolicy, String processCode, boolean isDailyFalg) {
        return this.getService().queryData(currentTime,msgPolicy,processCode,isDailyFalg);
    }

    /**
     * Uses the same currentTime, msgPolicy and processCode as queryData but without the flag.
     * deleteAllData below is keyed only by procCode.
     */
    @Override
    public String deleteData(String currentTime, String msgPolicy, String processCode) {
        return this.getService().deleteData(currentTime,msgPolicy,processCode);
    }

    @Override
    public String deleteAllData(String procCode) {
        return this.getService().deleteAllData(procCode);
    }



}
