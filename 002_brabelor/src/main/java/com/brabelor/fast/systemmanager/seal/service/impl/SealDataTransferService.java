/*
 * Runs the seal data migration: the constructor installs a SealDataTransferDao on the shared pool
 * as the inherited dao, and transferData casts that field back and calls the DAO's transferData.
 */
package com.brabelor.fast.systemmanager.seal.service.impl;

import com.brabelor.fast.systemmanager.seal.dao.SealDataTransferDao;
import com.brabelor.fast.systemmanager.seal.dao.SealDataTransferSqlBuilder;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

/**
 * 电子印章数据迁移service
 *
 */
public class SealDataTransferService extends ServiceBus<SealDataTransferService> {
    public SealDataTransferService() {
        this.dao = new SealDataTransferDao(DbPoolFactory.getInstance().getPool(), new SealDataTransferSqlBuilder());
    }

    /**
     * 迁移数据
     */
    public void transferData() {
        // The cast relies on this.dao still holding the DAO set by the constructor.
        SealDataTransferDao dao = (SealDataTransferDao) this.dao;
        dao.transferData();
    }
}
