/*
 * Brings a database's sequences in line with a declared map of SequenceInfo, either by running DDL
 * and writing a DBUP_RECORD for each statement or by returning the statements as SQL objects for
 * later execution. Both update paths first handle synonym entries when the inherited isDistribute
 * and isPublic flags are both set, removing those entries from the caller's map. They then call
 * classifySequences, which sorts the rest into lacking, differing-maxvalue and matching lists.
 * Lacking sequences get createSequenceSQL output, differing ones get an alter of maxvalue, and
 * matching ones are left untouched. The log-sequence methods create a single sequence outside this
 * classification.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.ClassifiedSequences;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SequenceDao extends CommonDao {
	/**
	 * 构造函数
	 */
	public SequenceDao(DbPool pool, SQLBuilder sqlBuilder, String appCode, String relaId) {
		super(pool, sqlBuilder, appCode, relaId);
	}

	/**
	 * Fills an audit record for one structure statement. A null update type becomes REQUEST, and a
	 * null or empty update id falls back to appCode plus "_BASE", so with appCode "CRM" the id is
	 * "CRM_BASE".
	 */
	private DBUP_RECORD getDBUP_RECORD(String sql, UpdateType updateType, String updateId) {
		DBUP_RECORD record = new DBUP_RECORD();
		record.setC_SQL(sql);
		UpdateType updateTypeNow = updateType == null ? UpdateType.REQUEST : updateType;
		record.setC_UPDATE_TYPE(updateTypeNow.toString());
		record.setC_UPDATE_ID(StringUtil.IsNullOrEmpty(updateId) ? (appCode + "_BASE") : updateId);
		record.setC_OBJECT_TYPE("SEQUENCE");
		record.setN_TYPE(ScriptType.STRUCTURE.getValue());
		return record;
	}

	/**
	 * Only dictionary rows whose name starts with SEQU are loaded, so any declared sequence with
	 * another prefix always lands in the lack list. The declared name is upper-cased before
	 * lookup. Max values are compared as strings, so declared "999" against stored "999" goes to
	 * the other list, while "9999" against "999" goes to the diff list. A null declared max value
	 * throws, and the exception is rethrown as DataAccessException.
	 */
	public ClassifiedSequences classifySequences(Map<String, SequenceInfo> sequMap) {
		ClassifiedSequences clfSeq = new ClassifiedSequences();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		try {
			Map<String, String> names = new HashMap<String, String>();
			conn = loadNewConnection();
			pst = conn.prepareStatement("select sequence_name,max_value from user_sequences where sequence_name like 'SEQU%' ");
			rs = pst.executeQuery();
			while (rs.next())
				names.put(rs.getString(1), rs.getString(2));

			for (SequenceInfo info : sequMap.values()) {
				String name = info.getName().toUpperCase();
				if (!names.containsKey(name)) {
					clfSeq.getLackList().add(info);
				} else {
					if (info.getMaxValue().equals(names.get(name)))
						clfSeq.getOtherList().add(info);
					else
						clfSeq.getDiffList().add(info);
				}
			}

		} catch (Exception e) {
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}

		return clfSeq;
	}

	/**
	 * Binds the name into the builder's existence query and reports true as soon as one row comes
	 * back. It uses its own connection, separate from any connection the caller holds.
	 */
	private boolean isExistSequence(String sequenceName) {
		boolean exist = false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = ((CommonSqlBuilder) sqlbuilder).getIsExistSequenceSQL();

		try {
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, sequenceName);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				exist = true;
			}
		} catch (Exception ex) {
			throw new DataAccessException("检测序列失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return exist;
	}

	/**
	 * 创建SEQUENCE语句生成
	 * @param sequenceInfo POJO
	 * @return 创建表SEQUENCESQL
	 */
	public String createSequenceSQL(SequenceInfo sequenceInfo) {
		StringBuffer sqlBuff = new StringBuffer();
		sqlBuff.append(" create sequence ");
		sqlBuff.append(sequenceInfo.getName());
		sqlBuff.append(" minvalue ").append(sequenceInfo.getMinValue());
		sqlBuff.append(" maxvalue ").append(sequenceInfo.getMaxValue());
		sqlBuff.append(" start with ").append(sequenceInfo.getStartWith());
		sqlBuff.append(" increment by ").append(sequenceInfo.getIncrement());

		if ("0".equals(sequenceInfo.getCache())) // nocache的话，cache视为0
			sqlBuff.append(" nocache ");
		else
			sqlBuff.append(" cache ").append(sequenceInfo.getCache());

		// Any cycle value other than N, in any case and including null, adds the cycle keyword.
		// The order flag below follows the same rule.
		if (!"N".equalsIgnoreCase(sequenceInfo.getC_CYCLE()))
			sqlBuff.append(" cycle ");

		if (!"N".equalsIgnoreCase(sequenceInfo.getC_ORDER()))
			sqlBuff.append(" order ");
		return sqlBuff.toString();
	}

	/**
	 * 创建日志库SEQUENCE
	 * @param sequenceInfo
	 */
	public void createLogSequence(SequenceInfo sequenceInfo) {
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = loadNewConnection();

			// 建表SQL记录
			StringBuffer descBuff = new StringBuffer();
			descBuff.append(" 创建表序列 ").append("|").append(" 序列名  ").append(sequenceInfo.getName());
			String sql = createSequenceSQL(sequenceInfo);
			// The update id is always appCode plus "_BASE" here, whatever the SequenceInfo
			// carries.
			DBUP_RECORD record = getDBUP_RECORD(sql, UpdateType.REQUEST, appCode + "_BASE");

			pstmt = conn.prepareStatement(sql);

			try {
				long beginMills = System.currentTimeMillis();
				record.setD_BEGIN_TIME(new Date(beginMills));
				pstmt.executeUpdate();
				record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
				// The duration is set only on success, so a failed record has a begin time and a
				// description but no elapsed time.
				record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
			} catch (Exception ex) {
				logger.log("创建日志库Sequence失败：" + ex.getMessage(), ex);
				record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
				record.setC_DESC("创建日志库Sequence失败：" + ex.getMessage());
			} finally {
				closeStatementFinal(pstmt);
				// Runs in the inner finally block, so the record is written whether the create
				// succeeded or failed.
				recordUpLog(record);
			}
		} catch (Exception ex) {
			throw new DataAccessException("创建日志库Sequence失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}

	public List<SequenceInfo> dropPrefixSequence(String prefix) {
		List<SequenceInfo> sequList = new ArrayList<SequenceInfo>();

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			String sql = ((CommonSqlBuilder) sqlbuilder).getSequenceByPrefixSQL(prefix);
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			while (rs.next()) {

			}
		} catch (Exception ex) {
			throw new DataAccessException("按序列前缀查询序列信息失败" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return sequList;
	}

	/**
	 * The name is concatenated into the DDL text, so it must already be a valid sequence
	 * identifier. It runs on a connection of its own, and any failure is rethrown.
	 */
	private void dropSequence(String sequName) {
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			String sql = "drop sequence " + sequName;
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除序列失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

	}

	/**
	 * 处理日志Sequence（存在的话删除，然后创建该SEQ）
	 * @param sequenceInfo
	 */
	public void handleLogSequence(SequenceInfo sequenceInfo) {
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = loadNewConnection();

			// 存在删除，不存在重建
			if (isExistSequence(sequenceInfo.getName())) {
				dropSequence(sequenceInfo.getName());
			}
			// 创建记录
			String sql = createSequenceSQL(sequenceInfo);
			pstmt = conn.prepareStatement(sql);
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("创建日志库Sequence失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}

	public void updateSequence(Map<String, SequenceInfo> sequMap) {
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = loadNewConnection();
			// SEQUENCE SYNONYM处理
			if (isDistribute && isPublic) {
				Iterator<Map.Entry<String, SequenceInfo>> it = sequMap.entrySet().iterator();
				while (it.hasNext()) {
					SequenceInfo info = it.next().getValue();
					if (info.isSynonym()) {
						updateSynonym(info.getName(), "SEQUENCE", UpdateType.REQUEST, appCode + "_BASE");
						it.remove();
					}
				}
			}

			// Returning here still passes through the finally block, which releases conn.
			if (sequMap.size() == 0) // 序列以同义词形式存在，故跳过创建SEQUENCE
				return;

			ClassifiedSequences clfSeqs = classifySequences(sequMap);

			// 缺失的序列记录创建
			List<SequenceInfo> lackList = clfSeqs.getLackList();
			// A failed create is logged and recorded as EXE_FAIL, and the loop continues with the
			// next sequence. Because recordUpLog sits in finally, each sequence gets exactly one
			// record.
			if (lackList != null && lackList.size() > 0) {
				for (SequenceInfo sequenceInfo : lackList) {
					StringBuffer descBuff = new StringBuffer();
					descBuff.append(" 创建序列 ").append("|").append(" 序列名 ").append(sequenceInfo.getName());
					logger.log(descBuff.toString());
					String sql = createSequenceSQL(sequenceInfo);
					DBUP_RECORD record = this.getDBUP_RECORD(sql, sequenceInfo.getUpdateType(), sequenceInfo.getUpdateId());
					pstmt = conn.prepareStatement(sql);

					try {
						long beginMills = System.currentTimeMillis();
						record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
						pstmt.executeUpdate();
						record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
						record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
					} catch (Exception ex) {
						record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue()); // 执行失败
						record.setC_DESC("更新序列" + sequenceInfo.getName() + "失败：" + ex.getMessage());

						logger.log("创建序列" + sequenceInfo.getName() + "失败：" + ex.getMessage(), ex);
					} finally {
						closeStatementFinal(pstmt);
						recordUpLog(record);
					}
				}
			}

			// 最大值不符的序列升级
			List<SequenceInfo> diffList = clfSeqs.getDiffList();
			if (diffList != null && diffList.size() > 0) {
				for (SequenceInfo sequenceInfo : diffList) {
					// Only maxvalue is altered. Other differences such as cache or increment are
					// not detected by classifySequences and are left as they are.
					String sql = "alter sequence " + sequenceInfo.getName() + " maxvalue " + sequenceInfo.getMaxValue();
					DBUP_RECORD record = this.getDBUP_RECORD(sql, sequenceInfo.getUpdateType(), sequenceInfo.getUpdateId());
					// Unlike the create loop, no begin time or elapsed milliseconds are stored for
					// an alter.
					try {
						pstmt = conn.prepareStatement(sql);
						pstmt.executeUpdate();
						record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
					} catch (Exception e) {
						logger.log("升级序列" + sequenceInfo.getName() + "失败：" + e.getMessage(), e);
						record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
						record.setC_DESC("更新序列" + sequenceInfo.getName() + "失败：" + e.getMessage());
					} finally {
						DbFun.closeStatementFinal(pstmt);
						recordUpLog(record);
					}
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException("创建Sequence失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

	}

	/**
	 * 通过SQL返回的形式更新Sequence
	 * @param sequMap
	 */
	public List<SQL> updateSequenceNoExe(Map<String, SequenceInfo> sequMap) {
		List<SQL> sqlList = new ArrayList<SQL>();
		try {
			// SEQUENCE SYNONYM处理
			if (isDistribute && isPublic) {
				Iterator<Map.Entry<String, SequenceInfo>> it = sequMap.entrySet().iterator();
				while (it.hasNext()) {
					SequenceInfo info = it.next().getValue();
					if (info.isSynonym()) {
						sqlList.addAll(updateSynonymNoSQL(info.getName(), "SEQUENCE", info.getUpdateType(), info.getUpdateId()));
						it.remove();
					}
				}
			}

			if (sequMap.size() == 0) // 序列以同义词形式存在，故跳过创建SEQUENCE
				return sqlList;

			ClassifiedSequences clfSeqs = classifySequences(sequMap);

			// 缺失的序列记录创建
			List<SequenceInfo> lackList = clfSeqs.getLackList();
			if (lackList != null && lackList.size() > 0) {
				for (SequenceInfo sequenceInfo : lackList) {
					String sql = createSequenceSQL(sequenceInfo);
					SQL sqlPojo = new SQL(sql, false, "创建序列" + sequenceInfo.getName());
					// Only create statements are tagged with the "SEQU" object type. The alter
					// statements built below carry no object type.
					sqlPojo.setObjType("SEQU");
					sqlList.add(sqlPojo);
				}
			}

			// 最大值不符的序列升级
			List<SequenceInfo> diffList = clfSeqs.getDiffList();
			if (diffList != null && diffList.size() > 0) {
				for (SequenceInfo sequenceInfo : diffList) {
					String sql = "alter sequence " + sequenceInfo.getName() + " maxvalue " + sequenceInfo.getMaxValue();
					SQL sqlPojo = new SQL(sql, false, "更新序列" + sequenceInfo.getName() + "的最大值");
					sqlList.add(sqlPojo);
				}
			}

			return sqlList;
		} catch (Exception ex) {
			throw new DataAccessException("创建Sequence失败：" + ex.getMessage(), ex);
		}
	}

}
