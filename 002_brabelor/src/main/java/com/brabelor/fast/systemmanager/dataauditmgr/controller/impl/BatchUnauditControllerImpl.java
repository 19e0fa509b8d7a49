package com.brabelor.fast.systemmanager.dataauditmgr.controller.impl;

import com.brabelor.fast.systemmanager.support.dataauditmgr.controller.IBatchUnauditController;
import com.brabelor.fast.systemmanager.support.dataauditmgr.pojo.BatchUnaudit;
import com.brabelor.fast.systemmanager.support.dataauditmgr.service.IBatchUnauditService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

/**
 * Batch Unaudit Controller Implement
 */
public class BatchUnauditControllerImpl extends AbstractBaseServiceBusController<BatchUnaudit, IBatchUnauditService> implements IBatchUnauditController {

    /**
     * Implemented first-level module data unaudited quantity information query
     * @return  data statistics list
     */
    public List<String> queryUnauditDataCount(){
        // Each entry has the form "moduleName|count", built by BatchUnauditDao.
        return getService().queryUnauditDataCount();
    }

    /**
     * Implemented total unaudited data quantity query
     * @return
     */
    public String getSumAuditDataNum(){
        // Returned as a string. It is "0" when nothing is pending.
        return getService().getSumAuditDataNum();
    }
}
