/*
 * Checks sequences in the log database that back table columns. check() scans logPool: checkExists
 * reports tables whose sequence is missing or whose derived name is too long, and appends each
 * finding with its create SQL to sb. checkVal then collects table:column pairs, and getErrID turns
 * any per-table query result other than 1 into an update SQL. check(list) runs the value check on
 * pool and writes sb to restor_log_sequence.sql, so the file holds only records that an earlier
 * check() on the same instance appended. restoration runs SQL from that file by key, as in the
 * function checker.
 */
package com.brabelor.fast.db.upgrade.admin.impl;

import com.brabelor.fast.db.upgrade.admin.IAdmin;
import com.brabelor.fast.db.upgrade.bulider.impl.SequenceBuilder;
import com.brabelor.fast.db.upgrade.dao.DbcheckDao;
import com.brabelor.fast.db.upgrade.pojo.DbObject;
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
 * 序列管理
 */
public class LogSequenceAdmin extends DbcheckDao implements IAdmin {

	/**
	 * Supplies every SQL text used here: the lookup queries and the create and update statements.
	 */
	private SequenceBuilder builder = null;
	/**
	 * Appended only by checkExists and never cleared, so each call to check() adds its findings
	 * again.
	 */
	private StringBuffer sb = null;

	private final Logger logger = LogManager.getLogger(getClass());

	/**
	 * 构造
	 * 
	 * @param pool
	 */
	public LogSequenceAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		builder = new SequenceBuilder();
		sb = new StringBuffer();
		showType = "序列";
		dbType = "SEQUENCE";
	}

	@Override
	public List<BasePojo> check() throws Exception {
		// 检查日志库中以SEQ_T为前缀的序列
		List<BasePojo> list = new ArrayList<BasePojo>();
		// Missing-sequence findings come first in the result, followed by the value findings.
		list.addAll(checkExists("SEQ_T", logPool));
		list.addAll(checkVal("SEQ_T", logPool));
		return list;
	}

	@Override
	public List<BasePojo> check(List<String> seqList) throws Exception {
		List<BasePojo> list = new ArrayList<BasePojo>();

		// Uses pool rather than logPool, and the value check is the only check run here.
		list.addAll(checkVal(seqList, pool));

		String path = "../../dbbase/dbcheck/sql/" + getFileName();
		// Writes whatever sb holds at this point, even when it is empty.
		FileUtil.writeFile(WebResourceLoader.getResourcePath(path), getSqls());

		return list;
	}

	@Override
	public String restoration(List<String> list) throws Exception {
		String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());

		File file = new File(fileName);

		String content = FileUtil.readFileByLines(fileName);
		if (content.trim().length() > 0) {

			for (String index : list) {
				FileInputStream fis = null;
				InputStreamReader isr = null;
				BufferedReader br = null;
				try {
					// 设定读入文件的位置
					fis = new FileInputStream(file);
					isr = new InputStreamReader(fis,"UTF-8");
					br = new BufferedReader(isr);// 缓冲指定文件的输入

					String record = null;// 定义当前行
					String sql = null;

					try {

						while ((record = br.readLine()) != null) {
							if (record.indexOf(index) >= 0) {
								// With a record "T_A|序列|U|SEQ_NOT_EXIST|序列不存在[SEQ_T_A]" followed
								// by the create SQL, a key equal to that prefix leaves just the
								// create SQL to run.
								sql = record.substring(record.indexOf(index) + index.length());
								exeRes(sql);
							}
						}
					} catch (UnsupportedEncodingException e) {
						logger.log("读取失败", e);// 输出异常信息
					}

				} catch (Exception e) {
					if (e instanceof YssRuntimeException) {
						throw (ServiceException) e;
					}
					throw new ServiceException(e);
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
			if (!Mode.dbMode) {
				dbs.exeUserSql(sql);
			} else {
				dbs.exeLogSql(sql);
			}
		}
	}

	/**
	 * 存在性校验
	 * 
	 * @param tablePre
	 * @param pool
	 * @return
	 */
	protected List<DbObject> checkExists(String tablePre, DbPool pool)
			throws Exception {
		List<DbObject> list = new ArrayList<DbObject>();
		String sql = builder.getNotExistsSqlForLog("SEQ");
		List<String> tableName = exeSql(sql, pool);
		for (String t_name : tableName) {
			// Keeps names starting with "T_", or starting with "R_" and ending with "_R". "R_A_R"
			// is kept, while "R_A" and "X_A" are skipped.
			if (!t_name.startsWith("T_") && !(t_name.startsWith("R_") && t_name.endsWith("_R"))) {
				continue;
			}
			DbObject dbObject = new DbObject();
			dbObject.setC_Obj_Name(t_name);
			dbObject.setC_Obj_Type(showType);
			dbObject.setC_Owner(pool.getDbUser().toUpperCase());
			String seq = getSeqName(t_name, tablePre);
			String createSql = builder.getCreateSql(seq, null);
			// A blank create SQL from the builder is reported as a name longer than 30 characters
			// instead of a missing sequence.
			if(createSql.trim().length()>0){
				dbObject.setC_Desc_Code("SEQ_NOT_EXIST");
				dbObject.setC_Desc("序列不存在[" + seq + "]");
			}else{
				dbObject.setC_Desc_Code("NAME_TOO_LONG");
				dbObject.setC_Desc("名称大于30个字符[" + seq + "]");
			}
			
			// The record is name|type|owner|code|desc with the create SQL appended directly, with
			// no separator, one record per line. restoration later runs whatever follows the key
			// on its line.
			sb.append(dbObject.getC_Obj_Name() + "|")
			.append(dbObject.getC_Obj_Type() + "|")
			.append(dbObject.getC_Owner() + "|")
			.append(dbObject.getC_Desc_Code() + "|")
			.append(dbObject.getC_Desc())
			.append(createSql).append("\r\n")
			;
			
			list.add(dbObject);
		}
		
		
		return list;
	}

	/**
	 * 有效性校验
	 * 
	 * @param tablePre
	 * @param pool
	 * @return
	 */
	protected List<DbObject> checkVal(String tablePre, DbPool pool)
			throws Exception {
		// Column 1 of the result is the table name and column 2 is the column name. They are
		// encoded as "table:column" for getErrID.
		String sql = builder.getExistsSql(tablePre);
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		List<String> paraList = new ArrayList<String>();
		try {
			conn = pool.getConnection();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while (rs.next()) {
				String table = rs.getString(1);
				if (!table.startsWith("T_") && !(table.startsWith("R_") && table.endsWith("_R"))) {
					continue;
				}
				String col = rs.getString(2);
				paraList.add(table + ":" + col);
			}
		} catch (Exception ex) {
			logger.debug(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return getErrID(paraList, tablePre, pool);
	}

	protected List<DbObject> checkVal(List<String> seqList, DbPool pool)
			throws Exception {
		String sql = builder.getSeqTable();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<String> paraList = new ArrayList<String>();
		try {
			conn = pool.getConnection();
			pst = conn.prepareStatement(sql);
			StringBuffer tableCons = new StringBuffer();
			for (String string : seqList) {
				// Turns sequence names back into table names, so "SEQ_T_ACC" becomes "T_ACC". The
				// joined list is then bound as one array parameter.
				tableCons.append(string.replaceFirst("SEQ_T", "T")).append(",");
			}
			
			StringUtil.delLastSplitMark(tableCons, ",");
			
			pst.setArray(1, sqlOverLongCondition(tableCons.toString(),
					conn));
			rs = pst.executeQuery();

			while (rs.next()) {
				String table = rs.getString(1);
				if (!table.startsWith("T_") && !(table.startsWith("R_") && table.endsWith("_R"))) {
					continue;
				}
				String col = rs.getString(2);
				paraList.add(table + ":" + col);
			}
		} catch (Exception ex) {
			logger.debug(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}

		// The prefix is fixed to SEQ_T here, whatever names were passed in.
		return getErrID(paraList, "SEQ_T", pool);
	}

	/**
	 * Each pair gets its own connection, which is released in the finally block of that iteration.
	 * Only the first column of the first row is read. A non-null value other than "" and "1", for
	 * example 57, yields a SEQ_MAX_ERR finding with getUpdateSql(seqName, "57"). Any failure stops
	 * the loop with a DataAccessException that carries the last SQL.
	 */
	public List<DbObject> getErrID(List<String> paraList, String tablePre,
			DbPool pool) {
		List<DbObject> list = new ArrayList<DbObject>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";

		for (String s : paraList) {
			try {
				conn = pool.getConnection();
				String[] ss = s.split(":");
				String table = ss[0];
				String col = ss[1];
				String seqName = getSeqName(table, tablePre);
				sql = builder.getErrID(table, col, seqName);
				sql = PreventInjectionUtility.sqlInjection1(sql);
				pst = conn.prepareStatement(sql);
				rs = pst.executeQuery();
				if (rs.next()) {
					Object m = rs.getObject(1);
					if (m != null) {
						String minVal = m.toString();
						if (minVal != null && !minVal.equals("") && !minVal.equals("1")) {
							DbObject dbObject = new DbObject();
							dbObject.setC_Obj_Name(table);
							dbObject.setC_Obj_Type(showType);
							dbObject.setC_Owner(pool.getDbUser().toUpperCase());
							dbObject.setC_Desc("序列的值不正确");
							dbObject.setC_Desc_Code("SEQ_MAX_ERR");
							dbObject.setSql(builder.getUpdateSql(seqName,
									minVal));
							list.add(dbObject);
						}
					}
				}
			} catch (Exception ex) {
				logger.debug(sql, ex);
				throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
			} finally {
				closeResultSetFinal(rs);
				closeStatementFinal(pst);
				releaseConnection(conn);
			}
		}
		return list;
	}

	// 根据表名生成序列名
	private String getSeqName(String tableName, String tablePre) {
		// When Mode.dbMode is false, the first "R" is replaced by the prefix and the last two
		// characters are dropped. For example, "R_ACC_R" with SEQ_T becomes "SEQ_T_ACC_R" and then
		// "SEQ_T_ACC". When it is true, the first "T" is replaced, so "T_ACC" becomes "SEQ_T_ACC".
		String seqName = "";
		if (!Mode.dbMode) {
			// 把首个R替换成前缀
			seqName = tableName.replaceFirst("R", tablePre);
			// 去掉_R
			seqName = seqName.substring(0, seqName.length() - 2);
		} else {
			seqName = tableName.replaceFirst("T", tablePre);
		}

		return seqName;
	}

	@Override
	public String getFileName() {
		return "restor_log_sequence.sql";
	}

	@Override
	public String getSqls() {
		return sb.toString();
	}
}
