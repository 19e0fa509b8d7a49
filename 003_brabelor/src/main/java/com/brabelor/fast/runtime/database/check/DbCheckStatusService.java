/*
 * Runs one status pass over every registered database pool and records each pool's reachability in
 * the shared application status map, which ConnectTest later reads. A pool whose check fails, or
 * whose DAO can't be built, is stored as false, so one bad pool doesn't stop the others. With no
 * pool keys, the map is left unchanged.
 */
package com.brabelor.fast.runtime.database.check;

import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.Map;
import java.util.Set;

/**
 * 数据库连接定时检查服务类
 */

public class DbCheckStatusService {

    private static final Logger LOGGER = LogManager.getLogger(DbCheckStatusService.class);

    private DbCheckStatusDao dbCheckStatusDao=null;

    public void checkDbConnectStatus(){
        //获取所有的dbKey
        Set<String> dbKeys= DbPoolFactory.getInstance().getDBPoolKeys();
        //获取保存数据库状态的map
        Map<String,Boolean> dbStatusMap= AppContext.getInstance().getDbStatusMap();
        if (dbKeys!=null&&dbKeys.size()>0) {
            for (String key : dbKeys){
                try {
                    // A new DAO is built for each key, so each probe runs against that key's own
                    // pool.
                    this.dbCheckStatusDao =new DbCheckStatusDao(DbPoolFactory.getInstance().getPool(key),null);
                    dbStatusMap.put(key,dbCheckStatusDao.getConnectionWithDB());
                }catch (Exception e){
                    dbStatusMap.put(key,false);
                    LOGGER.log("测试数据源"+key+"发生异常.",e);
                }
            }
        }
    }
}
