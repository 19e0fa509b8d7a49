/*
 * Serves process-user queries by handing them to a DAO it builds itself from the shared database
 * pool and a new SQL builder.
 */
package com.brabelor.fast.task.automatic.process.user.service.impl;

import com.brabelor.fast.task.automatic.process.user.dao.AutoProcessUserDao;
import com.brabelor.fast.task.automatic.process.user.dao.AutoProcessUserSqlBuilder;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessUserService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

/**
 * 流程用户数据服务
 *
 */
public class AutomaticProcessUserService extends ServiceBus<AutomaticProcessUserService>
    implements IAutomaticProcessUserService {

  /**
   * 流程用户数据访问
   */
  private AutoProcessUserDao serviceDao = null;

  public AutomaticProcessUserService() {
    serviceDao =
        new AutoProcessUserDao(DbPoolFactory.getInstance().getPool(),
            new AutoProcessUserSqlBuilder());
    // The same DAO is also stored in the inherited dao field, so the base class and this service
    // work on one instance.
    this.dao = serviceDao;
  }

  /**
   * 根据流程码查询流程用户数据
   * 
   * @param processCode
   * @return
   */
  public List<String> queryProcessUserListByProcessCode(String processCode) {

    // Returns null when no row matches the process code.
    return serviceDao.queryProcessUserListByProcessCode(processCode);
  }

}
