/*
 * Applies function upgrades for one module through a FunctionDao bound to the default pool. The
 * global DbUpSQlStore flag picks the mode. In execute mode every function named in the map is
 * backed up before the update runs. Otherwise the DAO returns SQL, and that SQL is appended to the
 * store's function list for this module.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.FunctionInfo;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.FunctionDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IFunctionService;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;
import java.util.Map;

public class FunctionService extends CommonService implements IFunctionService {
    private FunctionDao dao = null;
    private String appCode = "";

    /**
     * 
     * @param appCode 模块代码
     */
    public FunctionService(String appCode, String currVersion, Map<String, List<String>> dependenceFunctionMap1, String relaID) {
        super(appCode);
        this.appCode = appCode;
        // The DAO uses the default pool from DbPoolFactory, not a per-module data source. It also
        // receives the dependency map and the relation id.
        dao = new FunctionDao(DbPoolFactory.getInstance().getPool(), new CommonSqlBuilder(), appCode, relaID, dependenceFunctionMap1);
    }

    /**
     * 
     * <p>
     * <b>参数说明</b>
     * 
     * @param funMap 升级信息数据集{key:函数名，value:函数对象}
     * <p>
     * <b>返回类型</b> void
     */
    @Override
    public void updateFuntion(Map<String, FunctionInfo> funMap) {
        if (DbUpSQlStore.newInstance().isExeSQL()) {
            // Sizing the array to the map lets toArray fill it in place; an empty map yields an
            // empty array.
            String[] funs = new String[funMap.size()];
            funs = funMap.keySet().toArray(funs);
            // The backup runs first, so the functions are backed up before the update changes
            // them.
            dao.backupFunctions(funs);
            dao.updateFunction(funMap);
        } else {
            List<SQL> list = dao.updateFunctionNoExe(funMap);
            // The SQL is appended, not replaced, so lists from repeated calls for the same app
            // accumulate in call order.
            DbUpSQlStore.newInstance().getFunSqlListByApp(appCode).addAll(list);
        }
    }

    @Override
    public void backupFunctions(String[] funs) {
        dao.backupFunctions(funs);
    }
}
