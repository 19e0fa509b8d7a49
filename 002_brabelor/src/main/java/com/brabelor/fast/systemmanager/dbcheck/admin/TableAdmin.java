/*
 * Compares table definitions between the user schema and a log-side schema, reports each
 * difference as a DbObject, and appends a repair record for it to the shared buffer sb.
 * Mode.dbMode picks the table-level path. When it is false, the checks look for missing log tables
 * and missing grants. When it is true, they diff the table lists read from pool and logPool. Both
 * paths then compare columns and find NOT NULL columns without defaults. Each record is
 * name|type|owner|code|description followed directly by its SQL; check saves the buffer to
 * restor_table.sql, and restoration replays selected records from that file and then deletes it.
 */
package com.brabelor.fast.systemmanager.dbcheck.admin;

import com.brabelor.fast.systemmanager.dbcheck.dao.DbcheckDao;
import com.brabelor.fast.db.upgrade.bulider.impl.TableBuilder;
import com.brabelor.fast.db.upgrade.pojo.DbColumn;
import com.brabelor.fast.systemmanager.support.dbcheck.pojo.DbObject;
import com.brabelor.fast.db.upgrade.pojo.DbTable;
import com.brabelor.fast.db.upgrade.util.FileUtil;
import com.brabelor.fast.systemmanager.support.dbcheck.util.Mode;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * pool, logPool, dbs, sqlbuilder, showType, dbType and the connection and close helpers used below
 * are inherited from DbcheckDao, since none is declared here.
 */
public class TableAdmin extends DbcheckDao implements IAdmin
{

	/**
	 * Source of every query and repair statement used here; created once in the constructor and
	 * shared by all checks.
	 */
	private TableBuilder builder = null;

	/**
	 * Collects repair records from every check method on this instance. Nothing shown here clears
	 * it, so a second check on the same instance writes the earlier records to the file again.
	 */
	private StringBuffer sb = new StringBuffer();

	private Logger logger = LogManager.getLogger(this.getClass());

	/**
	 * showType (表) is the label stored as C_Obj_Type on every DbObject and DbTable built in this
	 * class.
	 */
	public TableAdmin(DbPool pool, SQLBuilder sqlBuilder)
	{
		super(pool, sqlBuilder);
		builder = new TableBuilder();
		this.showType = "表";
		this.dbType = "TABLE";
	}

	/**
	 * 检查基本信息.
	 */
	@Override
	public List<BasePojo> check() throws Exception
	{
		// The order is fixed: table-level checks chosen by Mode.dbMode, then column checks, then
		// default-value checks. Each one appends to sb, so the file written at the end holds their
		// records in that same order.
		List<BasePojo> list = new ArrayList<BasePojo>();
		if (!Mode.dbMode)
		{
			// 判断回收站表是否存在
			list.addAll(checkLogTable());
			// 检查回收站单独表授权
			list.addAll(checkGrant());
		} else
		{
			// 回收站冗余表检查
			list.addAll(checkTable());
		}

		List<DbObject> cols = checkCol(); // 检查列
		list.addAll(cols);

		list.addAll(checkNull());		//检查默认值

		// restoration resolves the same relative path through getFileName, so the two paths must
		// stay identical.
		String path = "../../dbbase/dbcheck/sql/" + getFileName();
		FileUtil.writeFile(WebResourceLoader.getResourcePath(path), getSqls());
		return list;
	}

	/**
	 * Same sequence as check(), but every query is limited to the given table names through the
	 * WithFilter SQL variants and the bound name list.
	 */
	@Override
	public List<BasePojo> check(List<String> tables) throws Exception
	{
		List<BasePojo> list = new ArrayList<BasePojo>();
		if (!Mode.dbMode)
		{
			// 判断回收站表是否存在
			list.addAll(checkLogTable(tables));
			// 检查回收站单独表授权
			list.addAll(checkGrant(tables));
		} else
		{
			// 回收站冗余表检查
			list.addAll(checkTable(tables));
		}

		List<DbObject> cols = checkCol(tables); // 检查列
		list.addAll(cols);

		list.addAll(checkNull(tables));		//检查默认值

		String path = "../../dbbase/dbcheck/sql/" + getFileName();
		FileUtil.writeFile(WebResourceLoader.getResourcePath(path), getSqls());
		return list;
	}



	/**
	 * Replays repair SQL from the saved file. Each entry of list is matched as a substring of a
	 * line, and everything after it on that line is run as SQL. Given the record layout written by
	 * the checks, an entry equal to a record's name|type|owner|code|description prefix selects
	 * exactly that record's SQL.
	 */
	@Override
	public String restoration(List<String> list) throws Exception
	{
		String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());
		File file = new File(fileName);

		// With blank content nothing is run, but the file is still deleted below.
		String content = FileUtil.readFileByLines(fileName);
		if (content.trim().length()>0)
		{
			// Each entry reopens and rescans the whole file. A line that contains two entries is
			// therefore run once for each of them.
			for (String index : list)
			{
				FileInputStream fis = null;
				InputStreamReader isr = null;
				BufferedReader br = null;
				try
				{
					fis = new FileInputStream(file);
					isr = new InputStreamReader(fis, "UTF-8");
					br = new BufferedReader(isr);
					try
					{
						String line = "";
						while ((line = br.readLine()) != null)
						{
							if (line.indexOf(index) >= 0)
							{
								// Example: for the line T_A|表|U|TABLE_LACK_GRANT|表缺少权限<sql> and
								// the entry T_A|表|U|TABLE_LACK_GRANT|表缺少权限, the substring after
								// the first match is <sql>.
								String sql = line.substring(line.indexOf(index) + index.length());
								exeRes(sql);
							}
						}
					}catch (UnsupportedEncodingException e) {
						logger.log("读取失败",e);
					}

				} catch (Exception e) {
					// A YssRuntimeException is rethrown after a cast to ServiceException, and any
					// other exception is wrapped in a new ServiceException. Either way, the
					// remaining entries are not processed.
					if (e instanceof YssRuntimeException) {
						throw (ServiceException) e;
					}
					throw new ServiceException(e);
				} finally {
					// Closes this entry's reader and stream before the next entry opens the file
					// again.
					CloseUtil.close(new Closeable[]{br, fis});
				}
			}
		}
		// Runs whether or not any line matched, so the saved records can be replayed only once per
		// check run.
		file.delete();
		return "success";
	}

	//执行修复表的sql
	private void exeRes(String sql)
	{

		// A null SQL is skipped. Otherwise the executor follows Mode.dbMode: the log-side one in
		// db mode, the user-side one otherwise. This matches the connection choice made in
		// queryBakTable and dropConstraintSql.
		if(sql != null){
			if (!Mode.dbMode)
			{
				dbs.exeUserSql(sql);
			} else
			{
				dbs.exeLogSql(sql);
			}
		}
	}


	//检查用户表授权表的权限
	private List<BasePojo> checkGrant()
	{
		// Each string returned by the grant query on pool is taken as a table name. It yields one
		// TABLE_LACK_GRANT object owned by the data user, plus a record whose SQL is the grant
		// statement built for that table and user.
		List<BasePojo> list = new ArrayList<BasePojo>();
		String sql = builder.getQueryGrant();
		List<String> sqls = exeSql(sql, pool);
		for (int i = 0; i < sqls.size(); i++)
		{
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(sqls.get(i));
			dbObject.setC_Obj_Type(this.showType);
			dbObject.setC_Owner(getDataUser());
			dbObject.setC_Desc("表缺少权限");
			dbObject.setC_Desc_Code("TABLE_LACK_GRANT");
			list.add(dbObject);
			sql = builder.getGrantSql(sqls.get(i),getDataUser());
			sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
					.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(sql).append("\n");
		}

		return list;
	}


	//检查用户表授权表的权限
	private List<BasePojo> checkGrant(List<String> tables)
	{
		// Filtered variant: the table list is bound through exeSql with the WithFilter query, and
		// each row is handled as in checkGrant().
		List<BasePojo> list = new ArrayList<BasePojo>();
		String sql = builder.getQueryGrantWithFilter();
		List<String> sqls = exeSql(sql,tables,pool);
		for (int i = 0; i < sqls.size(); i++)
		{
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(sqls.get(i));
			dbObject.setC_Obj_Type(this.showType);
			dbObject.setC_Owner(getDataUser());
			dbObject.setC_Desc("表缺少权限");
			dbObject.setC_Desc_Code("TABLE_LACK_GRANT");
			list.add(dbObject);
			sql = builder.getGrantSql(sqls.get(i),getDataUser());
			sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
					.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(sql).append("\n");
		}

		return list;
	}




	//检查回收站表缺少，或者更改了表名
	private List<DbObject> checkLogTable()
	{
		// Each returned name, uppercased, becomes an object. Names accepted by isIgnoreTable are
		// neither returned nor written. For the others, getCreateTableSql builds the repair: a
		// non-blank result sets TABLE_NOT_EXIST and writes a record, while a blank result sets
		// NAME_TOO_LONG on the already-added object without writing a record.
		List<DbObject> pojoList = new ArrayList<DbObject>();
		List<String> tableNames = exeSql(builder.checkLogTable(), pool);
		String sql = "";
		for (String tName : tableNames)
		{
			// Reset on every pass, so an ignored table takes the blank branch instead of reusing
			// the previous table's SQL.
			sql = "";
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(tName.toUpperCase());
			dbObject.setC_Obj_Type(this.showType);
			dbObject.setC_Owner(getDataUser());
			if (!isIgnoreTable(dbObject.getC_Obj_Name()))
			{
				pojoList.add(dbObject);
				// Passes the name as the query returned it, not the uppercased copy held in the
				// object.
				sql = getCreateTableSql(tName);
			}
			if (sql.trim().length()>0)
			{
				dbObject.setC_Desc("回收站表不存在");
				dbObject.setC_Desc_Code("TABLE_NOT_EXIST");
				sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
						.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(sql).append("\n");
			} else
			{
				dbObject.setC_Desc("名称大于30个字符");
				dbObject.setC_Desc_Code("NAME_TOO_LONG");
			}
		}
		return pojoList;
	}


	//检查回收站表缺少，或者更改了表名
	private List<DbObject> checkLogTable(List<String> tables)
	{
		// Filtered variant with the same per-table rules as checkLogTable().
		List<DbObject> pojoList = new ArrayList<DbObject>();
		List<String> tableNames = exeSql(builder.checkLogTableWithFilter(),tables, pool);
		String sql = "";
		for (String tName : tableNames)
		{
			sql = "";
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(tName.toUpperCase());
			dbObject.setC_Obj_Type(this.showType);
			dbObject.setC_Owner(getDataUser());
			if (!isIgnoreTable(dbObject.getC_Obj_Name()))
			{
				pojoList.add(dbObject);
				sql = getCreateTableSql(tName);
			}
			if (sql.trim().length()>0)
			{
				dbObject.setC_Desc("回收站表不存在");
				dbObject.setC_Desc_Code("TABLE_NOT_EXIST");
				sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
						.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(sql).append("\n");
			} else
			{
				dbObject.setC_Desc("名称大于30个字符");
				dbObject.setC_Desc_Code("NAME_TOO_LONG");
			}
		}
		return pojoList;
	}


	//检查回收站冗余表
	private List<DbObject> checkTable()
	{
		// The same table query runs on pool and logPool. Names found on both sides are removed
		// from the log list. User names absent on the log side are reported as TABLE_NOT_EXIST
		// with create SQL. Log names left over are redundant and are only written to sb, not
		// returned. Example: user [T_A,T_B], log [T_B,T_C] gives missing [T_A] and leftover
		// [T_C,T_S_OPER_LOG].
		List<DbObject> list = new ArrayList<DbObject>();
		List<String> tableNames = exeSql(builder.getTable(), pool);
		List<String> logTableNames = exeSql(builder.getTable(), logPool);

		List<String> tableName1 = new ArrayList<>();
		// Appended so that a user table of this name counts as present on the log side. If no user
		// table has the name, it stays in the list and is written as redundant.
		logTableNames.add("T_S_OPER_LOG");
		for (String tName : tableNames)
		{
			// List.remove(Object) drops only the first equal entry. A name listed twice on the log
			// side therefore leaves one copy, which is handled as redundant.
			if (logTableNames.contains(tName))
				logTableNames.remove(tName);
			else{
				tableName1.add(tName);
			}
		}

		for (String tname : tableName1)
		{
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(tname.toUpperCase());
			dbObject.setC_Obj_Type(this.showType);
			dbObject.setC_Owner(getLogUser());
			dbObject.setC_Desc("回收站表不存在");
			dbObject.setC_Desc_Code("TABLE_NOT_EXIST");
			if (!isIgnoreTable(dbObject.getC_Obj_Name()))
			{
				list.add(dbObject);
				String sql = getCreateTableSql(dbObject.getC_Obj_Name());
				sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
						.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(sql).append("\n");
			}
		}

		for (String tname : logTableNames)
		{
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(tname.toUpperCase());
			dbObject.setC_Obj_Type(this.showType);
			dbObject.setC_Owner(getLogUser());
			dbObject.setC_Desc("回收站表冗余");
			dbObject.setC_Desc_Code("TABLE_REDUND");
			// When queryBakTable finds a value, the backup-drop SQL is written before the
			// table-drop SQL for the same name.
			boolean isDrop = queryBakTable(tname);
			if (isDrop)
			{
				sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
						.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(builder.delBakTableSql(tname)).append("\n");
			}
			sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
					.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(builder.getDelTableSql(tname));
		}
		return list;
	}


	//检查回收站冗余表
	private List<DbObject> checkTable(List<String> tables)
	{
		// Filtered variant: both schemas are queried with the same table list, and the diff rules
		// match checkTable().
		List<DbObject> list = new ArrayList<DbObject>();
		List<String> tableNames = exeSql(builder.getTableWithFilter(), tables, pool);
		List<String> logTableNames = exeSql(builder.getTableWithFilter(), tables, logPool);

		List<String> tableName1 = new ArrayList<>();
		logTableNames.add("T_S_OPER_LOG");
		for (String tName : tableNames)
		{
			if (logTableNames.contains(tName))
				logTableNames.remove(tName);
			else{
				tableName1.add(tName);
			}
		}

		for (String tname : tableName1)
		{
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(tname.toUpperCase());
			dbObject.setC_Obj_Type(this.showType);
			dbObject.setC_Owner(getLogUser());
			dbObject.setC_Desc("回收站表不存在");
			dbObject.setC_Desc_Code("TABLE_NOT_EXIST");
			if (!isIgnoreTable(dbObject.getC_Obj_Name()))
			{
				list.add(dbObject);
				String sql = getCreateTableSql(dbObject.getC_Obj_Name());
				sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
						.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(sql).append("\n");
			}
		}

		for (String tname : logTableNames)
		{
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(tname.toUpperCase());
			dbObject.setC_Obj_Type(this.showType);
			dbObject.setC_Owner(getLogUser());
			dbObject.setC_Desc("回收站表冗余");
			dbObject.setC_Desc_Code("TABLE_REDUND");
			boolean isDrop = queryBakTable(tname);
			if (isDrop)
			{
				sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
						.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(builder.delBakTableSql(tname)).append("\n");
			}
			sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
					.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(builder.getDelTableSql(tname));
		}
		return list;
	}


	//查询表是否是备份表
	private boolean queryBakTable(String tableName)
	{
		// Returns true only when the first row's first column is non-null. No rows, a null value,
		// or any exception (which is logged) give false. The connection comes from logPool in db
		// mode and from pool otherwise, and it is released in finally.
		boolean flag = false;
		String sql = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try
		{
			sql = builder.queryBakTable(tableName);
			if (Mode.dbMode)
			{
				conn = logPool.getConnection();
			} else
			{
				conn = pool.getConnection();
			}
			// The generated SQL passes through sqlInjection1 before it is prepared, as in
			// exeCol(String) and the primary-key dropConstraintSql.
			sql = PreventInjectionUtility.sqlInjection1(sql);
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();

			if (rs.next())
			{
				Object o = rs.getObject(1);
				if (o!=null)
					flag = true;
			}

		} catch (Exception e)
		{
			logger.log("查询失败", e);
			return flag;
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return flag;
	}

	//获取表根据数据库生成创建表的sql语句
	private String getCreateTableSql(String tableName)
	{
		// Each column read for the table becomes a definition with default and NOT NULL. Blank
		// results from checkColType (the three excluded column names) are skipped, and the rest
		// are joined with commas, keeping a trailing comma. Outside db mode the first T becomes R
		// and _R is added, so T_S_USER becomes R_S_USER_R. Any drop-constraint SQL is placed
		// before the create statement.
		String sql = builder.getColumSql(tableName);
		List<DbColumn> columns = exeCol(sql);
		// This local sb shadows the field, so nothing here reaches the repair buffer directly;
		// callers append the returned string.
		StringBuffer sb = new StringBuffer();
		StringBuffer colBuf = new StringBuffer();
		for (DbColumn dc : columns)
		{
			String col = checkColType(dc, false);
			if (col.trim().length()>0)
				colBuf.append(col).append(",");
		}
		if (!Mode.dbMode)
			tableName = tableName.replaceFirst("T", "R") + "_R";
		String isDropCon = dropConstraintSql(tableName);
		if (isDropCon.trim().length()>0)
			sb.append(isDropCon);
		sb.append(builder.getCreateSql(tableName, colBuf.toString()));
		return sb.toString();
	}


	//生成删除主键约束的sql
	private String dropConstraintSql(String tableName)
	{
		String sql = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String retVal = "";

		try
		{
			// Builds the key name to look up. For R_S_USER_R (length over 3), the first two
			// characters are dropped, giving PK_S_USER_R_R. For a three-character name such as
			// ABC, the whole name is used, giving PK_ABC_R.
			StringBuffer sqlBuf = new StringBuffer("PK_");

			if (tableName.length()>3)
			{
				sqlBuf.append(tableName.substring(2));
			} else {
				sqlBuf.append(tableName);
			}
			sqlBuf.append("_R");

			sql = builder.getQueryConstraint(sqlBuf.toString().toUpperCase());

			if (Mode.dbMode)
			{
				conn = logPool.getConnection();
			} else
			{
				conn = pool.getConnection();
			}
			sql = PreventInjectionUtility.sqlInjection1(sql);
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			// Only the first row is used, and its first column is passed to getDropConstraint as
			// the table name. An exception is logged and yields an empty string.
			if (rs.next())
			{
				String table_name = rs.getString(1);
				retVal = builder.getDropConstraint(table_name, sqlBuf.toString().toUpperCase());
			}

		} catch (Exception e)
		{
			logger.log("查询失败", e);
			return retVal;
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return retVal;
	}


	//生成删除指定列约束的sql
	private String dropConstraintSql(String tableName, String colName)
	{
		String sql = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String retVal = "";

		try
		{

			// colName is the bracketed column list from checkRedundColEnd, such as [A,B]. Only the
			// first row's constraint name is used, so at most one drop statement results, and
			// errors give an empty string.
			sql = builder.getQueryConstraint(tableName, colName);

			if (Mode.dbMode)
			{
				conn = logPool.getConnection();
			} else
			{
				conn = pool.getConnection();
			}
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			if (rs.next())
			{
				String constraint_name = rs.getString(1);
				retVal += builder.getDropConstraint(tableName, constraint_name);
			}

		} catch (Exception e)
		{
			logger.log("查询失败", e);
			return retVal;
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return retVal;
	}



	//检查列缺少或者是列冗余
	private List<DbObject> checkCol()
	{
		// Outside db mode, columns from getSelectColSql are grouped per table and reported as
		// lacking, then checkColAccuracy() results are added. In db mode, user columns are matched
		// against log columns by key, and three groups come out: missing, redundant and too-narrow
		// columns.
		List<DbObject> list = new ArrayList<DbObject>();
		String sql = "";
		if (!Mode.dbMode)
		{
			sql = builder.getSelectColSql();
			List<DbColumn> columns = exeCol(sql);
			List<DbTable> dbTables = colTransTable(columns);
			checkLackCol(list, dbTables);
			columns = exeCol(sql);
			dbTables = colTransTable(columns);
			list.addAll(checkColAccuracy());
		} else
		{
			sql = builder.getColSql();
			List<DbColumn> userColumns = exeCol(sql);
			List<String> tableNames = exeSql(builder.getTable(), pool);
			sql = TableBuilder.getLogColSql(tableNames);
			List<DbColumn> logColumns = exeCol(sql);
			Map<String, DbColumn> logMap = List2Map(logColumns);

			Map<String, DbTable> tMap = new HashMap<String, DbTable>();
			Map<String, DbTable> accMap = new HashMap<String, DbTable>();

			for (DbColumn uc : userColumns)
			{
				// Same TABLE-COLUMN key format as List2Map. Example: user T_A.C1 of length 50
				// against log length 30 goes to accMap; user T_A.C2 absent from the log goes to
				// tMap; log-only T_A.C3 stays in logMap.
				String key = uc.getTableName() + "-" + uc.getColumnName();
				DbColumn logc = logMap.get(key);
				if (logc == null)
				{
					DbTable table = null;
					if (tMap.containsKey(uc.getTableName()))
					{
						table = tMap.get(uc.getTableName());
						table.getColumns().add(uc);
					} else
					{
						table = new DbTable();
						table.setC_Desc_Code("showType");
						table.setC_Obj_Name(uc.getTableName());
						table.setC_Obj_Type(showType);
						table.setC_Owner(getLogUser());
						table.getColumns().add(uc);
						tMap.put(uc.getTableName(), table);
					}
				}else{
					if (!isColAcc(uc,logc))
					{
						DbTable table = null;
						if (accMap.containsKey(uc.getTableName()))
						{
							table = accMap.get(uc.getTableName());
							table.getColumns().add(uc);
						} else
						{
							table = new DbTable();
							table.setC_Desc_Code("showType");
							table.setC_Obj_Name(uc.getTableName());
							table.setC_Obj_Type(showType);
							table.setC_Owner(getLogUser());
							table.getColumns().add(uc);
							accMap.put(uc.getTableName(), table);
						}
					}
				}
				// Removing each visited key leaves only log-only columns in logMap for
				// checkRedundCol. It also means a user key seen twice finds no log entry the
				// second time and is reported as missing.
				logMap.remove(key);
			}

			// Results are appended in this order: missing columns, redundant columns, precision
			// mismatches.
			checkLackCol(list, map2List(tMap));
			checkRedundCol(list, cmap2List(logMap));
			checkColAccuracy(list, map2List(accMap));

		}

		return list;
	}

	private List<DbObject> checkCol(List<String> tables)
	{
		// Filtered variant: user columns and table names are limited to the list. The log column
		// query is built from the filtered names and run without a bound list.
		List<DbObject> list = new ArrayList<DbObject>();
		String sql = "";
		if (!Mode.dbMode)
		{
			sql = builder.getSelectColSqlWithFilter();
			List<DbColumn> columns = exeCol(sql,tables);
			List<DbTable> dbTables = colTransTable(columns);
			checkLackCol(list, dbTables);
			columns = exeCol(sql,tables);
			dbTables = colTransTable(columns);
			list.addAll(checkColAccuracy(tables));
		} else
		{
			sql = builder.getColSqlWithFilter();
			List<DbColumn> userColumns = exeCol(sql,tables);
			List<String> tableNames = exeSql(builder.getTableWithFilter(), tables, pool);
			sql = TableBuilder.getLogColSql(tableNames);
			List<DbColumn> logColumns = exeCol(sql);
			Map<String, DbColumn> logMap = List2Map(logColumns);

			Map<String, DbTable> tMap = new HashMap<String, DbTable>();
			Map<String, DbTable> accMap = new HashMap<String, DbTable>();

			for (DbColumn uc : userColumns)
			{
				String key = uc.getTableName() + "-" + uc.getColumnName();
				DbColumn logc = logMap.get(key);
				if (logc == null)
				{
					DbTable table = null;
					if (tMap.containsKey(uc.getTableName()))
					{
						table = tMap.get(uc.getTableName());
						table.getColumns().add(uc);
					} else
					{
						table = new DbTable();
						table.setC_Desc_Code("showType");
						table.setC_Obj_Name(uc.getTableName());
						table.setC_Obj_Type(showType);
						table.setC_Owner(getLogUser());
						table.getColumns().add(uc);
						tMap.put(uc.getTableName(), table);
					}
				}else{
					if (!isColAcc(uc,logc))
					{
						DbTable table = null;
						if (accMap.containsKey(uc.getTableName()))
						{
							table = accMap.get(uc.getTableName());
							table.getColumns().add(uc);
						} else
						{
							table = new DbTable();
							table.setC_Desc_Code("showType");
							table.setC_Obj_Name(uc.getTableName());
							table.setC_Obj_Type(showType);
							table.setC_Owner(getLogUser());
							table.getColumns().add(uc);
							accMap.put(uc.getTableName(), table);
						}
					}
				}
				logMap.remove(key);
			}

			checkLackCol(list, map2List(tMap));
			checkRedundCol(list, cmap2List(logMap));
			checkColAccuracy(list, map2List(accMap));

		}

		return list;
	}

	private List<DbTable> map2List(Map<String,DbTable> map)
	{
		// Values come out in HashMap iteration order, not insertion order.
		List<DbTable> list = new ArrayList<>();
		for (Map.Entry<String,DbTable> o : map.entrySet()){
			list.add(o.getValue());
		}
		return list;
	}

	private List<DbTable> cmap2List(Map<String,DbColumn> map)
	{
		// Leftover log-only columns are regrouped per table so checkRedundCol can report one
		// object per table.
		List<DbColumn> list = new ArrayList<>();
		for (Map.Entry<String,DbColumn> o : map.entrySet()){
			list.add(o.getValue());
		}
		return colTransTable(list);
	}



	//检查用户表中列是否冗余
	public void checkRedundCol(List<DbObject> list, List<DbTable> dbTables)
	{
		// Produces one COL_REDUND object per table. colBuffer is shared across tables: it is
		// opened with [ here, then finished and cleared by checkRedundColEnd.
		StringBuffer colBuffer = new StringBuffer("");
		for (int i = 0; i<dbTables.size(); i++)
		{
			DbTable table = dbTables.get(i);
			List<DbColumn> columns = table.getColumns();

			colBuffer.append("[");
			for (int j = 0; j<columns.size(); j++)
			{
				DbColumn dc = columns.get(j);
				String colName = dc.getColumnName();
				colBuffer.append(colName).append(",");
			}
			list.add(checkRedundColEnd(table.getC_Obj_Name(), colBuffer));
		}
	}


	//检查表缺少的列，并生成补列的sql
	public void checkLackCol(List<DbObject> list, List<DbTable> dbTables)
	{
		// Produces one TABLE_LACK_COL object per table, plus one add-column record per column
		// built with default and NOT NULL. A column excluded by checkColType passes an empty
		// definition to getAddColSql.
		StringBuffer colBuffer = new StringBuffer("");
		for (int i = 0; i<dbTables.size(); i++)
		{
			DbTable table = dbTables.get(i);
			List<DbColumn> columns = table.getColumns();
			colBuffer.append("[");
			for (int j = 0; j<columns.size(); j++)
			{
				DbColumn dc = columns.get(j);
				String colName = dc.getColumnName();
				colBuffer.append(colName).append(",");
			}

			DbObject dbObject = checkLackColEnd(table.getC_Obj_Name(), colBuffer);
			for (DbColumn dc : columns)
			{
				sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
						.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(builder.getAddColSql(dc.getTableName(), checkColType(dc, false)));
			}
			list.add(dbObject);
		}

	}


	//判断列精度是否正确
	private boolean isColAcc(DbColumn uc, DbColumn logc)
	{
		// Returns false when the log column is narrower. Length path: user 50 against log 30 gives
		// false, and a blank log length counts as 0. The precision path runs only when the user
		// length is blank: user 18,4 against log 18,2 gives false, and missing log precision or
		// scale also gives false. Non-numeric text makes parseInt throw NumberFormatException.
		if (uc.getDataLength()!=null&&!uc.getDataLength().isEmpty())
		{
			int dataLength = Integer.parseInt(uc.getDataLength());
			int logDataLength = 0;
			if (logc.getDataLength()!=null&&!logc.getDataLength().isEmpty())
				logDataLength = Integer.parseInt(logc.getDataLength());

			if (dataLength>logDataLength)
				return false;

		} else
		{
			String dataPre = uc.getDataPrecision();
			String dataScale = uc.getDataScale();
			if (dataPre!=null&&!dataPre.isEmpty()&&dataScale!=null&&!dataScale.isEmpty())
			{
				String logPre = logc.getDataPrecision();
				String logScale = logc.getDataScale();
				if (logPre==null||logPre.isEmpty()||logScale==null||logScale.isEmpty())
					return false;
				int n_dp = Integer.parseInt(dataPre);
				int n_ds = Integer.parseInt(dataScale);
				int n_logp = Integer.parseInt(logPre);
				int n_logs = Integer.parseInt(logScale);
				if (n_dp>n_logp || n_ds > n_logs)
					return false;

			}
		}


		return true;
	}


	//列集合转map，键为表名-列名
	public Map<String, DbColumn> List2Map(List<DbColumn> userColumns)
	{
		// A repeated table-column pair keeps the last column seen.
		Map<String, DbColumn> map = new HashMap<>();
		for (DbColumn col : userColumns)
		{
			String key = col.getTableName() + "-" + col.getColumnName();
			map.put(key, col);
		}
		return map;
	}


	//检查列精度
	private List<DbObject> checkColAccuracy()
	{
		// Every column returned by the accuracy query is reported; no comparison happens in this
		// method.
		String sql = "";
		sql = builder.checkAcc();
		List<DbColumn> dcs = exeCol(sql);
		List<DbTable> dbTables = colTransTable(dcs);
		List<DbObject> dbs = new ArrayList<>();
		checkColAccuracy(dbs, dbTables);
		return dbs;
	}


	//检查列精度
	private List<DbObject> checkColAccuracy(List<String> tables)
	{
		// Filtered variant of checkColAccuracy(), with the table list bound into the WithFilter
		// query.
		String sql = "";
		sql = builder.checkAccWithFilter();
		List<DbColumn> dcs = exeCol(sql,tables);
		List<DbTable> dbTables = colTransTable(dcs);
		List<DbObject> dbs = new ArrayList<>();
		checkColAccuracy(dbs, dbTables);
		return dbs;
	}

	//检查列精度
	private void checkColAccuracy(List<DbObject> dbs, List<DbTable> dbTables)
	{
		// Produces one TABLE_COL_ACC object per column, not per table. checkColType with isUpdate
		// true supplies only name, type and size to updateAcc, without default or NOT NULL.
		for (DbTable t : dbTables)
		{
			for (DbColumn c : t.getColumns())
			{
				DbObject dbObject = new DbObject();
				dbObject.setC_Obj_Type(showType);
				dbObject.setC_Obj_Name(t.getC_Obj_Name());
				dbObject.setC_Owner(getLogUser());
				dbObject.setC_Desc_Code("TABLE_COL_ACC");
				dbObject.setC_Desc("列精度不正确[" + c.getColumnName() + "]");
				String colStr = checkColType(c, true);
				sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
						.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(builder.updateAcc(c.getTableName(), colStr));
				dbs.add(dbObject);
			}
		}
	}


	private DbObject checkLackColEnd(String tableName, StringBuffer colBuffer)
	{
		// Closes the open list, for example [A,B], for the description, then clears the shared
		// buffer so the next table in checkLackCol starts empty.
		DbObject dbObject = new DbObject();
		dbObject.setC_Obj_Type(this.showType);
		dbObject.setC_Owner(getLogUser());
		StringUtil.delLastSplitMark(colBuffer, ",");
		colBuffer.append("]");
		dbObject.setC_Obj_Name(tableName);
		dbObject.setC_Desc("表缺少列" + colBuffer);
		dbObject.setC_Desc_Code("TABLE_LACK_COL");

		StringUtil.clearStringBuffer(colBuffer);
		return dbObject;
	}


	private DbObject checkRedundColEnd(String tableName, StringBuffer colBuffer)
	{
		// Appends records in this order: backup-drop SQL when queryBakTable finds a value,
		// copyTable, the drop-constraint SQL when one is found, then drop-column. The bracketed
		// list feeds both the constraint lookup and the drop, so it is cleared only after both.
		DbObject dbObject = new DbObject();
		dbObject.setC_Obj_Type(showType);
		dbObject.setC_Owner(getLogUser());
		StringUtil.delLastSplitMark(colBuffer, ",");
		colBuffer.append("]");
		dbObject.setC_Obj_Name(tableName);
		dbObject.setC_Desc("列冗余" + colBuffer);
		dbObject.setC_Desc_Code("COL_REDUND");
		boolean isDrop = queryBakTable(tableName);
		if (isDrop)
		{
			sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
					.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(builder.delBakTableSql(tableName));
		}
		sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
				.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(builder.copyTable(tableName));

		String reVal = dropConstraintSql(tableName, colBuffer.toString());
		if (reVal.length()>0)
			sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
					.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(reVal);
		sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
				.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc()).append(builder.getDropColSql(tableName, colBuffer
				.toString()));
		StringUtil.clearStringBuffer(colBuffer);
		return dbObject;
	}


	//查询结果列整理成表
	private List<DbTable> colTransTable(List<DbColumn> cols)
	{
		// Groups columns by table name. Tables come out in HashMap key order, while columns keep
		// their input order within each table. The owner is not set here.
		List<DbTable> dbTables = new ArrayList<DbTable>();
		Map<String, DbTable> map = new HashMap<String, DbTable>();
		for (int i = 0; i<cols.size(); i++)
		{
			DbColumn col = cols.get(i);
			DbTable table = map.get(col.getTableName());
			if (table==null)
			{
				table = new DbTable();
				map.put(col.getTableName(), table);
			}

			table.setC_Obj_Name(col.getTableName());
			table.setC_Obj_Type(this.showType);
			table.getColumns().add(col);
		}

		for (String key : map.keySet())
		{
			dbTables.add(map.get(key));
		}

		return dbTables;
	}

	//获取表中列
	private List<DbColumn> exeCol(String sql)
	{
		// Each row becomes a DbColumn read by label, so the query must return TABLE_NAME,
		// COLUMN_NAME, DATA_TYPE, DATA_LENGTH, DATA_PRECISION, DATA_SCALE, NULLABLE and
		// DATA_DEFAULT. Any failure, including a null NULLABLE, is logged with the SQL and
		// rethrown as DataAccessException.
		List<DbColumn> list = new ArrayList<DbColumn>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try
		{
			conn = loadNewConnection();

			sql = PreventInjectionUtility.sqlInjection1(sql);

			pst = conn.prepareStatement(sql);

			rs = pst.executeQuery();

			while (rs.next())
			{
				DbColumn col = new DbColumn();
				col.setTableName(rs.getString("TABLE_NAME"));
				col.setColumnName(rs.getString("COLUMN_NAME"));
				col.setDataType(rs.getString("DATA_TYPE"));
				col.setDataLength(rs.getString("DATA_LENGTH"));
				col.setDataPrecision(rs.getString("DATA_PRECISION"));
				col.setDataScale(rs.getString("DATA_SCALE"));
				// Only N (any case) marks the column not null; other values leave nullability as
				// the DbColumn was constructed.
				if (rs.getString("NULLABLE").equalsIgnoreCase("N"))
					col.setNullAble(false);
				col.setDataDefault(rs.getString("DATA_DEFAULT"));
				list.add(col);
			}
		} catch (Exception ex)
		{
			logger.log(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}

	/**
	 * Joins the names as T_A,T_B, converts the string with sqlOverLongCondition and binds it as
	 * array parameter 1. Row mapping and error handling match exeCol(String).
	 */
	private List<DbColumn> exeCol(String sql,List<String> tables)
	{
		List<DbColumn> list = new ArrayList<DbColumn>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try
		{
			conn = loadNewConnection();

			pst = conn.prepareStatement(sql);
			StringBuffer sBuf = new StringBuffer();
			for (String s : tables){
				sBuf.append(s).append(",");
			}
			StringUtil.delLastSplitMark(sBuf,",");

			pst.setArray(1, sqlOverLongCondition(sBuf.toString(), conn));
			rs = pst.executeQuery();

			while (rs.next())
			{
				DbColumn col = new DbColumn();
				col.setTableName(rs.getString("TABLE_NAME"));
				col.setColumnName(rs.getString("COLUMN_NAME"));
				col.setDataType(rs.getString("DATA_TYPE"));
				col.setDataLength(rs.getString("DATA_LENGTH"));
				col.setDataPrecision(rs.getString("DATA_PRECISION"));
				col.setDataScale(rs.getString("DATA_SCALE"));
				if (rs.getString("NULLABLE").equalsIgnoreCase("N"))
					col.setNullAble(false);
				col.setDataDefault(rs.getString("DATA_DEFAULT"));
				list.add(col);
			}
		} catch (Exception ex)
		{
			logger.log(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}


	//拼接列创建sql语句
	private String checkColType(DbColumn dc, boolean isUpdate)
	{
		// ID_DATA_CODE, C_DEL_BY and C_DEL_TIME return an empty string, which callers treat as
		// "skip this column".
		String colName = dc.getColumnName();
		if (colName.equalsIgnoreCase("ID_DATA_CODE") || colName.equalsIgnoreCase("C_DEL_BY") || colName.equalsIgnoreCase("C_DEL_TIME"))
			return "";

		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append(colName);
		String dataLength = dc.getDataLength();
		String dataScale = dc.getDataScale();
		String dataPrecision = dc.getDataPrecision();
		String dataType = dc.getDataType();
		String dataDefault = dc.getDataDefault();
		sqlBuf.append(" ").append(dataType);
		// Character and RAW types take DATA_LENGTH, so NAME VARCHAR2 50 gives NAME VARCHAR2(50).
		// NUMBER gets a size only when both precision and scale are non-null: AMT 18,2 gives AMT
		// NUMBER(18,2), otherwise AMT NUMBER. Other types get no size.
		if (dataType.equalsIgnoreCase("VARCHAR2") || dataType.equalsIgnoreCase("CHAR") || dataType.equalsIgnoreCase("NVARCHAR2")
			|| dataType.equalsIgnoreCase("NCHAR") || dataType.equalsIgnoreCase("RAW"))
		{
			sqlBuf.append("(").append(dataLength).append(")");
		} else if (dataType.equalsIgnoreCase("NUMBER"))
		{
			if (dataPrecision!=null&&dataScale!=null)
			{
				sqlBuf.append("(").append(dataPrecision).append(",");
				sqlBuf.append(dataScale).append(")");
			}
		}
		// Create and add definitions get default and NOT NULL, for example AMT NUMBER(18,2)
		// default 0 not null. Updates leave both out.
		if (!isUpdate) {
			if (dataDefault!=null&&dataDefault.length()>0)
				sqlBuf.append(" default ").append(dc.getDataDefault());
			if (!dc.isNullAble())
				sqlBuf.append(" not null");
		}
		return sqlBuf.toString();
	}

	//判断是否忽略的表
	public boolean isIgnoreTable(String tableName)
	{
		// String.contains is tested on the fixed text USER, so the result is true when the table
		// name is a substring of USER (USER, SE) and false for T_S_USER.
		String IgnoreTable = "USER";
		if (IgnoreTable.contains(tableName))
		{
			return true;
		}
		return false;
	}


	@Override
	public String getSqls()
	{
		return sb.toString();
	}

	@Override
	public String getFileName()
	{
		// Both check and restoration build the file path from this name.
		return "restor_table.sql";
	}


	//检查非空且未设置默认值的列，并生成设置默认值的sql
	public List<DbObject> checkNull()
	{
		// The query finds NOT NULL columns without a default, excluding C_IDEN and ID_, in tables
		// whose names start with T_. The escaped underscore is literal, so TA_X does not match.
		// Each row gets a NO_DEFAULTVALUE object and an update-default record. Errors are only
		// logged, so a failure returns the rows read so far; elapsed milliseconds are logged.
		long t1 = System.currentTimeMillis();
		String sql = "SELECT table_name, column_name, data_type FROM USER_TAB_COLUMNS WHERE nullable = 'N' AND data_default IS NULL AND COLUMN_NAME not " +
			"in ('C_IDEN','ID_') AND table_name like 'T\\_%' escape '\\'";
		List<DbObject> dbs = new ArrayList<>();

		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try
		{
			conn = loadNewConnection();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while (rs.next())
			{
				String tableName = rs.getString("table_name");
				String column_name = rs.getString("column_name");
				String dataType = rs.getString("data_type");
				DbObject dbObject = new DbObject();
				dbObject.setC_Obj_Type(showType);
				dbObject.setC_Obj_Name(tableName);
				dbObject.setC_Owner(getLogUser());
				dbObject.setC_Desc_Code("NO_DEFAULTVALUE");
				dbObject.setC_Desc("未设置默认值[" + column_name + "]");
				dbs.add(dbObject);
				String colStr = getColStr(dataType);
				if (colStr != null)
				{
					sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
							.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc());
					sb.append(builder.updateDefaultVal(tableName, column_name,colStr)).append("\n");
				}
			}
		} catch (Exception e)
		{
			logger.log("查询失败",e);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		long t2 = System.currentTimeMillis();
		logger.log("time :" + (t2-t1));
		return dbs;
	}


	//检查指定表中非空且未设置默认值的列，并生成设置默认值的sql
	public List<DbObject> checkNull(List<String> tableList)
	{
		List<DbObject> dbs = new ArrayList<>();

		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try
		{
			conn = loadNewConnection();
			// The SQL comes from sqlbuilder, and the table names are bound as one array parameter.
			// Unlike checkNull(), errors are rethrown as DataAccessException.
			String sql = sqlbuilder.getCheckNullSql();
			pst = conn.prepareStatement(sql);
			StringBuffer nameBuf = new StringBuffer();
			for (String string : tableList)
			{
				nameBuf.append(string).append(",");
			}
			String cons = StringUtil.delLastSplitMark(nameBuf, ",").toString();
			pst.setArray(1, sqlOverLongCondition(cons, conn));
			rs = pst.executeQuery();
			while (rs.next())
			{
				String tableName = rs.getString("table_name");
				String column_name = rs.getString("column_name");
				String dataType = rs.getString("data_type");
				DbObject dbObject = new DbObject();
				dbObject.setC_Obj_Type(showType);
				dbObject.setC_Obj_Name(tableName);
				dbObject.setC_Owner(getLogUser());
				dbObject.setC_Desc_Code("NO_DEFAULTVALUE");
				dbObject.setC_Desc("未设置默认值[" + column_name + "]");
				dbs.add(dbObject);
				String colStr = getColStr(dataType);
				if (colStr != null)
				{
					sb.append(dbObject.getC_Obj_Name()+"|").append(dbObject.getC_Obj_Type()+"|")
							.append(dbObject.getC_Owner()+"|").append(dbObject.getC_Desc_Code()+"|").append(dbObject.getC_Desc());
					sb.append(builder.updateDefaultVal(tableName, column_name,colStr)).append("\n");
				}
			}
		} catch (Exception ex)
		{
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally
		{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return dbs;
	}

	private String getColStr(String dataType)
	{
		// Character types get ' ' and NUMBER gets 0. DATE and TIMESTAMP get to_timestamp literals;
		// the TIMESTAMP test is a case-sensitive prefix, so TIMESTAMP(6) matches. Any other type
		// falls back to ' '.
		if (dataType.equalsIgnoreCase("VARCHAR2") || dataType.equalsIgnoreCase("CHAR") || dataType.equalsIgnoreCase("NVARCHAR2")
			|| dataType.equalsIgnoreCase("NCHAR"))
		{
			return "' '";
		}else if (dataType.equalsIgnoreCase("NUMBER"))
		{
			return "0";
		}else if (dataType.equalsIgnoreCase("DATE"))
		{
			return "to_timestamp('1900-01-01','YYYY/MM/DD')";
		}else if (dataType.startsWith("TIMESTAMP"))
		{
			return "to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS')";
		}
		return "' '";
	}


	public static void main(String[] args)
	{
		List<String> list = new ArrayList<>();
		list.add("dddd");
		list.add("rrrr");
		list.add("iiii");

	}

	@Override
	public String List2String(List<String> list)
	{
		// Example: [a, b] from toString loses its brackets to give a, b, then all spaces are
		// removed to give a,b. Spaces inside elements are removed too, and an empty list gives an
		// empty string.
		StringBuffer buf = new StringBuffer();
		buf.append(list.toString());
		buf.delete(0, 1);
		buf.deleteCharAt(buf.length()-1);
		return buf.toString().replace(" ","");
	}
}
