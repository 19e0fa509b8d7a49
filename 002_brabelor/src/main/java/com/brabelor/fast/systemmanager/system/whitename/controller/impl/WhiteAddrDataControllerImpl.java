/*
 * Serves white-address checks by forwarding each call to the IWhiteAddrDataService from
 * getService(). It adds no logic of its own.
 */
package com.brabelor.fast.systemmanager.system.whitename.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.platform.support.dataservice.controller.IWhiteAddrDataController;
import com.brabelor.platform.support.dataservice.service.IWhiteAddrDataService;

import java.util.List;

public class WhiteAddrDataControllerImpl
     extends AbstractBaseController<IWhiteAddrDataService>
     implements IWhiteAddrDataController {

  /**
   * appCode, ip and mac are passed on unchanged, and the service's string result is returned as
   * is.
   */
  public String validateWiteAddr(String appCode, String ip, String mac) {
    return getService().validateWiteAddr(appCode, ip, mac);
  }

  public List<String> getAllCheckedAppCode() {
    return getService().getAllCheckedAppCode();
  }
}
