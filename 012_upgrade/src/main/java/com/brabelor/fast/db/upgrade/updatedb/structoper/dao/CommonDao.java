package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpAppInfo;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.SynonymInfo;
import com.brabelor.fast.db.upgrade.util.CRC32Util;
import com.brabelor.fast.db.upgrade.util.DbStringUtil;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the structure-upgrade DAOs. Holds the app being upgraded and the id of its
 * T_S_DB_UP_STATE row (relaId), writes every executed statement to T_S_DB_UP_HIS, and reads the
 * CRC32 ledger and the existing objects that decide whether a code object is re-created.
 */
public class CommonDao extends GeneralDao {

	protected String appCode;

	protected String relaId;

	/** 分布式部署 */
	protected boolean isDistribute;

	/** 公共应用：分布式时它的对象在本库只建同义词 */
	protected boolean isPublic;

	public CommonDao(DbPool pool, SQLBuilder sqlBuilder, String appCode, String relaId) {
		super(pool, sqlBuilder);
		this.appCode = appCode;
		this.relaId = relaId;
		this.isDistribute = DbUpContext.getInstance().isDistribute();
		this.isPublic = DbUpContext.getInstance().getPublicAppMap().containsKey(appCode);
	}

	public CommonDao(DbPool pool, SQLBuilder sqlBuilder) {
		this(pool, sqlBuilder, null, null);
	}

	/**
	 * Inserts the record into T_S_DB_UP_HIS on its own connection and commits, so the row stays
	 * when the caller's work fails. C_IDEN_RELA is this run's relaId. Returns the row's C_IDEN.
	 */
	public String recordUpLog(DBUP_RECORD record) {
		String iden = null;
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = loadNewConnection();
			String sql = record.getC_SQL() == null ? " " : record.getC_SQL();
			int max = DbUpContext.getInstance().isNeedExpandChar() ? 3000 : 4000;
			if (DbStringUtil.length(sql) >= max) {
				sql = DbStringUtil.substring(sql, 0, max - 1);
			}
			String desc = record.getC_DESC() == null ? "" : record.getC_DESC();
			if (DbStringUtil.length(desc) >= 500) {
				desc = DbStringUtil.substring(desc, 0, 499);
			}
			long begin = record.getD_BEGIN_TIME() == null ? System.currentTimeMillis()
					: record.getD_BEGIN_TIME().getTime();
			pst = conn.prepareStatement(((CommonSqlBuilder) sqlbuilder).getInsertDBHIS());
			pst.setInt(1, record.getN_TYPE());
			pst.setString(2, StringUtil.IsNullOrEmpty(record.getC_UPDATE_ID()) ? appCode + "_BASE" : record.getC_UPDATE_ID());
			pst.setString(3, StringUtil.IsNullOrEmpty(record.getC_VERSION()) ? " " : record.getC_VERSION());
			pst.setString(4, record.getC_UPDATE_TYPE() == null ? UpdateType.REQUEST.toString() : record.getC_UPDATE_TYPE());
			pst.setString(5, sql);
			pst.setInt(6, 0);
			pst.setString(7, record.getC_CRC32() == null ? CRC32Util.getCrc32Value(sql) : record.getC_CRC32());
			pst.setString(8, StringUtil.IsNullOrEmpty(relaId) ? " " : relaId);
			pst.setInt(9, record.getN_EXE_STATUS());
			pst.setString(10, desc);
			pst.setString(11, record.getC_OBJECT_TYPE());
			pst.setString(12, record.getC_EXE_MILLS());
			pst.setTimestamp(13, new Timestamp(begin));
			iden = getSequenceNextNumber(conn, "SEQU_S_DB_UP_HIS");
			pst.setString(14, iden);
			pst.executeUpdate();
			if (!conn.getAutoCommit()) {
				conn.commit();
			}
		} catch (Exception e) {
			logger.log("记录升级日志失败:" + e.getMessage(), e);
			throw new DataAccessException("记录升级日志失败:" + e.getMessage(), e);
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return iden;
	}

	/**
	 * CRC32 values of the successful (status 2 or 4) history rows of an object type, as keys.
	 */
	public Map<String, String> queryCRC32MapByType(String type) {
		return queryMap(((CommonSqlBuilder) sqlbuilder).queryCRC32MapByTypeSQL(), type);
	}

	/**
	 * Names of the objects of a type (USER_OBJECTS.OBJECT_TYPE) that exist in the schema, as keys.
	 */
	public Map<String, String> queryObjectMapByType(String type) {
		return queryMap(((CommonSqlBuilder) sqlbuilder).queryObjectMapByTypeSQL(), type);
	}

	private Map<String, String> queryMap(String sql, String param) {
		Map<String, String> map = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, param);
			rs = pst.executeQuery();
			while (rs.next()) {
				map.put(rs.getString(1), null);
			}
		} catch (Exception e) {
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return map;
	}

	/**
	 * 去掉SQL*Plus的结束符"/"：a text that ends with the terminator loses it (and the blanks before
	 * it); any other text is returned unchanged, so its CRC32 stays that of the declaration.
	 */
	protected String replaceSymbol(String text) {
		String str = text.trim();
		return str.endsWith("/") ? str.substring(0, str.length() - 1).trim() : text;
	}

	protected DBUP_RECORD newRecord(String sql, String objectType, UpdateType updateType, String updateId) {
		DBUP_RECORD record = new DBUP_RECORD();
		record.setC_SQL(sql);
		record.setC_CRC32(CRC32Util.getCrc32Value(sql));
		record.setC_OBJECT_TYPE(objectType);
		record.setC_UPDATE_TYPE(updateType == null ? UpdateType.REQUEST.toString() : updateType.toString());
		record.setC_UPDATE_ID(StringUtil.IsNullOrEmpty(updateId) ? appCode + "_BASE" : updateId);
		record.setN_TYPE(ScriptType.STRUCTURE.getValue());
		return record;
	}

	/**
	 * 已有的同义词，按同义词名
	 */
	protected Map<String, SynonymInfo> querySynonymInfo() {
		Map<String, SynonymInfo> map = new HashMap<String, SynonymInfo>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = loadNewConnection();
			pst = conn.prepareStatement("select synonym_name,table_owner,table_name,db_link from user_synonyms");
			rs = pst.executeQuery();
			while (rs.next()) {
				map.put(rs.getString(1), new SynonymInfo(rs.getString(2), rs.getString(3), rs.getString(4)));
			}
		} catch (Exception e) {
			throw new DataAccessException("查询同义词失败：" + e.getMessage(), e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return map;
	}

	/**
	 * 同义词已指向该应用数据库用户（及数据库链接）下的同名对象
	 */
	protected boolean isSameSynonym(String synonymName, DbUpAppInfo appInfo, SynonymInfo infoInDb) {
		String link = StringUtil.IsNullOrEmpty(appInfo.getDbLink()) ? "" : appInfo.getDbLink().toUpperCase();
		String linkInDb = StringUtil.IsNullOrEmpty(infoInDb.getDbLink()) ? "" : infoInDb.getDbLink().toUpperCase();
		return synonymName.equalsIgnoreCase(infoInDb.getTableName())
				&& appInfo.getDbUser() != null && appInfo.getDbUser().equalsIgnoreCase(infoInDb.getTableOwner())
				&& (link.equals(linkInDb) || linkInDb.startsWith(link + "."));
	}

	protected String createSynonymSQL(String synonymName, DbUpAppInfo appInfo) {
		StringBuffer buf = new StringBuffer();
		buf.append("create or replace synonym ").append(synonymName).append(" for ");
		buf.append(appInfo.getDbUser()).append(".").append(synonymName);
		if (!StringUtil.IsNullOrEmpty(appInfo.getDbLink())) {
			buf.append("@").append(appInfo.getDbLink());
		}
		return buf.toString();
	}

	/**
	 * 建立指向数据库用户 suser 下同名对象的同义词
	 */
	public void createSynonym(String suser, String synonymName) {
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = loadNewConnection();
			pst = conn.prepareStatement("create or replace synonym " + synonymName + " for " + suser + "." + synonymName);
			pst.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException("创建同义词失败：" + e.getMessage(), e);
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
	}

	/**
	 * 分布式下公共应用的对象：在本库建立指向该应用数据库的同义词，并记录升级日志
	 */
	public void updateSynonym(String name, String objectType, UpdateType updateType, String updateId) {
		DbUpAppInfo appInfo = DbUpContext.getInstance().getAppInfoMap().get(appCode);
		String sql = appInfo == null ? "" : createSynonymSQL(name, appInfo);
		DBUP_RECORD record = newRecord(sql, objectType, updateType, updateId);
		long beginMills = System.currentTimeMillis();
		record.setD_BEGIN_TIME(new Date(beginMills));
		if (appInfo == null) {
			record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
			record.setC_DESC("升级同义词" + name + "失败：未找到应用[" + appCode + "]的数据库信息");
			record.setC_EXE_MILLS("0");
			recordUpLog(record);
			return;
		}
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();
			record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
		} catch (Exception e) {
			logger.log("更新同义词[" + name + "]失败" + e.getMessage(), e);
			record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
			record.setC_DESC("更新同义词[" + name + "]失败" + e.getMessage());
		} finally {
			closeStatementFinal(pst);
			releaseConnection(conn);
			record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
			recordUpLog(record);
		}
	}

	/**
	 * 同 updateSynonym，只返回SQL不执行
	 */
	public List<SQL> updateSynonymNoSQL(String name, String objectType, UpdateType updateType, String updateId) {
		List<SQL> list = new ArrayList<SQL>();
		DbUpAppInfo appInfo = DbUpContext.getInstance().getAppInfoMap().get(appCode);
		if (appInfo == null) {
			logger.error("升级同义词" + name + "失败：未找到应用[" + appCode + "]的数据库信息");
			return list;
		}
		list.add(new SQL(createSynonymSQL(name, appInfo), false, "更新同义词" + name));
		return list;
	}
}
