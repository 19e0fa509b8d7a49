/*
 * Forwards three route and business-code lookups to IAutoRouteBusiService from getService() and
 * returns each result unchanged. This class holds no state and does no validation.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.service.IAutoRouteBusiService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutoRouteBusiServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;

public class AutoRouteBusiServiceControllerImpl extends AbstractBaseController<IAutoRouteBusiService> implements IAutoRouteBusiServiceController {

    /**
     * porgCode is passed through as given, without a null or blank check.
     */
    @Override
    public List<String> queryProductBusiCodeByProductCode(String porgCode){
        return this.getService().queryProductBusiCodeByProductCode(porgCode);
    }

    @Override
    public boolean queryCheckStatusByPortCodeAndBusiCode(String portCode,String busiCode){
        return this.getService().queryCheckStatusByPortCodeAndBusiCode(portCode,busiCode);
    }

    public HashMap<String, String> getRouteInfoByVarCode(String varCode) {
        return this.getService().getRouteInfoByVarCode(varCode);
    }
}
