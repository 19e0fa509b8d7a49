/*
 * Builds Oracle SQL text for the report-template basic table T_R_TREP_DEF_BASIC and for deploying
 * target tables. The paged query path runs getQueryConditionCountSql, which wraps
 * getQueryConditionSql, which calls setWhereSql to turn parameter names into '?' predicates, so
 * callers bind values in the order of the names it recognises. The String overload of
 * getQueryConditionSql wraps a caller's query as a WITH clause to pull matched templates together
 * with their child rows. Other methods return fixed lookups on the data dictionary, or generate
 * CREATE TABLE, CREATE UNIQUE INDEX and ALTER TABLE ADD text from TargetTable and Column objects.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.Column;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.TargetTable;

import java.util.List;

/**
 * 报表模板基础配置表sql builder
 *
 */
public class BasicDefineSqlBuilder implements SQLBuilder {

	/**
	 * build Delete sql
	 */
	public String buildDeleteSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	/**
	 * build Insert sql
	 */
	public String buildInsertSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	/**
	 * build select sql
	 */
	public String buildSelectSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	/**
	 * build update sql
	 */
	public String buildUpdateSql(DBNameResolver paramDBNameResolver) {
		return null;
	}

	/**
	 * 获取表字段
	 * @param paramDBNameResolver
	 * @param name
	 * @return
	 */
	@Override
	public String getColumnNameByProperty(DBNameResolver paramDBNameResolver,
			String name) {
		return paramDBNameResolver.getColumnName(BasicDefineColumnName.valueOf(name));
	}

	/**
	 * 获取备份表
	 * @param paramDBNameResolver
	 * @return
	 */
	public String getRecycleTableName(DBNameResolver paramDBNameResolver) {
		// valueOf("recycle") picks the enum constant whose value is R_T_R_TREP_DEF_BASIC_R; the
		// string must match the constant name exactly, case included, or valueOf throws
		// IllegalArgumentException.
		return paramDBNameResolver.getTableName(BasicDefineTableName
				.valueOf("recycle"));
	}

	/**
	 * 获取表名
	 * @param paramDBNameResolver
	 * @return
	 */
	@Override
	public String getTableName(DBNameResolver paramDBNameResolver) {
		// Picks the BasicDefine constant, whose toString gives T_R_TREP_DEF_BASIC, the same table
		// the hand-written queries below name directly.
		return paramDBNameResolver.getTableName(BasicDefineTableName
				.valueOf("BasicDefine"));
	}

	/**
	 * 获取条件分页的总条数sql
	 * @param paraNameList 入参索引
	 * @return
	 * @throws Exception
	 */
	@Override
	public String getQueryConditionCountSql(List<String> paraNameList)
			throws Exception {
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		try {

			// The count wraps the full condition query as a subquery, so it has the same
			// placeholders in the same order and takes the same bind values.
			buf.append(" SELECT count(*) as CNT FROM (");
			buf.append(getQueryConditionSql(paraNameList)).append(")");
			retSql = buf.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(buf);
		}
		return retSql;
	}

	/**
	 * 获取条件分页的查询sql
	 * @param paraNameList 入参索引
	 * @return
	 * @throws Exception
	 */
	@Override
	public String getQueryConditionSql(List<String> paraNameList) throws Exception {
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		StringBuffer valueFieldbuf = new StringBuffer();
		try {
			// The WHERE fragment is built first because its emptiness decides whether ' And ' is
			// appended; with an empty list or only unknown names, just the '[root]' parent filter
			// remains, and a null list makes the loop throw NullPointerException.
			setWhereSql(valueFieldbuf, paraNameList);
			buf.append(" select a.* FROM T_R_TREP_DEF_BASIC a where a.c_rep_code_p ='[root]' ");
			if (valueFieldbuf.length() > 0) {
				buf.append(" And ").append(valueFieldbuf);
			}

			retSql = buf.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(buf);
			StringUtil.clearStringBuffer(valueFieldbuf);
		}
		return retSql;
	}

	/**
	 * 获取带模板组的查询
	 * @param mainSql 主查询
	 * @return
	 * @throws Exception
	 */
	public String getQueryConditionSql(String mainSql) throws Exception {
		String retSql = "";
		StringBuffer buf = new StringBuffer();
		try {
			// mainSql becomes the CTE maindata and keeps its own placeholders; a template row is
			// returned once for each maindata row whose c_rep_code equals its code or its parent
			// code, so a root template comes back with its children.
			buf.append("with maindata as (").append(mainSql).append(" )");
			buf.append(" select a.* FROM T_R_TREP_DEF_BASIC a,maindata where a.c_rep_code = maindata.c_rep_code or a.c_rep_code_p = maindata.c_rep_code ");
			// Newest updates first; rows with equal update times are then sorted by parent code
			// and code.
			buf.append(" ORDER BY a.C_UPDATE_TIME DESC,a.c_rep_code_p,a.c_rep_code");
			retSql = buf.toString();
		} catch (Exception ex) {
			throw ex;
		} finally {
			StringUtil.clearStringBuffer(buf);
		}
		return retSql;
	}

	/**
	 * 设置条件索t
	 * @param valueFieldbuf
	 * @param paraNameList 入参索引
	 */
	private void setWhereSql(StringBuffer valueFieldbuf,
			List<String> paraNameList) {
		// Each recognised name, matched ignoring case, adds one predicate with one '?', in list
		// order; unknown names add nothing and repeated names add repeated predicates. Example:
		// [C_REP_CODE, X, C_REP_STATUS] yields two placeholders, code then status. ARRAY_FILE_TYPE
		// binds a collection expanded by table(?) and filters C_DV_TEMP_TYPE, not C_FILE_TYPE.
		for (String fieldName : paraNameList) {
			if (fieldName.equalsIgnoreCase("C_FILE_TYPE")) {
				valueFieldbuf.append(" a.C_FILE_TYPE = ? AND ");
			} else if (fieldName.equalsIgnoreCase("C_REP_CODE")) {
				valueFieldbuf.append(" a.C_REP_CODE = ? AND ");
			} else if (fieldName.equalsIgnoreCase("ARRAY_FILE_TYPE")) {
				valueFieldbuf
						.append(" a.C_DV_TEMP_TYPE IN (select * from table(?)) AND ");
			} else if (fieldName.equalsIgnoreCase("C_REP_STATUS")) {
				valueFieldbuf.append(" a.C_REP_STATUS = ? AND ");
			}
		}

		// Only a non-empty fragment is handed to delLastSplitMark, so an empty buffer stays empty
		// and the caller adds no ' And '.
		if (valueFieldbuf.length() > 0) {
			StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
		}
	}

	/**
	 * 序列名称
	 * @param paramDBNameResolver
	 */
	public String getLogSequenceName(DBNameResolver paramDBNameResolver) {
		return null;
	}

	/**
	 * 通过报表代码，获取解析文件所在的文件路径与文件名等基础配置信息
	 */
	public String getReportFilePathByCode() {
		// The single placeholder takes a collection of report codes expanded by table(?); no
		// status filter is applied here.
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" select c_rep_code,c_rep_name,c_path_tmpl");
		sqlBuff.append(" from t_r_trep_def_basic");
		sqlBuff.append(" where c_rep_code in (select * from table(?))");
		return sqlBuff.toString();
	}

	/**
	 * 获取模板信息
	 */
	public String getBasicDefineByReportCodeSQL() {
		StringBuffer sqlBuff = new StringBuffer();
		  sqlBuff.append(" select a.*");
		  sqlBuff.append(" from T_R_TREP_DEF_BASIC a ");
		  // Only templates with status TEMP_USABLE are returned, so a requested code whose
		  // template has another status is simply absent from the result.
		  sqlBuff.append(" where a.c_rep_code in (select * from table(?)) AND c_rep_status='TEMP_USABLE' ");
		return sqlBuff.toString();
	}

	/**
	 * 生成创建表的SQL语句
	 * @param targetTable 表对象
	 * @param isTempTable
	 */
	public String getCreateTableSQL(TargetTable targetTable, boolean isTempTable) {
		StringBuffer buf = new StringBuffer();

		// Produces CREATE [global temporary] TABLE name ( col type [default v] [not null], ... );
		// a temporary table gets no ON COMMIT clause, so Oracle's default applies. The default
		// value is appended as raw SQL and must already be a valid literal or expression. Only a
		// nullable value of "false", in any case, adds not null. Example: ID NUMBER with nullable
		// "false" and NAME VARCHAR2(50) with nullable "true" give " ID  NUMBER not null ,NAME
		// VARCHAR2(50)".
		buf.append(" CREATE ");
		if (isTempTable) {
			buf.append(" global temporary ");
		}
		buf.append(" TABLE  ").append(targetTable.getName());

		buf.append(" ( ");

		// length counts down so a comma follows every column but the last; an empty column list
		// leaves the parentheses with nothing between them.
		int length = targetTable.getColumnList().size();
		for (Column column : targetTable.getColumnList()) {
			buf.append(column.getName()).append("  ")
					.append(column.getType());
			if (!StringUtil.IsNullOrEmptyT(column.getDefaultValue())) {
				buf.append(" default ").append(column.getDefaultValue());
			}
			if ("false".equalsIgnoreCase(column.getNullable())) {
				buf.append(" not null ");
			}
			if (0 != --length) {
				buf.append(",");
			}
		}
		buf.append(" ) ");
		return buf.toString();
	}

	/**
	 * 生成创建索引的SQL语句
	 */
	public String getCreateIdxSQL(TargetTable targetTable) {
		StringBuffer buf = new StringBuffer();
		String tbName = targetTable.getName();
		// The index name is IDX_DEL plus the table name minus its first character: table T_ABC
		// gives IDX_DEL_ABC. An empty name makes substring throw StringIndexOutOfBoundsException.
		buf.append(" create unique index IDX_DEL").append(tbName.substring(1));
		buf.append(" on ").append(tbName);
		// getDelField is inserted as raw text inside the parentheses, so it is the column list of
		// the unique index.
		buf.append(" (").append(targetTable.getDelField()).append(")");
		return buf.toString();
	}

	/**
	 * 根据表名查询去索引信息
	 * @return
	 */
	public String queryIndexInfoByTableSQL() {
		StringBuffer buf = new StringBuffer();
		// Lists the current schema's non-LOB indexes on one table, one row per indexed column with
		// its position; the left join also keeps indexes that have no column rows. The name is
		// compared as bound, and unquoted Oracle names are stored in upper case.
		buf.append(" select a.index_name, ");
		buf.append("    a.table_name, ");
		buf.append("    a.index_type, ");
		buf.append("    a.uniqueness, ");
		buf.append("    b.column_name, ");
		buf.append("   b.COLUMN_POSITION ");
		buf.append("   from user_indexes a ");
		buf.append("   left join user_ind_columns b ");
		buf.append("     on a.table_name = b.table_name ");
		buf.append("    and a.index_name = b.INDEX_NAME ");
		buf.append("  where a.index_type != 'LOB' ");
		buf.append(" and a.table_name = ?  ");
		return buf.toString();
	}

	/**
	 * 根据表名查询表字段
	 * @return
	 */
	public String queryColumnInfoByTableName() {
		StringBuffer buf = new StringBuffer();
		// Reads column metadata for one table of the current schema; user_tab_cols also lists
		// hidden columns.
		buf.append(" select column_name, ");
		buf.append(" data_type, ");
		buf.append("  data_length, ");
		buf.append("  DATA_PRECISION, ");
		buf.append(" DATA_SCALE, ");
		buf.append("  nullable, ");
		buf.append("  data_default ");
		buf.append(" from user_tab_cols  ");
		buf.append(" where table_name = ? ");
		return buf.toString();
	}

	/**
	 * 通过表对象与表名生成新增字段SQL
	 * @param col
	 * @param tableName
	 * @return
	 */
	public String buildAddColumnSQL(Column col, String tableName) {
		StringBuffer buf = new StringBuffer();
		// Adds one column with the same type, default and not-null rules as getCreateTableSQL.
		// Example: NAME VARCHAR2(20) with nullable "false" on table T gives " alter table T add
		// NAME VARCHAR2(20) not null ", which Oracle rejects on a table that already has rows when
		// no default is given.
		buf.append(" alter table ").append(tableName);
		buf.append(" add ").append(col.getName()).append(" ").append(col.getType());
		if (!StringUtil.IsNullOrEmpty(col.getDefaultValue())) {
			buf.append(" default ").append(col.getDefaultValue());
		}
		if ("false".equalsIgnoreCase(col.getNullable())) {
			buf.append(" not null ");
		}
		return buf.toString();
	}
}
