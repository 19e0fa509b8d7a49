/*
 * Serves seal file records through one ElecSealFileDao built on the shared database pool. The
 * constructor installs it as the ServiceBus dao as well, so inherited generic operations and the
 * three image queries here run through the same DAO. Each image query forwards its arguments,
 * returns the DAO's string unchanged and lets DataAccessException pass through.
 */
package com.brabelor.fast.systemmanager.seal.service.impl;

import com.brabelor.fast.systemmanager.seal.dao.ElecSealFileDao;
import com.brabelor.fast.systemmanager.seal.dao.ElecSealFileSqlBuilder;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.seal.service.IElecSealFileService;

public class ElecSealFileService extends ServiceBus<ElecSealFileService> implements IElecSealFileService {
    private ElecSealFileDao svcDao = null;

    public ElecSealFileService() {
        this.svcDao = new ElecSealFileDao(DbPoolFactory.getInstance().getPool(), new ElecSealFileSqlBuilder());
        // The typed field keeps the DAO's image query methods reachable, and the base-class dao
        // lets the inherited operations use the same instance.
        this.dao = this.svcDao;
    }

    @Override
    public String queryImgById(String id) throws DataAccessException {
        return svcDao.queryImgById(id);
    }

    @Override
    public String queryImgByCode(String code) throws DataAccessException {
        return svcDao.queryImgByCode(code);
    }

    @Override
    public String queryImgByCodeAndType(String code, String type) throws DataAccessException {
        return svcDao.queryImgByCodeAndType(code, type);
    }

}
