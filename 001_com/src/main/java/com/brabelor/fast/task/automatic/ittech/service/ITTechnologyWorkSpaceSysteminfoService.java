/*
 * Serves system-info records for a date by delegating to a DAO built on the shared database pool.
 */
package com.brabelor.fast.task.automatic.ittech.service;

import com.brabelor.fast.task.automatic.ittech.dao.ITTechnologyWorkSpaceSysteminfoDao;
import com.brabelor.fast.task.automatic.ittech.dao.ITTechnologyWorkSpaceSysteminfoSqlBuilder;
import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceSysteminfos;
import com.brabelor.fast.task.support.automatic.ittech.service.IITTechnologyWorkSpaceSysteminfoService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

public class ITTechnologyWorkSpaceSysteminfoService extends ServiceBus<ITTechnologyWorkSpaceSysteminfoService> implements IITTechnologyWorkSpaceSysteminfoService {
    private ITTechnologyWorkSpaceSysteminfoDao systeminfoDao = null;

    /**
     * Creates the DAO with its SQL builder and also stores it in the inherited dao field, so
     * ServiceBus code sees the same instance.
     */
    public ITTechnologyWorkSpaceSysteminfoService() {
        this.systeminfoDao = new ITTechnologyWorkSpaceSysteminfoDao(DbPoolFactory.getInstance().getPool(), new ITTechnologyWorkSpaceSysteminfoSqlBuilder());
        this.dao = this.systeminfoDao;
    }

    @Override
    public List<ITTechnologyWorkSpaceSysteminfos> querySysteminfoByDate(String markDate) {
        // markDate is passed through unchanged with no check here, so handling of null or badly
        // formatted dates depends on the DAO.
        return this.systeminfoDao.querySysteminfoByDate(markDate);
    }
}
