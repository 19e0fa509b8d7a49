/*
 * Admin layer that builds a BasicDefineDao from the given pool and SQL builder. Its lookup methods
 * pass their arguments straight to that DAO and return its result unchanged.
 */
package com.brabelor.fast.dataintegration.trep.deploy.admin;

import com.brabelor.fast.dataintegration.trep.deploy.dao.BasicDefineDao;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.HashMap;
import java.util.List;

public class BasicDefineAdmin extends BaseAdmin{
	
	private BasicDefineDao svcDao=null;
	
	public BasicDefineAdmin(DbPool dbpool, SQLBuilder sqlbuilder) {
		
		svcDao = new BasicDefineDao(dbpool,sqlbuilder);
	}

	public List<BasePojo> getDataList() {
		return null;
	}
	
	/**
	 * to get key convert map. <br/>
	 * @return HashMap<String,String>
	 */
	public HashMap<String,String> getKeyConvertMap() {
		return svcDao.getKeyConvertMap();
	}
	
	
	public <T extends BasePojo> T getDataByCode(String codeStr) {
		
		// Unchecked cast: the caller chooses T, and a type that does not match fails with
		// ClassCastException where the result is assigned, not here.
		return (T) svcDao.getDataByCode(codeStr);
	}
	/**
	 * get key convert map by key list. <br/>
	 * @return HashMap<String,String>
	 */
	public HashMap<String,String> getKeyConvertMap(List<String> listKey){
		return svcDao.getKeyConvertMap(listKey);
	}

}
