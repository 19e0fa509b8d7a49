/*
 * Empty service whose constructor sets up no DAO; it relies entirely on inherited ServiceBus
 * behaviour.
 */
package com.brabelor.fast.dataintegration.trep.deploy.service.readme.impl;

import com.brabelor.fast.dataintegration.trep.deploy.service.readme.ISqlConfigService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

public class SqlConfigService extends ServiceBus<SqlConfigService> implements ISqlConfigService {
	
	

	public SqlConfigService() throws Exception {
		
	}



}
