/*
 * Controller over the operation-log data service. Most calls pass through unchanged, many of them
 * carrying an operLogKey string that the service uses to tell one log entry apart from another.
 * The VO-based methods unpack their fields into positional arguments, and the query results are
 * adapted into the controller's REST result type. No state lives here, so the meaning of
 * operLogKey and of any needed call order, such as adding a key before logging and removing it
 * afterwards, belongs to the service.
 */
package com.brabelor.fast.systemmanager.operLog.controller.impl;

import com.brabelor.framework.api.common.co.BEN_INFO;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.log.IOperLogPojo;
import com.brabelor.framework.log.OperLog;
import com.brabelor.framework.log.vo.AddSubOperBussInfoVo;
import com.brabelor.framework.log.vo.SetLogInfoVo;
import com.brabelor.platform.support.log.operlog.IOperLogDataService;
import com.brabelor.platform.support.log.operlog.controller.IOperLogDataController;

import java.util.List;

public class OperLogDataControllerImpl extends AbstractBaseServiceBusController<OperLog,IOperLogDataService>
        implements IOperLogDataController {

    @Override
    public void setInfoContent() throws Exception {
        this.getService().setInfoContent();
    }

    @Override
    public List<OperLog> getDataList() throws ServiceException {
        return this.getService().getDataList();
    }

    @Override
    public RestfulQueryResult<OperLog> getDataListRes() throws ServiceException {
        // queryResToT converts the service's query result into a RestfulQueryResult typed to
        // OperLog.
        return this.queryResToT(this.getService().getDataListRes());
    }

    @Override
    public OperLog getDataByCode(String dataCode) throws ServiceException {
        // The service returns a wider type, so the cast to OperLog fails at runtime if it hands
        // back something else.
        return (OperLog) this.getService().getDataByCode(dataCode);
    }

    @Override
    public void setLogInfo( SetLogInfoVo vo) {
        // The VO's log info and key are passed as the service's two positional arguments.
        this.getService().setLogInfo(vo.getLoginfo(), vo.getOperLogKey());
    }

    @Override
    public BEN_INFO getInfo() {
        return this.getService().getInfo();
    }

    @Override
    public void setOperType(String oper, String operLogKey) {
        this.getService().setOperType(oper, operLogKey);
    }

    @Override
    public void setFunCode(String funCode, String operLogKey) {
        this.getService().setFunCode(funCode, operLogKey);
    }

    @Override
    public void addSubOperBussInfo(AddSubOperBussInfoVo vo) throws Exception {
        // Six VO fields map by position: port code, date, items, user id, function code and
        // result.
        this.getService().addSubOperBussInfo(vo.getPortCode(), vo.getDate(), vo.getItems(), vo.getUserId(), vo.getFunCode(), vo.getResult());
    }

    @Override
    public void beforOper(String method, String params, String operLogKey) {
        // Before the operation the service receives the method name and its parameters; after it,
        // the parameters and the result. Both are keyed by operLogKey.
        this.getService().beforOper(method, params, operLogKey);
    }

    @Override
    public void afterOper( String params, String operResult, String operLogKey) {
        this.getService().afterOper(params, operResult, operLogKey);
    }

    @Override
    public void exceptionOper(String operLogKey) throws Exception {
        this.getService().exceptionOper(operLogKey);
    }

    /**
     * Four log overloads follow, with or without a key and with or without a start and end time.
     * The time strings are passed as given, without parsing.
     */
    @Override
    public void log() throws Exception {
        this.getService().log();
    }

    @Override
    public void log(String startTime, String endTime) throws Exception {
        this.getService().log(startTime, endTime);
    }

    @Override
    public void log(String operLogKey) throws Exception {
        this.getService().log(operLogKey);
    }

    @Override
    public void log(String operLogKey, String startTime, String endTime) throws Exception {
        this.getService().log(operLogKey, startTime, endTime);
    }

    @Override
    public void saveLogBuss() throws Exception {
        this.getService().saveLogBuss();
    }

    @Override
    public void buildPreparedStatement(IOperLogPojo operLog) throws Exception {
        this.getService().buildPreparedStatement(operLog);
    }

    @Override
    public void addOperLogMap(String operLogKey) {
        this.getService().addOperLogMap(operLogKey);
    }

    @Override
    public void removeOperLogMap(String operLogKey) {
        this.getService().removeOperLogMap(operLogKey);
    }
}
