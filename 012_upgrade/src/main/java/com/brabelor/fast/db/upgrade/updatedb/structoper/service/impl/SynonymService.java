/*
 * Applies synonym changes for one app through a SynonymDao, but only when DbUpContext reports a
 * distributed environment. Otherwise updateSynonym does nothing. In DbUpSQlStore's execute mode
 * the DAO runs the changes; otherwise the generated SQL is appended to the app's list from
 * getFunSqlListByApp.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.SynonymInfo4Struct;
import com.brabelor.fast.db.upgrade.updatedb.DbUpSQlStore;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.SynonymDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.ISynonymService;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;
import java.util.Map;

/**
 * 同义词库操作实现服务类
 */
public class SynonymService extends CommonService implements ISynonymService{

	
	private SynonymDao dao = null;
	
	private String appCode = "";
	
	public SynonymService(String appCode,String poolName, String relaID) {
		super(appCode);
		this.appCode = appCode;
		this.dao = new SynonymDao(DbPoolFactory.getInstance().getPool(poolName),
				new CommonSqlBuilder(), appCode, relaID);
	}

	@Override
	public void updateSynonym(Map<String, SynonymInfo4Struct> synonymMap) {
		//非分布环境时，同义词不更新
		if(!DbUpContext.getInstance().isDistribute()){
			// Returning here leaves both the database and the collected SQL untouched for the
			// whole map.
			return;
		}
		
		if (DbUpSQlStore.newInstance().isExeSQL()) {
			dao.updateSysnonym(synonymMap);
		} else {
			// Collected statements go to the function list from getFunSqlListByApp, not to a table
			// or sequence list.
			List<SQL> list = dao.updateSysnonymNoExe(synonymMap);
			DbUpSQlStore.newInstance().getFunSqlListByApp(appCode).addAll(list);
		}
		
	}

}
