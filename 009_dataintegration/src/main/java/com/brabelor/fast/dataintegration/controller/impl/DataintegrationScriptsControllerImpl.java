/*
 * Runs the data integration scripts on request. The no-argument POST endpoint declared by the
 * controller interface is answered by one call to the service's excuteScripts, and nothing is
 * returned.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.fast.dataintegration.controller.IDataintegrationScriptsController;
import com.brabelor.fast.dataintegration.scripts.IDataintegrationScriptsService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class DataintegrationScriptsControllerImpl extends AbstractBaseController<IDataintegrationScriptsService> implements IDataintegrationScriptsController {

    /**
     * 功能说明: 执行脚本
     */
    @Override
    public void excuteScripts() {
        this.getService().excuteScripts();
    }
}
