/*
 * Exposes undeployment as a service. The constructor builds one DocumentDao over the shared pool,
 * using the DocumentSqlBuilder that the DAO's constructor requires. unDeploy passes the readme and
 * template code straight to the DAO, which commits the deletes.
 */
package com.brabelor.fast.dataintegration.trep.document.dataservice;

import com.brabelor.fast.dataintegration.trep.document.dao.DocumentDao;
import com.brabelor.fast.dataintegration.trep.document.dao.DocumentSqlBuilder;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.Readme;
import com.brabelor.uco.dataintegration.support.trep.document.dataservice.IDocumentDataService;

public class DocumentDataServiceImpl extends ServiceBus<DocumentDataServiceImpl> implements IDocumentDataService {

    private DocumentDao dao = null;

    public DocumentDataServiceImpl() {

        dao = new DocumentDao(DbPoolFactory.getInstance().getPool(), new DocumentSqlBuilder());

    }


    @Override
    public void unDeploy(Readme readme, String tempCode) throws Exception {

        dao.unDeploy(readme, tempCode);
    }


}
