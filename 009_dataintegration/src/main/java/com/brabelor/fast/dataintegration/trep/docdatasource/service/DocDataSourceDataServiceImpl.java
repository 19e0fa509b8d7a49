/*
 * Looks up a deployed document by template code. The no-arg constructor builds one
 * DocDataSourceDao over the shared DbPoolFactory pool, and getDocument passes the code to it
 * unchanged and returns whatever the DAO yields.
 */
package com.brabelor.fast.dataintegration.trep.docdatasource.service;

import com.brabelor.fast.dataintegration.trep.docdatasource.dao.DocDataSourceDao;
import com.brabelor.fast.dataintegration.trep.docdatasource.dao.DocDataSourceSqlBuilder;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.dataintegration.support.trep.docdatasource.service.IDocDataSourceDataService;
import com.brabelor.uco.dataintegration.support.trep.document.pojo.Document;

public class DocDataSourceDataServiceImpl extends ServiceBus<DocDataSourceDataServiceImpl> implements IDocDataSourceDataService {

    /**
     * Created once per service instance and reused for every lookup.
     */
    private DocDataSourceDao dao = null;

    public DocDataSourceDataServiceImpl() {

        dao = new DocDataSourceDao(DbPoolFactory.getInstance().getPool(), new DocDataSourceSqlBuilder());

    }

    @Override
    public Document getDocument(String tempCode) throws Exception {

        return dao.getDocument(tempCode);
    }




}
