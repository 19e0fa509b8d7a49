/*
 * Provides user function customization on a DAO bound to the default connection pool. The type
 * list and insert calls pass straight to the DAO. getShowType resolves a display type in up to
 * three steps. It tries the exact user and function first, then retries with the function code set
 * to a single space. If both come back blank it falls back to "default".
 */
package com.brabelor.fast.systemmanager.resource.funuser.service.impl;

import com.brabelor.fast.systemmanager.resource.funuser.dao.FunUserCustomDao;
import com.brabelor.fast.systemmanager.resource.funuser.dao.FunUserCustomSqlBuilder;
import com.brabelor.fast.systemmanager.support.resource.funuser.service.IFunUserCustomService;
import com.brabelor.framework.api.common.co.FunUserCustom;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FunUserCustomService extends ServiceBus<FunUserCustomService> implements IFunUserCustomService{
	private FunUserCustomDao funUserCustomDao = null;
	
	public FunUserCustomService() throws ServiceException {
		funUserCustomDao = new FunUserCustomDao(DbPoolFactory.getInstance().getPool(),new FunUserCustomSqlBuilder());
		this.dao = funUserCustomDao;
	}

	@Override
	public ArrayList<String> getFunCustomType() throws ServiceException{
		return funUserCustomDao.getFunCustomType();
	}


	@Override
	public boolean insertCustomFunUser(List<FunUserCustom> list,String type) throws ServiceException{
		return funUserCustomDao.insertCustomFunUser(list,type);
	}

	@Override
	public String getShowType(HashMap<String,String> param) throws ServiceException {
		String result="";
		Connection conn = null;
		try {
			// One connection serves both lookups and is released in the finally block, because the
			// DAO's getShowType does not release it.
			conn = funUserCustomDao.loadNewConnection();
			result = this.funUserCustomDao.getShowType(param, conn);
			if (result == null || "".equals(result)) {
				// This rewrites the caller's map, so after a miss the caller sees C_FUN_CODE as "
				// ". If the key is absent, the retry runs with the map unchanged.
				if (param.containsKey("C_FUN_CODE")) {
					param.remove("C_FUN_CODE");
					param.put("C_FUN_CODE", " ");
				}
				result = this.funUserCustomDao.getShowType(param, conn);
			}
		} catch (Exception e) {
			throw new ServiceException(e);
		} finally {
			this.funUserCustomDao.releaseConnection(conn);
		}
		// A whitespace-only result also counts as blank. For example, no rows on either query
		// gives "", which becomes "default".
		if (result == null || result.trim().length() == 0) {
			result = "default";
		}
		return result;
	}

}
