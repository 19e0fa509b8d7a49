/*
 * Runs the fixed statements of AutoInstanceInterfaceSqlBuilder against the instance interface
 * table: updates of handling state and end time, in batches or for one record, and a count of rows
 * per handling state for one task instance. Each method takes a new connection from
 * loadNewConnection, prepares the SQL string the builder returns and binds parameters by position.
 * In finally it closes the statement (and the result set) before releasing the connection. A
 * failure is rethrown as DataAccessException with the original exception attached as its cause.
 */
package com.brabelor.fast.task.automatic.process.interFace.dao;

import com.brabelor.fast.task.support.automatic.pojo.AutoInstanceInterface;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;

public class AutoInstanceInterfaceDao extends GeneralDao {

    private AutoInstanceInterfaceSqlBuilder autoInstanceInterfaceSqlBuilder = null;

    public AutoInstanceInterfaceDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast requires the builder passed in to be an AutoInstanceInterfaceSqlBuilder,
        // because the update and count SQL come only from that type; any other SQLBuilder fails
        // here with ClassCastException.
        autoInstanceInterfaceSqlBuilder = (AutoInstanceInterfaceSqlBuilder) sqlBuilder;
    }

    /**
     * Sets N_IS_HANDLE and C_END_TIME on each record matched by interface id and instance id,
     * sending all rows as one JDBC batch; an empty list sends an empty batch. This method does not
     * change auto-commit, so whether the rows commit together depends on the connection.
     */
    public void updateAutoInstanceInterfaceList(List<AutoInstanceInterface> lstAutoInstanceInterface){
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try{
            conn = this.loadNewConnection();
            //执行更新
            sql = autoInstanceInterfaceSqlBuilder.updateAutoInstanceInterfaceList();
            pstmt = conn.prepareStatement(sql);
            // Parameter order follows the SQL: 1 is the handle state, 2 the end time, then the
            // WHERE keys, 3 the interface id and 4 the instance id.
            for(AutoInstanceInterface autoInstanceInterface:lstAutoInstanceInterface){
                pstmt.setInt(1, autoInstanceInterface.getN_IS_HANDLE());
                pstmt.setString(2, autoInstanceInterface.getC_END_TIME());
                pstmt.setString(3, autoInstanceInterface.getC_INTERFACE_ID());
                pstmt.setString(4, autoInstanceInterface.getC_INSTANCE_ID());
                pstmt.addBatch();
            }
            // The update counts returned here are not read, so a record that matches no row is not
            // reported.
            pstmt.executeBatch();
            pstmt.clearBatch();
        }catch(Exception ex){
            //数据操作异常
            throw new DataAccessException("更新接口处理状态失败：" + ex.getMessage(), ex);
        }finally{
            // Runs even when loading or preparing fails part way, so pstmt or conn may still be
            // null at this point.
            closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

    /**
     * Returns a map from handle state to row count for one task instance. A state with no rows
     * gets no key, and an unknown task instance gives an empty map. Example: three rows with
     * states 0, 1 and 1 give {0=1, 1=2}.
     */
    public HashMap<Integer,Integer> queryIntStateCount(String taskInstId)
    {
        ResultSet rs=null;
        PreparedStatement st=null;
        Connection conn=null;
        HashMap<Integer,Integer> intStateMap= new HashMap<Integer,Integer>();
        try
        {
            conn=this.loadNewConnection();

            String sql=this.autoInstanceInterfaceSqlBuilder.queryInstStateCount();
            st=conn.prepareStatement(sql);
            st.setString(1, taskInstId);
            rs=st.executeQuery();
            while(rs.next())
            {
                // Column 1 is n_is_handle and column 2 the count; getInt reads an SQL NULL state
                // as 0.
                intStateMap.put(rs.getInt(1), rs.getInt(2));
            }
        }catch (Exception e)
        {
            throw new DataAccessException("queryIntStateCount根据流程码查流程信息出错",e);
        }finally{
            closeResultSetFinal(rs);
            closeStatementFinal(st);
            this.releaseConnection(conn);
        }
        return intStateMap;
    }

    /**
     * Same as updateAutoInstanceInterfaceList, but the WHERE also matches the task instance id,
     * bound as parameter 5. A record with the same interface and instance ids under another task
     * instance is left unchanged.
     */
    public void updateAutoInstanceInterfaceListContainTaskInstId(List<AutoInstanceInterface> lstAutoInstanceInterface){
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try{
            conn = this.loadNewConnection();
            //执行更新
            sql = autoInstanceInterfaceSqlBuilder.updateAutoInstanceInterfaceListContainTaskInstId();
            pstmt = conn.prepareStatement(sql);
            for(AutoInstanceInterface autoInstanceInterface:lstAutoInstanceInterface){
                pstmt.setInt(1, autoInstanceInterface.getN_IS_HANDLE());
                pstmt.setString(2, autoInstanceInterface.getC_END_TIME());
                pstmt.setString(3, autoInstanceInterface.getC_INTERFACE_ID());
                pstmt.setString(4, autoInstanceInterface.getC_INSTANCE_ID());
                pstmt.setString(5, autoInstanceInterface.getC_TASK_INSTANCE_ID());

                pstmt.addBatch();
            }
            pstmt.executeBatch();
            pstmt.clearBatch();
        }catch(Exception ex){
            //数据操作异常
            throw new DataAccessException("更新接口处理状态失败：" + ex.getMessage(), ex);
        }finally{
            closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }
    /**
     * Updates a single record with the same four-parameter statement as the batch method, using
     * execute instead of a batch; the task instance id is not part of the match.
     */
    public void updateAutoInstanceInterfaceListByTimer(AutoInstanceInterface autoInstanceInterface){
        Connection conn = null;
        PreparedStatement pstmt = null;
        String sql = "";
        try{
            conn = this.loadNewConnection();
            //执行更新
            sql = autoInstanceInterfaceSqlBuilder.updateAutoInstanceInterfaceList();
            pstmt = conn.prepareStatement(sql);

            pstmt.setInt(1, autoInstanceInterface.getN_IS_HANDLE());
            pstmt.setString(2, autoInstanceInterface.getC_END_TIME());
            pstmt.setString(3, autoInstanceInterface.getC_INTERFACE_ID());
            pstmt.setString(4, autoInstanceInterface.getC_INSTANCE_ID());

            pstmt.execute();

        }catch(Exception ex){
            //数据操作异常
            throw new DataAccessException("updateAutoInstanceInterfaceListByTimer失败：" + ex.getMessage(), ex);
        }finally{
            closeStatementFinal(pstmt);
            this.releaseConnection(conn);
        }
    }

}
