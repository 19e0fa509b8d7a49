/*
 * Report-element service that only wires an ElemServerDao on the default pool. All behaviour comes
 * from ServiceBus through the inherited dao field.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.readme.impl;

import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.ElemServerDao;
import com.brabelor.fast.dataintegration.trep.deploy.dao.readme.ElemServerSqlBuilder;
import com.brabelor.fast.dataintegration.trep.deploy.service.readme.IElemServerService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

public class ElemServerService extends ServiceBus<ElemServerService> implements IElemServerService {
	
	private ElemServerDao serviceDao=null;
	public ElemServerService() throws Exception {
		
		serviceDao=new ElemServerDao(
				DbPoolFactory.getInstance().getPool(), new ElemServerSqlBuilder());

		// Without this assignment the inherited operations would have no DAO to work with.
		this.dao=serviceDao;
	}

}
