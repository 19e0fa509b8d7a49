/*
 * Forwards product-process monitoring queries to the IAutomaticProductProcessMonitorService from
 * the inherited getService(), adding no checks or error handling.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticProductProcessMonitorServiceController;
import com.brabelor.fast.task.support.automatic.panel.pojo.ProductProcessPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IAutomaticProductProcessMonitorService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class AutomaticProductProcessMonitorServiceControllerImpl extends AbstractBaseServiceBusController<ProductProcessPojo, IAutomaticProductProcessMonitorService> implements IAutomaticProductProcessMonitorServiceController {

    @Override
    public List<ProductProcessPojo> query(String process, String errorCode, String bizDate, String exeDate) {
        // All four filters are strings passed in the order process, errorCode, bizDate, exeDate;
        // date formats are neither parsed nor validated here.
        return getService().query(process,errorCode,bizDate,exeDate);
    }

    @Override
    public HashMap<String, String> queryProgressInfo() {
        // Takes no filter, and the whole map is returned as built by the service.
        return getService().queryProgressInfo();
    }
}
