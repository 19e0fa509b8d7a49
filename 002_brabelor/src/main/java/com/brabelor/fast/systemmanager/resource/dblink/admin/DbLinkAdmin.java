/*
 * Tests and looks up database link definitions through a DbLinkDao built over the shared pool.
 * testDbLink opens a connection for the given DbLink, reports whether one came back, and releases
 * it afterwards. The lookup methods return the DAO results directly, and only the by-code lookup
 * wraps failures.
 */
package com.brabelor.fast.systemmanager.resource.dblink.admin;

import com.brabelor.fast.systemmanager.resource.dblink.dao.DbLinkDao;
import com.brabelor.fast.systemmanager.resource.dblink.dao.DbLinkSqlBuilder;
import com.brabelor.framework.api.common.co.BaseAdmin;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.mvc.biz.BusinessException;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.util.List;

public class DbLinkAdmin extends BaseAdmin {
	
	private DbLinkDao serviceDao = null;

	public DbLinkAdmin(){
		serviceDao = new DbLinkDao(DbPoolFactory.getInstance().getPool(),new DbLinkSqlBuilder());
	}
	
	public boolean testDbLink(DbLink dblink) throws BusinessException {
		boolean bRes = false;
		Connection conn = null;

		try {
			conn = serviceDao.getConnection(dblink);
			if (conn != null){
				bRes = true;
			}
		} catch (Exception ex) {
			// Any failure while connecting counts as an unreachable link and gives false instead
			// of an exception, and the finally block still runs before this return.
			bRes = false;
			return bRes;
		} finally {
			DbFun.releaseConnection(conn);
		}

		return bRes;
	}
	
	public DbLink getDbLinkByCode(String code) throws BusinessException {
		try {
			return serviceDao.getLink(code);
		} catch (Exception e) {
			// Unlike the other lookups, an error here is rethrown as a BusinessException that
			// wraps the original exception.
			throw new BusinessException(e);
		}
	}

	public List<DbLink> getAll(){
		return serviceDao.selectAll();
	}

	/**
	 * 根据dbMark获取DbLink 返回与dbMark对应的数据库连接信息 
	 */
	public DbLink getLinkByDBMark(String dbMark){
		return serviceDao.getLinkByDBMark(dbMark);
	}

	/**
	 * 通过传入的dbMark获取包含该dbMark的 DbLink
	 */
	public List<DbLink> getLinksLikeDBMark(String dbMark){
		return serviceDao.getLinksLikeDBMark(dbMark);
	}
}
