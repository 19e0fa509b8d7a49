/*
 * Forwards a parameter map to IITTechnologyWorkSpaceTaskStatusService and returns the
 * ITTechnologyWorkSpaceTaskStatusPojo that comes back. The controller keeps no state and does not
 * inspect the map, so an empty or null map reaches the service as given.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IITTechnologyWorkSpaceTaskStatusServiceController;
import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceTaskStatusPojo;
import com.brabelor.fast.task.support.automatic.ittech.service.IITTechnologyWorkSpaceTaskStatusService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;

public class ITTechnologyWorkSpaceTaskStatusServiceControllerImpl extends AbstractBaseController<IITTechnologyWorkSpaceTaskStatusService> implements IITTechnologyWorkSpaceTaskStatusServiceController {


    /**
     * 缺少任务总数、完成任务数、完成率
     *
     * @param paramsMap
     * @return
     */
    public ITTechnologyWorkSpaceTaskStatusPojo queryTaskStatus(HashMap<String, String> paramsMap) {
        return this.getService().queryTaskStatus(paramsMap);
    }
}
