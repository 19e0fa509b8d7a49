/*
 * Checks database sequences against tables and records SQL to repair them. check() first reports
 * T_ tables with no matching sequence, then compares each sequence with its table column through
 * getErrID. Both steps build DbObject rows and append SQL lines to the shared buffer sb, and
 * check() must write that buffer to the restoration file only after both have run. check(list)
 * runs only the value check, for the tables mapped from the given sequence names. restoration()
 * runs, for each key, the text after that key on every line of the file that contains it, and then
 * deletes the file.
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
 * 序列检查。
 */
public class SequenceAdmin extends DbcheckDao implements IAdmin {
	/**
	 * 数据SQL语句生成类
	 */
	private SequenceBuilder builder = null;
	/**
	 * 待写入恢复文件的SQL
	 */
	private StringBuffer sb = null;
	
	private Logger logger = LogManager.getLogger(this.getClass());
	
	/**
	 * 构造函数
	 * @param pool 链接
	 * @param sqlBuilder SQL构造器
	 */
	public SequenceAdmin(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		builder = new SequenceBuilder();
		// The buffer is created once per instance and never cleared, so repeated checks on one
		// instance keep appending to it.
		this.sb = new StringBuffer();
		this.showType = "序列";
		this.dbType = "SEQUENCE";
	}
	
	/**
	 * 检查所有的序列。
	 * <p> 1.是否存在。 </p>
	 * <p> 2.序列的当前值是否正确。 </p>
	 */
	@Override
	public List<BasePojo> check() throws Exception {
		List<BasePojo> list = new ArrayList<BasePojo>();
		// Both modes use the prefix "SEQU"; getSeqName turns T_ORDER into SEQU_ORDER.
		String pre = "";
		if (!Mode.dbMode) {
			pre = "SEQU";//SEQU_
		} else {
			pre = "SEQU";//SEQU_
		}
		// 序列存在性检查
		list.addAll(checkExists(pre, pool));
		// 序列的当前值是否正确。
		list.addAll(checkVal(pre, pool));
		
		// The file is written after both checks so that it holds the SQL both of them appended to
		// sb.
		String path = "../../dbbase/dbcheck/sql/" + getFileName();
		FileUtil.writeFile(WebResourceLoader.getResourcePath(path), getSqls());
		return list;
	}

	@Override
	public List<BasePojo> check(List<String> seqList) throws Exception {
		List<BasePojo> list = new ArrayList<BasePojo>();
		// Only sequence values are checked here; the missing-sequence check does not run.
		list.addAll(checkVal(seqList, pool));
		
		String path = "../../dbbase/dbcheck/sql/" + getFileName();
		FileUtil.writeFile(WebResourceLoader.getResourcePath(path), getSqls());
		return list;
	}

	@Override
	public String restoration(List<String> list) throws Exception {
		// This reads the file that the last check wrote under getFileName().
		String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + getFileName());
		File file = new File(fileName);
		String content = FileUtil.readFileByLines(fileName);
		if (content.trim().length() > 0) {
			for(String index : list) {
				FileInputStream fis = null;
				BufferedReader br = null;
				try {
					fis = new FileInputStream(file);
					InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
					br = new BufferedReader(isr);
					String line = null;
					try{
						while ((line = br.readLine()) != null) {
							// 读文件，
							if (line.indexOf(index) >= 0) {
								// The SQL is the text after the first occurrence of the key: for
								// key "K" and line "aKb", "b" is executed.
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
					CloseUtil.close(br);
					CloseUtil.close(fis);
				}
			}
		}
		//删除
		file.delete();
		return "success";
	}
	
	/**
	 * 执行恢复SQL
	 * @param sql
	 */
	private void exeRes(String sql) {
		if (sql != null) {
			// Mode.dbMode chooses whether the SQL runs through exeLogSql or exeUserSql.
			if (!Mode.dbMode) {
				dbs.exeUserSql(sql);
			} else {
				dbs.exeLogSql(sql);
			}
		}
	}
	
	/**
	 * 序列存在性检查。
	 * 
	 * @param pre
	 * @param pool
	 * @return
	 * @throws Exception
	 */
	protected List<DbObject> checkExists(String pre, DbPool pool) throws Exception {
		List<DbObject> list = new ArrayList<DbObject>();
		String sql = builder.getNotExistsSql(pre);
		// The query returns table names; only those starting with "T_" are reported.
		List<String> tableName = exeSql(sql, pool);
		for (String t_name : tableName) {
			// 只保留T_的表
			if(t_name.startsWith("T_")) {
				DbObject dbObject = new DbObject();
				dbObject.setC_Obj_Name(t_name);
				dbObject.setC_Obj_Type(showType);
				dbObject.setC_Owner(getLogUser());
				//判断序列是否存在且创建序列的语句
				String seq = getSeqName(t_name, pre);
				String createSql = builder.getCreateSql(seq, null);
				// getCreateSql can return blank text, and that case is reported as a name longer
				// than 30 characters instead of a missing sequence.
				if(createSql.trim().length() > 0){
					dbObject.setC_Desc_Code("SEQ_NOT_EXIST");
					dbObject.setC_Desc("序列不存在[" + seq + "]");
				} else {
					dbObject.setC_Desc_Code("NAME_TOO_LONG");
					dbObject.setC_Desc("名称大于30个字符[" + seq + "]");
				}
				// Each record is name|type|owner|code|description followed directly by the create
				// SQL; restoration later runs whatever follows the key on a matching line.
				sb.append(dbObject.getC_Obj_Name() + "|")
				.append(dbObject.getC_Obj_Type() + "|")
				.append(dbObject.getC_Owner() + "|")
				.append(dbObject.getC_Desc_Code() + "|")
				.append(dbObject.getC_Desc()).append(createSql);
				list.add(dbObject);
			}
		}
		return list;
	}
	
	/**
	 * 序列当前值是否正确检查。
	 * 
	 * @param pre
	 * @param pool
	 * @return
	 * @throws Exception
	 */
	protected List<DbObject> checkVal(String pre, DbPool pool) throws Exception {
		String sql = builder.getExistsSql(pre);
		// 序列当前值和表的最大值。
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		// Each entry is stored as "table:column" and split again in getErrID.
		List<String> paraList = new ArrayList<String>();
		try {
			conn = pool.getConnection();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while (rs.next()) {
				String table = rs.getString(1);
				// Tables are kept if they start with "T_", or if they start with "R_" and end with
				// "_R"; all other rows are skipped.
				if (table.startsWith("T_") || (table.startsWith("R_") && table.endsWith("_R"))) {
					String col = rs.getString(2);
					paraList.add(table + ":" + col);
				}
			}
		} catch (Exception ex) {
			logger.log(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			// The result set, statement and connection are released before getErrID opens its own
			// connections.
			releaseConnection(conn);
		}
		return getErrID(paraList, pre, pool);
	}

	/**
	 * 序列当前值是否正确检查。
	 *
	 * @param seqList
	 * @param pool
	 * @return
	 * @throws Exception
	 */
	protected List<DbObject> checkVal(List<String> seqList, DbPool pool) throws Exception {
		String sql = builder.getSeqTable();
		// 序列当前值和表的最大值。
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<String> paraList = new ArrayList<String>();
		try {
			conn = pool.getConnection();
			pst = conn.prepareStatement(sql);
			//序列 SEQU_T_X ==> T_X查询
			StringBuffer tableCons = new StringBuffer();
			for (String string : seqList) {
				// Maps a sequence name to its table: "SEQU_ORDER" becomes "T_ORDER".
				string = string.replaceFirst("SEQU", "T");
				tableCons.append(string).append(",");
			}
			StringUtil.delLastSplitMark(tableCons, ",");//去除最后一个逗号

			// The comma-joined table names go in as parameter 1, built as an array by
			// sqlOverLongCondition on this connection.
			pst.setArray(1, sqlOverLongCondition(tableCons.toString(), conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				String table = rs.getString(1);
				if (table.startsWith("T_") || (table.startsWith("R_") && table.endsWith("_R"))) {
					String col = rs.getString(2);
					paraList.add(table + ":" + col);
				}
			}
		} catch (Exception ex) {
			logger.log(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		// The prefix "SEQU" is fixed here, so sequence names are rebuilt as SEQU plus the table
		// name without its T.
		return getErrID(paraList, "SEQU", pool);
	}

	/**
	 * 序列当前值是否正确检查。
	 * 
	 * @param pre
	 * @param tables
	 * @param pool
	 * @return
	 * @throws Exception
	 */
	protected List<DbObject> checkVal(String pre, List<String> tables, DbPool pool) throws Exception {
		// Unlike check(list), these table names are used as given, with no mapping from sequence
		// names.
		String sql = builder.getExistsSqlWithFilter(pre);
		// 序列当前值和表的最大值。
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		List<String> paraList = new ArrayList<String>();
		try {
			conn = pool.getConnection();
			pst = conn.prepareStatement(sql);
			
			StringBuffer tableNames = new StringBuffer();
			for (String string : tables) {
				tableNames.append(string).append(",");
			}
            StringUtil.delLastSplitMark(tableNames, ",");//去除最后一个逗号
			
			pst.setArray(1, sqlOverLongCondition(tableNames.toString(), conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				String table = rs.getString(1);
				if (table.startsWith("T_") || (table.startsWith("R_") && table.endsWith("_R"))) {
					String col = rs.getString(2);
					paraList.add(table + ":" + col);
				}
			}
		} catch (Exception ex) {
			logger.log(sql, ex);
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return getErrID(paraList, pre, pool);
	}
	
	/**
	 * 判断ID错误 
	 * 
	 * @param paraList
	 * @param pre
	 * @param pool
	 * @return
	 */
	public List<DbObject> getErrID(List<String> paraList, String pre, DbPool pool) {
		// getErrID runs one query for each "table:column" entry and returns a row for each
		// sequence whose returned value is not empty and not "1".
		List<DbObject> list = new ArrayList<DbObject>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		for(String s : paraList){
			try {
				// Each entry opens its own connection, and the finally block releases it again.
				conn = pool.getConnection();	
				// "T_ORDER:ID" gives table T_ORDER and column ID.
				String[] ss = s.split(":");
				String table = ss[0];
				String col = ss[1];
				
				String seqName = getSeqName(table, pre);
				sql = builder.getErrID(table, col, seqName);
				//SQL注入处理
				sql = PreventInjectionUtility.sqlInjection1(sql);
				pst = conn.prepareStatement(sql);
				rs = pst.executeQuery();
	            // Only the first row's first column is read.
	            if (rs.next()) {
	                Object m = rs.getObject(1);
	                if(m != null){
		                String minVal = m.toString();
		                // A value of "5" is reported and gets an update SQL; "1", an empty string
		                // or null is not reported.
		                if ((minVal != null && !minVal.equalsIgnoreCase("")) 
		                		&& !minVal.equalsIgnoreCase("1")) {
		                	DbObject o = new DbObject();
		    				o.setC_Obj_Name(table);
		    				o.setC_Obj_Type(showType);
		    				o.setC_Owner(pool.getDbUser().toUpperCase());
		    				o.setC_Desc("序列的值不正确");
		    				o.setC_Desc_Code("SEQ_MAX_ERR");
		    				list.add(o);
		    				
		    				// The update SQL uses the returned value and ends with a newline, so
		    				// it is its own line in the restoration file.
		    				sb.append(builder.getUpdateSql(seqName, minVal));
		    				sb.append("\n");
		                }
	                }
	            }
			} catch (Exception ex) {
				logger.log(sql, ex);
				// Any failure stops the loop, and the rows gathered so far are not returned.
				throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
			} finally {
				closeResultSetFinal(rs);
				closeStatementFinal(pst);
				releaseConnection(conn);
			}
		}
		return list;
	}
	
	/**
	 * 获取指定表的序列名称
	 * 
	 * @param tableName
	 * @param pre
	 * @return
	 */
	private String getSeqName(String tableName, String pre) {
		String seqName = "";
		if (!Mode.dbMode) {
			// The first "T" in the name is replaced, so T_ORDER with "SEQU" gives SEQU_ORDER.
			seqName = tableName.replaceFirst("T", pre);//SEQU_
		} else {
			seqName = tableName.replaceFirst("T", pre);//SEQU_
		}
		return seqName;
	}
	
	@Override
	public String getSqls() {
		// Gives everything appended to sb so far by this instance's checks.
		return sb.toString();
	}

	@Override
	public String getFileName() {
		// This name links the file written by the checks with the file read by restoration.
		return "restor_sequence.sql";
	}
}
