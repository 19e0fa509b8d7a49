/*
 * Singleton data access used by the test scheduling job. It clears relational data through a
 * stored procedure, clears a fixed list of NoSQL collections, reads the test configuration text
 * and reports whether any process instance is still running. Connections come from one static
 * pool, and every JDBC method releases its statement and connection in finally.
 */
package com.brabelor.fast.task.client.automatic.test;

import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class UserConferenceDao{
    
    /**
     * Static fields initialise in textual order, so this instance is built before pool is
     * assigned; the constructor must therefore not use pool.
     */
    private static UserConferenceDao conferenceDao = new UserConferenceDao();
    
    private UserConferenceDao()  {
      
    }
    
    public static UserConferenceDao getInstance(){
          return conferenceDao;
     }
      
    private static DbPool pool = DbPoolFactory.getInstance().getPool();

    public void deleteData() {
        Connection conn = null;
        CallableStatement c = null;
        try {
            conn = pool.getConnection();
            c = conn.prepareCall("{call pro_delete_automatic_table}");
            c.execute();
        } catch (Exception e) {
            // Any failure, including failure to get a connection, is rethrown unchecked, so
            // callers see it.
            throw new RuntimeException(e);
        } finally {
            // The statement is closed before its connection is released.
            DbFun.closeStatementFinal(c);
            DbFun.releaseConnection(conn);
        }

    }

    public void deleteMongodbData() {
        String[] tableNames = {"SYS_HOSTINFO_192.168.1.113_7012", "SYS_HOSTINFO_192.168.2.35_7012", "SYS_HOSTINFO_192.168.2.36_7012",
                "SYS_SQLINFO_192.168.1.113_7012", "SYS_SQLINFO_192.168.2.35_7012", "SYS_SQLINFO_192.168.2.36_7012",
                "SYS_THREADINFO_192.168.1.113_7012", "SYS_THREADINFO_192.168.2.35_7012", "SYS_THREADINFO_192.168.2.36_7012",
                "T_S_AUTO_INSTANCE", "T_S_AUTO_INSTANCE_TASK", "T_S_AUTO_PROCESS_STATISTICS", "T_S_AUTO_TASK_STATISTICS",
                "T_S_AUTO_TASK_STATISTICS", "T_S_AUTO_MONITORPOINT_STATISTICS", "T_S_AUTO_PORT_STATISTICS",
                "SYS_HOSTINFO_10.10.90.29_7012", "SYS_HOSTINFO_10.10.90.32_7012", "SYS_HOSTINFO_10.10.90.30_8012","SYS_HOSTINFO_10.10.90.23_8012","SYS_HOSTINFO_10.10.90.33_8012",
                "SYS_SQLINFO_10.10.90.29_7012", "SYS_SQLINFO_10.10.90.32_7012", "SYS_SQLINFO_10.10.90.30_8012","SYS_SQLINFO_10.10.90.23_8012","SYS_SQLINFO_10.10.90.33_8012",
                "SYS_THREADINFO_10.10.90.29_7012", "SYS_THREADINFO_10.10.90.32_7012", "SYS_THREADINFO_10.10.90.30_8012","SYS_THREADINFO_10.10.90.23_8012","SYS_THREADINFO_10.10.90.33_8012"
                };
        // An exception from any collection ends the loop and propagates, so later collections in
        // the list are left untouched.
        for (String tableName : tableNames) {

            NoSqlQuery query = null;
            // Collections whose name contains STATISTICS keep the documents whose c_DISPATCH_NO
            // equals "init"; the others get a query with no criteria.
            if (tableName.contains("STATISTICS")) {
                query = new NoSqlQuery(NoSqlCriteria.where("c_DISPATCH_NO").ne("init"));
            } else {
                query = new NoSqlQuery();
            }

            INosqlService service = NoSqlServiceFactory.createService(tableName);
            service.delete(query);

        }

    }

    public String queryConfig() {
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        String sql = "select * from t_t_auto_test_config";
        String datas = "";
        // Any exception is dropped, and the method returns whatever was read before it, which is
        // the empty string if no row was reached.
        try {
            conn = pool.getConnection();
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            // Each row overwrites the previous value, so the last row read wins; with no rows the
            // result is "".
            while (rs.next()) {
                datas = rs.getString("config_desc");
            }
        } catch (Exception ex) {
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return datas;
    }
    
    public boolean queryIsComplete(){
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        boolean result = true;
        // The status literal must match the stored value exactly as it is spelled here.
        String sql = "select count(1) total from t_t_process_instance where C_STATUS = 'EXECUTEING' ";
        try {
            conn = pool.getConnection();
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                // For example, a total of 3 gives false, and a total of 0 leaves the default of
                // true.
                if(rs.getInt("total")>0){
                    result =  false;
                }
            }
        } catch (Exception ex) {
            // A query failure counts as not complete, so the caller keeps waiting rather than
            // clearing data.
            result = false;
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return result;
    }
    
   
}
