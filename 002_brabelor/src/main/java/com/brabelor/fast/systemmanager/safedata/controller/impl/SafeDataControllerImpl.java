/*
 * REST controller for data-security settings. Besides the generic service-bus operations, it
 * forwards batch updates by id and the request for the function-code list to ISafeDataService.
 */
package com.brabelor.fast.systemmanager.safedata.controller.impl;

import com.brabelor.fast.systemmanager.support.safedata.controller.ISafeDataController;
import com.brabelor.fast.systemmanager.support.safedata.service.ISafeDataService;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class SafeDataControllerImpl
    extends AbstractBaseServiceBusController<SafeData, ISafeDataService>
    implements ISafeDataController {

  public String updateByIdForList(List<SafeData> pojoList) {
    // The list is converted to BasePojo form first because the service takes the base type.
    return getService().updateByIdForList(castToBasePojoList(pojoList));
  }

    public List<String> getSafeDataFunList() {
        return getService().getSafeDataFunList();
    }
}
