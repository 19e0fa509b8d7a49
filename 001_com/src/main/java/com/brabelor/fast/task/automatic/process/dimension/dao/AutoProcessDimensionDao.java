/*
 * Reads and writes the rows that link a process code to selected values grouped by data type,
 * running SQL text from AutoProcessDimensionSqlBuilder. Methods that take a Connection work inside
 * the caller's transaction and never commit or close it. The other methods open their own
 * connection, commit where they turn autocommit off, and release it in finally. Query methods fold
 * result rows into maps from a key (data type or process code) to the list of selected values. Any
 * failure is rethrown as DataAccessException with the cause attached.
 */
package com.brabelor.fast.task.automatic.process.dimension.dao;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoProcessDimensionDao extends GeneralDao{
	/**
	 * Almost every method casts the inherited sqlbuilder to AutoProcessDimensionSqlBuilder, so
	 * this constructor must be given that builder. Otherwise each call fails with a
	 * ClassCastException wrapped in DataAccessException.
	 */
	public AutoProcessDimensionDao(DbPool pool,SQLBuilder sqlBuilder){
		super(pool,sqlBuilder);
	}
	
	/**
	 * Batches one row per selected value in the process's data dimension map, repeating the data
	 * type and process code on each row. A null process, a null or empty map and null or empty
	 * lists add nothing. Committing is left to the caller.
	 */
	public void insert(AutoProcess p,Connection c) throws DataAccessException {
		if(p != null && p.getDataDimensionMap() != null && !p.getDataDimensionMap().isEmpty()){
			PreparedStatement pst = null;
			String sql = "";
			try{
				sql = ((AutoProcessDimensionSqlBuilder)sqlbuilder).buildInsertSql(dbNameResolver);
				pst = c.prepareStatement(sql);
				// Set once any row is batched, so executeBatch is skipped when every list is null
				// or empty.
				boolean needUpdateFlag = false;
				for(String dataType:p.getDataDimensionMap().keySet()){
					List<String> list = p.getDataDimensionMap().get(dataType);
					if(list != null && !list.isEmpty()){
						for(String code:list){
							if(needUpdateFlag==false) needUpdateFlag=true;
							// Each row's id is a fresh value from the sequence that
							// getSequanceName names for this table. Parameter positions 1 to 4
							// follow the builder's insert column order: id, data type, process
							// code, select value.
							pst.setString(1, this.getSequenceNextNumber(c,this.getSequanceName(sqlbuilder.getTableName(dbNameResolver))));
							pst.setString(2, dataType);
							pst.setString(3, p.getProcessCode());
							pst.setString(4,code);
							pst.addBatch();
						}
					}
				}
				if(needUpdateFlag)
					pst.executeBatch();
			}catch(Exception ex){
				throw new DataAccessException("插入流程数据维度数据出错：",ex);
			}finally{
				closeStatementFinal(pst);
			}
		}
	}
	
	/**
	 * 更新流程组合数据,返回是否插入了新的流程组合数据
	 *
	 * @param procPortCodeMap
	 * @param portCodeList
	 * @return
	 */
    public boolean insertProcDimension(final HashMap<String, List<String>> procPortCodeMap, List<String> portCodeList) {
        // For every process code in the map, inserts each port code from portCodeList that its
        // current list lacks, always with data type "1". Returns whether anything was inserted.
        // For example, map {P1:[A]} with list [A,B] batches only (P1,B) and returns true. Every
        // map value must be non-null, since contains is called on it.
        Connection conn = null;
        PreparedStatement st = null;
        boolean flag = false;
        String sql = "";
        try {
            sql = ((AutoProcessDimensionSqlBuilder) this.sqlbuilder).buildInsertSql(this.dbNameResolver);
            conn = this.loadNewConnection();
            // Autocommit is off so the whole batch commits together. When nothing is batched, no
            // commit is issued.
            conn.setAutoCommit(false);
            st = conn.prepareStatement(sql);
            for (String procCode : procPortCodeMap.keySet()) {
                for (String portCode : portCodeList) {
                    if (procPortCodeMap.get(procCode).contains(portCode)) {
                        //存在不插入
                        continue;
                    }
                    if (!flag)
                        flag = true;
                    st.setString(1, this.getSequenceNextNumber(conn, this.getSequanceName(sqlbuilder.getTableName(this.dbNameResolver))));
                    st.setString(2, "1");
                    st.setString(3, procCode);
                    st.setString(4, portCode);
                    st.addBatch();
                }
            }
            if (flag) {
                st.executeBatch();
                conn.commit();
                conn.setAutoCommit(true);
            }
        } catch (Exception ex) {
            throw new DataAccessException("更新流程组合数据出错：" + ex.getMessage(), ex);
        } finally {
            DbFun.closeStatementFinal(st);
            this.releaseConnection(conn);
        }
        return flag;
    }

    /**
     * Deletes every dimension row whose process code equals processCode exactly, on the caller's
     * connection and without committing.
     */
    public void deleteByProcessCode(String processCode,Connection c) throws DataAccessException{
		PreparedStatement pst = null;
		String sql = "";
		try{
			sql = ((AutoProcessDimensionSqlBuilder)sqlbuilder).buildDeleteSql(dbNameResolver);
			pst = c.prepareStatement(sql);
			pst.setString(1, processCode);
			pst.executeUpdate();
		}catch(Exception ex){
			throw new DataAccessException("删除流程数据维度数据出错！",ex);
		}finally{
			closeStatementFinal(pst);
		}
	}

    /**
     * Deletes the dimension rows of every process version that shares the given no-version code,
     * matched through T_T_AUTO_PROCESS, on the caller's connection and without committing.
     */
    public void deleteByProcessCodeNoVersion(String processCode, Connection c) throws DataAccessException {
        PreparedStatement pst = null;
        String sql = "";
        try {
            sql = ((AutoProcessDimensionSqlBuilder) this.sqlbuilder).buildDeleteSqlNoVersion(this.dbNameResolver);
            pst = c.prepareStatement(sql);
            pst.setString(1, processCode);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw new DataAccessException("删除流程数据维度数据出错！", ex);
        } finally {
            this.closeStatementFinal(pst);
        }
    }

	
	/**
	 * Groups the process's rows into a map from data type to selected values, in result order. For
	 * example, rows (X,a),(X,b),(Y,c) give {X:[a,b], Y:[c]}. Returns null rather than an empty map
	 * when the process has no rows, so callers must check for null.
	 */
	public HashMap<String, List<String>> queryProcessDimensionListByProcessCode(String processCode){
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		HashMap<String, List<String>> map = new HashMap<>();
		
		try {
			conn = loadNewConnection();
			String sql = ((AutoProcessDimensionSqlBuilder)sqlbuilder).buildSelectByProcessCodeSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			st.setString(1, processCode);
			rs = st.executeQuery();
			
			while (rs.next()) {
				// Column labels go through dbNameResolver here, matching how the select list was
				// built.
				String key = rs.getString(dbNameResolver.getColumnName(AutoProcessDimensionColumnName.dataType));
				String code = rs.getString(dbNameResolver.getColumnName(AutoProcessDimensionColumnName.selectValue));
				if (map.containsKey(key)) {
					map.get(key).add(code);
				} else {
					List<String> l = new ArrayList<String>();
					l.add(code);
					map.put(key, l);
				}
			}
		} catch (Exception e) {
			throw new DataAccessException("queryProcessDimensionListByProcessCode根据流程id查询流程数据维度数据出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
		if (map.isEmpty()) {
			return null;
		}
		
		return map;
	}
	
	/**
	 * 查询根据组合绑定的流程
	 *
	 * @param portCode
	 * @return
	 */
    public HashMap<String, List<String>> queryProcMapByPortCode(String portCode) {
        // Finds every process that has a data type "1" row bound to portCode and returns all of
        // that process's dimension rows, of any data type, grouped by process code. An unmatched
        // code gives an empty map. For example, if P1 has rows A and B and portCode is A, the
        // result is {P1:[A,B]}.
        ResultSet rs = null;
        PreparedStatement st = null;
        Connection conn = null;
        HashMap<String, List<String>> returnMap = new HashMap<String, List<String>>();
        try {
            conn = this.loadNewConnection();
            String sql = ((AutoProcessDimensionSqlBuilder) this.sqlbuilder).buildSelectProcDataByPortCode();
            st = conn.prepareStatement(sql);
            st.setString(1, portCode);
            rs = st.executeQuery();
            while (rs.next()) {
                // Columns are read by the enum's raw names rather than through dbNameResolver,
                // matching the names written into this SQL.
                String procCode = rs.getString(AutoProcessDimensionColumnName.processCode.toString());
                String tmpPortCode = rs.getString(AutoProcessDimensionColumnName.selectValue.toString());
                if (returnMap.containsKey(procCode))
                    returnMap.get(procCode).add(tmpPortCode);
                else {
                    ArrayList<String> tmp = new ArrayList<>();
                    tmp.add(tmpPortCode);
                    returnMap.put(procCode, tmp);
                }
            }
        } catch (Exception e) {
            throw new DataAccessException("queryProcMapByPortCode根据组合代码查询流程数据出错", e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(st);
            this.releaseConnection(conn);
        }

        return returnMap;
    }
	
	
	/**
	 * 返回查询得到的流程对应组合总数据
	 *
	 * @param processCodes
	 * @return
	 */
    public HashMap<String, List<String>> queryProcMapByProcessCode(List<String> processCodes, boolean isNoVesion) {
        // Returns, per process code, the select values bound to it: data type "1" dimension rows
        // plus rows from R_AUTOMATIC_INST_PORT_MONITOR, limited to the given codes. With
        // isNoVesion the key is the no-version process code, so values from several versions of
        // one process merge under one key. In that case only processes with n_laterst_flag "0" are
        // read.
        ResultSet rs = null;
        PreparedStatement pst = null;
        PreparedStatement psTemp = null;
        Connection conn = null;
        HashMap<String, List<String>> returnMap = new HashMap<String, List<String>>();
        // A null or empty list returns an empty map without opening a connection.
        if (processCodes == null || processCodes.isEmpty()) {
            return returnMap;
        }
        try {
            conn = this.loadNewConnection();
            // Autocommit is off so the helper call, the staged codes and the select share one
            // transaction, which is committed after the rows are read.
            conn.setAutoCommit(false);
            AutomaticHepler.extractAllDataFromDimensionToTempTable(conn, false, false, processCodes, true);
            // The select joins on R_S_FAST_CODE.C_CODE, so the codes staged here are what restrict
            // the result to the requested processes. Null or empty codes are not staged.
            String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
            psTemp = conn.prepareStatement(tmpSql);
            for (String processCode : processCodes) {
                if (!StringUtil.IsNullOrEmpty(processCode)) {
                    psTemp.setString(1, processCode);
                    psTemp.addBatch();
                }
            }
            psTemp.executeBatch();
            psTemp.clearBatch();

            String sql = ((AutoProcessDimensionSqlBuilder) this.sqlbuilder).buildSelectProcDataByProcessCode(isNoVesion);
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                String procCode = "";
                if (!isNoVesion) {
                    procCode = rs.getString(AutoProcessDimensionColumnName.processCode.toString());
                } else {
                    // This alias is the extra first column that only the no-version query selects.
                    procCode = rs.getString("c_process_code_noversion");
                }
                String tmpPortCode = rs.getString(AutoProcessDimensionColumnName.selectValue.toString());
                if (returnMap.containsKey(procCode))
                    returnMap.get(procCode).add(tmpPortCode);
                else {
                    ArrayList<String> tmp = new ArrayList<>();
                    tmp.add(tmpPortCode);
                    returnMap.put(procCode, tmp);
                }
            }
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            throw new DataAccessException("queryProcMapByProcessCode根据流程代码查询流程绑定的组合数据出错", e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst, psTemp);
            this.releaseConnection(conn);
        }
        return returnMap;
    }
	
	/**
	 * 根据数据代码获取名称
	 * @param cDateCode
	 * @return
	 */
	public String getDateName(String cDateCode){
	     // Looks up C_DATA_NAME in T_S_DATA_COPY by C_DATA_PARA. If several rows match, the last
	     // one read wins; if none match, it returns null. Unlike the other methods, it uses fixed
	     // SQL rather than the builder.
	     Connection conn = null;
         String sql = "";
         PreparedStatement pstmt = null;
         ResultSet rs = null;
         String cDateName = null;
         try {
        	 conn = this.loadNewConnection();
        	 conn.setAutoCommit(false);
        	 sql = " SELECT A.C_DATA_NAME AS C_DATA_NAME  from T_S_DATA_COPY A where A.C_DATA_PARA = ? ";
             pstmt = conn.prepareStatement(sql);
             pstmt.setString(1, cDateCode);
             rs = pstmt.executeQuery();
             while(rs.next()){
            	 cDateName = rs.getString("C_DATA_NAME");
             }
             conn.commit();
             conn.setAutoCommit(true);
             return cDateName;
         } catch (Exception ex) {
             throw new DataAccessException(ex.getMessage(), ex);
         } finally {
             this.closeResultSetFinal(rs);
             this.closeStatementFinal(pstmt);
             this.releaseConnection(conn);
         }
	}
	
}
