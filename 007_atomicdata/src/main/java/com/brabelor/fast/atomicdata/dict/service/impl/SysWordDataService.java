/*
 * Serves system keyword data by delegating to a SysWordDataAdmin built on the dbservice001 pool,
 * turning any failure into a ServiceException.
 */
package com.brabelor.fast.atomicdata.dict.service.impl;

import com.brabelor.fast.atomicdata.dict.admin.SysWordDataAdmin;
import com.brabelor.fast.atomicdata.dict.dao.SysWordSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dataservice.service.ISysWordDataService;

import java.util.List;

/**
 * 系统关键字数据服务，数据经 SysWordDataAdmin 取自数据库（dbservice001）
 */
public class SysWordDataService implements ISysWordDataService {

	private SysWordDataAdmin wordAdmin = null;

	public SysWordDataService() {
		// Each service instance builds its own admin, and the pool is looked up only once, at
		// construction.
		wordAdmin = new SysWordDataAdmin(DbPoolFactory.getInstance().getPool("dbservice001"), new SysWordSqlBuilder());
	}

	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		try {
			return wordAdmin.getAllDataList();
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		QueryRes queryRes = new QueryRes();
		// If loading fails, the ServiceException propagates and no QueryRes is returned, so
		// "Success" is set only once a list has loaded.
		queryRes.setDataList(getDataList());
		queryRes.setOperRes("Success");
		return queryRes;
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		try {
			// A null or unknown code is passed straight to the admin; only exceptions are
			// translated here.
			return wordAdmin.getDataByCode(dataCode);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
}
