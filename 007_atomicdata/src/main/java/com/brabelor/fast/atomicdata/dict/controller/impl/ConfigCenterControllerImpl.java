/*
 * Exposes configuration checking by handing each call to the ConfigCenterService obtained through
 * getService; no checking logic runs here.
 */
package com.brabelor.fast.atomicdata.dict.controller.impl;

import com.brabelor.framework.api.distributed.configCenter.ConfigCenterService;
import com.brabelor.framework.api.distributed.controller.IConfigCenterController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/**
 * 配置中心
 */
public class ConfigCenterControllerImpl extends AbstractBaseController<ConfigCenterService> implements IConfigCenterController {


    /***
     * 校验配置
     * @param configFile
     * @return
     */
    @Override
    public boolean checkConfig(FileTrans configFile) {
        // The service's verdict, or any exception it throws, reaches the caller unchanged.
        return getService().checkConfig(configFile);
    }

}
