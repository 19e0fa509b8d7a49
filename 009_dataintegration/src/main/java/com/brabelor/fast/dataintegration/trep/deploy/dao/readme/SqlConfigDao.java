/*
 * Stores and deletes SQL configuration rows in T_S_M_DOC_SQL on a connection the caller supplies.
 * Insert replaces any row with the same SQL code and writes the SQL text through a CLOB. The work
 * takes several statements on one connection, so the caller's transaction decides whether the
 * steps commit together.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.readme;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.SqlConfig;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class SqlConfigDao extends GeneralDao {

	public SqlConfigDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
		this.sqlbuilder = (SqlConfigSqlBuilder)sqlBuilder;
	}

	/**
	 * Passes only list.get(0) to the single-bean insert and returns a one-element list holding its
	 * new id. An empty list makes get(0) throw.
	 */
	public <T extends BaseBean> List<String> insert(List<T> list, Connection conn) throws DataAccessException {
		List<String> cidenList = new ArrayList<String>();
		String ciden = insert(list.get(0),conn);
		cidenList.add(ciden);
        return cidenList;
	}
	
	/**
	 * Steps run in order: take a new id from SEQU_S_M_DOC_SQL, delete rows with the same SQL code,
	 * insert the row with an empty CLOB, then select that CLOB, write the text into it, and update
	 * the row. The bean must be a SqlConfig, or the cast throws ClassCastException.
	 */
	public <T extends BaseBean> String insert(T baseBean, Connection conn) throws DataAccessException {
		SqlConfig sqlConfig = (SqlConfig)baseBean;
		StringBuffer buf = new StringBuffer();
		PreparedStatement pstmt = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		String ciden = "";
		
		try {
			// Takes the id first so the same value keys the insert, the CLOB select and the final
			// update.
			ciden = getSequenceNextNumber(conn, "SEQU_S_M_DOC_SQL");
			
			// Deletes first, so saving an existing SQL code replaces its row instead of adding a
			// second one.
			buf.append("DELETE FROM T_S_M_DOC_SQL ");
			buf.append(" WHERE C_SQL_CODE = ?");
			pstmt = conn.prepareStatement(buf.toString());
			pstmt.setString(1,sqlConfig.getC_SQL_CODE());
			pstmt.executeUpdate();
			
			buf.delete(0,buf.length());
			buf.append("INSERT INTO T_S_M_DOC_SQL ");
			buf.append("(C_IDEN,C_SQL_CODE,C_SQL_NAME,C_SQL)VALUES ");
			// Inserts EMPTY_CLOB() as a placeholder so the row has a CLOB locator that can be
			// selected and filled afterwards.
			buf.append("(?, ?, ?, EMPTY_CLOB())");
			// Closes the delete statement before pstmt is reassigned, or that statement would stay
			// open.
			closeStatementFinal(pstmt);
			pstmt = conn.prepareStatement(buf.toString());
			pstmt.setString(1,ciden);
			pstmt.setString(2,sqlConfig.getC_SQL_CODE());
			pstmt.setString(3,sqlConfig.getC_SQL_NAME());
			pstmt.executeUpdate();
			
			buf.setLength(0);
			buf.append("SELECT C_SQL FROM T_S_M_DOC_SQL ");
			buf.append(" WHERE C_IDEN = ?");
			stm = conn.prepareStatement(buf.toString());
			stm.setString(1,ciden);
			rs = stm.executeQuery();
			String str;
			// When the new row is not found, the insert still returns the id and C_SQL keeps its
			// empty CLOB.
			if(rs.next())
            {
                   Clob clob = rs.getClob("C_SQL");
                   str = sqlConfig.getC_SQL();
                   // Writes the SQL text from CLOB position 1, which is the first character
                   // because CLOB offsets start at 1.
                   clob.setString(1L, str);
                   buf.setLength(0);
                   buf.append("UPDATE T_S_M_DOC_SQL SET C_SQL = ? ");
                   buf.append(" WHERE C_IDEN = ?");
                   // Closes the insert statement before pstmt is reused for the update.
                   closeStatementFinal(pstmt);
                   pstmt = conn.prepareStatement(buf.toString());
                   pstmt.setClob(1, clob);
                   pstmt.setString(2,ciden);
                   pstmt.executeUpdate();
            }
		} catch (Exception ex) {
			// Wraps any failure in a DataAccessException that keeps the cause.
			throw new DataAccessException("插入失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
	        StringUtil.clearStringBuffer(buf);
	        // Closes both the select statement and the last prepared statement, since the earlier
	        // ones were closed before reuse.
	        closeStatementFinal(stm, pstmt);
		}
		
        return ciden;
	}
	/**
	 * Deletes every row with this SQL code on the caller's connection and rethrows failures after
	 * closing the statement.
	 */
	public void deleteByCode(SqlConfig sqlConfig, Connection conn) throws Exception{

		PreparedStatement pst = null;
		String sql = "";
		
		try {
			sql = "DELETE FROM T_S_M_DOC_SQL WHERE C_SQL_CODE = ?";
			pst = conn.prepareStatement(sql);
			pst.setString(1, sqlConfig.getC_SQL_CODE());
			pst.executeUpdate();
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pst);
		}	
	}

}
