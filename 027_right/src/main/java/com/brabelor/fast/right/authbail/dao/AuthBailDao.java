/*
 * Reads and writes AuthBail rows on top of GeneralDao. Its sqlbuilder must be an
 * AuthBailSqlBuilder, because several methods cast it. updateById replaces rows in one
 * transaction, deleting by the first pojo's key and inserting the rest. queryByConditionPage runs
 * the builder's paged condition query and maps rows to AuthBailBrows through
 * AuthBailBrowsSqlBuilder. deleteByUser works on a connection the caller owns, while
 * deleteBailByPortCodes opens and releases its own.
 */
package com.brabelor.fast.right.authbail.dao;

import com.brabelor.fast.right.support.authbail.pojo.AuthBail;
import com.brabelor.fast.right.support.authbail.pojo.AuthBailBrows;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AuthBailDao extends GeneralDao {

    public AuthBailDao(DbPool dbPool, SQLBuilder sqbuilder) {
        super(dbPool, sqbuilder);
    }

    @Override
    public <T extends BasePojo> void updateById(List<T> pojos) throws DataAccessException {
        PreparedStatement pstmt = null;
        Connection conn = null;

        boolean bTrans = false;
        try {
            conn = this.loadNewConnection();
            // 设置conn为手动提交
            conn.setAutoCommit(bTrans);
            // bTrans is true only between turning auto-commit off and the commit, and it is handed
            // to endTransFinal in the finally block.
            bTrans = true;
            List<String> paraNameList = new ArrayList<String>();
            // The first pojo only supplies the delete key, bound in paraNameList order, and it is
            // never inserted. With three pojos, rows matching the first one's five fields are
            // deleted and pojos 1 and 2 are inserted. An empty list fails at get(0) and surfaces
            // as DataAccessException.
            AuthBail firstAuthBail = (AuthBail)pojos.get(0);
            String C_BAIL_CODE = firstAuthBail.getC_BAIL_CODE();
            String C_POST_CODE = firstAuthBail.getC_POST_CODE();
            String C_USER_CODE = firstAuthBail.getC_USER_CODE();
            String D_END = firstAuthBail.getD_END();
            String D_START = firstAuthBail.getD_START();
            paraNameList.add("C_BAIL_CODE");
            paraNameList.add("C_POST_CODE");
            paraNameList.add("C_USER_CODE");
            paraNameList.add("D_START");
            paraNameList.add("D_END");
            //先按第一条数据的条件删除原有授权数据
            String sql = ((AuthBailSqlBuilder)sqlbuilder).getDeleteSql(paraNameList);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, C_BAIL_CODE);
            pstmt.setString(2, C_POST_CODE);
            pstmt.setString(3, C_USER_CODE);
            pstmt.setString(4, D_START);
            pstmt.setString(5, D_END);
            pstmt.executeUpdate();
            //再插入其他修改的信息
            for(int i=1;i<pojos.size();i++)
            {
                // Passing conn puts each insert on the same connection as the delete, so they
                // commit together.
                insert((BaseBean)pojos.get(i), conn);
            }
            // 提交事务
            conn.commit();
            // Auto-commit is restored and bTrans cleared, so the finally block sees no open
            // transaction.
            conn.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception ex) {
            throw new DataAccessException("更新失败：" + ex.getMessage(), ex);
        } finally {
            closeStatementFinal(pstmt);
            endTransFinal(conn, bTrans);
            releaseConnection(conn);
        }
    }

    public List<BasePojo> queryByConditionPage(HashMap<String, Object > paraMap, PageInation pageInation, Class<?> clazz){
        List<BasePojo> pojoList = new ArrayList<BasePojo>();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String sql = "";
        ResultSetTools rsTools = null;
        // This builder serves only for column mapping in rsTools; the SQL itself comes from
        // this.sqlbuilder.
        AuthBailBrowsSqlBuilder bailsqlbuilder = new AuthBailBrowsSqlBuilder();

        try {
            rsTools = new ResultSetTools(this.dbNameResolver, bailsqlbuilder);
            List<String> paraNameList = this.getParaName(paraMap);

            conn = this.loadNewConnection();
            conn.setAutoCommit(false);

            sql = this.sqlbuilder.getQueryConditionSql(paraNameList);
            sql = this.buildPagingSql(sql, pageInation);
            pstmt = conn.prepareStatement(sql);

            // When SqlUtil reports a search-type entry, the last name is dropped and gets no bound
            // value.
            if (SqlUtil.isSearchTypeValueExists(paraNameList)) {
                paraNameList.remove(paraNameList.size()-1);
            }

            // index advances only for bound names. For [C_USER_CODE, N_CHECK_STATE, D_START],
            // values go to placeholders 1 and 2.
            int index = 1;
            for (String valueFieldName : paraNameList) {
                //N_CHECK_STATE不作为参数赋值
                if("N_CHECK_STATE".equalsIgnoreCase(valueFieldName)){
                    continue;
                }
                if(valueFieldName.startsWith("ARRAY_")) {
                    // ARRAY_ parameters are bound as one SQL array built from the value's string
                    // form.
                    pstmt.setArray(index, this.sqlOverLongCondition(String.valueOf(paraMap.get(valueFieldName)), conn));
                } else {
                    //非数组参数值进行注入
                    Object paraValue = paraMap.get(valueFieldName);
                    if(paraValue instanceof Date){
                        Date dateValue = (Date)paraValue;
                        // A java.util.Date is bound as a java.sql.Date with the same millisecond
                        // value.
                        pstmt.setDate(index, new java.sql.Date(dateValue.getTime()));
                    }else{
                        pstmt.setObject(index, paraMap.get(valueFieldName));
                    }
                }
                index++;
            }

            rs = pstmt.executeQuery();
            conn.commit();
            conn.setAutoCommit(true);
            while (rs.next()) {
                // Each row is mapped with the browse builder's column names. With no rows, an
                // empty list is returned.
                AuthBailBrows t = (AuthBailBrows)rsTools.ResultToBean(rs, AuthBailBrows.class);
                pojoList.add(t);
            }
        } catch (Exception ex) {
            throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return pojoList;
    }



    /**
     * 根据userCode 删除授权数据
     * @param userCode 用户编码
     * @param conn 连接
     */
    public void deleteByUser(String userCode,Connection conn){
        // The caller owns conn, so only the statement is closed here; nothing is committed or
        // released.
        PreparedStatement statement = null;
        AuthBailSqlBuilder authBailSqlBuilder = (AuthBailSqlBuilder)sqlbuilder;
        try{
            statement = conn.prepareStatement(authBailSqlBuilder.getDelBallByBailCodeSQL(dbNameResolver));
            statement.setString(1,userCode);
            statement.executeUpdate();
        }catch(Exception e){
            throw new DataAccessException("删除失败：" + e.getMessage(),e);
        }finally{
            closeStatementFinal(statement);
        }
    }

    /**
     * 根据组合编码，删除授权数据
     * @param portCodes 组合编码集合
     */
    public void deleteBailByPortCodes(List<String> portCodes) throws DataAccessException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        AuthBailSqlBuilder authBailSqlBuilder = (AuthBailSqlBuilder)sqlbuilder;
        String sql = "";
        try{
            conn = this.loadNewConnection();
            sql = authBailSqlBuilder.getDeleteBailByPortCodesSql();
            pstmt = conn.prepareStatement(sql);
            // The whole list is bound as a single array parameter through OraDbTool; an empty list
            // gives an empty array.
            pstmt.setArray(1,OraDbTool.newInstance().sqlOverLongCondition(portCodes.toArray(new String[portCodes.size()]), conn));
            pstmt.executeUpdate();
        } catch (Exception ex) {
            // The error is logged here as well as rethrown wrapped in DataAccessException.
            logger.error("删除失败：" + ex.getMessage(), ex);
            throw new DataAccessException(ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }
}
