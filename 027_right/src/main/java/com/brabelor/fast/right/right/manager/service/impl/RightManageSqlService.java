/*
 * Returns delete SQL keyed by user code or by post code, taken from RightManageSqlBuilder for the
 * relation deletes and AuthBailSqlBuilder for the bail deletes. Each method creates a fresh
 * builder and passes the caller's DBNameResolver through unchanged.
 */
package com.brabelor.fast.right.right.manager.service.impl;

import com.brabelor.fast.right.authbail.dao.AuthBailSqlBuilder;
import com.brabelor.fast.right.right.manager.dao.RightManageSqlBuilder;
import com.brabelor.fast.right.support.right.manager.service.IRightManageSqlService;
import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;

/**
 * Holds no fields, so nothing is kept between calls and one instance can serve any caller.
 */
public class RightManageSqlService implements IRightManageSqlService{

	/** 
	 * 获得根据用户代码删除用户资产组合关联表的SQL
	 * @param dbNameResolver
	 * @return
	 */
	@Override
	public String getDeleRelaByUserCodeSQL(DBNameResolver dbNameResolver) {
		RightManageSqlBuilder riSqlBuilder = new RightManageSqlBuilder();
		return riSqlBuilder.getDeleRelaByUserCodeSQL(dbNameResolver);
	}
	
	/**
	 * 获得根据用户代码删除授权套帐表的SQL
	 * @param dbNameResolver
	 * @return
	 */
	@Override
	public String getDelBallByUserCodeSQL(DBNameResolver dbNameResolver) {
		AuthBailSqlBuilder auSqlBuilder = new AuthBailSqlBuilder();
		return auSqlBuilder.getDelBallByUserCodeSQL(dbNameResolver);
	}
	
	/** 
	 * 获得根据岗位代码删除用户资产组合关联表的SQL
	 * @param dbNameResolver
	 * @return
	 */
	@Override
	public String getDeleRelaByPostCodeSQL(DBNameResolver dbNameResolver) {
		RightManageSqlBuilder riSqlBuilder = new RightManageSqlBuilder();
		return riSqlBuilder.getDeleRelaByPostCodeSQL(dbNameResolver);
	}
	
	/**
	 * 获得根据岗位代码删除授权套帐表的SQL
	 * @param dbNameResolver
	 * @return
	 */
	@Override
	public String getDelBallByPostCodeSQL(DBNameResolver dbNameResolver) {
		AuthBailSqlBuilder auSqlBuilder = new AuthBailSqlBuilder();
		return auSqlBuilder.getDelBallByPostCodeSQL(dbNameResolver);
	}

}
