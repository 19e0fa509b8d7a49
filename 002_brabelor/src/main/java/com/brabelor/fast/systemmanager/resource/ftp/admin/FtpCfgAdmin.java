/*
 * Gives business code read access to FTP configuration records. The constructor builds an
 * FtpCfgDao on the DbPoolFactory pool with an FtpCfgSqlBuilder, and each method delegates to that
 * DAO.
 */
package com.brabelor.fast.systemmanager.resource.ftp.admin;

import com.brabelor.fast.systemmanager.resource.ftp.dao.FtpCfgDao;
import com.brabelor.fast.systemmanager.resource.ftp.dao.FtpCfgSqlBuilder;
import com.brabelor.fast.systemmanager.support.resource.ftp.pojo.FtpCfg;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

/**
 * FTP配置信息
 */
public class FtpCfgAdmin extends BaseAdmin {
	private FtpCfgDao serviceDao = null;
	
	public FtpCfgAdmin() {
		serviceDao = new FtpCfgDao(DbPoolFactory.getInstance().getPool(),
				new FtpCfgSqlBuilder());
	}

	public FtpCfg getDataByCode(String dataCode)
			throws BusinessException {
		try {
			return serviceDao.getFTPCfg(dataCode);
		} catch (Exception e) {
			// Any failure from the lookup, checked or not, reaches callers as a BusinessException.
			throw new BusinessException(e);
		}
	}
	// FTP配置数据列表
	public List<FtpCfg> getDataList() {
		// Failures here reach callers as the DAO's DataAccessException, not as BusinessException.
		return serviceDao.selectAll();
	}
}
