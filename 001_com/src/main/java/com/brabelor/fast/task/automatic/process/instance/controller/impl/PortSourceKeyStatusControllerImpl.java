/*
 * Relays source-key status reads and updates to IPortSourceKeyStatusService. Date-based lookups
 * pass their Date straight through. The update and completion calls take a PortSourceKeyStatusVo
 * and spread its getters into positional service arguments. The controller holds no state, so any
 * ordering between scan completion, import completion and deletion is left to the caller and the
 * service.
 */
package com.brabelor.fast.task.automatic.process.instance.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyStatusService;
import com.brabelor.fast.task.support.automatic.service.controller.IPortSourceKeyStatusController;
import com.brabelor.fast.task.support.automatic.vo.PortSourceKeyStatusVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.Date;
import java.util.List;

public class PortSourceKeyStatusControllerImpl extends AbstractBaseServiceBusController<PortSourceKeyStatus, IPortSourceKeyStatusService> implements IPortSourceKeyStatusController {

    @Override
    public List<String> queryNotCompleteScanByDblinkAndDate(Date bizStartDate) {
        return getService().queryNotCompleteScanByDblinkAndDate(bizStartDate);
    }

    @Override
    public String deleteByIds(List<String> ids) {
        return getService().deleteByIds(ids);
    }

    @Override
    public List<PortSourceKeyStatus> querySourceKeyByDate(Date date) {
        return getService().querySourceKeyByDate(date);
    }

    @Override
    public List<PortSourceKeyStatus> queryScanCompleteAndNotCompleteImpByDate(Date date) {
        return getService().queryScanCompleteAndNotCompleteImpByDate(date);
    }

    @Override
    public List<PortSourceKeyStatus> queryNotCompleteImpByDate(Date objBizDate) {
        return getService().queryNotCompleteImpByDate(objBizDate);
    }

    @Override
    public List<String> updateByDblinkAndDate(PortSourceKeyStatusVo portSourceKeyStatusVo) {
        // Four vo fields are passed in a fixed order: dblink, business date, process instance id
        // and task instance id.
        return getService().updateByDblinkAndDate(portSourceKeyStatusVo.getDblink(), portSourceKeyStatusVo.getObjBizDate(), portSourceKeyStatusVo.getProcessInstanceId(), portSourceKeyStatusVo.getTaskInstId());
    }

    @Override
    public List<String> updateByDblinkAndDate4BizStartTime(PortSourceKeyStatusVo portSourceKeyStatusVo) {
        // Calls the same service method name as updateByDblinkAndDate but adds a fifth argument,
        // the business start time, which selects the overload that takes it.
        return getService().updateByDblinkAndDate(portSourceKeyStatusVo.getDblink(), portSourceKeyStatusVo.getObjBizDate(), portSourceKeyStatusVo.getProcessInstanceId(), portSourceKeyStatusVo.getTaskInstId(), portSourceKeyStatusVo.getBizStartTime());
    }

    @Override
    public List<PortSourceKeyStatus> queryImpStatusByKeyAndDate(PortSourceKeyStatusVo portSourceKeyStatusVo) {
        // Only the source key list and the relative execution date are read from the vo; its other
        // fields are ignored here.
        return getService().queryImpStatusByKeyAndDate(portSourceKeyStatusVo.getSourceKeysList(), portSourceKeyStatusVo.getRelaExeDate());
    }
    @Override
    public void completeScanByKeysAndDate(PortSourceKeyStatusVo portSourceKeyStatusVo) {
        // Reads the completed key list and getDate(), not getObjBizDate(), from the vo, unlike the
        // update methods above.
        getService().completeScanByKeysAndDate(portSourceKeyStatusVo.getCompleteSourceKeyList(), portSourceKeyStatusVo.getDate());
    }
    @Override
    public void competeImpData(PortSourceKeyStatusVo portSourceKeyStatusVo) {

        // The vo supplies the status record, the list of finished imports and the success flag,
        // passed in that order.
        getService().competeImpData(portSourceKeyStatusVo.getPortSourceKeyStatus(), portSourceKeyStatusVo.getImpDoneList(), portSourceKeyStatusVo.isSuccess());
    }
    @Override
    public void deleteNotStartScanSourceKeyByDate(Date bizDate) {
        // The Date goes through as given, with no null check in this controller.
        getService().deleteNotStartScanSourceKeyByDate(bizDate);
    }
}
