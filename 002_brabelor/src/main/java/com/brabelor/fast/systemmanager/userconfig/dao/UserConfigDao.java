/*
 * Reads and writes user configuration rows with the generic DAO's queryByCondition, insert and
 * updateById. Each lookup keys its map by column names that UserConfigSqlBuilder turns into
 * equality conditions. It returns the first matching row, or null when none match.
 */
package com.brabelor.fast.systemmanager.userconfig.dao;

import com.brabelor.fast.systemmanager.support.userconfig.pojo.UserConfig;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.DateUtil;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class UserConfigDao extends GeneralDao {

	private UserConfigSqlBuilder configSqlBuilder = null;

	/**
	 * The builder must be a UserConfigSqlBuilder; any other SQLBuilder makes this cast throw
	 * ClassCastException.
	 */
	public UserConfigDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.configSqlBuilder = (UserConfigSqlBuilder) sqlBuilder;
	}

	/**
	 * Fixes the code to LOGIN and leaves the type open, so if that user has several types, the
	 * first row returned wins.
	 */
	@SuppressWarnings("unchecked")
	public UserConfig getUserConfigByUserCode(String usercode) {
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("C_USER_ID", usercode);
		paraMap.put("C_CODE", "LOGIN");
		List<BasePojo> list = this.queryByCondition(paraMap, UserConfig.class);
		if (list.size() == 0) {
			return null;
		}
		return (UserConfig) list.get(0);
	}

	@SuppressWarnings("unchecked")
	public void insertOrUpdate(UserConfig uc) {
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("C_USER_ID", uc.getC_USER_ID());
		paraMap.put("C_CODE", uc.getC_CODE());
		paraMap.put("C_TYPE", uc.getC_TYPE());
		List<BasePojo> list = this.queryByCondition(paraMap, UserConfig.class);
		// The timestamp is set before branching, so both the update and the insert carry it.
		uc.setC_UPDATE_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
		// Example: if a row with user u1, code C, type T and id 7 exists, uc gets id 7 and that
		// row is updated. With no match, or with an empty id, a new row is inserted.
		if (list.size() > 0 && !StringUtils.isEmpty(list.get(0).getId())) {
			uc.setId(list.get(0).getId());
			this.updateById(uc);
		} else {
			this.insert(uc);
		}
	}
	
	@SuppressWarnings("unchecked")
	public UserConfig queryUserConfig(String userId,String code,String type){
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("C_USER_ID", userId);
		paraMap.put("C_CODE", code);
		paraMap.put("C_TYPE", type);
		List<BasePojo> list = this.queryByCondition(paraMap, UserConfig.class);
		if (list.size() == 0) {
			return null;
		}
		return (UserConfig) list.get(0);
	}
	
	@SuppressWarnings("unchecked")
	public UserConfig queryDefualtSetting(String type){
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		// Default settings are rows whose user and code are a single space, matched by type.
		paraMap.put("C_USER_ID", " ");
		paraMap.put("C_CODE", " ");
		paraMap.put("C_TYPE", type);
		List<BasePojo> list = this.queryByCondition(paraMap, UserConfig.class);
		if (list.size() == 0) {
			return null;
		}
		return (UserConfig) list.get(0);
	}
}
