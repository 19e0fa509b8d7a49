/*
 * Produces view DDL by reading a ready-made script for each view instead of assembling SQL.
 * getCreateSql loads the script, and getUpdateSql puts a drop of the existing view before it.
 * Grant and select requests return null.
 */
package com.brabelor.fast.db.upgrade.bulider.impl;

import com.brabelor.fast.db.upgrade.bulider.IBuilder;
import com.brabelor.fast.db.upgrade.util.FileUtil;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.WebResourceLoader;

import java.util.List;

public class ViewBuilder implements IBuilder {
	private Logger logger = LogManager.getLogger(this.getClass());
	
	/**获取创建view的sql
	 * @param tableName	表名
	 * @return
	 */
	@Override
	public String getCreateSql(String tableName, String owner) {
		// The script path is ../../dbbase/view/ plus the lower-cased view name plus .sql, resolved
		// by WebResourceLoader. Any failure is logged and an empty string is returned.
		String sql = "";
		try {
			String fileName = "../../dbbase/view/" + tableName.toLowerCase() + ".sql";
			sql = FileUtil.readFileByLines(WebResourceLoader.getResourcePath(fileName));
		} catch (Exception e) {
			logger.log("从文件读取sql失败", e);
		}
		return sql;
	}
	
	@Override
	public String getGrantSql(String tableName, String owner) {
		return null;
	}
	
	/**获取修改的view
	 * @param tableName
	 * @param owner
	 * @return
	 */
	@Override
	public String getUpdateSql(String tableName, String owner) {
		String createSql = getCreateSql(tableName, owner);
		// If the script cannot be read, no statement is returned and the view is kept.
		if (createSql == null || createSql.trim().isEmpty()) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		// For example V_A with a readable script gives " drop view V_A", a newline, then the
		// script text.
		sb.append(" drop view ").append(tableName).append("\n");
		sb.append(createSql);
		return sb.toString();
	}

	@Override
	public String getSelectSql(List<String> paramList) {
		return null;
	}

}
