/*
 * Builder for object types that produce no SQL: each of its four methods returns null, so no
 * create, grant, select or update statement comes from here.
 */
package com.brabelor.fast.db.upgrade.bulider.impl;

import com.brabelor.fast.db.upgrade.bulider.IBuilder;

import java.util.List;

public class TypeBuilder implements IBuilder{
	@Override
	public String getCreateSql(String tableName,String subSql) {
		return null;
	}
	@Override
	public String getGrantSql(String tableName, String owner) {
		return null;
	}
	@Override
	public String getSelectSql(List<String> paraNameList) {
		return null;
	}
	
	@Override
	public String getUpdateSql(String tableName, String owner) {
		return null;
	}

}
