/*
 * Reads and saves SchemaDefine records through a SchemaDefineDao. Both methods pass their
 * arguments straight to the DAO.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.impl;

import com.brabelor.fast.dataintegration.trep.deploy.dao.SchemaDefineDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.SchemaDefineSqlBuilder;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.dataintegration.support.dataservice.service.exp.ISchemaDefineDataService;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.SchemaDefine;

import java.util.List;

public class SchemaDefineDataServiceImpl implements
        ISchemaDefineDataService {
    private SchemaDefineDao dao = null;

    public SchemaDefineDataServiceImpl() {
        // This uses the factory's default pool from DbPoolFactory, not the DIFastActivator pool
        // used by the export services.
        dao = new SchemaDefineDao(DbPoolFactory.getInstance().getPool(),
                new SchemaDefineSqlBuilder());
    }

    @Override
    public List<SchemaDefine> findSchemaByReportCode(List<String> reportCodes) {
        return dao.findSchemaByReportCode(reportCodes);
    }

    @Override
    public void insert(List<SchemaDefine> schemaList) {
        dao.insert(schemaList);
    }
}
