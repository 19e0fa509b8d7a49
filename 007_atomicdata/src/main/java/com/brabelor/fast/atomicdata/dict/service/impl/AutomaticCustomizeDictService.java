/*
 * Provides the service for automatic custom dictionaries. The constructor builds a single DAO over
 * pool "dbservice001" with its SQL builder and also stores it in the inherited dao field, so
 * ServiceBus operations use it. Any failure to obtain the pool is thrown from the constructor.
 */
package com.brabelor.fast.atomicdata.dict.service.impl;

import com.brabelor.fast.atomicdata.dict.dao.AutomaticCustomizeDictDao;
import com.brabelor.fast.atomicdata.dict.dao.AutomaticCustomizeDictSqlBuilder;
import com.brabelor.fast.atomicdata.support.dict.service.IAutomaticCustomizeDictService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

public class AutomaticCustomizeDictService extends ServiceBus<AutomaticCustomizeDictService> 
            implements IAutomaticCustomizeDictService {
    
    private AutomaticCustomizeDictDao serviceDao = null;
    
    
    public AutomaticCustomizeDictService() throws Exception{
        
        serviceDao = new AutomaticCustomizeDictDao(DbPoolFactory.getInstance().getPool("dbservice001"),
                new AutomaticCustomizeDictSqlBuilder());
        dao = serviceDao;
    }
    
}
