/*
 * Applies object upgrades for one module through an ObjectDao on the default pool. When
 * DbUpSQlStore says SQL is to be executed, the map goes straight to the DAO. Otherwise the DAO
 * returns a SQL list, which is appended to the module's function SQL list in the store.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.ObjectInfo;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.ObjectDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IObjectService;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;
import java.util.Map;

public class ObjectService extends CommonService implements IObjectService {
	private ObjectDao dao = null;
	private String appCode = "";

	/**
	 * 
	 * @param appCode
	 *            模块代码
	 */
	public ObjectService(String appCode, String relaID) {
		super(appCode);
		this.appCode = appCode;
		dao = new ObjectDao(DbPoolFactory.getInstance().getPool(),
				new CommonSqlBuilder(), appCode, relaID);
	}

	/**
	 * 
	 * <p>
	 * <b>参数说明</b>
	 * 
	 * @param objMap
	 *            升级信息数据集{key:对象名，value:对象信息对象}
	 *                <p>
	 *                <b>返回类型</b> void
	 */
	@Override
	public void updateObject(Map<String, ObjectInfo> objMap) {
	    // Unlike FunctionService, no backup is taken before executing.
	    if (DbUpSQlStore.newInstance().isExeSQL()) {
	        dao.updateObject(objMap);
	    } else {
            List<SQL> list = dao.updateObjectNoExe(objMap);
            // Object SQL goes into the same per-app list as function SQL, through
            // getFunSqlListByApp, so it lands after any function SQL already collected for this
            // app.
            DbUpSQlStore.newInstance().getFunSqlListByApp(appCode).addAll(list);
	    }
	}
}
