/*
 * Checks tables for a database upgrade and builds repair SQL for each finding. Mode.dbMode chooses
 * the comparison: outside it, recycle-bin tables and grants are checked; inside it, tables and
 * columns of pool are matched against those of logPool to find missing, redundant and under-sized
 * ones. Both modes then check columns and non-null columns lacking defaults. The unfiltered check
 * appends repair lines of the form name|type|owner|code|desc followed by SQL to the shared buffer
 * sb and writes them to restor_table.sql, which restoration replays by prefix and then deletes.
 * The filtered check attaches SQL to each result object instead, joining several statements with
 * <br>.
 */
package com.brabelor.fast.db.upgrade.admin.impl;

import com.brabelor.fast.db.upgrade.admin.IAdmin;
import com.brabelor.fast.db.upgrade.bulider.impl.TableBuilder;
import com.brabelor.fast.db.upgrade.dao.DbcheckDao;
import com.brabelor.fast.db.upgrade.pojo.DbColumn;
import com.brabelor.fast.db.upgrade.pojo.DbObject;
import com.brabelor.fast.db.upgrade.pojo.DbTable;
import com.brabelor.fast.db.upgrade.util.FileUtil;
import com.brabelor.fast.db.upgrade.util.Mode;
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

public class TableAdmin extends DbcheckDao implements IAdmin {

    /**
     * Supplies every query and DDL string used below; this class only runs the statements and
     * arranges the results.
     */
    private TableBuilder builder = null;

    /**
     * Restoration lines gathered by the unfiltered checks, one per line as
     * name|type|owner|code|desc immediately followed by the SQL, with no separator before the SQL.
     * Nothing in this class resets it, so lines build up for the life of the instance.
     */
    private StringBuffer sb = new StringBuffer();
    
    private Logger logger = LogManager.getLogger(this.getClass());

    /**
     * showType is the type label put on every result object, and dbType tags this admin as
     * handling tables.
     */
    public TableAdmin(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        builder = new TableBuilder();
        showType = "表";
        dbType = "TABLE";
    }

    /**
     * The check order matters for the written file: grant or log-table lines come first, then
     * missing-default lines from checkNull. Column findings carry their SQL on the objects and are
     * not written to the file.
     */
    @Override
    public List<BasePojo> check() throws Exception {
        List<BasePojo> list = new ArrayList<BasePojo>();

        // Outside dbMode the recycle-bin tables and grants are checked; in dbMode the main and log
        // schemas are compared table by table.
        if (!Mode.dbMode) {
            list.addAll(checkLogTable());
            list.addAll(checkGrant());
        } else {
            list.addAll(checkTable());
        }
        List<DbObject> cols = checkCol();
        list.addAll(cols);
        
        list.addAll(checkNull());

        // Writes whatever sb holds at this point, including lines from earlier calls on the same
        // instance; restoration reads this same path through getFileName.
        String path = "../../dbbase/dbcheck/sql/" + getFileName();
        FileUtil.writeFile(WebResourceLoader.getResourcePath(path), getSqls());

        return list;
    }

    /**
     * Same sequence as check() but limited to the given tables. No file is written, because each
     * finding carries its own repair SQL through setSql.
     */
    @Override
    public List<BasePojo> check(List<String> tables) throws Exception {
        List<BasePojo> list = new ArrayList<BasePojo>();

        if (!Mode.dbMode) {
            list.addAll(checkLogTable(tables));
            list.addAll(checkGrant(tables));
        } else {
            list.addAll(checkTable(tables));
        }
        List<DbObject> cols = checkCol(tables);
        list.addAll(cols);

        list.addAll(checkNull(tables));
        return list;
    }

    // 表结构修复
    @Override
    public String restoration(List<String> list) throws Exception {
        // Each string in list is expected to be a whole name|type|owner|code|desc prefix from the
        // file, so only matching lines are executed. An empty or blank file skips all execution,
        // but the file is still deleted and "success" returned.
        String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());
        File file = new File(fileName);
        String content = FileUtil.readFileByLines(fileName);
        if (content.trim().length() > 0) {
            // The file is reopened for every requested prefix, so the number of full reads equals
            // the size of list, and a prefix found on several lines runs each of those lines.
            for (String index : list) {
                FileInputStream fis = null;
                BufferedReader br = null;
                try {
                    fis = new FileInputStream(file);
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    br = new BufferedReader(isr);
                    try {
                        String line;
                        while ((line = br.readLine()) != null) {
                            if (line.indexOf(index) >= 0) {
                                // Keeps only the text after the prefix. For example
                                // "T_A|表|U|TABLE_LACK_GRANT|表缺少权限GRANT ..." with that prefix
                                // leaves the GRANT statement.
                                String sql = line.substring(line.indexOf(index) + index.length());
                                exeRes(sql);
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        logger.log("读取失败", e);
                    }
                } catch (Exception e) {
                    if (e instanceof YssRuntimeException) {
                        throw (ServiceException) e;
                    }
                    throw new ServiceException(e);
                } finally {
                    CloseUtil.close(new Closeable[]{br, fis});
                }
            }
        }
        // The file is deleted only when no exception escaped, so a failed run leaves it in place
        // to be replayed.
        file.delete();
        return "success";
    }

    /**
     * Null SQL is ignored. Statements go to the user side outside dbMode and to the log side in
     * dbMode, which matches the pool used when the check ran.
     */
    private void exeRes(String sql) {
        if (sql != null) {
            if (!Mode.dbMode) {
                dbs.exeUserSql(sql);
            } else {
                dbs.exeLogSql(sql);
            }
        }
    }

    /**
     * 检查权限
     */
    private List<BasePojo> checkGrant() {
        // Every name returned by the grant query on pool becomes a TABLE_LACK_GRANT finding. Its
        // GRANT statement for getDataUser() is appended to sb rather than stored on the object.
        List<BasePojo> list = new ArrayList<BasePojo>();

        String sql = builder.getQueryGrant();
        List<String> sqls = exeSql(sql, pool);
        for (int i = 0; i < sqls.size(); i++) {
            DbObject dbObject = new DbObject();
            dbObject.setC_Obj_Name(sqls.get(i));
            dbObject.setC_Obj_Type(showType);
            dbObject.setC_Owner(getDataUser());
            dbObject.setC_Desc("表缺少权限");
            dbObject.setC_Desc_Code("TABLE_LACK_GRANT");
            list.add(dbObject);
            // Reuses sql for the grant statement; the query string is no longer needed once exeSql
            // has returned the names.
            sql = builder.getGrantSql(sqls.get(i), getDataUser());
            // The prefix written here must stay identical to what callers later pass to
            // restoration, or those lines will never match.
            sb.append(dbObject.getC_Obj_Name() + "|").append(dbObject.getC_Obj_Type() + "|")
                    .append(dbObject.getC_Owner() + "|").append(dbObject.getC_Desc_Code() + "|")
                    .append(dbObject.getC_Desc()).append(sql).append("\n");
        }
        return list;
    }

    /**
     * 检查权限
     */
    private List<BasePojo> checkGrant(List<String> tables) {
        List<BasePojo> list = new ArrayList<BasePojo>();

        // Filtered form: the table list is bound into the query, and the GRANT statement is kept
        // on each object.
        String sql = builder.getQueryGrantWithFilter();
        List<String> sqls = exeSql(sql, tables, pool);
        for (int i = 0; i < sqls.size(); i++) {
            DbObject dbObject = new DbObject();
            dbObject.setC_Obj_Name(sqls.get(i));
            dbObject.setC_Obj_Type(showType);
            dbObject.setC_Owner(getDataUser());
            dbObject.setC_Desc("表缺少权限");
            dbObject.setC_Desc_Code("TABLE_LACK_GRANT");
            sql = builder.getGrantSql(sqls.get(i), getDataUser());
            dbObject.setSql(sql);
            list.add(dbObject);
        }
        return list;
    }

    /**
     * 检查回收站表结构冗余、缺少，以及表名是否大于30个字符
     */
    private List<DbObject> checkLogTable() {
        // Each name from the recycle-bin query becomes a finding owned by the data user. Ignored
        // names are left out of the result, and only a non-blank create statement is recorded in
        // sb.
        List<DbObject> pojoList = new ArrayList<DbObject>();
        List<String> tableNames = exeSql(builder.checkLogTable(), pool);
        String sql = "";
        for (String tName : tableNames) {
        	// Reset per table, so an ignored table, which never calls getCreateTableSql, falls
        	// through to the NAME_TOO_LONG branch instead of reusing an earlier statement.
        	sql = "";
        	DbObject dbObject = new DbObject();
    		dbObject.setC_Obj_Name(tName.toUpperCase());
    		dbObject.setC_Obj_Type(showType);
    		dbObject.setC_Owner(getDataUser());
    		// Names accepted by isIgnoreTable are never added to pojoList and get no create
    		// statement.
    		if (!isIgnoreTable(dbObject.getC_Obj_Name())) {
        		pojoList.add(dbObject);
        		sql = getCreateTableSql(tName);
        	}
    		// A blank create statement is reported as NAME_TOO_LONG and gets no restoration line.
    		if (sql.trim().length() > 0) {
    			dbObject.setC_Desc("回收站表不存在");
                dbObject.setC_Desc_Code("TABLE_NOT_EXIST");
                sb.append(dbObject.getC_Obj_Name() + "|").append(dbObject.getC_Obj_Type() + "|")
                        .append(dbObject.getC_Owner() + "|").append(dbObject.getC_Desc_Code() + "|")
                        .append(dbObject.getC_Desc()).append(sql).append("\n");
    		} else {
    			dbObject.setC_Desc("名称大于30个字符");
                dbObject.setC_Desc_Code("NAME_TOO_LONG");
    		}
        	
        }
        return pojoList;
    }

    private List<DbObject> checkLogTable(List<String> tables) {
        List<DbObject> pojoList = new ArrayList<DbObject>();
        // Filtered form: the create statement is stored on the object instead of appended to sb.
        List<String> tableNames = exeSql(builder.checkLogTableWithFilter(), tables, pool);
        String sql = "";
        for (String tName : tableNames) {
        	DbObject dbObject = new DbObject();
    		dbObject.setC_Obj_Name(tName.toUpperCase());
    		dbObject.setC_Obj_Type(showType);
    		dbObject.setC_Owner(getDataUser());
    		if (!isIgnoreTable(dbObject.getC_Obj_Name())) {
        		pojoList.add(dbObject);
        		sql = getCreateTableSql(tName);
        	}
    		if (sql.trim().length() > 0) {
    			dbObject.setC_Desc("回收站表不存在");
                dbObject.setC_Desc_Code("TABLE_NOT_EXIST");
                dbObject.setSql(sql);
    		} else {
    			dbObject.setC_Desc("名称大于30个字符");
                dbObject.setC_Desc_Code("NAME_TOO_LONG");
    		}
        }
        return pojoList;
    }

    /**
     * 检查表是否缺失或者冗余
     */
    private List<DbObject> checkTable() {
        // In dbMode, compares table names from pool with those from logPool. Main-only tables are
        // reported missing with create DDL; log-only tables are reported redundant with drop
        // statements.
        List<DbObject> list = new ArrayList<DbObject>();
        List<String> tableNames = exeSql(builder.getTable(), pool);
        // The same table query runs on both pools so the two name lists are comparable.
        List<String> logTableNames = exeSql(builder.getTable(), logPool);
        List<String> tableName1 = new ArrayList<String>();
        // Adding T_S_OPER_LOG to the log side means a main-side T_S_OPER_LOG is matched here and
        // is never reported as missing.
        logTableNames.add("T_S_OPER_LOG");
        // Matched names are removed from the log list. With main [T_A, T_B] and log [T_A, T_C],
        // T_B becomes missing and T_C is left as redundant.
        for (String tName : tableNames) {
            if (logTableNames.contains(tName)) {
                logTableNames.remove(tName);
            } else {
                tableName1.add(tName);
            }
        }
        // Missing tables are owned by the log user and get full create DDL, unless isIgnoreTable
        // accepts them.
        for (String tname : tableName1) {
            DbObject dbObject = new DbObject();
            dbObject.setC_Obj_Name(tname.toUpperCase());
            dbObject.setC_Obj_Type(showType);
            dbObject.setC_Owner(getLogUser());
            dbObject.setC_Desc("回收站表不存在");
            dbObject.setC_Desc_Code("TABLE_NOT_EXIST");
            if(!isIgnoreTable(dbObject.getC_Obj_Name())){
            	list.add(dbObject);
            	String sql = getCreateTableSql(dbObject.getC_Obj_Name());
            	sb.append(dbObject.getC_Obj_Name() + "|").append(dbObject.getC_Obj_Type() + "|")
                .append(dbObject.getC_Owner() + "|").append(dbObject.getC_Desc_Code() + "|")
                .append(dbObject.getC_Desc()).append(sql).append("\n");
            }
        }
        // What remains in logTableNames exists only on the log side, so each entry is reported as
        // TABLE_REDUND.
        for (String tname : logTableNames) {
            DbObject dbObject = new DbObject();
            dbObject.setC_Obj_Name(tname.toUpperCase());
            dbObject.setC_Obj_Type(showType);
            dbObject.setC_Owner(getLogUser());
            dbObject.setC_Desc("回收站表冗余");
            dbObject.setC_Desc_Code("TABLE_REDUND");
            // 查询bak表是否存在，如果存在则创建删除日志表和bak表

            boolean isDrop = queryBakTable(tname);
            // When a bak table exists, its drop line is written before the table drop line so that
            // replay removes it first.
            if (isDrop) {
                sb.append(dbObject.getC_Obj_Name() + "|").append(dbObject.getC_Obj_Type() + "|")
                        .append(dbObject.getC_Owner() + "|").append(dbObject.getC_Desc_Code() + "|")
                        .append(dbObject.getC_Desc()).append(builder.delBakTableSql(tname)).append("\n");
            }

            // The drop line for the table itself, added after any bak-table drop line.
            sb.append(dbObject.getC_Obj_Name() + "|").append(dbObject.getC_Obj_Type() + "|")
                    .append(dbObject.getC_Owner() + "|").append(dbObject.getC_Desc_Code() + "|")
                    .append(dbObject.getC_Desc()).append(builder.getDelTableSql(tname));
            list.add(dbObject);

        }
        return list;
    }

    private List<DbObject> checkTable(List<String> tables) {
        List<DbObject> list = new ArrayList<DbObject>();
        // Filtered form of the comparison; the table list is bound into both queries.
        List<String> tableNames = exeSql(builder.getTableWithFilter(), tables, pool);
        List<String> logTableNames = exeSql(builder.getTableWithFilter(), tables, logPool);
        List<String> tableName1 = new ArrayList<String>();
        logTableNames.add("T_S_OPER_LOG");
        for (String tName : tableNames) {
            if (logTableNames.contains(tName)) {
                logTableNames.remove(tName);
            } else {
                tableName1.add(tName);
            }
        }
        for (String tname : tableName1) {
            DbObject dbObject = new DbObject();
            dbObject.setC_Obj_Name(tname.toUpperCase());
            dbObject.setC_Obj_Type(showType);
            dbObject.setC_Owner(getLogUser());
            dbObject.setC_Desc("回收站表不存在");
            dbObject.setC_Desc_Code("TABLE_NOT_EXIST");
            if(!isIgnoreTable(dbObject.getC_Obj_Name())){
            String sql = getCreateTableSql(dbObject.getC_Obj_Name());

            dbObject.setSql(sql);
            list.add(dbObject);
            }
        }
        for (String tname : logTableNames) {
            DbObject dbObject = new DbObject();
            dbObject.setC_Obj_Name(tname.toUpperCase());
            dbObject.setC_Obj_Type(showType);
            dbObject.setC_Owner(getLogUser());
            dbObject.setC_Desc("回收站表冗余");
            dbObject.setC_Desc_Code("TABLE_REDUND");
            // 查询bak表是否存在，如果存在则创建删除日志表和bak表
            boolean isDrop = queryBakTable(tname);
            String delSql = builder.getDelTableSql(tname);
            if (isDrop) {

                // Both drops travel on one object, joined by <br>, with the bak drop first.
                delSql = builder.delBakTableSql(tname) + "<br>" + delSql;

            }
            dbObject.setSql(delSql);

            list.add(dbObject);

        }

        return list;
    }

    /**
     * 查询bak表是否存在
     * 
     * @param tableName 表名
     * @return bak表存在时返回true
     */
    private boolean queryBakTable(String tableName) {
        // Returns true only when the query's first row has a non-null first column. No row, a null
        // value or any exception gives false, and exceptions are logged rather than thrown.
        boolean flag = false;
        String sql = "";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            sql = builder.queryBakTable(tableName);
            // dbMode queries the log pool and the other mode queries the main pool, mirroring
            // where exeRes later runs the repairs.
            if (Mode.dbMode) {
                conn = logPool.getConnection();
            } else {
                conn = pool.getConnection();
            }
            sql = PreventInjectionUtility.sqlInjection1(sql);
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            if (rs.next()) {
                Object o = rs.getObject(1);
                if (o != null) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            logger.log("查询失败", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return flag;
    }

    // 获取整个建表 DDL
    private String getCreateTableSql(String tableName) {
        // Builds create DDL from the table's column metadata. Any existing primary-key drop
        // statement is placed in front of the CREATE so the key name can be reused.
        String sql = builder.getColumSql(tableName);
        List<DbColumn> columns = exeCol(sql);
        StringBuffer sb = new StringBuffer();
        StringBuffer colBuf = new StringBuffer();
        for (DbColumn dc : columns) {
            // checkColType returns blank for its skipped columns, and those are left out. Each
            // kept definition is followed by a comma, including the last one handed to
            // getCreateSql.
            String col = checkColType(dc, false);
            if (col.trim().length() > 0) {
                colBuf.append(col).append(",");
            }
        }
        if (!Mode.dbMode) {
            // Outside dbMode the recycle-bin name is derived: replaceFirst swaps the first T, then
            // _R is added, so T_A_ORDER becomes R_A_ORDER_R.
            tableName = tableName.replaceFirst("T", "R") + "_R";
        }
        // dropConstraintSql receives the already renamed table name.
        String isDropCon = dropConstraintSql(tableName);
        if (isDropCon.trim().length() > 0) {
            sb.append(isDropCon);
        }

        sb.append(builder.getCreateSql(tableName, colBuf.toString()));

        return sb.toString();
    }

    /**
     * Derives a primary-key name from the table name, looks it up, and returns a drop statement
     * when it exists. Any failure is logged and an empty string returned.
     */
    private String dropConstraintSql(String tableName) {
        String sql = "";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String retVal = "";
        try {
            StringBuffer sqlBuf = new StringBuffer("PK_");
            // Names longer than three characters lose their first two characters. T_A_ORDER gives
            // PK_A_ORDER_R; a three-character name like T_A is kept whole, giving PK_T_A_R.
            if (tableName.length() > 3) {
                sqlBuf.append(tableName.substring(2));
            } else {
                sqlBuf.append(tableName);
            }

            sqlBuf.append("_R");

            sql = builder.getQueryConstraint(sqlBuf.toString().toUpperCase());
            if (Mode.dbMode) {
                conn = logPool.getConnection();
            } else {
                conn = pool.getConnection();
            }

            sql = PreventInjectionUtility.sqlInjection1(sql);
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            // The first column of the first row names the table that owns the constraint, and the
            // drop is built against that table.
            if (rs.next()) {
                String table_name = rs.getString(1);
                retVal = builder.getDropConstraint(table_name, sqlBuf.toString().toUpperCase());
            }
        } catch (Exception e) {
            logger.log("查询失败", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return retVal;
    }

    /**
     * Looks up a constraint by table and column string and returns a drop statement for the first
     * match only; an empty string means none was found or the query failed.
     */
    private String dropConstraintSql(String tableName, String colName) {
        String sql = "";
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String retVal = "";
        try {
            sql = builder.getQueryConstraint(tableName, colName);
            if (Mode.dbMode) {
                conn = logPool.getConnection();
            } else {
                conn = pool.getConnection();
            }
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            if (rs.next()) {
                String constraint_name = rs.getString(1);
                retVal += builder.getDropConstraint(tableName, constraint_name);
            }
        } catch (Exception e) {
            logger.log("查询失败", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return retVal;
    }

    /**
     * 检查列缺少和多余
     */
    private List<DbObject> checkCol() {
        List<DbObject> list = new ArrayList<DbObject>();
        String sql = "";

        // Outside dbMode the builder's query lists the missing columns directly, and accuracy
        // problems come from a separate query.
        if (!Mode.dbMode) {
            sql = builder.getSelectColSql();
            List<DbColumn> columns = exeCol(sql);
            List<DbTable> dbTables = colTransTable(columns);
            checkLackCol(list, dbTables);

            columns = exeCol(sql);
            dbTables = colTransTable(columns);
            list.addAll(checkColAccuracy());
        } else {// 日志检查逻辑
            // dbMode compares main-schema columns with log-schema columns, matching on table and
            // column name.
            sql = builder.getColSql();
            List<DbColumn> userColumns = exeCol(sql);
            
            List<String> tableNames = exeSql(builder.getTable(), pool);
            // The log-side column query is limited to the table names found in the main pool.
            sql = TableBuilder.getLogColSql(tableNames);
            List<DbColumn> logColumns = exeCol(sql);
            // Keys look like T_A-C_NAME, and the user-side columns are looked up with the same
            // format.
            Map<String, DbColumn> logMap = List2Map(logColumns);
            Map<String, DbTable> tMap = new HashMap<String, DbTable>();
            Map<String, DbTable> accMap = new HashMap<String, DbTable>();
            for (DbColumn uc : userColumns) {
            	String key = uc.getTableName() + "-" + uc.getColumnName();
            	DbColumn logc = logMap.get(key);
            	// A user column with no log counterpart is grouped by table into tMap, which later
            	// gives one lack-column finding per table.
            	if (logc == null) {
            		DbTable table = null;
            		if (tMap.containsKey(uc.getTableName())) {
            			table = tMap.get(uc.getTableName());
            			table.getColumns().add(uc);
            		} else {
            			table = new DbTable();
                        table.setC_Desc_Code("showType");
                        table.setC_Obj_Name(uc.getTableName());
                        table.setC_Obj_Type(showType);
                        table.setC_Owner(getLogUser());
                        table.getColumns().add(uc);
                        tMap.put(uc.getTableName(), table);
            		}
            	} else if (!isColAcc(uc, logc)) {
            		DbTable table = null;
            		if (accMap.containsKey(uc.getTableName())) {
            			table = accMap.get(uc.getTableName());
            			table.getColumns().add(uc);
            		} else {
            			table = new DbTable();
                        table.setC_Desc_Code("showType");
                        table.setC_Obj_Name(uc.getTableName());
                        table.setC_Obj_Type(showType);
                        table.setC_Owner(getLogUser());
                        table.getColumns().add(uc);
                        accMap.put(uc.getTableName(), table);
            		}
            	}
            	// Every user column's key is removed whether or not it matched, so logMap ends up
            	// holding only log-side columns with no user counterpart, which are the redundant
            	// ones.
            	logMap.remove(key);
            }
            
            // Results are added in the order missing, redundant, then accuracy.
            checkLackCol(list, map2List(tMap));
            checkRedundCol(list, cmap2List(logMap));
            checkColAccuracy(list, map2List(accMap));
        }
        return list;
    }

    private List<DbObject> checkCol(List<String> tables) {
        List<DbObject> list = new ArrayList<DbObject>();
        String sql = "";
        if (!Mode.dbMode) {
            // Filtered form of both branches; the table list is bound into the column queries and
            // into the main table-name query.
            sql = builder.getSelectColSqlWithFilter();
            List<DbColumn> columns = exeCol(sql, tables);
            List<DbTable> dbTables = colTransTable(columns);
            checkLackCol(list, dbTables);
            columns = exeCol(sql, tables);
            dbTables = colTransTable(columns);
            list.addAll(checkColAccuracy(tables));
        } else {// 日志检查逻辑
            sql = builder.getColSqlWithFilter();
            List<DbColumn> userColumns = exeCol(sql, tables);
            
            List<String> tableNames = exeSql(builder.getTableWithFilter(), tables, pool);
            sql = TableBuilder.getLogColSql(tableNames);
            List<DbColumn> logColumns = exeCol(sql);
            Map<String, DbColumn> logMap = List2Map(logColumns);
            Map<String, DbTable> tMap = new HashMap<String, DbTable>();
            Map<String, DbTable> accMap = new HashMap<String, DbTable>();
            for (DbColumn uc : userColumns) {
            	String key = uc.getTableName() + "-" + uc.getColumnName();
            	DbColumn logc = logMap.get(key);
            	if (logc == null) {
            		DbTable table = null;
            		if (tMap.containsKey(uc.getTableName())) {
            			table = tMap.get(uc.getTableName());
            			table.getColumns().add(uc);
            		} else {
            			table = new DbTable();
                        table.setC_Desc_Code("showType");
                        table.setC_Obj_Name(uc.getTableName());
                        table.setC_Obj_Type(showType);
                        table.setC_Owner(getLogUser());
                        table.getColumns().add(uc);
                        tMap.put(uc.getTableName(), table);
            		}
            	} else if (!isColAcc(uc, logc)) {
            		DbTable table = null;
            		if (accMap.containsKey(uc.getTableName())) {
            			table = accMap.get(uc.getTableName());
            			table.getColumns().add(uc);
            		} else {
            			table = new DbTable();
                        table.setC_Desc_Code("showType");
                        table.setC_Obj_Name(uc.getTableName());
                        table.setC_Obj_Type(showType);
                        table.setC_Owner(getLogUser());
                        table.getColumns().add(uc);
                        accMap.put(uc.getTableName(), table);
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

	/**
	 * Values only, in HashMap iteration order, so table order is not stable between runs.
	 */
	private List<DbTable> map2List(Map<String, DbTable> map) {
		List<DbTable> list = new ArrayList<DbTable>();
		for (Map.Entry<String, DbTable> o : map.entrySet()) {
			list.add(o.getValue());
		}
		return list;
	}

	/**
	 * Groups the leftover columns by table so each redundant-column finding covers one table.
	 */
	private List<DbTable> cmap2List(Map<String, DbColumn> map) {
		List<DbColumn> list = new ArrayList<DbColumn>();
		for (Map.Entry<String, DbColumn> o : map.entrySet()) {
			list.add(o.getValue());
		}
		return colTransTable(list);
	}

    /**
     * 检查多余列
     * 
     * @param list 检查结果
     * @param dbTables 含多余列的表
     */
    public void checkRedundCol(List<DbObject> list, List<DbTable> dbTables) {
        // One buffer is shared across tables, which works because checkRedundColEnd clears it
        // after each table.
        StringBuffer colBuffer = new StringBuffer("");
        for (int i = 0; i < dbTables.size(); i++) {
            DbTable table = dbTables.get(i);
            List<DbColumn> columns = table.getColumns();
            colBuffer.append("[");
            for (int j = 0; j < columns.size(); j++) {
                DbColumn dc = columns.get(j);
                String colName = dc.getColumnName();
                colBuffer.append(colName).append(",");
            }
            // Each table yields one COL_REDUND finding whose SQL may copy the table, drop its bak
            // table and constraint, and drop the listed columns.
            list.add(checkRedundColEnd(table.getC_Obj_Name(), colBuffer));
        }
    }

    /**
     * 检查缺少列
     * 
     * @param list 检查结果
     * @param dbTables 含缺少列的表
     */
    public void checkLackCol(List<DbObject> list, List<DbTable> dbTables) {
        // One TABLE_LACK_COL finding per table, whose SQL is every ADD COLUMN statement for that
        // table joined with <br>.
        StringBuffer colBuffer = new StringBuffer("");
        StringBuffer sqlBuf = new StringBuffer();
        for (int i = 0; i < dbTables.size(); i++) {
            DbTable table = dbTables.get(i);
            List<DbColumn> columns = table.getColumns();
            colBuffer.append("[");
            for (int j = 0; j < columns.size(); j++) {
                DbColumn dc = columns.get(j);
                String colName = dc.getColumnName();
                String tableName = dc.getTableName();
                // These per-column objects only carry the ADD statement into sqlBuf and are not
                // added to list.
                DbObject dbObject = new DbObject();
                dbObject.setC_Obj_Type(showType);
                dbObject.setC_Obj_Name(tableName);
                dbObject.setC_Owner(getLogUser());

                dbObject.setSql(builder.getAddColSql(tableName, checkColType(dc, false)));
                sqlBuf.append(dbObject.getSql()).append("<br>");

                colBuffer.append(colName).append(",");
            }
            DbObject lackObject = checkLackColEnd(table.getC_Obj_Name(), colBuffer);
            lackObject.setSql(sqlBuf.toString());
            // Cleared per table so each finding carries only its own table's statements.
            StringUtil.clearStringBuffer(sqlBuf);
            list.add(lackObject);
        }
    }

    /**
     * 判断精度是否达标
     * @param uc 当前比较列
     * @param logc 回收站对应列
     */
    private boolean isColAcc(DbColumn uc, DbColumn logc) {
    	// A user length above the log length means the log column is too small. For example 100
    	// against 50 returns false; a blank log length counts as 0. Non-numeric text makes
    	// parseInt throw NumberFormatException to the caller.
    	if (uc.getDataLength() != null && !uc.getDataLength().isEmpty()) {
    		int dataLength = Integer.parseInt(uc.getDataLength());
    		int logDataLength = 0;
    		if (logc.getDataLength() != null && !logc.getDataLength().isEmpty()) {
    			logDataLength = Integer.parseInt(logc.getDataLength());
    		}
    		if (dataLength > logDataLength) {
    			return false; // 小于回收站字段长度,则更新
    		}
    	} else {
    		// Only checked when the user column has no length and has both precision and scale.
    		// NUMBER(18,4) against (15,4) returns false, and so does a log side lacking either
    		// value.
    		String dataPre = uc.getDataPrecision();
    		String dataScale = uc.getDataScale();
    		if (dataPre != null && !dataPre.isEmpty()
    				&& dataScale != null && !dataScale.isEmpty()) {
    			String logPre = logc.getDataPrecision();
    			String logScale = logc.getDataScale();
    			if (logPre == null || logPre.isEmpty()
    					|| logScale == null || logScale.isEmpty()) {
    				return false; // 回收站精度为空 设置回收站精度
    			}
    			int n_dp = Integer.parseInt(dataPre);
    			int n_ds = Integer.parseInt(dataScale);
    			int n_logp = Integer.parseInt(logPre);
    			int n_logs = Integer.parseInt(logScale);
    			if (n_dp > n_logp
    					|| n_ds > n_logs) { // 整数位或精度小于回收站定义
    				return false;
    			}
    		}
    	}
    	return true;
	}

	/**
	 * Keyed by TABLE-COLUMN; when two columns share a key, the later one replaces the earlier.
	 */
	public Map<String, DbColumn> List2Map(List<DbColumn> userColumns) {
		Map<String, DbColumn> map = new HashMap<String, DbColumn>();
		for (DbColumn col : userColumns) {
			String key = col.getTableName() + "-" + col.getColumnName();
			map.put(key, col);
		}
		return map;
	}

    /**
     * 检查列精度错误
     */
    private List<DbObject> checkColAccuracy() {
        // Runs the builder's accuracy query and turns each returned column into a TABLE_COL_ACC
        // finding.
        String sql = "";
        sql = builder.checkAcc();
        List<DbColumn> dcs = exeCol(sql);
        List<DbTable> dbTables = colTransTable(dcs);
        List<DbObject> dbs = new ArrayList<DbObject>();
        checkColAccuracy(dbs, dbTables);
        return dbs;
    }

    private List<DbObject> checkColAccuracy(List<String> tables) {
        String sql = "";
        sql = builder.checkAccWithFilter();
        List<DbColumn> dcs = exeCol(sql, tables);
        List<DbTable> dbTables = colTransTable(dcs);
        List<DbObject> dbs = new ArrayList<DbObject>();
        checkColAccuracy(dbs, dbTables);
        return dbs;
    }

    /**
     * One finding per column, not per table, each with its own statement to widen the column.
     */
    private void checkColAccuracy(List<DbObject> dbs, List<DbTable> dbTables) {
        for (DbTable t : dbTables) {
            for (DbColumn c : t.getColumns()) {
                DbObject dbObject = new DbObject();
                dbObject.setC_Obj_Type(showType);
                dbObject.setC_Obj_Name(t.getC_Obj_Name());
                dbObject.setC_Owner(getLogUser());
                dbObject.setC_Desc_Code("TABLE_COL_ACC");
                dbObject.setC_Desc("列精度不正确[" + c.getColumnName() + "]");
                // isUpdate true leaves out the default and NOT NULL, so the statement changes only
                // the type and size.
                String colStr = checkColType(c, true);
                dbObject.setSql(builder.updateAcc(c.getTableName(), colStr));

                dbs.add(dbObject);
            }
        }
    }

    /**
     * 整理缺少列的检查结果
     */
    private DbObject checkLackColEnd(String tableName, StringBuffer colBuffer) {
        // Turns the buffer "[C1,C2," into "[C1,C2]" for the description, then clears it for the
        // next table.
        DbObject dbObject = new DbObject();
        dbObject.setC_Obj_Type(showType);
        dbObject.setC_Owner(getLogUser());
        StringUtil.delLastSplitMark(colBuffer, ",");
        colBuffer.append("]");
        dbObject.setC_Obj_Name(tableName);
        dbObject.setC_Desc("表缺少列" + colBuffer);
        dbObject.setC_Desc_Code("TABLE_LACK_COL");
        StringUtil.clearStringBuffer(colBuffer);
        return dbObject;
    }

    /**
     * Builds a COL_REDUND finding whose SQL is joined with <br>: drop the bak table if it exists,
     * copy the table, drop the constraint found for the columns if any, then drop the columns.
     */
    private DbObject checkRedundColEnd(String tableName, StringBuffer colBuffer) {
        DbObject dbObject = new DbObject();
        dbObject.setC_Obj_Type(showType);
        dbObject.setC_Owner(getLogUser());

        StringUtil.delLastSplitMark(colBuffer, ",");
        colBuffer.append("]");
        dbObject.setC_Obj_Name(tableName);
        dbObject.setC_Desc("列冗余" + colBuffer);
        dbObject.setC_Desc_Code("COL_REDUND");
        StringBuffer buf = new StringBuffer();
       
        // 查询bak表是否存在，如果存在则创建删除日志表和bak表
        boolean isDrop = queryBakTable(tableName);
        if (isDrop) {
            buf.append(builder.delBakTableSql(tableName) + "<br>");
        }

        // The table copy comes before any drop, so the copy is made while the redundant columns
        // still exist.
        buf.append(builder.copyTable(tableName) + "<br>");

        // The bracketed list, such as [C1,C2], is passed as the column argument to both the
        // constraint lookup and the drop.
        String reVal = dropConstraintSql(tableName, colBuffer.toString());
        if (reVal.length() > 0) {
            buf.append(reVal + "<br>");
        }
        buf.append(builder.getDropColSql(tableName, colBuffer.toString()) + "<br>");
        StringUtil.clearStringBuffer(colBuffer);

        dbObject.setSql(buf.toString());
        StringUtil.clearStringBuffer(buf);

        return dbObject;
    }

    /**
     * Groups columns by table name. Name and type are set on every pass but stay the same, and the
     * owner is left for callers to set.
     */
    private List<DbTable> colTransTable(List<DbColumn> cols) {
        List<DbTable> dbTables = new ArrayList<DbTable>();
        Map<String, DbTable> map = new HashMap<String, DbTable>();
        for (int i = 0; i < cols.size(); i++) {
            DbColumn col = cols.get(i);
            DbTable table = map.get(col.getTableName());
            if (table == null) {
                table = new DbTable();
                map.put(col.getTableName(), table);
            }
            table.setC_Obj_Name(col.getTableName());
            table.setC_Obj_Type(showType);
            table.getColumns().add(col);
        }

        // The result follows HashMap key order, not the order the query returned the rows.
        for (String key : map.keySet()) {
            dbTables.add(map.get(key));
        }
        return dbTables;
    }

    /**
     * 执行查询并读取列信息
     */
    private List<DbColumn> exeCol(String sql) {
        // Reads column metadata by the column labels TABLE_NAME, COLUMN_NAME and so on, so any SQL
        // passed in must return those labels. Failures are logged with the SQL and rethrown as
        // DataAccessException.
        List<DbColumn> list = new ArrayList<DbColumn>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            sql = PreventInjectionUtility.sqlInjection1(sql);
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                DbColumn col = new DbColumn();
                col.setTableName(rs.getString("TABLE_NAME"));
                col.setColumnName(rs.getString("COLUMN_NAME"));
                col.setDataType(rs.getString("DATA_TYPE"));
                col.setDataLength(rs.getString("DATA_LENGTH"));
                col.setDataPrecision(rs.getString("DATA_PRECISION"));
                col.setDataScale(rs.getString("DATA_SCALE"));
                // Only the text N marks a column not nullable; any other value leaves DbColumn's
                // own default.
                if (rs.getString("NULLABLE").equals("N")) {
                    col.setNullAble(false);
                }
                col.setDataDefault(rs.getString("DATA_DEFAULT"));

                list.add(col);
            }
        } catch (Exception ex) {
            logger.log(sql, ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return list;
    }

	/**
	 * Same row mapping as exeCol(String), but the tables are bound as one array argument at
	 * parameter 1.
	 */
	private List<DbColumn> exeCol(String sql, List<String> tables) {
		List<DbColumn> list = new ArrayList<DbColumn>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			pst = conn.prepareStatement(sql);
			StringBuffer sBuf = new StringBuffer();
			// The list is joined with commas, so [T_A, T_B] becomes "T_A,T_B" before
			// sqlOverLongCondition turns it into the array.
			for (String s : tables) {
				sBuf.append(s).append(",");
			}
			StringUtil.delLastSplitMark(sBuf, ",");
		    pst.setArray(1, sqlOverLongCondition(sBuf.toString(), conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				DbColumn col = new DbColumn();
				col.setTableName(rs.getString("TABLE_NAME"));
				col.setColumnName(rs.getString("COLUMN_NAME"));
				col.setDataType(rs.getString("DATA_TYPE"));
				col.setDataLength(rs.getString("DATA_LENGTH"));
				col.setDataPrecision(rs.getString("DATA_PRECISION"));
				col.setDataScale(rs.getString("DATA_SCALE"));
				if (rs.getString("NULLABLE").equals("N")) {
					col.setNullAble(false);
				}
				col.setDataDefault(rs.getString("DATA_DEFAULT"));

				list.add(col);
			}
		} catch (Exception ex) {
			logger.log(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return list;
	}

    // 拼接列定义，isUpdate为true时不带默认值和非空约束
    private String checkColType(DbColumn dc, boolean isUpdate) {
        // Builds a column definition like C_NAME VARCHAR2(50) default ' ' not null. Returns an
        // empty string for the three bookkeeping columns so callers can leave them out.
        String colName = dc.getColumnName();
        if (colName.equals("ID_DATA_CODE") || colName.equals("C_DEL_BY") || colName.equals("C_DEL_TIME")) {
            return "";
        }
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append(colName);
        String dataLength = dc.getDataLength();
        String dataScale = dc.getDataScale();
        String dataPrecision = dc.getDataPrecision();
        String dataType = dc.getDataType();
        String dataDefault = dc.getDataDefault();

        sqlBuf.append(" ").append(dataType);
        // Character and RAW types take their length, so VARCHAR2 with length 50 becomes
        // VARCHAR2(50).
        if (dataType.equals("VARCHAR2") || dataType.equals("CHAR") || dataType.equals("NVARCHAR2")
                || dataType.equals("NCHAR") || dataType.equals("RAW")) {
            sqlBuf.append("(").append(dataLength).append(")");// data_length
        } else if (dataType.equals("NUMBER")) {
            // NUMBER gets (precision,scale) only when both are present; otherwise it stays a bare
            // NUMBER.
            if (dataPrecision != null && dataScale != null) {
                sqlBuf.append("(").append(dataPrecision).append(",");// data_precision
                sqlBuf.append(dataScale).append(")");// data_scale
            }
        }
        // The default text is appended exactly as stored in the metadata, with no quoting added.
        if (!isUpdate) {
            if (dataDefault != null && dataDefault.length() > 0) {
                sqlBuf.append(" default ").append(dc.getDataDefault());
            }

            if (!dc.isNullAble()) {
                sqlBuf.append(" not null");
            }
        }
        return sqlBuf.toString();
    }

    /**
     * True when the name is a substring of USER. USER itself matches, but T_USER does not, because
     * USER does not contain T_USER.
     */
    public boolean isIgnoreTable(String tableName) {
    	String IgnoreTable = "USER";
    	if (IgnoreTable.contains(tableName)) {
    		return true;
    	}
        return false;
    }

    /**
     * Returns the accumulated restoration lines that check() writes to the file.
     */
    @Override
    public String getSqls() {
        return sb.toString();
    }

    @Override
    public String getFileName() {
        return "restor_table.sql";
    }

    /**
     * Finds NOT NULL columns without a default and appends a restoration line that sets one.
     * Errors are only logged, so any findings collected before the failure are still returned.
     */
    public List<DbObject> checkNull() {
        long t1 = System.currentTimeMillis();
        // Covers only tables whose names start with T_; the escape makes the underscore literal
        // rather than a wildcard. C_IDEN and ID_ are left out.
        String sql = "SELECT table_name, column_name, data_type FROM USER_TAB_COLUMNS "
                + "WHERE nullable = 'N' AND data_default IS NULL AND COLUMN_NAME not in ('C_IDEN','ID_')"
                + " AND table_name like 'T\\_%' escape '\\'";
        List<DbObject> dbs = new ArrayList<DbObject>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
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
                // getColStr always returns a value, so every finding here also gets a restoration
                // line.
                String colStr = getColStr(dataType);
                if (colStr != null) {
                    sb.append(dbObject.getC_Obj_Name() + "|").append(dbObject.getC_Obj_Type() + "|")
                            .append(dbObject.getC_Owner() + "|").append(dbObject.getC_Desc_Code() + "|")
                            .append(dbObject.getC_Desc());
                    sb.append(builder.updateDefaultVal(tableName, column_name, colStr));
                    sb.append("\n");
                }
            }

        } catch (Exception e) {
            logger.log("查询失败", e);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        long t2 = System.currentTimeMillis();
        // Logs the elapsed milliseconds of the scan.
        logger.log("time :" + (t2 - t1));
        return dbs;
    }

    /**
     * Filtered form: the query comes from sqlbuilder, the tables are bound as an array, and each
     * statement is stored on the object. Unlike checkNull(), failures are thrown as
     * DataAccessException.
     */
    public List<DbObject> checkNull(List<String> tableList) {
        List<DbObject> dbs = new ArrayList<DbObject>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = loadNewConnection();
            String sql = sqlbuilder.getCheckNullSql();
            pst = conn.prepareStatement(sql);
            StringBuffer nameBuf = new StringBuffer();
            for (String string : tableList) {
                nameBuf.append(string).append(",");
            }
            // "T_A,T_B," becomes "T_A,T_B" before it is bound.
            String cons = StringUtil.delLastSplitMark(nameBuf, ",").toString();
            pst.setArray(1, sqlOverLongCondition(cons, conn));
            rs = pst.executeQuery();
            while (rs.next()) {
                String tableName = rs.getString("table_name");
                String column_name = rs.getString("column_name");
                String dataType = rs.getString("data_type");
                DbObject dbObject = new DbObject();
                dbObject.setC_Obj_Type(showType);
                dbObject.setC_Obj_Name(tableName);
                dbObject.setC_Owner(getLogUser());
                dbObject.setC_Desc_Code("NO_DEFAULTVALUE");
                dbObject.setC_Desc("未设置默认值[" + column_name + "]");
                String colStr = getColStr(dataType);
                if (colStr != null) {
                    dbObject.setSql(builder.updateDefaultVal(tableName, column_name, colStr));
                }
                dbs.add(dbObject);
            }

        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return dbs;
    }

    /**
     * Picks a placeholder default by type: a one-space string for character types and unknown
     * types, 0 for NUMBER, and fixed start-of-1900 values for DATE and TIMESTAMP types.
     */
    private String getColStr(String dataType) {
        String colStr = null;
        if (dataType.equals("VARCHAR2") || dataType.equals("CHAR") || dataType.equals("NVARCHAR2") || dataType.equals("NCHAR")) {
            colStr = "' '";
        } else if (dataType.equals("NUMBER")) {
            colStr = "0";
        } else if (dataType.equals("DATE")) {
            colStr = "to_timestamp('1900-01-01','YYYY/MM/DD')";
        } else if (dataType.startsWith("TIMESTAMP")) {
            colStr = "to_timestamp('1900-01-01 00:00:01','YYYY/MM/DD HH24:MI:SS')";
        } else {
            colStr = "' '";
        }
        return colStr;
    }

    public static void main(String[] args) {
        List<String> list = new ArrayList<>();
        list.add("dddd");
        list.add("rrrr");
        list.add("iiii");
    }

    /**
     * Strips the brackets and every space from List.toString(), so [T_A, T_B] becomes "T_A,T_B";
     * spaces inside elements are removed too.
     */
    @Override
    public String List2String(List<String> list) {
        StringBuffer buf = new StringBuffer();
        buf.append(list.toString());
        buf.delete(0, 1);
        buf.deleteCharAt(buf.length() - 1);

        return buf.toString().replace(" ", "");
    }

}
