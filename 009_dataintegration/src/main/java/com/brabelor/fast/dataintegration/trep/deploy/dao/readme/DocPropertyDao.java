/*
 * Deletes document properties by template code and adds a server code-to-name lookup to query
 * results for display conversion. Deletion uses the caller's connection. The server lookup opens
 * and releases its own connection each time buildOtherConvert runs.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.readme;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.DocProperty;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;

public class DocPropertyDao extends GeneralDao {

	public DocPropertyDao(DbPool dbPool, SQLBuilder sqlBuilder) {
		super(dbPool, sqlBuilder);
		// Narrows the builder into the inherited sqlbuilder field. Passing any builder other than
		// DocPropertySqlBuilder throws ClassCastException at construction.
		this.sqlbuilder = (DocPropertySqlBuilder)sqlBuilder;
	}
	/**
	 * Adds one batched delete per property using its template code. Several properties sharing a
	 * template repeat the same delete, and the later ones remove nothing.
	 */
	public void deleteByCode(List<DocProperty> lstProp, Connection conn) throws Exception{

		PreparedStatement pst = null;
		String sql = "";
		
		try {
			sql = "DELETE FROM T_S_M_DOC_PROP WHERE C_TEMP_CODE = ?";
			pst = conn.prepareStatement(sql);
			for(DocProperty docProp:lstProp){
				pst.setString(1, docProp.getC_TEMP_CODE());
				pst.addBatch();
			}
			pst.executeBatch();
			pst.clearBatch();
		} catch (Exception ex) {
			throw ex;
		} finally {
			closeStatementFinal(pst);
		}	
	}
	
	/**
	 * Registers the server map under the C_SERVER_CODE column. Nothing is loaded or added when
	 * queryRes or its convert assemble is null.
	 */
	public void buildOtherConvert(QueryRes queryRes)throws Exception{
		if(queryRes != null && queryRes.getShowConvertAssemble() != null){
	    	queryRes.getShowConvertAssemble().put("C_SERVER_CODE", getServerName());
		}
	}
	
	/**
	 * Reads every server code with its name. A repeated code keeps the last name read.
	 */
	private HashMap<String,String> getServerName()throws Exception{
		HashMap<String,String> hmServer = new HashMap<String,String>();
		ResultSet rs = null;
        Connection conn = null;
        Statement stm = null;
		try{
			conn = loadNewConnection();
			String sql = "SELECT C_SERVER_CODE,C_SERVER_NAME FROM T_S_M_DOC_SERVER";
			stm = conn.createStatement();
			rs = stm.executeQuery(sql);
			while(rs.next()){
				hmServer.put(rs.getString("C_SERVER_CODE"),rs.getString("C_SERVER_NAME"));
			}
		}catch(Exception ex){
			throw ex;
		}finally{
			closeResultSetFinal(rs);
            closeStatementFinal(stm);
            releaseConnection(conn);
		}
		return hmServer;
	}

}
