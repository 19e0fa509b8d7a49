/*
 * Service for the thread-capture query table: it inherits its operations from ServiceBus and only
 * supplies the DAO they work through, built when the service is constructed.
 */
package com.brabelor.fast.doctor.threadcapture.service.impl;

import com.brabelor.fast.doctor.support.threadcapture.service.IThreadCaptureMgrService;
import com.brabelor.fast.doctor.threadcapture.dao.ThreadCaptureMgrDao;
import com.brabelor.fast.doctor.threadcapture.dao.ThreadCaptureMgrSqlBuilder;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

/**
 * <p>功能描述： 线程信息查询表接口服务 </p>
 */
public class ThreadCaptureMgrService extends
    ServiceBus<ThreadCaptureMgrService> implements IThreadCaptureMgrService {
  private ThreadCaptureMgrDao serviceDao = null;

  /**
   * 构造函数   
   */
  public ThreadCaptureMgrService() {
    // Each instance gets its own DAO over the pool from DbPoolFactory, paired with the
    // thread-capture SQL builder; the same object is then stored in the inherited dao field.
    serviceDao = new ThreadCaptureMgrDao(DbPoolFactory.getInstance().getPool(),
        new ThreadCaptureMgrSqlBuilder());
    this.dao = this.serviceDao;
  }
}
