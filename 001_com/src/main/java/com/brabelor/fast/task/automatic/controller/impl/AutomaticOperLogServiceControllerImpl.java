/*
 * Implements the operation-log controller contract by forwarding every call unchanged to the
 * IAutomaticOperLogService returned by the inherited getService(), so the class holds no state and
 * adds no validation or error handling of its own. Exceptions thrown by the service reach the
 * caller as they are. Reads are split between current logs and history (the ...His methods), keyed
 * either by a parameter map or by process instance and task identifiers.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticOperLogServiceController;
import com.brabelor.fast.task.support.automatic.vo.AutomaticOperLogVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

public class AutomaticOperLogServiceControllerImpl extends AbstractBaseController<IAutomaticOperLogService> implements IAutomaticOperLogServiceController {
    @Override
    public List<OperLogBean> queryOperLogHisByParams(HashMap<String, String> paramMap) {
        // The map is passed through untouched, so which keys are honoured is decided entirely by
        // the service.
        return getService().queryOperLogHisByParams(paramMap);
    }
    @Override
    public List<OperLogBean> queryOperLogByParams(HashMap<String, String> paramMap) {
        return getService().queryOperLogByParams(paramMap);
    }
    @Override
    public String insertOperLog(OperLogBean operLogBean) {
        return getService().insertOperLog(operLogBean);
    }

    @Override
    public String deleteOperLog(OperLogBean operLogBean) {
        return getService().deleteOperLog(operLogBean);
    }

    @Override
    public String insertOperLogAndHis(List<OperLogBean> operLogBeans) {
        return getService().insertOperLogAndHis(operLogBeans);
    }

    @Override
    public OperLogBean queryOperLogByInstIdAndTaskCode(String processInstanceId, String taskId) {
        // The taskId argument fills the service's task-code parameter, and a single bean comes
        // back rather than a list.
        return getService().queryOperLogByInstIdAndTaskCode(processInstanceId,taskId);
    }

    @Override
    public List<OperLogBean> queryOperLogByInstId(String processInstanceId) {
        return getService().queryOperLogByInstId(processInstanceId);
    }

    @Override
    public List<OperLogBean> queryOperLogHisByProcInstId(String procInstId) {
        return getService().queryOperLogHisByProcInstId(procInstId);
    }

    @Override
    public void changeSubProcOperLogInstId(String procInstId, String changeInstId) {
        // Returns nothing, so the only outcome the caller can see for moving logs from procInstId
        // to changeInstId is a thrown exception.
        getService().changeSubProcOperLogInstId(procInstId,changeInstId);
    }

    @Override
    public OperLogBean queryLastFileScanOperLogHisByProcInstIdAndTaskId(String procInstId, String taskId) {
        return getService().queryLastFileScanOperLogHisByProcInstIdAndTaskId(procInstId,taskId);
    }

    @Override
    public String deleteWarningOperLog(OperLogBean operLogBean) {
        return getService().deleteWarningOperLog(operLogBean);
    }

    @Override
    public String deleteOperLogHisByProcInstIdAndTaskNodeKey(AutomaticOperLogVo vo) {
        // Unpacks the VO into its process instance id and the node keys to delete; a null vo
        // throws NullPointerException here before the service is reached.
        return getService().deleteOperLogHisByProcInstIdAndTaskNodeKey(vo.getProcInstId(),vo.getDeleteTaskNodeKeys());
    }

    @Override
    public String deleteOperLogHisByInstId(String processInstanceId) {
        return getService().deleteOperLogHisByInstId(processInstanceId);
    }

}
