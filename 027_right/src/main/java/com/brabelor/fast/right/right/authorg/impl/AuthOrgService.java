/*
 * Provides auth-org code checks and lookups on an AuthOrgDao that uses the default pool from
 * DbPoolFactory and an AuthOrgSqlBuilder. The count methods turn a null count into the string "0".
 */
package com.brabelor.fast.right.right.authorg.impl;

import com.brabelor.fast.right.right.authorg.dao.AuthOrgDao;
import com.brabelor.fast.right.right.authorg.dao.AuthOrgSqlBuilder;
import com.brabelor.fast.right.support.right.authorg.service.IAuthOrgService;
import com.brabelor.framework.api.common.co.AuthOrg;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;

/**
 * <p> Description: 权限机构Service</p>
 */
public class AuthOrgService extends ServiceBus<AuthOrgService> implements IAuthOrgService {
	private AuthOrgDao serviceDao = null;
	String AuthOrgMemuId = "authorgManage";
	public AuthOrgService() throws Exception{
		serviceDao = new AuthOrgDao(DbPoolFactory.getInstance().getPool(), new AuthOrgSqlBuilder());
		// The same DAO instance backs the typed serviceDao calls here and the inherited dao field.
		this.dao = serviceDao;
	}

	@Override
	public QueryRes getTreeViewData(HashMap<String, Object> paraMap) {		
		return new QueryRes();
	}
	
	@Override
	public String getCodeNum(String code) {
		// A null count from the DAO is reported as "0"; otherwise, for example, a count of 2
		// becomes "2".
		Long num = serviceDao.getCountByCode(code);
		if(null!=num){
			return String.valueOf(num);
		}else{
			return "0";
		}
	}
	@Override
	public String getCodeParentNum(String code) {
		Long num = serviceDao.getCodeNumForParentOrg(code);
		if(null!=num){
			return String.valueOf(num);
		}else{
			return "0";
		}
	}

	@Override
	public AuthOrg getCheckedAuthOrgByCode(String authCode) {
		return serviceDao.getCheckedAuthOrgByCode(authCode);
	}

}
