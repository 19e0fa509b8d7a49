/*
 * Forwards the process-user lookup to the service held by the base controller and adds no logic,
 * so its results come straight from the service and DAO.
 */
package com.brabelor.fast.task.automatic.process.user.controller.impl;

import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessUserService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticProcessUserServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

/**
 * 流程用户数据服务类
 *
 */
public class AutomaticProcessUserServiceControllerImpl extends AbstractBaseController<IAutomaticProcessUserService>
    implements IAutomaticProcessUserServiceController {

  /**
   * 根据流程码查询流程用户数据
   * 
   * @param processCode
   * @return
   */
  public List<String> queryProcessUserListByProcessCode(String processCode) {

    // Returns null, not an empty list, when no rows match the process code.
    return getService().queryProcessUserListByProcessCode(processCode);
  }

}
