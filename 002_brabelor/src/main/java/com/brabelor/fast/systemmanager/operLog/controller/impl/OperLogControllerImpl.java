/*
 * Controller for operation-log lookups and saves. Each method forwards its arguments unchanged to
 * the IOperLogService returned by getService(). It returns that service's result as-is and lets
 * any exception pass through. No state is kept here, so the order of calls and the handling of bad
 * input depend entirely on the service.
 */
package com.brabelor.fast.systemmanager.operLog.controller.impl;

import com.brabelor.fast.systemmanager.support.operLog.controller.IOperLogController;
import com.brabelor.fast.systemmanager.support.operLog.pojo.OperLogDataCompare;
import com.brabelor.fast.systemmanager.support.operLog.service.IOperLogService;
import com.brabelor.framework.api.common.co.LogbasePojo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.log.OperLog;

import java.util.HashMap;
import java.util.List;

public class OperLogControllerImpl extends AbstractBaseServiceBusController<OperLog,IOperLogService> implements IOperLogController{

    @Override
    public List<OperLogDataCompare> getOperLogDataCompare(String funCode, String operDataId) throws Exception {
        return this.getService().getOperLogDataCompare(funCode,operDataId);
    }

    @Override
    public String getLogDetailInfo(String id) throws Exception {
        return this.getService().getLogDetailInfo(id);
    }

    /**
     * This overload leaves the success flag to the service; the four-argument overload below
     * passes isOperSuccess through as a string.
     */
    @Override
    public String saveOperLogByType(String operType, String funCode, String json) throws Exception {
        return this.getService().saveOperLogByType(operType,funCode,json);
    }

    @Override
    public String saveOperLogByType(String operType, String funCode, String json, String isOperSuccess) throws Exception {
        return this.getService().saveOperLogByType(operType,funCode,json,isOperSuccess);
    }

    @Override
    public String saveOperLog(HashMap<String, String> logInfo) {
        return this.getService().saveOperLog(logInfo);
    }

    /**
     * Returns sub-entry detail lines for one log id, whereas getLogDetailInfo returns a single
     * string for that id.
     */
    @Override
    public List<String> getLogDetailSubInfo(String id) throws Exception {
        return this.getService().getLogDetailSubInfo(id);
    }

    @Override
    public LogbasePojo getLogDataList(String id) throws Exception {
        return this.getService().getLogDataList(id);
    }

    @Override
    public LogbasePojo getSubLogDetailInfo(String id) throws Exception {
        return this.getService().getSubLogDetailInfo(id);
    }

    @Override
    public List<OperLog> getOperLogByDataId(String operDataId) throws Exception {
        return this.getService().getOperLogByDataId(operDataId);
    }

    /**
     * Unlike most methods here, this one and the two below declare only YssException.
     */
    @Override
    public List<OperLog> getOperLogByFuncAndDataId(String funCode, String operDataId) throws YssException {
        return this.getService().getOperLogByFuncAndDataId(funCode,operDataId);
    }

    @Override
    public OperLog getOperLogById(String id) throws YssException {
        return this.getService().getOperLogById(id);
    }

    /**
     * The service converts an existing OperLog into the LogbasePojo detail form; nothing is read
     * by id here.
     */
    @Override
    public LogbasePojo buildLogbasePojo(OperLog operLog) throws YssException {
        return this.getService().buildLogbasePojo(operLog);
    }
}
