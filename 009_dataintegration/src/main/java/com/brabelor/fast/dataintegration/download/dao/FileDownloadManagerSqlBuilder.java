/*
 * Builds the SQL text that FileDownloadManagerDao runs against T_V_FILE_DOWNLOAD_MGR, plus table
 * and column name lookups through DBNameResolver. Fixed queries are assembled from the column
 * enum's toString values. The condition query adds one placeholder for each N_OPER_TYPE or N_TYPE
 * name, in list order, and the caller must bind values in that same order. The insert, update,
 * delete, select, recycle, log sequence and count builders return null.
 */
package com.brabelor.fast.dataintegration.download.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class FileDownloadManagerSqlBuilder implements SQLBuilder {
	
	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(FileDownloadManagerTableName.T_V_FILE_DOWNLOAD_MGR);
	}

	@Override
	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {

		try {
			// An unknown property name gives an empty string instead of an exception.
			return dbNameResolver.getColumnName(FileDownloadManagerColumnName.valueOf(name));
		} catch (Exception ex) {
			return "";
		}

	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return null;
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getQueryConditionSql(List<String> paraNameList)
	        throws Exception {
		StringBuffer buf = new StringBuffer();
		buf.append(" Select * from T_V_FILE_DOWNLOAD_MGR A");
		buf.append(setCondition(paraNameList));
		// When the operation type is a condition, a UNION with every N_TYPE = 0 row is appended;
		// it adds no placeholders. contains is case-sensitive, so "n_oper_type" adds the condition
		// in setCondition but not this union.
		if(paraNameList.contains("N_OPER_TYPE")){
			buf.append("union (Select * from T_V_FILE_DOWNLOAD_MGR B WHERE B.N_TYPE=0 )");
		}
		return buf.toString();
	}
	
	private String setCondition(List<String> paraNameList) {
		StringBuffer sqlBuff = new StringBuffer();
		// Any non-empty list writes " where 1=1 AND ", even if it holds only names other than
		// N_OPER_TYPE and N_TYPE. The 1=1 lets every condition follow one uniform separator. A
		// repeated name adds a second placeholder to bind.
		if (paraNameList != null && paraNameList.size() > 0) {
			sqlBuff.append(" where 1=1 AND ");
			for (String paraName : paraNameList) {
				if ("N_OPER_TYPE".equalsIgnoreCase(paraName)) {
					sqlBuff.append(" A.N_OPER_TYPE = to_number( ? ) " + " AND ");
				}
				if ("N_TYPE".equalsIgnoreCase(paraName)) {
					sqlBuff.append(" A.N_TYPE = to_number( ? ) " + " AND ");
				}
			}
		}
		if(sqlBuff.length()>0){
			// Reached only when a where clause was written, since every appended condition ends in
			// the " AND " mark passed here.
			StringUtil.delLastSplitMark(sqlBuff, " AND ");
		}
		return sqlBuff.toString();
	}
	
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
	        throws Exception {
		return null;
	}

	/**
	 * Selects all fourteen enum columns explicitly. A new enum constant is read only if it is also
	 * added here and in queryByCode.
	 */
	public String queryAll(){
		return "select " + FileDownloadManagerColumnName.id + "," + FileDownloadManagerColumnName.c_CODE + "," +
		FileDownloadManagerColumnName.c_NAME + "," + 
		FileDownloadManagerColumnName.n_ADDR_TYPE + "," +
		FileDownloadManagerColumnName.c_SOURCE_ADDR + "," +
		FileDownloadManagerColumnName.c_TARGET_ADDR + "," +
		FileDownloadManagerColumnName.n_TYPE + "," +
		FileDownloadManagerColumnName.c_PARENT_CODE + "," +
		FileDownloadManagerColumnName.c_FILENAME + "," +
		FileDownloadManagerColumnName.c_FINISH_FLAG + "," +
		FileDownloadManagerColumnName.n_OVERWRITE_FLAG + "," +
		FileDownloadManagerColumnName.n_DECOMPRESSION_FLAG + "," +
		FileDownloadManagerColumnName.n_TAR_ADDR_TYPE + "," +
		FileDownloadManagerColumnName.n_OPER_TYPE + 
		" from T_V_FILE_DOWNLOAD_MGR ";
	}
	
	public String queryByCode(){
		return "select " + FileDownloadManagerColumnName.id + "," + FileDownloadManagerColumnName.c_CODE + "," +
		FileDownloadManagerColumnName.c_NAME + "," + 
		FileDownloadManagerColumnName.n_ADDR_TYPE + "," +
		FileDownloadManagerColumnName.c_SOURCE_ADDR + "," +
		FileDownloadManagerColumnName.c_TARGET_ADDR + "," +
		FileDownloadManagerColumnName.n_TYPE + "," +
		FileDownloadManagerColumnName.c_PARENT_CODE + "," +
		FileDownloadManagerColumnName.c_FILENAME + "," +
		FileDownloadManagerColumnName.c_FINISH_FLAG + "," +
		FileDownloadManagerColumnName.n_OVERWRITE_FLAG + "," +
		FileDownloadManagerColumnName.n_DECOMPRESSION_FLAG + "," +
		FileDownloadManagerColumnName.n_TAR_ADDR_TYPE + "," +
		FileDownloadManagerColumnName.n_OPER_TYPE + 
		" from T_V_FILE_DOWNLOAD_MGR where C_CODE = ? ";
	}
	
	/**
	 * 查询code是否被使用
	 * @return
	 */
	public String getQueryUsedByCodeSql() {
		// The alias mgrnum is the column name FileDownloadManagerDao.queryUsedByCode reads.
		return " select count(1) mgrnum from T_V_FILE_DOWNLOAD_MGR a where a." + FileDownloadManagerColumnName.c_CODE + " = ? ";
	}
	
	/**
	 * 查询分组
	 * @return
	 */
	public String getQueryGroupsSql() {
		// Only rows with N_TYPE 0 are returned, the same filter getQueryConditionSql uses for its
		// union. The DAO reads the result by the column names c_code and c_name.
		return " select a." + FileDownloadManagerColumnName.c_CODE +"," + 
						" a." + FileDownloadManagerColumnName.c_NAME +
						" from T_V_FILE_DOWNLOAD_MGR a where a." + FileDownloadManagerColumnName.n_TYPE + " = 0 ";
	}
		
}
