/*
 * Passes each request straight to the service returned by getService() and adds no logic of its
 * own. Results that come back as query lists are wrapped through queryResToT into a
 * RestfulQueryResult of DbObject. The restore, export, compare, execute and user-name calls
 * instead return the service's String unchanged, and any exception from the service goes straight
 * back to the caller.
 */
package com.brabelor.fast.systemmanager.dbcheck.controller.impl;

import com.brabelor.fast.systemmanager.support.dbcheck.controller.IDbCheckController;
import com.brabelor.fast.systemmanager.support.dbcheck.pojo.DbObject;
import com.brabelor.fast.systemmanager.support.dbcheck.service.IDbCheckService;
import com.brabelor.fast.systemmanager.support.dbcheck.vo.CompareVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;

import java.util.HashMap;
import java.util.List;

public class DbCheckControllerImpl extends AbstractBaseServiceBusController<DbObject, IDbCheckService> implements IDbCheckController {

	public RestfulQueryResult<DbObject> check() throws Exception {
		// The no-argument check has no @Override, unlike the map-taking overload below, and calls
		// the service's parameterless check.
		return queryResToT(getService().check());
	}

	@Override
	public RestfulQueryResult<DbObject> check(HashMap<String, String> paraDict) throws Exception {
		return queryResToT(getService().check(paraDict));
	}

	public String restoration(List<String> paraDict) throws Exception {
		return getService().restoration(paraDict);
	}
	
	public String expUserObject(HashMap<String, String> para) throws Exception {
		return getService().expUserObject(para);
	}

	public RestfulQueryResult<DbObject> getAllUserObject() throws Exception {
		return queryResToT(getService().getAllUserObject());
	}

	/**
	 * CompareVo is only a carrier here: its three getters are unpacked in a fixed order (para,
	 * sqlWithType, compWithDb) to match the service's compare signature.
	 */
	public String compare(CompareVo para) throws Exception {
		return getService().compare(para.getPara(), para.getSqlWithType(), para.getCompWithDb());
	}

	/**
	 * 执行sql
	 */
	@Override
	public String execute(String sql) throws Exception {
		return getService().execute(sql);
	}
	
	/**
	 * 获取当前用户名
	 */
	public String getDbUser() throws Exception{
		return getService().getDbUser();
	}

}
