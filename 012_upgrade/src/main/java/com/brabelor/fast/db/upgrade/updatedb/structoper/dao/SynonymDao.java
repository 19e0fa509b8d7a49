/*
 * Brings database synonyms in line with a map of wanted synonyms, either by executing DDL or, in
 * updateSysnonymNoExe, by returning the statements without running them. Both methods first read
 * the existing synonyms into a map and then, for each wanted entry, look up its application's info
 * in DbUpContext. An entry is skipped when isSameSynonym reports a match. Otherwise a drop is
 * issued first if the stored table name equals the wanted synonym name, followed by a statement
 * from createSynonymSQL. The executing path runs everything on one connection, released at the
 * end, and logs each attempt through recordUpLog.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpAppInfo;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.SynonymInfo4Struct;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.SynonymInfo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SynonymDao extends CommonDao {
	
	public SynonymDao(DbPool pool,SQLBuilder sqlBuilder,String appCode,String relaId){
		super(pool, sqlBuilder, appCode,relaId);
	}
	
	public void updateSysnonym(Map<String, SynonymInfo4Struct> infoMap) {
		// Loaded once before the loop, so synonyms dropped or created during the loop are not
		// reflected in this map.
		Map<String, SynonymInfo> synonymMap = querySynonymInfo();// 先查询出所有oracle表中已有的同义词
		Connection conn = null;
		String sql = "";
		try {
			conn = loadNewConnection();
			for (String synonymName : infoMap.keySet()) {
				SynonymInfo4Struct info = infoMap.get(synonymName);
				DbUpAppInfo appInfo = DbUpContext.getInstance().getAppInfoMap()
				.get(info.getForApp());
				// Created with empty SQL. If a drop is needed, this same record receives the drop
				// statement; otherwise it is only logged on the missing-app path.
				DBUP_RECORD record = newRecord("", "SYNONYM", info.getUpdateType(),
						info.getUpdateId());
				// A missing application is logged as a failed record with zero elapsed time and
				// the loop moves on, so one bad entry does not stop the rest.
				if (appInfo == null) {
					logger.error("升级同义词" + synonymName + "失败：未找到应用[" + info.getForApp()
							+ "]的数据库信息");
					record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
					record.setC_DESC("升级同义词" + synonymName + "失败：未找到应用["
							+ info.getForApp() + "]的数据库信息");
					record.setD_BEGIN_TIME(new Date(System.currentTimeMillis()));
					record.setC_EXE_MILLS("0");
					recordUpLog(record);
					continue;
				}
				// Looked up by info.getName(), not by the map key, while the drop test below
				// compares the map key with the stored table name.
				SynonymInfo infoInDb = synonymMap.get(info.getName());
				// 如果一样，就跳过了
				if (infoInDb != null
						&& isSameSynonym(synonymName, appInfo, infoInDb))
					continue;
				// 否则，表中已经有了这个同义词，而且不一样，就先删除，再插入
				if (infoInDb != null
						&& synonymName.equals(infoInDb.getTableName())) {
					 sql = "drop synonym " + synonymName;
					 record.setC_SQL(sql);
					 PreparedStatement pst = null;
					  // Drop failures are caught here, so the create below is still attempted. The
					  // finally block logs the record whether or not the drop succeeded.
					  try {
						   long beginMills = System.currentTimeMillis();
						   record.setD_BEGIN_TIME(new Date(beginMills));
							 pst = conn.prepareStatement(sql);
							 pst.executeUpdate();
							 record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
							 record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
					  } catch (Exception e) {
							logger.log("删除同义词[" + synonymName + "]失败"
									+ e.getMessage(), e);
							record.setC_DESC("删除同义词[" + synonymName + "]失败"
									+ e.getMessage());
							record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
					} finally{
							DbFun.closeStatementFinal(pst);
							recordUpLog(record);
					}

				}
				 sql = createSynonymSQL(synonymName, appInfo);
				 // A fresh record replaces the drop record, so the create attempt is logged
				 // separately with its own SQL and timing.
				 record = newRecord(sql, "SYNONYM", info.getUpdateType(), info.getUpdateId());
				 PreparedStatement pst = null;
				   try {
					       long beginMills = System.currentTimeMillis();
					       record.setD_BEGIN_TIME(new Date(beginMills));
						   pst = conn.prepareStatement(sql);
						   pst.executeUpdate();
						   record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
						   record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
				    } catch (Exception e) {
							logger.log("更新同义词[" + synonymName + "]失败"
									+ e.getMessage(), e);
							record.setC_DESC("更新同义词[" + synonymName + "]失败"
									+ e.getMessage());
							record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
					} finally{
							DbFun.closeStatementFinal(pst);
							recordUpLog(record);
					}
			}
		} catch (Exception e) {
			// Only errors outside the per-statement try blocks end the whole run, such as failing
			// to get the connection or a lookup throwing.
			throw new DataAccessException("更新同义词失败：" + e.getMessage(), e);
		} finally {
			DbFun.releaseConnection(conn);
		}
	}
	/**
	 * 不执行SQL，只生成同义词升级所需的SQL列表
	 */
	public List<SQL> updateSysnonymNoExe(Map<String, SynonymInfo4Struct> infoMap) {
		List<SQL> sqlList = new ArrayList<SQL>();
		Map<String, SynonymInfo> synonymMap = querySynonymInfo();// 先查询出所有oracle表中已有的同义词
		String sql = "";
		try {
			for (String synonymName : infoMap.keySet()) {
				SynonymInfo4Struct info = infoMap.get(synonymName);
				DbUpAppInfo appInfo = DbUpContext.getInstance().getAppInfoMap()
				.get(info.getForApp());
				// Unlike updateSysnonym, a missing application here is only logged: no record is
				// written and no SQL is added.
				if (appInfo == null) {
					logger.error("升级同义词" + synonymName + "失败：未找到应用[" + info.getForApp()
							+ "]的数据库信息");
					continue;
				}
				SynonymInfo infoInDb = synonymMap.get(info.getName());
				// 如果一样，就跳过了
				if (infoInDb != null
						&& isSameSynonym(synonymName, appInfo, infoInDb))
					continue;
				// 否则，表中已经有了这个同义词，而且不一样，就先删除，再插入
				if (infoInDb != null
						&& synonymName.equals(infoInDb.getTableName())) {
					sql = "drop synonym " + synonymName;
						// The drop is added before the create, so running the list in order
						// replaces the synonym.
						sqlList.add(new SQL(sql, false, "删除同义词" + synonymName));
				}
				sql = createSynonymSQL(synonymName, appInfo);
				sqlList.add(new SQL(sql, false, "更新同义词" + synonymName));
			}
			return sqlList;
		} catch (Exception e) {
			throw new DataAccessException("更新同义词失败：" + e.getMessage(), e);
		}
	}
}
