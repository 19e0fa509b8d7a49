/*
 * Updates database types for one app through a TypeDao opened on the named pool. In DbUpSQlStore's
 * execute mode the DAO applies the type map; otherwise the generated SQL is appended to the app's
 * list from getTypeSqlListByApp. backupTypes is not branched and always calls the DAO.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.TypeInfo;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.TypeDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.ITypeService;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;
import java.util.Map;

public class TypeService extends CommonService implements ITypeService{

	private TypeDao dao = null;
	
	private String appCode = null;
	
	/**
	 * 构造函数
	 */
	public TypeService(String appCode, String poolName, String stateId) {
		super(appCode);
		this.appCode = appCode;
		// stateId goes to the DAO in the position where the other services here pass a relation
		// id.
		dao = new TypeDao(DbPoolFactory.getInstance().getPool(poolName),
				new CommonSqlBuilder(), appCode, stateId);
	}
	
	
	@Override
	public void updateType(Map<String, TypeInfo> typeMap) {
		//执行sql
		if(DbUpSQlStore.newInstance().isExeSQL()){
			dao.updateType(typeMap);
		}
		//还原sql
		else{
			List<SQL> list = dao.updateTypeNotExe(typeMap);
			// Collected type SQL is kept apart from the table, sequence and view lists in the
			// store.
			DbUpSQlStore.newInstance().getTypeSqlListByApp(appCode).addAll(list);
		}

	}

	@Override
	public void backupTypes(List<String> typeList) {
		dao.backupTypes(typeList);
	}

}
