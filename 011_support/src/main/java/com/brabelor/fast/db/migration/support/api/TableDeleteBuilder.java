/*
 * Generates Oracle SQL for cleaning rows out of one table, plus the helpers needed to back those
 * rows up into a same-named table reached through another data source. Callers configure the
 * builder with chained config, deleteFromTable and condition calls. They then call
 * buildCleanSQLWithSegmentation or buildCleanSQL, which put the DELETE, an earliest-row query, a
 * shrink-space block, count queries and the temp-table backup statements into a
 * DataMigrationTaskCleanSqlWrapper. In child-table mode the DELETE and backup filter by foreignKey
 * IN (subquery from the parent builder) instead of by conditions. JDBC helpers resolve the main
 * and backup pools by name, check for or create the backup and temp tables, add columns and copy
 * indexes.
 */
package com.brabelor.fast.db.migration.support.api;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleSchemaStatVisitor;
import com.alibaba.druid.stat.TableStat;
import com.brabelor.fast.db.migration.support.util.TableUtil;
import com.brabelor.fast.db.migration.support.util.pojo.BaseTable;
import com.brabelor.fast.db.migration.support.util.pojo.ColumnInfo;
import com.brabelor.fast.db.migration.support.util.pojo.IndexColumnInfo;
import com.brabelor.fast.db.migration.support.util.pojo.IndexInfo;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.dbmigration.DataMigrationTaskCleanSqlWrapper;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dblink.service.IDbLinkService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TableDeleteBuilder extends AbstractBuilder {
	
	
	/**
	 * Matched case-insensitively against property names in getJdbcUrl; its value is concatenated
	 * with the user value to form the pool identity.
	 */
	private final static String PROPERTY_JDBC_URL_KEY		= "jdbcUrl";
	
	private final static String PROPERTY_USER_KEY				= "user";
	
	/**
	 * Upper-cased only when set through deleteFromTable, not through the constructor. It is also
	 * returned as the backup table name, so the identifier case matters for the USER_TABLES
	 * lookups.
	 */
	private String tableName ;
	
	/** 数据源-主库*/
	private String dataSourceName ;
	
	/** 数据源-备库*/
	private String bakDataSourceName;
	
	/**
	 * Used only as the table label in the text built by buildCleanSQLDesc.
	 */
	private String tableDesc ;
	
	/**
	 * Date column ordered ascending by the earliest-row query; buildCleanSQLWithSegmentation
	 * refuses to run for a main table without it.
	 */
	private String segmentColumn;
	
	/**
	 * Bound through a single ? in the count query and, when set, in the earliest-row query;
	 * appended unchecked into the count SQL.
	 */
	private String portCodeColumn ;
	
	/**主键*/
	private String primaryKeyColumn;
	
	/** 外键，用于子表删除和备份时关联主表的条件 */
	private String foreignKey ;
	
	/**配合外键使用，子表依据外键删除时带有此条件*/
	private String releatedCleanConditionSql;
	
	
	/**配合外键使用，子表依据外键备份时带有此条件*/
	private String releatedBakConditionSql;
	
	
	/**
	 * When true, the DELETE and backup INSERT filter on foreignKey IN (related subquery), the
	 * condition checks are skipped, and no related SQL is produced for further children.
	 */
	private boolean buildSubTable = false;
	
	public boolean isBuildSubTable() {
		return buildSubTable;
	}

	public void setBuildSubTable(boolean buildSubTable) {
		this.buildSubTable = buildSubTable;
	}

	/**
	 * Conditions appended after whereCondition, in call order; each one's build() text is
	 * concatenated directly after the first condition.
	 */
	List<OperateCondition> conditionList = new ArrayList<OperateCondition>();
	
	/**
	 * First condition placed right after WHERE; set by whereCondition(), or by the first
	 * andCondition() call when still null.
	 */
	OperateCondition whereCondition = null;

	public TableDeleteBuilder(String tableName, String dataSourceName, String bakDataSourceName) {
		this.tableName = tableName;
		this.dataSourceName = dataSourceName;
		this.bakDataSourceName = bakDataSourceName;
	}
	
	public TableDeleteBuilder() {
		
	}

	public String getReleatedBakConditionSql() {
		return releatedBakConditionSql;
	}

	public void setReleatedBakConditionSql(String releatedBakConditionSql) {
		this.releatedBakConditionSql = releatedBakConditionSql;
	}

	public String getReleatedCleanConditionSql() {
		return releatedCleanConditionSql;
	}
	/**
	 * 若子表清理，带有清理条件的相关外键
	 * @param releatedSql
	 */
	public void setReleatedCleanConditionSql(String releatedSql) {
		this.releatedCleanConditionSql = releatedSql;
	}

	public String getForeignKey() {
		return foreignKey;
	}

	/**
	 * Column selected from this table in the related subqueries and, in child mode, tested with IN
	 * against the parent's subquery.
	 */
	public void setForeignKey(String foreignKey) {
		this.foreignKey = foreignKey;
	}

	/**
	 * Returns this so it can start a configuration chain, unlike the backup setter below.
	 */
	public TableDeleteBuilder setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
		return this;
	}

	public void setBakDataSourceName(String bakDataSourceName) {
		this.bakDataSourceName = bakDataSourceName;
	}

	
	public String getPrimaryKeyColumn() {
		return primaryKeyColumn;
	}

	public String getSegmentColumn() {
		return segmentColumn;
	}
	
	public TableDeleteBuilder configPrimaryKeyColumn(String primaryKeyColumn) {
		this.primaryKeyColumn = primaryKeyColumn;
		return this;
	}

	public TableDeleteBuilder configSegmentColumn(String segmentColumn) {
		this.segmentColumn = segmentColumn;
		return this;
	}
	
	public TableDeleteBuilder configPortCodeColumn(String portCodeColumn) {
		this.portCodeColumn = portCodeColumn;
		return this;
	}
	
	/**
	 * Upper-cases the name; a null tableName throws NullPointerException here.
	 */
	public TableDeleteBuilder deleteFromTable(String tableName,String tableDesc) {
		this.tableName = tableName.toUpperCase();
		this.tableDesc = tableDesc;
		return this;
	}

	/**
	 * Replaces any earlier first condition but keeps conditionList as it is; both flags false mark
	 * it as carrying no AND/OR joiner.
	 */
	public TableDeleteBuilder whereCondition(String columnName,
			OraConditionOpertaor operator, String conditionDesc) {
		OperateCondition condition = new OperateCondition(false,false,columnName,operator,conditionDesc);
		this.whereCondition = condition;
		return this;
	}
	
	/**
	 * Lets a chain start with andCondition: andCondition(A).andCondition(B) yields
	 * whereCondition=A and conditionList=[AND B].
	 */
	public TableDeleteBuilder andCondition(String columnName,
			OraConditionOpertaor operator, String desc) {
		if(this.whereCondition == null) {
			this.whereCondition = new OperateCondition(false,false,columnName,operator,desc);
			return this;
		}
		OperateCondition conditon = new OperateCondition(true,false,columnName,operator,desc);
		this.conditionList.add(conditon);
		return this;
	}
	
	/**
	 * An OR needs a left side, so it is rejected before any first condition exists.
	 */
	public TableDeleteBuilder orCondition(String columnName,
			OraConditionOpertaor operator, String desc) {
		if(this.whereCondition == null) {
			throw new RuntimeException("请先设置Where的第一个条件");
		}
		OperateCondition conditon = new OperateCondition(false,true,columnName,operator,desc);
		this.conditionList.add(conditon);
		return this;
	}
	
	/**
	 * Does not check whereCondition; buildCleanSQLDesc adds the joiner word for script conditions
	 * only when a first condition exists.
	 */
	public TableDeleteBuilder scriptCondition(String scriptCondition, String conditionDesc) {
		OperateCondition conditon = new OperateCondition(true,scriptCondition,conditionDesc);
		this.conditionList.add(conditon);
		return this;
	}
	
	/**
	 * This builder produces no related variant and returns null.
	 */
	@Override
	DataMigrationTaskCleanSqlWrapper buildRelatedCleanSQLWithSegmentation(DataMigrationTaskCleanSqlWrapper parentSqlWrapper, 
			boolean buildSqlOnly, boolean buildBakSql){
		return null;
	}
	
	
	@Override
	public DataMigrationTaskCleanSqlWrapper buildCleanSQLWithSegmentation(boolean buildBakSql, boolean useDblink, String productDBLink) {
		// A main table with no condition at all would produce DELETE ... WHERE with nothing after
		// it, so it is refused. Child tables are exempt because their filter comes from the
		// foreign-key subquery.
		if(!buildSubTable && conditionList.isEmpty() && this.whereCondition == null) {
			throw new RuntimeException("删除脚本会导致删除全部数据，请设置删除条件");
		}
		
		if(StringUtil.IsNullOrEmpty(segmentColumn) && !buildSubTable) {//子表不进行此验证
			throw new RuntimeException("请指定数据表中标识数据生成时间的日期列名");
		}
		
		List<String> cleanSqlList = new ArrayList<String>();
		List<String> bakSqlList = new ArrayList<String>();
		//清理时需要用到
		String queryEarliestDataSql ="";
		
		String cleanSqlDesc = "";
		
		String shrinkSpaceSql = "";
		
		String queryDataCountSql ="";
		
		String asnycStatDataCoutSql ="";
		
		// Always adds exactly one DELETE to cleanSqlList, and adds two backup statements only when
		// buildBakSql is true, which the get(0) and get(1) reads below depend on.
		doBuildCleanSql(buildBakSql, useDblink,cleanSqlList, bakSqlList,productDBLink);
		//查询最早数据
		queryEarliestDataSql = buildQueryEarliestDataSql();
		//收缩空间
		shrinkSpaceSql = buildShrinkSpaceSql();
		
		//增加创建临时表sql
		String createTmpTableSql = buildCreateBakTempTableSql(productDBLink);
		String dropTmpTableSql = buildDropBakTempTableSql(productDBLink);
		
		//清理描述
		cleanSqlDesc = buildCleanSQLDesc();
		
		//可能的数量
		queryDataCountSql = buildQueryDataCountSql();
		
		//异步估算数据量
		asnycStatDataCoutSql = buildAsyncQueryDataCountSql();
		
		String releatedCleanConditionSql = null;
		String releatedBakConditionSql = null;
		
		// Only a main table produces the SELECT foreignKey subqueries; a child builder embeds them
		// through setReleatedCleanConditionSql / setReleatedBakConditionSql. The locals shadow the
		// fields of the same names.
		if(!isBuildSubTable()) {//子表不构建关联条件
			releatedCleanConditionSql = buildReleateConditionSql();
			releatedBakConditionSql = buildReleateBakConditionSql(productDBLink);
		} 
		
		DataMigrationTaskCleanSqlWrapper wrapper = new DataMigrationTaskCleanSqlWrapper();
		wrapper.setTableName(tableName);
		wrapper.setCleanSql(cleanSqlList.get(0));
		wrapper.setQueryEarliestDataSql(queryEarliestDataSql);
		wrapper.setCleanSqlDesc(cleanSqlDesc);
		wrapper.setShrinkSpaceSql(shrinkSpaceSql);
		wrapper.setReleatedCleanConditionSql(releatedCleanConditionSql);
		wrapper.setReleatedBakConditionSql(releatedBakConditionSql);
		wrapper.setQueryDataCountSql(queryDataCountSql);
		wrapper.setAsnycStatDataCoutSql(asnycStatDataCoutSql);
		
		// Index 0 copies rows over the link into the temp table, and index 1 copies them from the
		// temp table into the backup table. Because the temp table clears on commit, both
		// statements must run in one transaction.
		if(!bakSqlList.isEmpty()) {
			wrapper.setBakSql_WriteToTmpTable(bakSqlList.get(0));
			wrapper.setBakSql_ReadFromTmpTable(bakSqlList.get(1));
		}
		wrapper.setCreateTmpTableSql(createTmpTableSql);
		wrapper.setDropTmpTableSql(dropTmpTableSql);
		return wrapper;
	}
	
	
	
	/** The delete-only form the log clean-up tasks call: no backup, no DB link; the clean SQL also as a list. */
	public DataMigrationTaskCleanSqlWrapper buildCleanSQLWithSegmentation(boolean buildSqlOnly) {
		// Adds the single DELETE to the wrapper's clean SQL list as well, so callers that iterate
		// the list see it.
		DataMigrationTaskCleanSqlWrapper wrapper = buildCleanSQLWithSegmentation(false, false, null);
		wrapper.getCleanSqlList().add(wrapper.getCleanSql());
		return wrapper;
	}

	/**
	 * One ? bound to a port code. Grouping by that column gives one row with the count, or no row
	 * when the code has no data.
	 */
	private String buildQueryDataCountSql() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" SELECT COUNT(*) nums FROM ").append(tableName).append(" WHERE ")
		.append(portCodeColumn).append(" = ?");
		
		sb.append(" GROUP BY ").append(portCodeColumn);
		
		return sb.toString();
	}
	
	/**
	 * Unparameterised; returns one (count, port code) row for each distinct port code in the
	 * table.
	 */
	private String buildAsyncQueryDataCountSql() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" SELECT COUNT(*) nums,").append(portCodeColumn).append(" FROM ").append(tableName);
		
		sb.append(" GROUP BY ").append(portCodeColumn);
		
		return sb.toString();
	}
	
	/**
	 * WHERE 1=2 copies only the column layout of the remote source, so the table is created empty.
	 * ON COMMIT DELETE ROWS empties it at every commit. Example: table T_S_BIZ_LOG with link
	 * DBLINK_APP gives CREATE GLOBAL TEMPORARY TABLE RDM_S_BIZ_LOG ON COMMIT DELETE ROWS AS SELECT
	 * * FROM T_S_BIZ_LOG@DBLINK_APP WHERE 1=2.
	 */
	public String buildCreateBakTempTableSql(String dbLinkName) {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" CREATE GLOBAL TEMPORARY TABLE ");
		sb.append(getBakTempTableName());
		sb.append(" ON COMMIT DELETE ROWS AS SELECT * FROM ");
		sb.append(tableName);
		
		sb.append("@"+dbLinkName);
		sb.append(" WHERE 1=2 ");
		
		return sb.toString();
	}
	
	
	/**
	 * Drops the temp table by its derived name only; no link is involved.
	 */
	public String buildDropBakTempTableSql(String dbLinkName) {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" DROP TABLE ");
		sb.append(getBakTempTableName());
		return sb.toString();
	}
	
	/**
	 * Runs on the caller's connection, which it leaves open, and creates the temp table only when
	 * USER_TABLES shows it absent. The link name comes from the main pool's user property.
	 * Failures are rethrown with the SQL text attached.
	 */
	public void createBakTempTable(Connection conn) {
		PreparedStatement stmt = null;
		String sql = null;
		try {
			//先检查是否存在备份临时表
			boolean exist = existBakTempTable(conn);
			if(!exist) {
				sql = buildCreateBakTempTableSql(getDblinkName(getDbPoolByDataSource()));
				
				stmt = conn.prepareStatement(sql);
				
				stmt.execute();
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException("创建备份临时表失败，sql：" + sql, e);
		} finally {
			DbFun.closeStatementFinal(stmt);
		}
	}
	
	/**
	 * Any error during the check is printed and swallowed, which leaves the result false, so the
	 * caller then attempts the CREATE.
	 */
	private boolean existBakTempTable(Connection conn) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		boolean exist = false;
		try {
			sql = buildExistBakTempTableSql();
			
			stmt = conn.prepareStatement(sql);
			
			rs = stmt.executeQuery();
			
			while(rs.next()) {
				int count = rs.getInt(1);
				if(count != 0) {
					exist = true;
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stmt);
		}
		
		return exist;
	}
	
	/**
	 * The derived name is inlined as a quoted literal and must match the dictionary's stored case
	 * exactly.
	 */
	private String buildExistBakTempTableSql() {
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT COUNT(*) FROM USER_TABLES WHERE TABLE_NAME = '");
		sb.append(getBakTempTableName()).append("'");
		return sb.toString();
	}
	
	
	/**
	 * Two pools count as the same database only when both URL and user match. The same URL with a
	 * different user still returns true, meaning a DB link is needed.
	 */
	public boolean useDblink(DbPool dbPool,DbPool bakDbPool) {
		boolean useDblink = false;
		
		String dataBaseUrl = getJdbcUrl(dbPool.getDs().getProperty());

		String bakDataBaseUrl = getJdbcUrl(bakDbPool.getDs().getProperty());

		if (!dataBaseUrl.equals(bakDataBaseUrl)) {
			// 使用db_link
			useDblink = true;
		}
		
		return useDblink;
	}

	/**
	 * Returns URL followed by user. A missing key contributes an empty string, and when a key
	 * repeats the last match wins.
	 */
	private String getJdbcUrl(List<Property> properties) {
		StringBuilder sb = new StringBuilder();
		String jdbcUrl = "";
		String jdbcUser ="";
		for (Property property : properties) {
			if (PROPERTY_JDBC_URL_KEY.equalsIgnoreCase(property.getName()
					.value())) {
				jdbcUrl = property.getValue();
			}
			if (PROPERTY_USER_KEY.equalsIgnoreCase(property.getName().value())) {
				jdbcUser = property.getValue();
			}

		}

		sb.append(jdbcUrl).append(jdbcUser);
		return sb.toString();
	}
	
	
	
	/**
	 * For a main table the text is " DELETE FROM T WHERE " + first condition + each listed
	 * condition. For a child table it is foreignKey IN ( related clean SQL ). The backup pair is
	 * built with a null segmentation value.
	 */
	private void doBuildCleanSql(boolean buildBakSql, boolean useDblink, List<String> sqlList, List<String> bakSqlList, String dblinkName) {
		StringBuilder sb = new StringBuilder();
		sb.append(" DELETE FROM ").append(tableName).append(" WHERE ");
		if(!isBuildSubTable()) {//主表
			//先处理where条件，如果where条件有错，要抛异常，中断脚本的生成
			if(whereCondition != null) {
				sb.append(whereCondition.build());
			}
			
			for(OperateCondition conditionObj : conditionList) {
				String condition = conditionObj.build();
				sb.append(condition);
			}
		} else {//子表
			sb.append(foreignKey).append(" IN ( ").append(getReleatedCleanConditionSql()).append(" )");
		}
		
		//main sql
		sqlList.add(sb.toString());
		
		if(buildBakSql) {
			// Reads over the link into the temp table, and then from the temp table into the
			// backup table.
			String bakTempSql = buildBakTempBySegmentationSql(null, dblinkName);
			String bakSql = buildBakBySegmentationSql(null, getBakTempTableName());
			bakSqlList.add(bakTempSql);
			bakSqlList.add(bakSql);
		}
		
	}
	
	
	/**
	 * Reads the parent rows locally, with the same conditions as the DELETE, so a child DELETE
	 * removes exactly the rows tied to the parent rows being deleted.
	 */
	private String buildReleateConditionSql() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" SELECT ").append(foreignKey).append(" FROM ").append(tableName).append(" WHERE ");
		if(whereCondition != null) {
			sb.append(whereCondition.build());
		}
		
		for(OperateCondition conditionObj : conditionList) {
			String condition = conditionObj.build();
			sb.append(condition);
		}
		
		return sb.toString();
	}
	
	/**
	 * The same subquery, but it reads the parent table over the link, matching the child's backup
	 * INSERT, which also reads through the link.
	 */
	private String buildReleateBakConditionSql(String dbLinkName) {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" SELECT ").append(foreignKey).append(" FROM ").append(tableName)
		.append("@" + dbLinkName).append(" WHERE ");
		if(whereCondition != null) {
			sb.append(whereCondition.build());
		}
		
		for(OperateCondition conditionObj : conditionList) {
			String condition = conditionObj.build();
			sb.append(condition);
		}
		
		return sb.toString();
	}
	
	
	
	/**
	 * Selects through '@' + dblinkName into the temp table, so rows are taken from the source side
	 * before the local DELETE runs. The filter matches the DELETE: conditions for main tables,
	 * foreign-key IN for child tables.
	 */
	private String buildBakTempBySegmentationSql(String segmentationValusSql, String dblinkName) {
		StringBuilder sb = new StringBuilder();
		//备份至临时表中
		sb.append(" INSERT INTO ");
		sb.append(getBakTempTableName());
		sb.append(" SELECT * FROM ");
		sb.append(tableName);
		//通过dblink读取数据
		sb.append("@" + dblinkName);
		sb.append(" WHERE ");
		
		
		if(!isBuildSubTable()) {//主表
			//先处理where条件，如果where条件有错，要抛异常，中断脚本的生成
			if(whereCondition != null) {
				sb.append(whereCondition.build());
			}
			
			for(OperateCondition conditionObj : conditionList) {
				String condition = conditionObj.build();
				sb.append(condition);
			}
		} else {//子表
			sb.append(foreignKey).append(" IN ( ").append(getReleatedBakConditionSql()).append(" )");
		}
		return sb.toString();
	}
	
	/**
	 * The tableName parameter shadows the field; the caller passes the temp table name as the
	 * source. The target is getBakTableName(), which is the field value. The temp table already
	 * holds only the filtered rows, so 1 = 1 copies all of them.
	 */
	private String buildBakBySegmentationSql(String segmentationValusSql, String tableName) {
		StringBuilder sb = new StringBuilder();
		sb.append(" INSERT INTO ").append(getBakTableName()).append(" SELECT * FROM  ").append(tableName).append(" WHERE ");
		sb.append(" 1 = 1 ");
		return sb.toString();
	}
	
	
	/**
	 * Oracle requires row movement before SHRINK SPACE. CASCADE also shrinks dependent segments,
	 * and ANALYZE refreshes statistics after the delete. The DDL goes through EXECUTE IMMEDIATE
	 * because a PL/SQL block cannot contain DDL directly.
	 */
	private String buildShrinkSpaceSql() {
		StringBuilder sb = new StringBuilder();
		sb.append("begin").append("\r\n");
		sb.append("  execute immediate 'alter table ").append(tableName).append(" enable row movement';").append("\r\n");
		sb.append("  execute immediate 'alter table ").append(tableName).append(" shrink space CASCADE';").append("\r\n");
		sb.append("  execute immediate 'Analyze table ").append(tableName).append(" compute statistics';").append("\r\n");
		sb.append("end;").append("\r\n");
		
		return sb.toString();
	}
	
	
	

	/**
	 * ROWNUM is assigned before ORDER BY at the same query level, so the sort goes in a subquery
	 * and the outer ROWNUM = 1 keeps the smallest segment value. The caller binds one ? only when
	 * portCodeColumn is set.
	 */
	private String buildQueryEarliestDataSql() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" SELECT ").append(segmentColumn).append(" FROM ( ");
		sb.append(" SELECT ").append(segmentColumn).append(" FROM ").append(tableName);
		
		if(!StringUtil.IsNullOrEmpty(portCodeColumn)) {
			sb.append(" WHERE ").append(portCodeColumn).append(" = ? ");
		}
		
		sb.append(" ORDER BY ").append(segmentColumn);
		sb.append(" ASC ").append(" )");
		sb.append(" WHERE ROWNUM = 1 ");
		
		return sb.toString();
	}
	

	/**
	 * Requires conditionList to be non-empty; a lone first condition, with nothing else added, is
	 * refused here. The wrapper gets only the SQL and its description.
	 */
	@Override
	public DataMigrationTaskCleanSqlWrapper buildCleanSQL() {
		StringBuilder sb = new StringBuilder();
		sb.append("DELETE FROM ").append(tableName).append(" ");
		if(conditionList.isEmpty()) {
			throw new RuntimeException("删除脚本会导致删除全部数据，请设置删除条件");
		}
		sb.append(" WHERE ");
		//先处理where条件，如果where条件有错，要抛异常，中断脚本的生成
		if(whereCondition != null) {
			sb.append(whereCondition.build());
		}
		//处理and条件和or条件
		for(OperateCondition conditionObj : conditionList) {
			String condition = conditionObj.build();
			sb.append(condition);
		}
		
		String sql = sb.toString();
		//校验语法
		isSyntaxPassed(sql);
		
		String desc = buildCleanSQLDesc();
		
		DataMigrationTaskCleanSqlWrapper wrapper = new DataMigrationTaskCleanSqlWrapper();
		wrapper.setCleanSqlDesc(desc);
		wrapper.setCleanSql(sql);
		
		return wrapper;
	}

	/**
	 * If conditionList is empty it returns early with a warning, even when a first condition
	 * exists. Example: where(A).andCondition(B).orCondition(C) on table X gives "清理数据表：X; 清理条件： A
	 * 且 B 或 C".
	 */
	@Override
	public String buildCleanSQLDesc() {
		StringBuilder sb = new StringBuilder();
		sb.append("清理数据表：").append(tableDesc).append(";");
		if(conditionList.isEmpty()) {
			sb.append("删除脚本会导致删除全部数据，请设置删除条件,任务将不会执行");
			return sb.toString();
		}
		sb.append(" 清理条件： ");
		if(whereCondition != null) {
			sb.append(whereCondition.getConditionDesc());
		}
		for(OperateCondition conditionObj : conditionList) {
			if(conditionObj.isUseScriptCondition()) {
				if(whereCondition != null) {
					sb.append(" 且 ");
				}
				sb.append(conditionObj.getScriptConditionDesc());
				continue;
			}
			sb.append(conditionObj.isAndCondition() ? " 且 " : " 或 ");
			sb.append(conditionObj.getConditionDesc());
		}
		return sb.toString();
	}
	
	/**
	 * Resolution order: an empty name gives the default pool; next, a pool registered under the
	 * name; otherwise the DbLink record with that code is fetched through IDbLinkService and the
	 * factory built for it supplies the pool.
	 */
	private DbPool getDbPoolByDataSource() {
		if (StringUtil.IsNullOrEmpty(dataSourceName)) {
			return DbPoolFactory.getInstance().getPool();
		} else if (DbPoolFactory.getInstance().getPool(dataSourceName) != null) {
			// a data source of the configuration file
			return DbPoolFactory.getInstance().getPool(dataSourceName);
		} else {
			IDbLinkService dbLinkService = YssServiceFactory
					.getInstance().createService(IDbLinkService.class);
			DbLink dbLink = dbLinkService.getDbLinkByCode(dataSourceName);

			return DbPoolFactory.getInstance(dbLink).getPool(dataSourceName);
		}
	}
	
	/**
	 * Same resolution as the main pool, applied to bakDataSourceName.
	 */
	private DbPool getBakDbPoolByDataSource() {
		if(StringUtil.IsNullOrEmpty(bakDataSourceName)) {
			return DbPoolFactory.getInstance().getPool();
		} else if (DbPoolFactory.getInstance().getPool(bakDataSourceName) != null) {
			// a data source of the configuration file
			return DbPoolFactory.getInstance().getPool(bakDataSourceName);
		} else {
			IDbLinkService dbLinkService = YssServiceFactory
					.getInstance().createService(IDbLinkService.class);
			DbLink dbLink = dbLinkService.getDbLinkByCode(bakDataSourceName);

			return DbPoolFactory.getInstance(dbLink).getPool(bakDataSourceName);
		}
	
	}
	
	/**
	 * Druid parses the text as Oracle and its schema visitor collects column-to-column
	 * relationships. A column compared with itself, such as C = C, matches every non-null row and
	 * is rejected. An empty relationship set is accepted only when '?' appears anywhere in the
	 * SQL. Parse errors propagate from SQLUtils.
	 */
	private boolean isSyntaxPassed(String sql) {
		//语法解析
		List<SQLStatement> stmtList = SQLUtils.parseStatements(sql, "oracle");
		
		for(int i = 0; i < stmtList.size(); i++) {
			SQLStatement stmt= stmtList.get(i);
			
			OracleSchemaStatVisitor visitor = new OracleSchemaStatVisitor();
			
			stmt.accept(visitor);
			
			
			Set<TableStat.Relationship> relations = visitor.getRelationships();
			
			Iterator<TableStat.Relationship> it = relations.iterator();
			boolean hasCondition = false;
			while(it.hasNext()){
				hasCondition = true;
				TableStat.Relationship rela = it.next();
				String leftOper = rela.getLeft().toString();
				String rightOper = rela.getRight().toString();
				//左右值为相同列的判断
				if(leftOper.equalsIgnoreCase(rightOper)) {
					throw new RuntimeException("条件中左右值使用了相同的列名，会导致删除整个数据表");
				}
			}
			if(!hasCondition) {//如果解析条件为空，有可能是用?参数化的sql语句，这样就解析不出来了
				if(sql.indexOf("?") < 0) {//不是参数化sql，未指定清理条件
					throw new RuntimeException("脚本中没有设置清理条件或设置了类似1=1的常量条件");
				}
			}
		}
		
		return true;
	}

	
	
	/**
	 * 判断备份表是否存在
	 * @return
	 */
	public boolean isExistBakTable() {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = null;
		boolean exist = false;
		try {
			// Always uses a fresh backup-pool connection, released in finally.
			conn = getBakDbPoolByDataSource().getConnection();
			
			sql = getExistBakTableSql();
			stmt = conn.prepareStatement(sql);
			
			rs = stmt.executeQuery();
			while(rs.next()) {
				int count = rs.getInt(1);
				if(count != 0) {
					exist = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("查询是否存在备份表失败:", e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(stmt);
			DbFun.releaseConnection(conn);

		}
		
		return exist;
	}

	
	/**
	 * The name is inlined as a literal rather than bound.
	 */
	private String getExistBakTableSql() {
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT COUNT(*) FROM USER_TABLES WHERE TABLE_NAME = ").append("'" + getBakTableName() + "'");
		return sb.toString();
	}
	
	/**
	 * 查询正式表或备份表的字段信息
	 * @param isBakTable 是否查询备份表
	 * @return
	 */
	public BaseTable getTableInfo(boolean isBakTable) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		
		BaseTable baseTable = null;
		try {
			String sql = queryColumnInfoSQL();
			if(isBakTable) {
				conn = getBakDbPoolByDataSource().getConnection();
				pst = conn.prepareStatement(sql);
				pst.setString(1, getBakTableName());
			} else {
				conn = getDbPoolByDataSource().getConnection();
				pst = conn.prepareStatement(sql);
				pst.setString(1, tableName);
			}
			
			rs = pst.executeQuery();
			
			while (rs.next()) {
				String tbName = rs.getString("table_name");
				if (baseTable == null) {
					baseTable = new BaseTable(tbName);						
				}
				
				String colName = rs.getString("column_name");
				String colType = rs.getString("data_type");
				String dataLength = rs.getString("data_length");
				String dataPrecision = rs.getString("data_precision");
				String dataScale = rs.getString("data_scale");
				String defaultValue = rs.getString("data_default");
				String nullable = rs.getString("nullable");
				
				int columnId = rs.getInt("column_id");
				
				ColumnInfo info = new ColumnInfo();
				info.setTableName(tbName);
				info.setName(colName);
				info.setType(colType);
				info.setDataLength(dataLength);
				info.setDataPrecision(dataPrecision);
				info.setDataScale(dataScale);
				info.setC_COLUMN_ID(columnId);
				info.setNullale(nullable);
				info.setDefaultValue(defaultValue);
				
				baseTable.getColumnList().add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(isBakTable) {
				throw new RuntimeException("查询表" + getBakTableName() + "字段信息失败:", e);
			} else {
				throw new RuntimeException("查询表" + tableName + "字段信息失败:", e);
			}
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		
		return baseTable;
	}
	
	
	/**
	 * HIDDEN_COLUMN='NO' drops the hidden virtual columns that Oracle adds for function-based and
	 * descending indexes.
	 */
	private String queryColumnInfoSQL() {
		StringBuffer buf = new StringBuffer();
		buf.append(" select a.table_name,a.column_name,a.data_type,a.data_length,a.data_precision,a.data_scale,a.data_default,a.nullable,a.column_id");
		buf.append(" from user_tab_cols a ");
		buf.append(" left join user_tables b ");
		buf.append(" on a.table_name = b.table_name ");
		buf.append(" where a.table_name = ? and a.HIDDEN_COLUMN='NO'");
		return buf.toString();
	}
	
	/**
	 * 在备库创建备份表
	 */
	public void createBakTable() throws Exception {
		BaseTable baseTable = this.getTableInfo(false);
		
		String createBakTableSql = TableUtil.getCreateTableSql(baseTable, getBakTableName());
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			conn = getBakDbPoolByDataSource().getConnection();
			stmt = conn.prepareStatement(createBakTableSql);
			stmt.execute();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("创建备份表失败，sql：" + createBakTableSql, e);
		} finally {
			DbFun.closeStatementFinal(stmt);
			DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * 创建备份表的index
	 */
	public void createIdxOfBakTable() throws Exception{
		//按表名分组的索引信息
		Map<String, Map<String, IndexInfo>> stdIndexInfo = this.getTbaleIndexInfo();
		//创建备份表索引
		this.updateIndex(stdIndexInfo.get(getBakTableName()));
	}
	
	/**
	 * Only the stored type "Unique" adds UNIQUE. The column text comes from
	 * IndexInfo.getColumns(), which may include " DESC" suffixes from the expression lookup.
	 */
	private String createIndexSQL(IndexInfo info) {
		StringBuffer sqlBuff = new StringBuffer() ;
		sqlBuff.append("create ");
		if("Unique".equalsIgnoreCase(info.getType())) {
			sqlBuff.append(" unique ");
		}
		sqlBuff.append(" index ").append(info.getName()) ;
		sqlBuff.append(" on ").append(info.getTableName()) ;
		sqlBuff.append("(");
		sqlBuff.append(info.getColumns());
		sqlBuff.append(")");
		return sqlBuff.toString();
	}
	
	/**
	 * Opens and releases a backup-pool connection for each index; any failure is rethrown with the
	 * database message.
	 */
	private void createIndex(IndexInfo info) {
		Connection conn = null;
		PreparedStatement pst = null;
		String sql =  createIndexSQL(info);
		String oraErrorCode = null;
		try {
			conn = getBakDbPoolByDataSource().getConnection();
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();
		} catch (Exception e) {
			if(e.getMessage().contains("ORA-01452")) {
				oraErrorCode ="ORA-01452";
			} 
			throw new RuntimeException("创建索引失败"+ e.getMessage(),e);
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * Creates indexes in HashMap iteration order; a null or empty map does nothing.
	 */
	private void updateIndex(
			Map<String, IndexInfo> stdIndexInfo) {
		if (stdIndexInfo != null && stdIndexInfo.size() > 0) {
			Set<String> indexSet = stdIndexInfo.keySet();
			for (String idxName : indexSet) {
				IndexInfo info = stdIndexInfo.get(idxName);
				this.createIndex(info);
			}
		}
	}
	
	/**
	 * 利用user_indexes和user_ind_columns视图查询数据表的索引结构，按表名和索引名分组。
	 * 
	 * @return
	 */
	private Map<String, Map<String, IndexInfo>> getTbaleIndexInfo() {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		Map<String, Map<String, IndexInfo>> map = new HashMap<String, Map<String, IndexInfo>>();
		try {
			// Uses the main pool, so index structure is copied from the source database.
			conn = getDbPoolByDataSource().getConnection();
			pst = conn.prepareStatement(queryIndexInfoByTablesSQL());
			pst.setString(1, this.getBakTableName());
			rs = pst.executeQuery();
			while (rs.next()) {
				String tableName = rs.getString("table_name");
				String indexName = rs.getString("index_name");
				String uniquType = rs.getString("uniqueness");
				String columnName = rs.getString("column_name");
				int position = rs.getInt("column_position");
				// Descending and function-based index columns are listed under a system-generated
				// SYS name, so the real column or expression is fetched from user_ind_expressions.
				if(columnName.startsWith("SYS")) {
					columnName = queryIndexColumnFromIndExpression(conn, indexName, position);
				}
				if (!map.containsKey(tableName)) {
					map.put(tableName, new HashMap<String, IndexInfo>());
				}
				if (!map.get(tableName).containsKey(indexName)) {
					IndexInfo info = new IndexInfo();
					info.setTableName(tableName);
					info.setName(indexName);
					if ("UNIQUE".equalsIgnoreCase(uniquType)) {
						info.setType("Unique");
					} else {
						info.setType("Normal");
					}
					map.get(tableName).put(indexName, info);
				}
				// Adds one IndexColumnInfo per result row, keeping column_position so multi-column
				// indexes can be ordered.
				map.get(tableName).get(indexName).getColunmList()
						.add(new IndexColumnInfo(columnName, position));
			}
		} catch (Exception ex) {
			throw new RuntimeException("批量查询索引信息出错：" + ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return map;
	}
	
	/**
	 * Uses the caller's connection and closes only its own statement. A fully quoted expression
	 * such as "D_UPDATE" becomes D_UPDATE DESC, and any other embedded quotes are removed. Returns
	 * an empty string when no row matches.
	 */
	private String queryIndexColumnFromIndExpression(Connection conn, String indexName, int columnPosition) {
		String columnName = "";
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			String sql = "select * from user_ind_expressions where index_name = ? and column_position = ? ";
			pst = conn.prepareStatement(sql);
			pst.setString(1, indexName);
			pst.setInt(2, columnPosition);
			rs = pst.executeQuery();
			if(rs.next()) {
				columnName = rs.getString("COLUMN_EXPRESSION");
				if(columnName.startsWith("\"") && columnName.endsWith("\"")) {//倒序索引，去掉双引号
					columnName = columnName.replace("\"", "") + " DESC";
				} else if(columnName.contains("\"")) {
					columnName = columnName.replace("\"", "");
				}
			}
		} catch(Exception e) {
			throw new RuntimeException("查询索引列失败:" + e.getMessage());
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
		}
		
		return columnName;
	}

	/**
	 * Gives one row per index column; LOB indexes are excluded because the database creates them
	 * with the LOB column.
	 */
	public String queryIndexInfoByTablesSQL() {
		StringBuffer buf = new StringBuffer();
		buf.append(" select a.index_name, ");
		buf.append("    a.table_name, ");
		buf.append("    a.index_type, ");
		buf.append("    a.uniqueness, ");
		buf.append("    a.status, ");
		buf.append("    b.column_name, ");
		buf.append("   b.COLUMN_POSITION ");
		buf.append("   from user_indexes a ");
		buf.append("   left join user_ind_columns b ");
		buf.append("     on a.table_name = b.table_name ");
		buf.append("    and a.index_name = b.INDEX_NAME ");
		buf.append("  where a.index_type != 'LOB' ");
		buf.append(" and a.table_name = ? ");
		return buf.toString();
	}
	
	/**
	 * 修改结构只考虑增加表字段
	 * @param columnInfo
	 * @param type
	 * @throws Exception
	 */
	public void alertTableColumn(ColumnInfo columnInfo, String type) throws Exception {
		String action = null;
		if("ADD".equalsIgnoreCase(type)) {
			action = "ADD";
			Connection conn = null;
			PreparedStatement stmt = null;
			String alertTableColumnSql = getAlertTableColumnSql(action, columnInfo);
			try {
				conn = this.getBakDbPoolByDataSource().getConnection();
				stmt = conn.prepareStatement(this.getAlertTableColumnSql(action, columnInfo));
				stmt.execute();
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException("修改备份表字段失败，sql：" + alertTableColumnSql, e);
			} finally {
				DbFun.closeStatementFinal(stmt);
				DbFun.releaseConnection(conn);
			}
		}
	}

	/**
	 * Produces " ALTER TABLE NAME ADD ( COL <type> [DEFAULT v] [NOT NULL ENABLE] ) ", with the
	 * type text from TableUtil. NULLABLE 'N' adds the constraint. Any exception is printed and
	 * null is returned. The buffer is cleared only after toString, so the result is kept.
	 */
	private String getAlertTableColumnSql(String type, ColumnInfo columnInfo) {
		StringBuffer sb = new StringBuffer();
		String sql = null;
		try {
			sb.append(" ALTER TABLE ");
			sb.append(this.getBakTableName()).append(" ");
			sb.append(type + " ( ");
			sb.append(columnInfo.getName() + " ");
			TableUtil.getColumnTypeInfoStr(sb, columnInfo.getType(), columnInfo.getDataLength(),
					columnInfo.getDataPrecision(), columnInfo.getDataScale());
			if(columnInfo.getDefaultValue() != null) {
				sb.append(" DEFAULT " +columnInfo.getDefaultValue());
			}
			
			if (columnInfo.getNullale().equalsIgnoreCase("N")) {
				sb.append(" NOT NULL ENABLE ");
			}
			sb.append(" ) ");
			sql = sb.toString();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			StringUtil.clearStringBuffer(sb);
		}
		
		return sql;
	}


	/**
	 * The source and backup tables share one name, separated only by the data source each pool
	 * points at.
	 */
	private String getBakTableName (){
		return this.tableName;
	}
	
	private String getBakTempTableName() {
		// Replaces the first 'T' anywhere in the name: T_S_BIZ_LOG becomes RDM_S_BIZ_LOG, and ACCT
		// becomes ACCRDM.
		return this.getBakTableName().replaceFirst("T", "RDM");
	}
	
	/**
	 * 获取dbLink名称
	 * @param dbPool
	 * @return
	 */
	private String getDblinkName(DbPool dbPool) {
		// Example: a pool whose user property is APP gives DBLINK_APP; without a user property the
		// result is just DBLINK_.
		return "DBLINK_"+this.getJdbcPropertyValue("user", dbPool.getDs().getProperty());
	}
	
	/**
	 * The first case-insensitive match wins, unlike getJdbcUrl, which keeps the last; returns an
	 * empty string when nothing matches.
	 */
	private String getJdbcPropertyValue(String propertyName, List<Property> properties) {
		String value = "";
		for(Property property : properties) {
			if(property.getName().value().equalsIgnoreCase(propertyName)) {
				return property.getValue();
			}
		}
		
		return value;
	}

	/**
	  * 执行main调试
	  * @param args
	  */
	public static void main(String[] args) {
		
		// A script-only chain leaves whereCondition null but fills conditionList, so buildCleanSQL
		// passes its check. The '?' in the script passes the syntax check. The description printed
		// is "清理数据表：删除业务日志表测试; 清理条件： 清除距今指定月份之前的数据".
		TableDeleteBuilder builder = new TableDeleteBuilder();
		
		builder.configPrimaryKeyColumn("C_IDEN").configSegmentColumn("D_UPDATE")
				.deleteFromTable("T_S_BIZ_LOG","删除业务日志表测试").scriptCondition(" D_UPDATE <= ADD_MONTHS(?,?)","清除距今指定月份之前的数据");
		
		DataMigrationTaskCleanSqlWrapper wrapper = builder.buildCleanSQL();
		
		System.out.println(wrapper.getCleanSqlDesc());
		
	}
	
}
