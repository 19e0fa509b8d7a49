/*
 * Checks table sequences and replays saved repair SQL for them, looking only at tables whose names
 * start with T_ or have the R_..._R form. For each such table, it reports a sequence that is
 * missing, whose name is too long, or whose check query returns a value other than 1. Each finding
 * also appends a line to sb: the object fields joined by '|', then the create or update SQL.
 * check(list) writes sb to restor_log_sequence.sql; restoration later runs the text after each
 * requested key on matching lines and deletes the file. Mode.dbMode steers both sequence naming
 * and where replayed SQL runs.
 */
package com.brabelor.fast.systemmanager.dbcheck.admin;

import com.brabelor.fast.systemmanager.dbcheck.dao.DbcheckDao;
import com.brabelor.fast.systemmanager.dbcheck.dao.SequenceBuilder;
import com.brabelor.fast.systemmanager.support.dbcheck.pojo.DbObject;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：日志库序列的指定操作类
 */
public class LogSequenceAdmin extends DbcheckDao implements IAdmin {
    private SequenceBuilder builder = null;
    /**
     * Accumulates report lines across every check on this instance and is never cleared, so the
     * file written by check(list) also holds lines from earlier calls.
     */
    private StringBuffer sb = null;
    // 获取LOGGER类
    private Logger logger = LogManager.getLogger(getClass());

    public LogSequenceAdmin(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        builder = new SequenceBuilder();
        sb = new StringBuffer();
        showType = "序列";
        dbType = "SEQUENCE";
    }

    @Override
    public List<BasePojo> check() throws Exception {
        List<BasePojo> list = new ArrayList<BasePojo>();
        // check() works on the log pool and only fills sb; it writes no file.
        list.addAll(checkExists("SEQ_T",logPool));
		list.addAll(checkVal("SEQ_T",logPool));
        return list;
    }

    @Override
    public List<BasePojo> check(List<String> seqList) throws Exception {
        List<BasePojo> list = new ArrayList<BasePojo>();
        // The named check runs on the inherited pool rather than logPool, and checkVal fixes the
        // sequence prefix at SEQ_T.
        list.addAll(checkVal(seqList, pool));
        String path = "../../dbbase/dbcheck/sql/" + getFileName();
        // The file receives everything sb has gathered so far, which is what restoration replays.
        FileUtil.writeFile(
                WebResourceLoader.getResourcePath(path), getSqls());
        return list;
    }

    /**
     * 恢复sql
     */
    @Override
    public String restoration(List<String> list) throws Exception {
        // Matching is a plain indexOf: the text after the first occurrence of a key anywhere in a
        // line is executed, with no check on the following character. A key must therefore end
        // exactly where the statement starts, and a key inside a longer name also matches. The
        // file is reopened and scanned once per key.
        String fileName = WebResourceLoader
                .getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());
        File file = new File(fileName);
        String content = FileUtil.readFileByLines(fileName);
        // An all-whitespace file skips the replay, yet the file is still deleted.
        if (content.trim().length() > 0) {
            for (String index : list) {
                // 创建文件输入流通道
                FileInputStream fis = null;

                // 获取缓冲区
                BufferedReader br = null;
                try {
                    // 创建文件输入流通道
                    fis = new FileInputStream(file);
                    // 根据输入流的字节编码创建输入流的字符编码
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    // 实例化缓冲区
                    br = new BufferedReader(isr);
                    try {
                        // 当前读取的行
                        String line;
                        while ((line = br.readLine()) != null) {
                            // 获取文件中指定部分的值
                            if (line.indexOf(index) >= 0) {
                                String sql = line.substring(line.indexOf(index) + index.length());
                                exeRes(sql);
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        logger.log("读取失败", e);
                    }
                } catch (Exception e) {
                    // Any failure stops the remaining keys and skips the file deletion; framework
                    // runtime errors are rethrown by casting, and others are wrapped in
                    // ServiceException.
                    if (e instanceof YssRuntimeException) {
                        throw (ServiceException) e;
                    } else {
                        throw new ServiceException(e);
                    }
                } finally {
                    CloseUtil.close(br);
                    CloseUtil.close(fis);
                }


            }
        }
        file.delete();
        return "success";
    }

    private void exeRes(String sql) {
        if (sql != null) {
            // Following the static Mode.dbMode switch, false runs the statement through exeUserSql
            // and true through exeLogSql.
            if (!Mode.dbMode) {
                dbs.exeUserSql(sql);
            } else {
                dbs.exeLogSql(sql);
            }
        }
    }

    /**
     * 检测指定表序列是否存在
     */
    protected List<DbObject> checkExists(String pre,DbPool pool) throws Exception {
        List<DbObject> list = new ArrayList<DbObject>();
        // The query built for "SEQ" yields the table names to inspect, and exeSql runs it on the
        // given pool.
        String sql = builder.getNotExistsSqlForLog("SEQ");
        List<String> tableName = exeSql(sql, pool);

        for (String t_name : tableName) {
            // Only tables named T_... or R_..._R are reported; other names returned by the query
            // are ignored.
            if (t_name.startsWith("T_") || (t_name.startsWith("R_") && t_name.endsWith("_R")) ) {
                DbObject dbObject = new DbObject();
                dbObject.setC_Obj_Name(t_name);
                dbObject.setC_Obj_Type(showType);
                dbObject.setC_Owner(pool.getDbUser().toUpperCase());
                // For example, with dbMode true, table T_ACCT and prefix SEQ_T give the sequence
                // name SEQ_T_ACCT.
                String seq = getSeqName(t_name,pre);
                String createSql = builder.getCreateSql(seq, null);
                // A blank create statement is reported as a name longer than 30 characters instead
                // of as a missing sequence.
                if (createSql.trim().length() > 0) {
                    dbObject.setC_Desc_Code("SEQ_NOT_EXIST");
                    dbObject.setC_Desc("序列不存在[" + seq + "]");
                } else {
                    dbObject.setC_Desc_Code("NAME_TOO_LONG");
                    dbObject.setC_Desc("名称大于30个字符[" + seq + "]");
                }
                // One report line: name|type|owner|code|description, with the create SQL appended
                // straight after the description with no separator, then CRLF.
                sb.append(dbObject.getC_Obj_Name() + "|")
                        .append(dbObject.getC_Obj_Type() + "|")
                        .append(dbObject.getC_Owner() + "|")
                        .append(dbObject.getC_Desc_Code() + "|")
                        .append(dbObject.getC_Desc())
                        .append(createSql).append("\r\n");

                list.add(dbObject);
            }
        }
        return list;
    }

    /**
     * Runs getExistsSql(pre) to list table and column pairs, keeps those from T_ or R_..._R tables
     * as "table:column" strings, and hands them to getErrID. The connection, statement and result
     * set are released in finally; any failure is logged with the SQL and rethrown as
     * DataAccessException.
     */
    protected List<DbObject> checkVal(String pre, DbPool pool) throws Exception {
        String sql = builder.getExistsSql(pre);

        //数据库连接
        Connection conn = null;
        //预处理语句
        PreparedStatement pst = null;
        // 查询结果集
        ResultSet rs = null;
        // 存放"表名:列名"参数
        List<String> paraList = new ArrayList<String>();
        try {
            // 开始数据库连接
            conn = pool.getConnection();
            // 预编译sql语句
            pst = conn.prepareStatement(sql);
            // 执行
            rs = pst.executeQuery();
            while (rs.next()) {
                String table = rs.getString(1);
                if (table.startsWith("T_") || (table.startsWith("R_") && table.endsWith("_R"))) {
                    String col = rs.getString(2);
                    paraList.add(table + ":" + col);
                }
            }
        } catch (Exception ex) {
            // 数据库存取异常
            logger.log(sql, ex);
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            // 关闭数据连接
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return getErrID(paraList, pre, pool);
    }

    /**
     * Looks up table and column pairs only for the given sequences. Each name has its first SEQ_T
     * replaced by T, e.g. SEQ_T_ACCT becomes T_ACCT, and the comma-joined list is bound as one
     * array parameter built by sqlOverLongCondition.
     */
    protected List<DbObject> checkVal(List<String> seqList, DbPool pool) throws Exception {
		String sql = builder.getSeqTable();

		// 数据库连接
		Connection conn = null;
		// 预处理语句
		PreparedStatement pst = null;
		// 查询结果集
		ResultSet rs = null;
		// 存放"表名:列名"参数
		List<String> paraList = new ArrayList<String>();
		try {
			// 开始数据库连接
			conn = pool.getConnection();
			// 预编译sql语句
			pst = conn.prepareStatement(sql);
			// 获取表名约束
			StringBuffer tableCons = new StringBuffer();
			for (String string : seqList) {
				tableCons.append(string.replaceFirst("SEQ_T", "T")).append(",");
			}
			// 去掉逗号
			StringUtil.delLastSplitMark(tableCons, ",");
			// 获取表名约束集合
			pst.setArray(1, sqlOverLongCondition(tableCons.toString(), conn));
			// 执行
			rs = pst.executeQuery();
			while (rs.next()) {
				// 获取表名
				String table = rs.getString(1);
				if (table.startsWith("T_") || (table.startsWith("R_") && table.endsWith("_R"))) {
					// 获取列名
					String col = rs.getString(2);
					paraList.add(table + ":" + col);
				}
			}
		} catch (Exception ex) {
			// 数据库存取异常
			logger.log(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			// 关闭数据连接
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		// The prefix passed on is always SEQ_T, whatever names were given.
		return getErrID(paraList, "SEQ_T", pool);
	}

    /**
     * For each "table:column" entry, opens a fresh connection and builds the check query for that
     * table, column and derived sequence name. The query is filtered through
     * PreventInjectionUtility, and only the first column of the first row is read. A null or empty
     * value, or exactly "1", counts as correct; any other value, e.g. "1500", is reported as
     * SEQ_MAX_ERR, and the update SQL built from it is added to sb.
     */
    public List<DbObject> getErrID(List<String> paraList, String pre, DbPool pool) {
        List<DbObject> list = new ArrayList<DbObject>();
        Connection conn = null;
        //预处理语句
        PreparedStatement pst = null;
        // 查询结果集
        ResultSet rs = null;
        String sql = "";
        for (String s : paraList) {
            try {
                // 开始数据库连接
                conn = pool.getConnection();
                // Entries built by checkVal always contain ':', so ss[1] is present.
                String[] ss = s.split(":");
                String table = ss[0];
                String col = ss[1];
                String seqName = getSeqName(table, pre);
                sql = builder.getErrID(table, col, seqName);
                sql = PreventInjectionUtility.sqlInjection1(sql);
                // 预编译sql语句
                pst = conn.prepareStatement(sql);
                // 执行
                rs = pst.executeQuery();
                if (rs.next()) {
                    Object m = rs.getObject(1);
                    if (m != null) {
                        String minVal = m.toString();
                        if (minVal != null && !minVal.equalsIgnoreCase("") && !minVal.equalsIgnoreCase("1")) {
                            DbObject dbObject = new DbObject();
                            dbObject.setC_Obj_Name(table);
                            dbObject.setC_Obj_Type(showType);
                            dbObject.setC_Owner(pool.getDbUser().toUpperCase());
                            dbObject.setC_Desc("序列的值不正确");
                            dbObject.setC_Desc_Code("SEQ_MAX_ERR");
                            list.add(dbObject);
                            sb.append(dbObject.getC_Obj_Name() + "|")
                                    .append(dbObject.getC_Obj_Type() + "|")
                                    .append(dbObject.getC_Owner() + "|")
                                    .append(dbObject.getC_Desc_Code() + "|")
                                    .append(dbObject.getC_Desc())
                                    .append(builder.getUpdateSql(seqName, minVal)).append("\r\n");
                        }
                    }
                }
            } catch (Exception ex) {
                // 数据库存取异常
                logger.log(sql, ex);
                // The first failure ends the loop, so later entries go unchecked while lines
                // already added to sb stay.
                throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
            } finally {
                // 关闭数据连接
                closeResultSetFinal(rs);
                closeStatementFinal(pst);
                releaseConnection(conn);
            }
        }
        return list;
    }

    /**
     * With dbMode false, the first R is replaced by pre and the last two characters are dropped:
     * R_ACCT_R with SEQ_T becomes SEQ_T_ACCT_R, then SEQ_T_ACCT. With dbMode true, only the first
     * T is replaced: T_ACCT becomes SEQ_T_ACCT. replaceFirst treats pre as a regex replacement
     * string.
     */
    private String getSeqName(String tableName, String pre) {
        String seqName = "";
        if (!Mode.dbMode) {
            seqName = tableName.replaceFirst("R", pre);
            seqName = seqName.substring(0, seqName.length() - 2);
        } else {
            seqName = tableName.replaceFirst("T", pre);
        }
        return seqName;
    }

    @Override
    public String getFileName() {
        // Shared by check(list) when writing, and by restoration when reading and deleting, under
        // ../../dbbase/dbcheck/sql/.
        return "restor_log_sequence.sql";
    }

    @Override
    public String getSqls() {
        return sb.toString();
    }

}
