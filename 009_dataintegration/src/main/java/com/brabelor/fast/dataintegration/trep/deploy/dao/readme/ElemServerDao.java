/*
 * Deletes one element server row by its server code, using the caller's connection and leaving the
 * commit to the caller.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.readme;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.ElemServer;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class ElemServerDao extends GeneralDao {

	public ElemServerDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
		this.sqlbuilder = (ElemServerSqlBuilder)sqlBuilder;
	}
	/**
	 * Runs a single executeUpdate rather than a batch, because exactly one server code is bound.
	 */
	public void deleteByCode(ElemServer elemServer, Connection conn) throws Exception{

		PreparedStatement pst = null;
		String sql = "";
		
		try {
			sql = "DELETE FROM T_S_M_DOC_SERVER WHERE C_SERVER_CODE = ?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, elemServer.getC_SERVER_CODE());
			pst.executeUpdate();
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pst);
		}	
	}

}
