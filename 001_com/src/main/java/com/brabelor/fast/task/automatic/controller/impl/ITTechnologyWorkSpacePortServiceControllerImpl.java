/*
 * Exposes one query that hands a string-to-string parameter map to
 * IITTechnologyWorkSpacePortService and returns the service's nested map of integer counts
 * unchanged. The controller adds and checks no keys, so the map must already hold whatever the
 * service reads.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IITTechnologyWorkSpacePortServiceController;
import com.brabelor.fast.task.support.automatic.ittech.service.IITTechnologyWorkSpacePortService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;

public class ITTechnologyWorkSpacePortServiceControllerImpl extends AbstractBaseController<IITTechnologyWorkSpacePortService> implements IITTechnologyWorkSpacePortServiceController {


    /**
     * 统计指定日期的眼台任务
     *
     * @param paramsMap
     * @return
     */
    @Override
    public HashMap<String, HashMap<String, Integer>> queryITTechnologyWorkSpacePortPojo(HashMap<String, String> paramsMap) {
        return this.getService().queryITTechnologyWorkSpacePortPojo(paramsMap);
    }
}
