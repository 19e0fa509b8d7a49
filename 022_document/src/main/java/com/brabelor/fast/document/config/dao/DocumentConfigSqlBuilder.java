/*
 * Builds SQL text for T_S_DOCUMENT_CONFIG and its key/value extension table
 * T_S_DOCUMENT_CONFIG_EXT, where the subqueries link an extension row's C_RELATION_ID to a
 * configuration's C_IDEN. Most methods return statements with ? placeholders, which callers bind
 * in the order the placeholders appear. The condition-list methods emit one placeholder per
 * recognised name, in list order. The two getDocumentConfigByCond methods instead inline values as
 * quoted literals through escapeSql. Table, recycle-table and log-sequence names come from
 * DBNameResolver, keyed by DocumentConfigTableName.
 */
package com.brabelor.fast.document.config.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class DocumentConfigSqlBuilder implements SQLBuilder {

	public String buildInsertSql(DBNameResolver dbNameResolver) {
		return null;
	}
	/**
	 * 保存文档配置文件对应的其它属性
	 * @return
	 */
	public String buildInsertExtSQL()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(" INSERT INTO T_S_DOCUMENT_CONFIG_EXT ");
		buf.append(" (C_RELATION_ID, C_RELATION_CODE, C_FIELD_TYPE, C_FIELD_CODE, C_FIELD_VALUE) ");
		buf.append(" VALUES ");
		// Bind the five values in column order: relation id, relation code, field type, field
		// code, field value.
		buf.append(" (?,?,?,?,?) ");
		return buf.toString();
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver) {
		return null;
	}

	public String buildDeleteSql(DBNameResolver dbNameResolver) {
		return null;
	}
	/**
	 * 删除文档配置文件扩展属性表，组合删除
	 * @return
	 */
	public String buildDeleteExtSQL()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(" DELETE FROM T_S_DOCUMENT_CONFIG_EXT A WHERE ");
		// The single ? takes a collection that Oracle's table() unnests, so one statement deletes
		// the extension rows of many configurations.
		buf.append(" A.C_RELATION_ID IN (SELECT * FROM table(?)) ");
		return buf.toString();
	}

	public String buildSelectSql(DBNameResolver dbNameResolver) {
		return null;
	}

	@Override
	public String getTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(DocumentConfigTableName.documentConfig);
	}

	public String getColumnNameByProperty(DBNameResolver dbNameResolver, String name) {
		try {
			// valueOf needs the exact constant name, such as "c_Fun_Code". An unknown or null name
			// throws, and the catch turns that into an empty string instead of an error.
			return dbNameResolver.getColumnName(DocumentConfigColumnName.valueOf(name));
		} catch (Exception e) {
			return "";
		}
	}

	public String getRecycleTableName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getTableName(DocumentConfigTableName.recycle);
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver) {
		return dbNameResolver.getLogSequenceName(DocumentConfigTableName.documentConfig);
	}
	
	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		String querySql = null;
		StringBuffer sqlBuffer = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		try {
			sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_CONFIG A ");
			this.buildWhereSql(buf, paraNameList);
			if(buf.length() > 0)
			{
				// WHERE is added only when buildWhereSql produced text.
				sqlBuffer.append(" WHERE ").append(buf);
			}
			querySql = sqlBuffer.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			// This clearing runs after toString has already copied the text into querySql, so the
			// returned string is unaffected.
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(buf);
		}
		return querySql;
	}
	
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception
	{
		String querySql = null;
		StringBuffer sqlBuffer = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		try {
			
			// This shares buildWhereSql with getQueryConditionSql, so one list gives the same
			// filter and the same bind order for the row query and its count.
			sqlBuffer.append("SELECT COUNT(*) FROM T_S_DOCUMENT_CONFIG A ");
			this.buildWhereSql(buf, paraNameList);
			if(buf.length() > 0)
			{
				sqlBuffer.append(" WHERE ").append(buf);
			}
			querySql = sqlBuffer.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(buf);
		}
		return querySql;
	}
	/**
	 * 根据传入的字段配置查询条件，拼接查询字段的SQL
	 * @param buf
	 * @param paraNameList
	 */
	private void buildWhereSql(StringBuffer buf, List<String> paraNameList)
	{
		//1.处理AuditState相关
		buf.append(SqlUtil.getCheckStateClause(paraNameList, "A"));
		if(paraNameList != null && paraNameList.size() > 0)
		{
			// Each recognised name, matched ignoring case, appends one fragment with one ? ending
			// in " AND ". Unrecognised names add nothing, and a repeated name adds its fragment
			// again. The caller binds one value per recognised entry, in list order. For example,
			// [C_FUN_CODE, foo, C_IDEN_NOT] gives "A.C_FUN_CODE = ? AND A.C_IDEN <> ? AND ".
			for(String para : paraNameList)
			{
				if("C_IDEN_NOT".equalsIgnoreCase(para))
				{
					buf.append("A.C_IDEN <> ? AND ");
				}
				else if("C_IDEN_P".equalsIgnoreCase(para))
				{
					buf.append("A.C_IDEN_P = ? AND ");
				}
				else if("ARRAY_C_IDEN_P".equalsIgnoreCase(para))
				{
					// The ARRAY_ names bind one collection to table(?) for an IN test, not a
					// single value.
					buf.append("A.C_IDEN_P IN (SELECT * FROM table(?)) AND ");
				}
				else if("C_CONFIG_LEVEL".equalsIgnoreCase(para))
				{
					buf.append("A.C_CONFIG_LEVEL = ? AND ");
				}
				else if("C_DEFAULT_CONFIG".equalsIgnoreCase(para))
				{
					buf.append("A.C_DEFAULT_CONFIG = ? AND ");
				}
				else if("C_FUN_CODE".equalsIgnoreCase(para))
				{
					buf.append("A.C_FUN_CODE = ? AND ");
				}
				else if("C_DOCUMENT_TYPE_CODE".equalsIgnoreCase(para))
				{
					buf.append("A.C_DOCUMENT_TYPE_CODE = ? AND ");
				}
				else if("ARRAY_C_FUN_CODE".equalsIgnoreCase(para))
				{
					buf.append("A.C_FUN_CODE IN (SELECT * FROM table(?)) AND ");
				}
			}
		}
		if(buf.length() > 0)
		{
			// Every fragment ends with " AND ", the separator handed to delLastSplitMark here
			// before the clause is placed after WHERE.
			StringUtil.delLastSplitMark(buf, " AND ");
		}
	}
	/**
	 * 获取文档配置表的其他属性字段
	 * @param paraNameList
	 * @return
	 * @throws Exception
	 */
	public String getQueryDocumentConfigExtSql(List<String> paraNameList) throws Exception
	{
		String querySql = null;
		StringBuffer sqlBuffer = new StringBuffer();
		StringBuffer buf = new StringBuffer();
		try {
			sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_CONFIG_EXT A ");
			if(paraNameList != null && paraNameList.size() > 0)
			{
				for(String para : paraNameList)
				{
					// These are separate ifs, not else-if, but a name can match only one test, so
					// each entry still adds at most one fragment, bound in list order.
					if("C_RELATION_ID".equalsIgnoreCase(para))
					{
						buf.append("A.C_RELATION_ID = ? AND ");
					}
					if("C_RELATION_ID_NOT".equalsIgnoreCase(para))
					{
						buf.append("A.C_RELATION_ID <> ? AND ");
					}
					if("C_RELATION_CODE".equalsIgnoreCase(para))
					{
						buf.append("A.C_RELATION_CODE = ? AND ");
					}
					if("C_FIELD_TYPE".equalsIgnoreCase(para))
					{
						buf.append("A.C_FIELD_TYPE = ? AND ");
					}
					if("C_FIELD_CODE".equalsIgnoreCase(para))
					{
						buf.append("A.C_FIELD_CODE = ? AND ");
					}
					if("C_FIELD_VALUE".equalsIgnoreCase(para))
					{
						buf.append("A.C_FIELD_VALUE = ? AND ");
					}
					if("ARRAY_C_FIELD_VALUE".equalsIgnoreCase(para))
					{
						buf.append("A.C_FIELD_VALUE IN (SELECT * FROM table(?)) AND ");
					}
				}
			}
			// No check-state clause is added here, so an empty or null list gives an unfiltered
			// SELECT of the extension table.
			if(buf.length() > 0)
			{
				StringUtil.delLastSplitMark(buf, " AND ");
				sqlBuffer.append(" WHERE ").append(buf);
			}
			querySql = sqlBuffer.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(sqlBuffer);
			StringUtil.clearStringBuffer(buf);
		}
		return querySql;
	}
	
	public String getQueryDocumentConfigByFunCodeAndPortCodeSql()
	{
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_CONFIG A ");
		sqlBuffer.append("WHERE A.C_FUN_CODE = ? ");
		sqlBuffer.append("AND A.C_CONFIG_LEVEL = '0' ");
		// This selects level '0' configurations whose C_IDEN is the C_RELATION_ID of a
		// LIST/PORT_LIST extension row. Bind the fun code, then the relation code, then the port
		// value.
		sqlBuffer.append("AND A.C_IDEN IN ");
		sqlBuffer.append("    (SELECT B.C_RELATION_ID FROM T_S_DOCUMENT_CONFIG_EXT B ");
		sqlBuffer.append("     WHERE B.C_RELATION_CODE = ? ");
		sqlBuffer.append("     AND B.C_FIELD_TYPE = 'LIST' ");
		sqlBuffer.append("     AND B.C_FIELD_CODE = 'PORT_LIST' ");
		sqlBuffer.append("     AND B.C_FIELD_VALUE = ? ");
		sqlBuffer.append("     ) ");
		return sqlBuffer.toString();
	}
	
	public String getQueryDefaultDocumentConfigSql()
	{
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_CONFIG A ");
		sqlBuffer.append("WHERE A.C_FUN_CODE = ? ");
		sqlBuffer.append("AND A.C_CONFIG_LEVEL = '0' ");
		// C_DEFAULT_CONFIG is compared as the text 'true', so only the fun code is bound.
		sqlBuffer.append("AND A.C_DEFAULT_CONFIG = 'true' ");
		return sqlBuffer.toString();
	}
	
	/**
	 * 根据功能代码list和组合代码list 查询（文档配置对应的（一级））
	 * @return
	 */
	public String getQueryDocumentConfigByFunCodesAndPortCodesSql()
	{
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_CONFIG A ");
		// Each of the three ? takes a collection: fun codes, then relation codes, then port
		// values.
		sqlBuffer.append("WHERE A.C_FUN_CODE in (SELECT * FROM table(?)) ");
		sqlBuffer.append("AND A.C_CONFIG_LEVEL = '0' ");
		sqlBuffer.append("AND A.C_IDEN IN ");
		sqlBuffer.append("    (SELECT B.C_RELATION_ID FROM T_S_DOCUMENT_CONFIG_EXT B ");
		sqlBuffer.append("     WHERE B.C_RELATION_CODE in (SELECT * FROM table(?)) ");
		sqlBuffer.append("     AND B.C_FIELD_TYPE = 'LIST' ");
		sqlBuffer.append("     AND B.C_FIELD_CODE = 'PORT_LIST' ");
		sqlBuffer.append("     AND B.C_FIELD_VALUE in (SELECT * FROM table(?)) ");
		sqlBuffer.append("     ) ");
		return sqlBuffer.toString();
	}
	
	public String getQueryDocumentConfigByFunCodesSql()
	{
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_CONFIG A ");
		sqlBuffer.append("WHERE A.C_FUN_CODE in (SELECT * FROM table(?)) ");
		sqlBuffer.append("AND A.C_CONFIG_LEVEL = '0' ");
		return sqlBuffer.toString();
	}
	
	public String getQueryDocumentConfigsSql()
	{
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_CONFIG A ");
		// There are no placeholders and no trailing space. This returns every row with a virtual
		// path, at any level.
		sqlBuffer.append("WHERE C_VIRTUAL_PATH is not null");
		return sqlBuffer.toString();
	}
	
	public String getQueryAllSubDocumentConfigByFunCodesSql()
	{
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_CONFIG A ");
		sqlBuffer.append("WHERE A.C_FUN_CODE in (SELECT * FROM table(?)) ");
		// This returns level '1' rows, where the other fun-code queries return level '0'.
		sqlBuffer.append("AND A.C_CONFIG_LEVEL = '1' ");
		return sqlBuffer.toString();
	}
	
	/**
	 * 按条件查询 预置的（一级）
	 * @param funCode
	 * @param C_DT_CODE
	 * @param C_MKT_CODE
	 * @return
	 */
	public String getDocumentConfigByCond(String funCode,String C_DT_CODE,String C_MKT_CODE) {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_CONFIG A ");
		// Values are inlined as literals, so the result has no placeholders. escapeSql doubles
		// quotes, so a'b becomes 'a''b'. A null funCode is concatenated as the text null.
		sqlBuffer.append("WHERE A.C_FUN_CODE = '"+escapeSql(funCode)+"' ");
		sqlBuffer.append("AND A.C_CONFIG_LEVEL = '0' ");
		
		// A null or empty code still adds a filter, which matches only rows whose column is empty
		// or NULL.
		if(!StringUtil.IsNullOrEmpty(C_DT_CODE)) {	
			sqlBuffer.append(" AND A.C_DT_CODE = '"+escapeSql(C_DT_CODE)+"' ");
		}else {
			sqlBuffer.append(" AND (A.C_DT_CODE = ''"+" or " +" A.C_DT_CODE is null) ");
		}
		if(!StringUtil.IsNullOrEmpty(C_MKT_CODE)) {	
			sqlBuffer.append(" AND A.C_MKT_CODE = '"+escapeSql(C_MKT_CODE)+"' ");
		}else {
			sqlBuffer.append(" AND (A.C_MKT_CODE = ''"+" or " +" A.C_MKT_CODE is null) ");
		}
		return sqlBuffer.toString();
	}


	/**
	 * 按条件portCode查询 预置的（一级）
	 * @param funCode
	 * @param C_DT_CODE
	 * @param C_MKT_CODE
	 * @param portCode
	 * @return
	 */
	public String getDocumentConfigByCondAndPortCodeSql(String funCode,String C_DT_CODE,String C_MKT_CODE,String portCode) {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append("SELECT A.* FROM T_S_DOCUMENT_CONFIG A ");
		sqlBuffer.append("WHERE A.C_FUN_CODE = '"+escapeSql(funCode)+"' ");
		sqlBuffer.append("AND A.C_CONFIG_LEVEL = '0' ");
		if(!StringUtil.IsNullOrEmpty(C_DT_CODE)) {
			sqlBuffer.append(" AND A.C_DT_CODE = '"+ escapeSql(C_DT_CODE)+"' ");
		}else {
			sqlBuffer.append(" AND (A.C_DT_CODE = ''"+" or " +" A.C_DT_CODE is null) ");
		}
		if(!StringUtil.IsNullOrEmpty(C_MKT_CODE)) {
			sqlBuffer.append(" AND A.C_MKT_CODE = '"+escapeSql(C_MKT_CODE)+"' ");
		}else {
			sqlBuffer.append(" AND (A.C_MKT_CODE = ''"+" or " +" A.C_MKT_CODE is null) ");
		}

		// With a port code, the configuration must be linked through a PORT_LIST extension row
		// whose relation code is the fun code. Without one, the default configuration is selected,
		// as in getQueryDefaultDocumentConfigSql.
		if(!StringUtil.IsNullOrEmpty(portCode))
		{
			sqlBuffer.append("AND A.C_IDEN IN ");
			sqlBuffer.append("    (SELECT B.C_RELATION_ID FROM T_S_DOCUMENT_CONFIG_EXT B ");
			sqlBuffer.append("     WHERE B.C_RELATION_CODE = '"+escapeSql(funCode)+"' ");
			sqlBuffer.append("     AND B.C_FIELD_TYPE = 'LIST' ");
			sqlBuffer.append("     AND B.C_FIELD_CODE = 'PORT_LIST' ");
			sqlBuffer.append("     AND B.C_FIELD_VALUE = '"+escapeSql(portCode)+"' ");
			sqlBuffer.append("     ) ");
		}
		else
		{
			sqlBuffer.append("AND A.C_DEFAULT_CONFIG = 'true' ");
		}
		return sqlBuffer.toString();
	}

	/**
	 * 转义SQL字符串字面量中的单引号，null原样返回
	 */
	private static String escapeSql(String value)
	{
		// Only single quotes are doubled, and null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
}
