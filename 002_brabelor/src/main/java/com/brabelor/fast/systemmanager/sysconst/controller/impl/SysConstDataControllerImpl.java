/*
 * Exposes the constant-data service's key conversion maps at the controller layer, forwarding both
 * calls to the service from getService() and returning its HashMap unchanged.
 */
package com.brabelor.fast.systemmanager.sysconst.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.controller.ISysConstDataController;
import com.brabelor.platform.support.dataservice.service.ISysConstDataService;

import java.util.HashMap;
import java.util.List;

public class SysConstDataControllerImpl
  
  extends AbstractBaseController<ISysConstDataService>
  implements ISysConstDataController
{
  
  public HashMap<String, String> getKeyConvertMap()
    throws ServiceException
  {
    return getService().getKeyConvertMap();
  }
  
  
  /**
   * Narrows the map to the given keys; listKey goes to the service as is.
   */
  public HashMap<String, String> getKeyConvertMap(List<String> listKey)
    throws ServiceException
  {
    return getService().getKeyConvertMap(listKey);
  }
}
