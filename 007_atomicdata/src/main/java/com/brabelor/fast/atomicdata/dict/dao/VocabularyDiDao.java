/*
 * Reads vocabulary rows from T_S_DV_VOC using SQL text from VocabularyDiSqlBuilder and the query
 * helpers inherited from AtomicdataDao. It also writes changed rows back by primary key in one
 * transaction. The constructor keeps a typed reference to the same builder it hands to the parent,
 * so the builder's vocabulary-specific SQL methods can be called.
 */
package com.brabelor.fast.atomicdata.dict.dao;

import com.brabelor.fast.atomicdata.dao.AtomicdataDao;
import com.brabelor.fast.atomicdata.support.dict.pojo.Vocabulary;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 词汇表（T_S_DV_VOC）数据访问，含停用的词汇
 */
public class VocabularyDiDao extends AtomicdataDao {

	private VocabularyDiSqlBuilder vocSqlBuilder = null;

	public VocabularyDiDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		// Throws ClassCastException unless the builder passed in is a VocabularyDiSqlBuilder.
		vocSqlBuilder = (VocabularyDiSqlBuilder) sqlBuilder;
	}

	public List<Vocabulary> getAllDataList() {
		return queryList(vocSqlBuilder.getAllDataListSql(), Vocabulary.class);
	}

	public Vocabulary getDataByCode(String code) {
		return queryOne(vocSqlBuilder.getDataByCodeSql(), Vocabulary.class, code);
	}

	public List<Vocabulary> getDataListByKeys(String[] keys) {
		// The cast to Object stops varargs from spreading the array, so the whole array binds to
		// the one placeholder inside table(?).
		return queryList(vocSqlBuilder.getListByKeysSql(), Vocabulary.class, (Object) keys);
	}

	public List<Vocabulary> getDataListByTypes(String[] types) {
		// Same single-array binding as the key lookup, matched against C_DV_TYPE instead of
		// C_DV_CODE.
		return queryList(vocSqlBuilder.getListByTypesSql(), Vocabulary.class, (Object) types);
	}

	public HashMap<String, String> getKeyConvertMap() {
		return queryMap("select C_DV_CODE, C_DV_NAME from " + VocabularyDiSqlBuilder.TABLE);
	}

	/** 按条件表中的列过滤 */
	public List<BasePojo> getVocByTypeDao(HashMap<String, Object> paraMap, Class<?> clazz) {
		// Starts empty and is handed to buildAndConditions; whatever it holds afterwards is bound,
		// in that order, to the placeholders of the query.
		List<Object> params = new ArrayList<Object>();
		String sql = "select * from " + VocabularyDiSqlBuilder.TABLE + " where 1=1 " + buildAndConditions(paraMap, params)
				+ " order by C_DV_TYPE, N_ORDER";
		// asSubclass throws ClassCastException when clazz is not a BasePojo type, and the copy
		// widens the element type to BasePojo.
		return new ArrayList<BasePojo>(queryList(sql, clazz.asSubclass(BasePojo.class), params.toArray()));
	}

	/** 按主键（C_IDEN）修改，同一事务 */
	public void updateByPk(List<BasePojo> pojoList) {
		Connection conn = null;
		boolean bTrans = false;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(false);
			// bTrans stays true only if a failure comes after autocommit is turned off and before
			// the commit completes, and endTransFinal receives that flag; a DataAccessException
			// passes through unchanged while any other failure is wrapped.
			bTrans = true;
			for (BasePojo pojo : pojoList) {
				this.updateById(pojo, conn);
			}
			conn.commit();
			conn.setAutoCommit(true);
			bTrans = false;
		} catch (DataAccessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new DataAccessException("修改失败：" + ex.getMessage(), ex);
		} finally {
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
	}
}
