/*
 * Keeps seal-relation records in a base table plus an extension table of key/value rows that hang
 * off each record's id. insert writes the base row through GeneralDao and then the extension rows
 * on the same connection. The paged query and the count take extra conditions from a JSON
 * dictionary under EXT_PARA_DICT. After a page is read, queryExtInfo loads the extension rows and
 * attaches them back to each pojo. Updates rewrite the base rows, then delete and reinsert every
 * extension row. Deletes remove base and extension rows in a single transaction.
 */
package com.brabelor.fast.systemmanager.seal.dao;

import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.fast.systemmanager.activator.SystemmanagerActivator;
import com.brabelor.fast.systemmanager.seal.service.impl.ElecSealRightService;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.IEffectivable;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.AutoDateProc;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.PojoUtils;
import com.brabelor.platform.support.seal.pojo.BaseSealRelaInfo;
import com.brabelor.platform.support.seal.pojo.ElecSealRight;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElecSealRelaDao extends GeneralDao {
	/**
	 * N_TYPE value for a dictionary string; a long string is stored as several rows with rising
	 * sequence numbers, and they are joined again on read.
	 */
	private static final int FIELD_TYPE_STRING = 0;
	/**
	 * N_TYPE value for one element of a list attribute; each element is its own row.
	 */
	private static final int FIELD_TYPE_LIST = 1;
	/**
	 * The same object as the inherited sqlbuilder, cast once so the base and extension SQL can be
	 * fetched from it.
	 */
	private ElecSealRelaSqlBuilder relaSqlBuilder = null;

	public ElecSealRelaDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// Throws ClassCastException unless the builder passed in is an ElecSealRelaSqlBuilder.
		relaSqlBuilder = (ElecSealRelaSqlBuilder) sqlBuilder;
	}

	@Override
	public <T extends BaseBean> String insert(T baseBean, Connection conn) throws DataAccessException {
		// The superclass writes the base row and returns its generated id; nothing is committed
		// here, so the caller owns the transaction.
		String ciden = super.insert(baseBean, conn);

		BaseSealRelaInfo relaInfo = (BaseSealRelaInfo) baseBean;
		// The id must be on the pojo before insertExtInfo runs, because every extension row is
		// keyed by relaInfo.getId().
		relaInfo.setId(ciden);
		/* 插入存放存在大字段的table */
		insertExtInfo(relaInfo, conn);

		return ciden;
	}

	/**
	 * Builds the condition SQL from the parameter names, wraps it for paging, binds the values in
	 * list order, maps each row to an instance of clazz, and then fills the extension
	 * dictionaries.
	 */
	public List<BasePojo> queryByConditionPage(HashMap<String, Object> paraMap, PageInation page, Class<?> clazz) {
		/**
		 * 额外的查询条件存放在额外的词典中
		 */
		HashMap<String, String> extParaMap = null;
		// The dictionary is removed from the caller's map so that getParaName does not treat it as
		// a column condition; the caller's map is changed as a side effect.
		if (paraMap.containsKey("EXT_PARA_DICT")) {
			String paraJson = paraMap.get("EXT_PARA_DICT").toString();
			extParaMap = JsonUtil.toBean(paraJson, HashMap.class);
			paraMap.remove("EXT_PARA_DICT");
		}

		List<BasePojo> pojoList = new ArrayList<BasePojo>();
		java.sql.Connection conn = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";
		ResultSetTools rsTools = null;
		try {
			rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
			List<String> paraNameList = getParaName(paraMap);
			// The search-type name is taken to be the last entry. Its index is fixed before the
			// EXT_ names are added, so it still points at that entry when it is removed later.
			int searchTypeIndex = SqlUtil.isSearchTypeValueExists(paraNameList) ? paraNameList.size() - 1 : -1;
			conn = loadNewConnection();

			if (extParaMap != null && extParaMap.size() > 0) {
				for (String key : extParaMap.keySet()) {
					// Each extra key becomes an "EXT_" name, for which the builder produces a
					// condition that takes two parameters.
					paraNameList.add("EXT_" + key);
				}
			}
			// 获取查询条件
			sql = sqlbuilder.getQueryConditionSql(paraNameList);
			sql = buildPagingSql(sql, page);

			pstmt = conn.prepareStatement(sql); 
			// The search-type value has no placeholder of its own, so it
			// is dropped before binding.
			if (searchTypeIndex > -1) {
				paraNameList.remove(searchTypeIndex);
			}
			// Binding runs only when the SQL has placeholders; index advances only for names that
			// really consume one.
			if (sql.indexOf("?") > -1) {
				int index = 1;
				for (String valueFieldName : paraNameList) {
					// These two names are skipped without incrementing index, so they take no
					// placeholder.
					if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)
							|| "QUERY_SOURCE".equalsIgnoreCase(valueFieldName)) {
						continue;
					}
					// ARRAY_ names bind the string form of their value as a single array parameter
					// built by OraDbTool.
					if (valueFieldName.startsWith("ARRAY_")) {
						pstmt.setArray(index, OraDbTool.newInstance()
								.sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
					} else if (valueFieldName.startsWith("EXT_")) {
						// An EXT_ entry fills two placeholders: first the field code with any
						// ARRAY_ prefix removed, then the value as an array. For the key ARRAY_X
						// starting at index 5, "X" goes to 5, the array to 6, and the next name
						// starts at 7.
						String extParaKey = valueFieldName.replaceFirst("EXT_", "");
						String extParaValue = extParaMap.get(extParaKey);

						if (extParaKey.startsWith("ARRAY_")) {
							extParaKey = extParaKey.replaceFirst("ARRAY_", "");
						}
						pstmt.setString(index++, extParaKey);
						pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(extParaValue, conn));
					} else {
						Object paraValue = paraMap.get(valueFieldName);
						// A java.util.Date is bound as a java.sql.Date built from the same
						// millisecond time; any other value goes through setObject.
						if (paraValue instanceof Date) {
							java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
							pstmt.setDate(index, dateValue);
						} else {
							pstmt.setObject(index, paraValue);
						}
					}
					index++;
				}
			}

			rs = pstmt.executeQuery();
			// This throwaway instance only provides property descriptors, which are then reused
			// for every row.
			BasePojo pojo = (BasePojo) clazz.newInstance();
			PropertyDescriptor[] props = PojoUtils.getPropertyDescriptors(pojo);
			while (rs.next()) {
				BasePojo t = setResultSet(rsTools, rs, clazz, props);
				getConvertKey(props, t);
				pojoList.add(t);
			}
		} catch (Exception ex) {
			// Any failure, including a bad clazz or a JSON parse error, reaches the caller as a
			// DataAccessException.
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		// pojo 设置额外的信息
		queryExtInfo(pojoList);
		return pojoList;
	}

	@Override
	public int queryByConditionCount(HashMap<String, Object> paraMap) {
		HashMap<String, String> extParaMap = null;
		if (paraMap.containsKey("EXT_PARA_DICT")) {
			String paraJson = paraMap.get("EXT_PARA_DICT").toString();
			extParaMap = JsonUtil.toBean(paraJson, HashMap.class);
			paraMap.remove("EXT_PARA_DICT");
		}

		java.sql.Connection conn = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.ResultSet rs = null;
		String sql = "";
		int recCount = 0;
		try {
			List<String> paraNameList = getParaName(paraMap);
			int searchTypeIndex = SqlUtil.isSearchTypeValueExists(paraNameList) ? paraNameList.size() - 1 : -1;
			if (extParaMap != null && extParaMap.size() > 0) {
				for (String key : extParaMap.keySet()) {
					paraNameList.add("EXT_" + key);
				}
			}

			conn = loadNewConnection();

			// 获取查询条件
			sql = sqlbuilder.getQueryConditionCountSql(paraNameList);
			pstmt = conn.prepareStatement(sql);
			if (searchTypeIndex > -1) {
				// 删除查询类型值
				paraNameList.remove(searchTypeIndex);
			}
			if (sql.indexOf("?") > -1) {
				int index = 1;
				Object paraValue = null;
				for (String valueFieldName : paraNameList) {
					if ("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)
							|| "QUERY_SOURCE".equalsIgnoreCase(valueFieldName)) {
						continue;
					}
					if (valueFieldName.startsWith("ARRAY_")) {
						pstmt.setArray(index, OraDbTool.newInstance()
								.sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
					} else if (valueFieldName.startsWith("EXT_")) {
						String extParaKey = valueFieldName.replaceFirst("EXT_", "");
						String extParaValue = extParaMap.get(extParaKey);
						// extparaKey 以ARRAY_开始的处理
						if (extParaKey.startsWith("ARRAY_")) {
							extParaKey = extParaKey.replaceFirst("ARRAY_", "");
						}
						pstmt.setString(index++, extParaKey);
						pstmt.setArray(index, OraDbTool.newInstance().sqlOverLongCondition(extParaValue, conn));
					} else {
						paraValue = paraMap.get(valueFieldName);
						if (paraValue instanceof Date) {
							java.sql.Date dateValue = new java.sql.Date(((Date) paraValue).getTime());
							pstmt.setDate(index, dateValue);
						} else {
							pstmt.setObject(index, paraValue);
						}
					}
					index++;
				}
			}
			rs = pstmt.executeQuery();

			// Keeps the first column of the last row; the result is 0 when the query returns no
			// rows.
			while (rs.next()) {
				recCount = rs.getInt(1);
			}
		} catch (Exception ex) {
			throw new DataAccessException("条件查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}

		return recCount;
	}

	/**
	 * 根据id 删除记录
	 * 
	 * @param pojoList
	 * @throws DataAccessException
	 */
	public <T extends BasePojo> void deleteById(List<T> pojoList) throws DataAccessException {
		// A null or empty list returns without opening a connection.
		if (pojoList == null || pojoList.size() == 0) {
			return;
		}

		java.sql.Connection conn = null;
		java.sql.PreparedStatement pst = null;
		boolean bTrans = false;
		String sql = "";
		try {
			conn = loadNewConnection();
			// Auto-commit is switched off, and then bTrans is set so that endTransFinal in the
			// finally block knows a transaction may still be open.
			conn.setAutoCommit(bTrans);
			bTrans = true;

			String[] idArray = new String[pojoList.size()];
			for (int index = 0; index < pojoList.size(); index++) {
				idArray[index] = pojoList.get(index).getId();
			}
			// 获取删除SQL
			sql = relaSqlBuilder.getDeleteBaseSQL();
			pst = conn.prepareStatement(sql);
			// All ids are bound as one array parameter, so the whole list is deleted by a single
			// statement.
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(idArray, conn));
			pst.executeUpdate();
			/** 删除扩展表的 */
			deleteExtById(idArray, conn);

			conn.commit();
			// bTrans is true at this point, so this turns auto-commit back on; clearing the flag
			// afterwards tells the finally block the transaction is finished.
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception e) {
			throw new DataAccessException("删除失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.endTransFinal(conn, bTrans);
			DbFun.releaseConnection(conn);
		}
	}

	/** 更新记录 */
	@Override
	public <T extends BasePojo> void updateById(List<T> pojoList) throws DataAccessException {
		Connection conn = null;
		boolean bTrans = false;
		try {
			conn = loadNewConnection();
			// bTrans is still false here, so this disables auto-commit for the batch update.
			conn.setAutoCommit(bTrans);
			bTrans = true;
			this.updateById(pojoList, conn);
			conn.commit();
			conn.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception e) {
			throw new DataAccessException("更新失败:" + e.getMessage(), e);
		} finally {
			DbFun.endTransFinal(conn, bTrans);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * Uses the caller's connection and does not commit. Each base row is updated first; then all
	 * extension rows for the ids are deleted and reinserted from the pojos' current dictionaries.
	 */
	private <T extends BasePojo> void updateById(List<T> pojoList, Connection conn) throws DataAccessException {
		java.sql.PreparedStatement pst = null;
		String auditCode = "";
		String auditTime = "";
		int auditState = 0;

		String sql = "";
		try {
			sql = relaSqlBuilder.getUpdateBaseByIdSQL();
			pst = conn.prepareStatement(sql);
			String[] idArray = new String[pojoList.size()];
			for (int i = 0; i < pojoList.size(); i++) {
				T basePojo = pojoList.get(i);
				idArray[i] = basePojo.getId();
				if (basePojo instanceof ParamPojo) {
					((ParamPojo) basePojo).setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
				}
				// Effective-date handling runs only when n_check is 0; the casts assume every
				// IEffectivable pojo here is also a ParamPojo.
				if (basePojo instanceof IEffectivable && n_check == 0) {
					autDateProc = new AutoDateProc(dbNameResolver, sqlbuilder, conn);
					autDateProc.inEffectiveDate((ParamPojo) basePojo);
					autDateProc.effectiveData((ParamPojo) basePojo, CheckFuncGroup.Edit.toString());
				}
				if (basePojo instanceof AuditableParamPojo) {
					AuditableParamPojo auditPojo = (AuditableParamPojo) basePojo;
					// The first pojo's operator, audit date and audit state are copied onto every
					// later AuditableParamPojo, so the whole batch carries one audit stamp.
					if (i == 0) {
						// 获取最新审核人、审核时间
						auditCode = auditPojo.getOperator();
						auditTime = auditPojo.getAuditDate();
						auditState = auditPojo.getAuditState();
					} else {
						auditPojo.setOperator(auditCode);
						auditPojo.setAuditDate(auditTime);
						auditPojo.setAuditState(auditState);
					}

				}
								
				// 执行更新
				BaseSealRelaInfo info = (BaseSealRelaInfo) basePojo;
				// There are fourteen parameters, thirteen column values and then the id for the
				// WHERE clause, in the order getUpdateBaseByIdSQL expects.
				int index = 1;
				pst.setString(index++, info.getC_SEAL_CODE());
				pst.setString(index++, info.getC_FUN_CODE());
				pst.setString(index++, info.getC_Dis_Page());
				pst.setString(index++, info.getC_Position());
				pst.setInt(index++, info.getN_MarginX());
				pst.setInt(index++, info.getN_MarginY());
				pst.setInt(index++, info.getN_Width());
				pst.setInt(index++, info.getN_Height());
				pst.setString(index++, info.getModifier());
				pst.setString(index++, info.getModifyDate());
				pst.setString(index++, info.getOperator());
				pst.setString(index++, info.getAuditDate());
				pst.setInt(index++, info.getAuditState());

				pst.setString(index++, info.getId());
				
				pst.executeUpdate();
				
				// 签章密码取自用印权限中保存的密码
				if("sealPwdMgr".equalsIgnoreCase(info.getC_FUN_CODE())) {
					// The password is read from the ElecSealRight that has the same id. It is
					// decrypted into the extension dictionary, so the reinsert below stores it
					// again and insertExtInfo encrypts it once more.
					Map<String,String> extAttrDict = info.getExtAttrDict();
					ElecSealRightService service = new ElecSealRightService();
					BundleContextWrapper  bundleContext = YssContextFactory.getInstance().getBundleContext(SystemmanagerActivator.class);
					service.setMenuId("baseSealRela");
					service.setBundlContext(bundleContext);
					HashMap<String, Object> paraMap = new HashMap<String, Object>();
					paraMap.put("dataClass", ElecSealRight.class);
					paraMap.put("C_IDEN", info.getId());
					List<BasePojo> list = service.queryListByCondition(paraMap);
					// When no right is found, the dictionary keeps whatever C_SEAL_PWD value it
					// already held.
					if(list != null && list.size() > 0) {
						ElecSealRight right = (ElecSealRight) list.get(0);
						extAttrDict.put("C_SEAL_PWD", EncryptUtil.YssCipherOrSM4Decrypt(right.getC_SEAL_PWD(), YssConstant.APP_DB_PASSWORD_KEY));
					}
				}
				
			}
			/** 扩展表的删除 */
			deleteExtById(idArray, conn);
			/** 扩展表的更新**/
			for(BasePojo basePojo:pojoList) {
				// Rows are reinserted only after the delete above has cleared the old rows for
				// every id in the batch.
				insertExtInfo((BaseSealRelaInfo) basePojo, conn);
			}
		} catch (Exception e) {
			throw new DataAccessException("更新失败:" + e.getMessage(), e);
		} finally {
			// Only the statement is closed; the connection belongs to the caller.
			DbFun.closeStatementFinal(pst);
		}
	}

	/**
	 * 查询的扩展表要素
	 * 
	 * @param dataList
	 *            List<BasePojo>
	 */
	private void queryExtInfo(List<BasePojo> dataList) {
		java.sql.Connection conn = null;
		java.sql.PreparedStatement pst = null;
		java.sql.ResultSet rs = null;

		String sql = "";
		try {
			// Builds an id-to-pojo map so that each extension row, matched on C_IDEN_RELA, updates
			// its owning pojo in place.
			String[] idArray = new String[dataList.size()];
			Map<String, BaseSealRelaInfo> pojoMap = new HashMap<String, BaseSealRelaInfo>();
			for (int i = 0; i < dataList.size(); i++) {
				BasePojo basePojo = dataList.get(i);
				idArray[i] = basePojo.getId();
				pojoMap.put(basePojo.getId(), (BaseSealRelaInfo) basePojo);
			}
			conn = loadNewConnection();
			// 获取查询SQL
			sql = relaSqlBuilder.getQueryExtSQL();
			pst = conn.prepareStatement(sql);

			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(idArray, conn));
			rs = pst.executeQuery();
			while (rs.next()) {
				String relaId = rs.getString("C_IDEN_RELA");
				BaseSealRelaInfo relaInfo = pojoMap.get(relaId);

				String fieldCode = rs.getString("C_FIELD_CODE");
				String fieldValue = rs.getString("C_FIELD_VALUE");
				int type = rs.getInt("N_TYPE");
				// String chunks are appended to the value already stored, in the order the query
				// returns them; chunks of 4000 and 1500 characters become one 5500-character
				// value.
				if (type == FIELD_TYPE_STRING) {
					String oldValue = relaInfo.getExtAttrDict().get(fieldCode);
					relaInfo.getExtAttrDict().put(fieldCode, oldValue == null ? fieldValue : oldValue + fieldValue);
				} else if (type == FIELD_TYPE_LIST) {
					List<String> valueList = null;
					if (relaInfo.getExtListAttrDict().get(fieldCode) == null) {
						valueList = new ArrayList<String>();
						relaInfo.getExtListAttrDict().put(fieldCode, valueList);
					} else {
						valueList = relaInfo.getExtListAttrDict().get(fieldCode);
					}
					valueList.add(fieldValue);
				}

			}
		} catch (Exception e) {
			throw new DataAccessException("查询失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}

	/**
	 * Runs the splitting loop from insertExtInfo on a 40-character sample, using a chunk size of
	 * 10 instead of 4000.
	 */
	public static void main(String[] args) throws Exception {
		String fieldValue = "0123456789012345678901234567890123456789";
		List<String> fieldValueList = new ArrayList<String>();
		int length = StringUtil.length(fieldValue);
		while (length > 10) {
			String firstValue = StringUtil.substring(fieldValue, 0, 10);
			fieldValueList.add(firstValue);
			fieldValue = StringUtil.substring(fieldValue, 10, length - 10);
			length = StringUtil.length(fieldValue);
		}
		fieldValueList.add(fieldValue);
	}

	/**
	 * 插入扩展表的信息
	 * 
	 * @param relaInfo
	 *            BaseSealRelaInfo
	 * @param conn
	 *            Connection
	 */
	private void insertExtInfo(BaseSealRelaInfo relaInfo, Connection conn) {
		// Returns before preparing a statement when both dictionaries are null or empty.
		if ((relaInfo.getExtAttrDict() == null || relaInfo.getExtAttrDict().size() == 0)
				&& (relaInfo.getExtListAttrDict() == null || relaInfo.getExtListAttrDict().size() == 0)) {
			return;
		}

		java.sql.PreparedStatement pst = null;
		String sql = "";
		try {
			// 获取插入SQL
			sql = relaSqlBuilder.getInsetExtSQL();
			// One five-parameter statement (owner id, field code, value, type, sequence) is reused
			// for both string and list rows.
			pst = conn.prepareStatement(sql);
			String relaId = relaInfo.getId();

			// 执行插入
			if (relaInfo.getExtAttrDict() != null && relaInfo.getExtAttrDict().size() > 0) {
				for (Map.Entry<String, String> entry : relaInfo.getExtAttrDict().entrySet()) {
					String fieldValue = entry.getValue();

					// 数据切分
					List<String> fieldValueList = new ArrayList<String>();
					int length = StringUtil.length(fieldValue);
					// Each pass stores the first 4000 characters as a chunk and carries on with
					// what StringUtil.substring returns from offset 4000, until 4000 or fewer
					// characters are left. The rest becomes the final chunk, so chunk i is written
					// with sequence i.
					while (length > 4000) {
						String firstValue = StringUtil.substring(fieldValue, 0, 4000);
						fieldValueList.add(firstValue);
						fieldValue = StringUtil.substring(fieldValue, 4000,
								length - 4000);
						length = StringUtil.length(fieldValue);
					}
					
					// Only the final chunk is encrypted, which is the whole value when it is 4000
					// characters or less.
					if ("C_SEAL_PWD".equalsIgnoreCase(entry.getKey())) {
						fieldValue = EncryptUtil.YssCipherOrSM4Encrypt(fieldValue, YssConstant.APP_DB_PASSWORD_KEY);
					}
					fieldValueList.add(fieldValue);

					for (int i = 0; i < fieldValueList.size(); i++) {
						int index = 1;
						pst.setString(index++, relaId);
						pst.setString(index++, entry.getKey());
						pst.setString(index++, fieldValueList.get(i));
						pst.setInt(index++, 0);
						pst.setInt(index++, i);
						pst.executeUpdate();
					}
				}

			}
			// set 的插入
			if (relaInfo.getExtListAttrDict() != null && relaInfo.getExtListAttrDict().size() > 0) {
				for (Map.Entry<String, List<String>> entry : relaInfo.getExtListAttrDict().entrySet()) {
					String fieldCode = entry.getKey();
					List<String> valueList = entry.getValue();

					if (valueList != null && valueList.size() > 0) {
						for (String value : valueList) {
							int index = 1;
							pst.setString(index++, relaId);
							pst.setString(index++, fieldCode);
							pst.setString(index++, value);
							// List rows always get type 1 and sequence 0; on read, their order is
							// the order the query returns them.
							pst.setInt(index++, 1);
							pst.setInt(index++, 0);
							pst.executeUpdate();
						}
					}

				}
			}
		} catch (Exception e) {
			throw new DataAccessException("插入失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}

	/**
	 * 删除扩展表的信息
	 * 
	 * @param idArray
	 *            String[]
	 * @param conn
	 *            Connection
	 */
	public void deleteExtById(String[] idArray, Connection conn) {
		// Runs on the caller's connection without committing, so deleteById and updateById can
		// include it in their own transactions.
		java.sql.PreparedStatement pst = null;
		String sql = "";
		try {
			// 获取删除SQL
			sql = relaSqlBuilder.getDeleteExtSQL();
			pst = conn.prepareStatement(sql);
			// All ids go into one array parameter, so a single statement removes the extension
			// rows of every listed record.
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(idArray, conn));
			pst.executeUpdate();
		} catch (Exception e) {
			throw new DataAccessException("删除失败：" + e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}
}
