/*
 * REST controller for path-to-port relations that forwards each call to the service from the base
 * controller and returns its result unchanged.
 */
package com.brabelor.fast.document.config.controller.impl;

import com.brabelor.fast.document.support.config.controller.IPathPortRelaController;
import com.brabelor.fast.document.support.config.pojo.PathPortRela;
import com.brabelor.fast.document.support.config.service.IPathPortRelaService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class PathPortRelaControllerImpl
    extends AbstractBaseServiceBusController<PathPortRela, IPathPortRelaService> implements
    IPathPortRelaController {

  @Override
  public String setPathPortRela(PathPortRela pathPortRela) {
    return this.getService().setPathPortRela(pathPortRela);
  }

  @Override
  public List<String> getPortListByVirCode(String code) {
    return this.getService().getPortListByVirCode(code);
  }

  public List<String> getPortListInRelaTable() {
    return this.getService().getPortListInRelaTable();
  }
}
