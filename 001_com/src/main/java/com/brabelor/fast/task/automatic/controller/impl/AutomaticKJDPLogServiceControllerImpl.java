/*
 * Reads automation log data through the log service, either as one detailed record found from a
 * query pojo or as a history list for a history log number and an execution date.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticKJDPLogServiceController;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.fast.task.support.automatic.kjdp.service.IAutomaticKJDPLogService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

public class AutomaticKJDPLogServiceControllerImpl extends AbstractBaseController<IAutomaticKJDPLogService> implements IAutomaticKJDPLogServiceController{
    /**
     * 查询自动化日志详情
     * @param logPojo
     * @return com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo
     */
    @Override
    public AutomaticKJDPLogPojo queryLogDetail(AutomaticKJDPLogPojo logPojo) {
        // The same pojo type serves as both query input and result; whether the input is modified
        // is up to the service.
        return getService().queryLogDetail(logPojo);
    }

    /**
     * 根据历史日志编号和执行日期查询历史日志信息
     * @param hisLogNumber
     * @param exeDate
     * @return java.util.List<com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo>
     */
    @Override
    public List<AutomaticKJDPLogPojo> queryLogHis(String hisLogNumber, String exeDate) {
        // The history number is passed before the execution date.
        return getService().queryLogHis(hisLogNumber, exeDate);
    }
}
