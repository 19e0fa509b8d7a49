/*
 * Stores and reads database connection records and opens JDBC connections from them. Most methods
 * follow one pattern: take a pooled connection with loadNewConnection, prepare SQL from the
 * DbLinkSqlBuilder, bind parameters in order, map rows to DbLink through ResultSetTools, close
 * everything in finally and wrap any failure in DataAccessException. getConnection(String) chains
 * getLink, which also loads sub-node addresses, with getConnection(DbLink), which builds a
 * driver-specific URL; for a clustered Oracle link that URL is a multi-address failover
 * descriptor. insert and updateById run and commit their own transaction, while batchInsert and
 * batchDeleteByConnCode work on the caller's connection and leave commit and closing to the
 * caller.
 */
package com.brabelor.fast.systemmanager.resource.dblink.dao;

import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.DbLink;
import com.brabelor.framework.api.common.co.ParamPojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.ResultSetTools;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.DateUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 重写Dao类，封装数据库操作类
 */
public class DbLinkDao extends GeneralDao {
    /**
     * The same builder object the superclass holds, kept with its concrete type so the
     * DbLink-specific SQL methods (getBelongDb, buildUpdateDbBelongCodeSql,
     * getDeleteByConnCodesSql) can be called.
     */
    private DbLinkSqlBuilder sqlbuilder = null;

    public DbLinkDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The cast throws ClassCastException at construction if any other SQLBuilder is passed, so
        // this DAO must be built with a DbLinkSqlBuilder.
        this.sqlbuilder = (DbLinkSqlBuilder) sqlBuilder;
    }

    /**
     * 根据链接编号，获取链接信息
     *
     * @param c_CONN_CODE
     * @return
     */
    public DbLink getLink(String c_CONN_CODE) throws DataAccessException {
        DbLink dbLink = null;
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            // Auto-commit is turned off so the main lookup and the sub-node lookup in getBelongDb
            // run in one transaction on this one connection; it is committed and switched back
            // below.
            conn = this.loadNewConnection();
            conn.setAutoCommit(false);
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            List<String> paraNameList = new ArrayList<>();
            paraNameList.add("C_CONN_CODE");
            // One condition name yields one placeholder, bound to the connection code on the next
            // line.
            pst = conn.prepareStatement(sqlbuilder.getQueryConditionSql(paraNameList));
            pst.setString(1, c_CONN_CODE);
            rs = pst.executeQuery();
            // Only the first matching row is used; with no match dbLink stays null and the audit
            // check below returns null.
            if (rs.next()) {
                dbLink = (DbLink) rsTools.ResultToBean(rs, DbLink.class);
                // The same connection is passed in, so the sub-node query joins this transaction
                // instead of taking a second pooled connection.
                List<DbLink> dbLinkList = this.getBelongDb(c_CONN_CODE, conn);
                // When there are no sub-nodes, dbLinks keeps whatever ResultToBean set on the
                // bean.
                if (dbLinkList.size() > 0) {
                    dbLink.setDbLinks(new ArrayList<>());
                    for (DbLink dbLinkTemp : dbLinkList) {
                        dbLink.getDbLinks().add(dbLinkTemp);
                    }
                }
            }
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        // 未审核数据不可用
        if (dbLink == null || dbLink.getAuditState() == 0) {
            // The audit check runs after all resources are released. A record with audit state 0
            // is treated like a missing one: a row found with state 0 returns null, exactly as an
            // unknown code does.
            return null;
        }
        return dbLink;
    }

    /**
     * 获取从属各数据库
     *
     * @param c_CONN_CODE
     * @param conn
     * @return
     * @throws DataAccessException
     */
    private List<DbLink> getBelongDb(String c_CONN_CODE, Connection conn) throws DataAccessException {
        // Builds each sub-node with only IP and port filled; other fields keep their defaults. No
        // rows give an empty list, never null.
        List<DbLink> result = new ArrayList<>();
        PreparedStatement pst = null;
        ResultSet rs = null;

        try {
            List<String> paraNameList = new ArrayList<>();
            paraNameList.add("C_CONN_CODE");
            // The sub-node SQL takes a single placeholder, bound to the parent connection code.
            pst = conn.prepareStatement(sqlbuilder.getBelongDb());
            pst.setString(1, c_CONN_CODE);
            rs = pst.executeQuery();
            while (rs.next()) {
                DbLink dbLinkTemp = new DbLink();
                dbLinkTemp.setC_IP(rs.getString("C_IP"));
                dbLinkTemp.setC_PORT(rs.getString("C_PORT"));
                result.add(dbLinkTemp);
            }
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            // Only the result set and statement are closed here; the connection belongs to
            // getLink, which commits and releases it.
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
        }
        return result;
    }


    /**
     * 获取数据库连接
     *
     * @param dbLink
     * @return
     * @throws Exception
     */
    public Connection getConnection(DbLink dbLink) throws Exception {
        Connection conn = null;
        try {
            String derverClass = "";
            String dbUrl = "";
            // A null record gives a null connection instead of an exception; getConnection(String)
            // depends on this because getLink returns null for unknown or unaudited codes.
            if (dbLink == null) {
                return null;
            }
            //Oracle
            if ("ORA".equalsIgnoreCase(dbLink.getC_DB_TYPE())) {
                derverClass = "oracle.jdbc.driver.OracleDriver";
                if ("CLUSTER".equalsIgnoreCase(dbLink.getC_DV_LINK_TYPE())) {
                    // Cluster nodes are queried again by database name and owning code, replacing
                    // the dbLinks list that getLink filled from getBelongDb. This call takes and
                    // releases its own pooled connection.
                    List<DbLink> dbLinkList = getDBInfoByDBName(dbLink.getC_CONN_CODE(), dbLink.getC_DB_NAME());
                    dbLink.setDbLinks(dbLinkList);
                    StringBuffer strBuff = new StringBuffer();
                    strBuff.append("jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS_LIST= (LOAD_BALANCE=OFF)(FAILOVER=ON)");
                    strBuff.append("(ADDRESS=(PROTOCOL=TCP)");
                    // The record's own host is written first, so with load balancing off and
                    // failover on it comes first in the address list.
                    strBuff.append("(HOST=" + dbLink.getC_IP() + ")(PORT = " + dbLink.getC_PORT() + "))");
                    if (dbLink.getDbLinks() != null && dbLink.getDbLinks().size() > 0) {
                        // Each sub-node adds one ADDRESS entry. For example, a primary h1:1521
                        // with one node h2:1521 gives two entries, followed by CONNECT_DATA naming
                        // the service from C_DB_NAME.
                        for (DbLink link : dbLink.getDbLinks()) {
                            strBuff.append("(ADDRESS=(PROTOCOL=TCP)");
                            strBuff.append("(HOST=" + link.getC_IP() + ")(PORT = " + link.getC_PORT() + "))");
                        }
                    }
                    strBuff.append(")");
                    strBuff.append("(CONNECT_DATA=(SERVER = DEDICATED)(SERVICE_NAME=" + dbLink.getC_DB_NAME() + ")(failover_mode=(type=select)(method=basic))))");
                    dbUrl = strBuff.toString();
                } else {
                    // Single-node form, e.g. IP h1, port 1521 and name ORCL give
                    // jdbc:oracle:thin:@h1:1521/ORCL.
                    dbUrl = "jdbc:oracle:thin:@" + dbLink.getC_IP() + ":" + dbLink.getC_PORT() + "/" + dbLink.getC_DB_NAME();
                }
            } else if ("DB2".equalsIgnoreCase(dbLink.getC_DB_TYPE())) {
                //DB2
                derverClass = "com.ibm.db2.jcc.DB2Driver";
                dbUrl = "jdbc:db2://" + dbLink.getC_IP() + ":" + dbLink.getC_PORT() + "/" + dbLink.getC_DB_NAME();
            } else if ("MSSQL".equalsIgnoreCase(dbLink.getC_DB_TYPE())) {
                //MSSQL
                derverClass = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
                dbUrl = "jdbc:sqlserver://" + dbLink.getC_IP() + ":" + dbLink.getC_PORT()
                        + ";DatabaseName=" + dbLink.getC_DB_NAME();
            } else if ("MSSQL2000".equalsIgnoreCase(dbLink.getC_DB_TYPE())) {
                //MSSQL2000
                derverClass = "com.microsoft.jdbc.sqlserver.SQLServerDriver";
                dbUrl = "jdbc:microsoft:sqlserver://" + dbLink.getC_IP() + ":" + dbLink.getC_PORT()
                        + ";DatabaseName=" + dbLink.getC_DB_NAME();
            } else if ("MYSQL".equalsIgnoreCase(dbLink.getC_DB_TYPE())) {
                //MYSQL
                derverClass = "com.mysql.jdbc.Driver";
                dbUrl = "jdbc:mysql://" + dbLink.getC_IP() + ":" + dbLink.getC_PORT()
                        + "/" + dbLink.getC_DB_NAME();
            } else if ("POSTGRESQL".equalsIgnoreCase(dbLink.getC_DB_TYPE())) {
                //POSTGRESQL
                derverClass = "org.postgresql.Driver";
                // A null or empty database name leaves the URL ending in "/" instead of the text
                // "null".
                dbUrl = "jdbc:postgresql://" + dbLink.getC_IP() + ":" + dbLink.getC_PORT()
                        + "/" + (StringUtil.IsNullOrEmpty(dbLink.getC_DB_NAME()) ? "" : dbLink.getC_DB_NAME());
            } else if ("GREENPLUM".equalsIgnoreCase(dbLink.getC_DB_TYPE())) {
                //GreenPlum
                derverClass = "com.pivotal.jdbc.GreenplumDriver";
                // Same guard as above: an empty name gives "DatabaseName=" with no value.
                dbUrl = "jdbc:pivotal:greenplum://" + dbLink.getC_IP() + ":" + dbLink.getC_PORT()
                        + ";DatabaseName=" + (StringUtil.IsNullOrEmpty(dbLink.getC_DB_NAME()) ? "" : dbLink.getC_DB_NAME());
            } else {
                // 不支持的数据库类型
                return conn;
            }
            // Reached only for a recognized type, because an unrecognized one returned the
            // still-null conn above. Loading the class registers the driver with DriverManager,
            // and a missing driver jar surfaces here as ClassNotFoundException.
            Class.forName(derverClass);
            // Logs in with the stored user and the password from getDecodePWD.
            conn = DriverManager.getConnection(dbUrl, dbLink.getC_USER(), dbLink.getDecodePWD());
            return conn;
        } catch (Exception e) {
            // The original exception is logged and rethrown unchanged, not wrapped.
            logger.error(e.getMessage(), e);
            throw e;
        }
    }

    /**
     * 获取数据库连接
     *
     * @param c_CONN_CODE
     * @return
     * @throws Exception
     */
    public Connection getConnection(String c_CONN_CODE) throws Exception {
        // 从连接节点信息表中查询获取对应的信息，用于获取数据库连接信息
        DbLink dbLink = getLink(c_CONN_CODE);
        // 获取数据库连接
        return getConnection(dbLink);
    }

    /**
     * 查询所有数据库链接
     *
     * @return
     * @throws DataAccessException
     */
    public List<DbLink> selectAll() throws DataAccessException {
        // No conditions and no audit filter: unlike getLink, records of every audit state are
        // returned, and an empty table gives an empty list.
        List<DbLink> list = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            conn = this.loadNewConnection();
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            // An empty condition list makes the builder produce the query without bound
            // parameters.
            pst = conn.prepareStatement(sqlbuilder.getQueryConditionSql(new ArrayList<>()));
            rs = pst.executeQuery();
            while (rs.next()) {
                DbLink dbLink = (DbLink) rsTools.ResultToBean(rs, DbLink.class);
                list.add(dbLink);
            }
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return list;
    }

    /**
     * 根据数据库标识，获取链接信息
     *
     * @param dbMark
     * @return
     */
    public DbLink getLinkByDBMark(String dbMark) throws DataAccessException {
        // Returns the first row whose C_DB_MARK matches, or null when none does. No audit-state
        // check is applied here.
        DbLink dbLink = null;
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            conn = this.loadNewConnection();
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            List<String> paraNameList = new ArrayList<>();
            paraNameList.add("C_DB_MARK");
            pst = conn.prepareStatement(sqlbuilder.getQueryConditionSql(paraNameList));
            pst.setString(1, dbMark);
            rs = pst.executeQuery();
            if (rs.next()) {
                dbLink = (DbLink) rsTools.ResultToBean(rs, DbLink.class);
            }
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return dbLink;
    }

    /**
     * 根据数据库标识后缀，模糊查询链接信息
     *
     * @param dbMark
     * @return
     */
    public List<DbLink> getLinksLikeDBMark(String dbMark) throws DataAccessException {
        List<DbLink> result = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            conn = this.loadNewConnection();
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            List<String> paraNameList = new ArrayList<>();
            paraNameList.add("C_DB_MARKS");
            pst = conn.prepareStatement(sqlbuilder.getQueryConditionSql(paraNameList));
            // Prepends % so the bound value is a pattern for marks ending in dbMark; e.g. "A1" is
            // bound as "%A1".
            pst.setString(1, "%" + dbMark);
            rs = pst.executeQuery();
            while (rs.next()) {
                DbLink dbLinkTemp = (DbLink) rsTools.ResultToBean(rs, DbLink.class);
                result.add(dbLinkTemp);
            }
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return result;
    }

    /**
     * 批量插入
     *
     * @param list
     * @throws DataAccessException
     */
    @Override
    public <T extends BaseBean> List<String> insert(List<T> list) throws DataAccessException {
        // Returns the generated ids in the same order as the input list.
        List<String> cidenList = new ArrayList<>();
        // A null list is rejected before any connection is taken. An empty list executes an empty
        // batch and returns an empty list.
        if (list == null) {
            throw new InvalidParametersException("list数据不能为空");
        }
        Connection conn = null;
        PreparedStatement pst = null;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(false);
            pst = conn.prepareStatement(sqlbuilder.buildInsertSql(dbNameResolver));
            for (T pojo : list) {
                if (pojo instanceof ParamPojo) {
                    ((ParamPojo) pojo).setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                }
                // Every row draws its own sequence value on this connection; e.g. three records
                // give three ids, added to the result in input order.
                String ciden = this.getSequenceNextNumber(conn, this.getSequanceName(sqlbuilder.getTableName(dbNameResolver)));
                // Any element that is not a DbLink fails this cast, and the exception is wrapped
                // in DataAccessException, so nothing is committed.
                DbLink dbLink = (DbLink) pojo;
                // Positions 1 to 18 must match the column order of the insert SQL built by
                // DbLinkSqlBuilder; reordering either side silently shifts values between columns.
                pst.setString(1, ciden);
                pst.setString(2, dbLink.getC_CONN_NAME());
                pst.setString(3, dbLink.getC_CONN_CODE());
                pst.setString(4, dbLink.getC_DB_NAME());
                pst.setString(5, dbLink.getC_DB_TYPE());
                pst.setString(6, dbLink.getC_IP());
                pst.setString(7, dbLink.getC_PORT());
                pst.setString(8, dbLink.getC_USER());
                // The password is stored through encryPassword, which avoids encrypting a value
                // that already carries the marker.
                pst.setString(9, encryPassword(dbLink.getC_PWD()));
                pst.setInt(10, dbLink.getAuditState());
                pst.setString(11, dbLink.getModifier());
                pst.setString(12, dbLink.getModifyDate());
                pst.setString(13, dbLink.getOperator());
                pst.setString(14, dbLink.getAuditDate());
                pst.setString(15, dbLink.getC_DB_MARK());
                pst.setString(16, dbLink.getC_DV_LINK_TYPE());
                pst.setString(17, dbLink.getC_BELONGED_DB());
                pst.setString(18, dbLink.getC_QEURY_TIME_OUT());
                pst.addBatch();
                cidenList.add(ciden);
            }
            pst.executeBatch();
            // The commit runs only after the whole batch executes, so any exception above skips
            // both the commit and the auto-commit reset.
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            logger.error("批量插入失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
        return cidenList;
    }

    /**
     * 不关闭连接的批量插入
     *
     * @param conn
     * @param dbLinkList
     * @throws DataAccessException
     */
    public void batchInsert(Connection conn, List<DbLink> dbLinkList) throws DataAccessException {
        // Same row binding as insert, but on the caller's connection: no commit, no auto-commit
        // change, no ids returned. The connection stays open.
        if (dbLinkList == null) {
            throw new InvalidParametersException("list数据不能为空");
        }
        PreparedStatement pst = null;
        try {
            pst = conn.prepareStatement(sqlbuilder.buildInsertSql(dbNameResolver));
            for (DbLink pojo : dbLinkList) {
                if (pojo instanceof ParamPojo) {
                    pojo.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                }
                // Ids come from the same sequence as in insert, but they are not handed back to
                // the caller.
                String ciden = this.getSequenceNextNumber(conn, this.getSequanceName(sqlbuilder.getTableName(dbNameResolver)));
                DbLink dbLink = pojo;
                pst.setString(1, ciden);
                pst.setString(2, dbLink.getC_CONN_NAME());
                pst.setString(3, dbLink.getC_CONN_CODE());
                pst.setString(4, dbLink.getC_DB_NAME());
                pst.setString(5, dbLink.getC_DB_TYPE());
                pst.setString(6, dbLink.getC_IP());
                pst.setString(7, dbLink.getC_PORT());
                pst.setString(8, dbLink.getC_USER());
                pst.setString(9, encryPassword(dbLink.getC_PWD()));
                pst.setInt(10, dbLink.getAuditState());
                pst.setString(11, dbLink.getModifier());
                pst.setString(12, dbLink.getModifyDate());
                pst.setString(13, dbLink.getOperator());
                pst.setString(14, dbLink.getAuditDate());
                pst.setString(15, dbLink.getC_DB_MARK());
                pst.setString(16, dbLink.getC_DV_LINK_TYPE());
                pst.setString(17, dbLink.getC_BELONGED_DB());
                pst.setString(18, dbLink.getC_QEURY_TIME_OUT());
                pst.addBatch();
            }
            // Execution only; whether these rows persist depends on the caller's commit.
            pst.executeBatch();
        } catch (Exception e) {
            logger.error("批量插入失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeStatementFinal(pst);
        }
    }

    /**
     * 更新数据库信息时，需要连带从属数据库信息一起更新
     *
     * @param pojoList
     * @param <T>
     * @throws DataAccessException
     */
    @Override
    public <T extends BasePojo> void updateById(List<T> pojoList) throws DataAccessException {
        // Runs every row update and its sub-link reassignment in one transaction on one
        // connection.
        if (pojoList == null) {
            throw new InvalidParametersException("list数据不能为空");
        }
        Connection conn = null;
        PreparedStatement pst = null;
        try {
            conn = this.loadNewConnection();
            conn.setAutoCommit(false);
            // The update SQL has 18 placeholders: 17 column values in the same order as the insert
            // minus the id, then the id.
            pst = conn.prepareStatement(sqlbuilder.buildUpdateSql(dbNameResolver));
            for (T pojo : pojoList) {
                if (pojo instanceof ParamPojo) {
                    ((ParamPojo) pojo).setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
                }
                DbLink dbLink = (DbLink) pojo;
                pst.setString(1, dbLink.getC_CONN_NAME());
                pst.setString(2, dbLink.getC_CONN_CODE());
                pst.setString(3, dbLink.getC_DB_NAME());
                pst.setString(4, dbLink.getC_DB_TYPE());
                pst.setString(5, dbLink.getC_IP());
                pst.setString(6, dbLink.getC_PORT());
                pst.setString(7, dbLink.getC_USER());
                pst.setString(8, encryPassword(dbLink.getC_PWD()));
                pst.setInt(9, dbLink.getAuditState());
                pst.setString(10, dbLink.getModifier());
                pst.setString(11, dbLink.getModifyDate());
                pst.setString(12, dbLink.getOperator());
                pst.setString(13, dbLink.getAuditDate());
                pst.setString(14, dbLink.getC_DB_MARK());
                pst.setString(15, dbLink.getC_DV_LINK_TYPE());
                pst.setString(16, dbLink.getC_BELONGED_DB());
                pst.setString(17, dbLink.getC_QEURY_TIME_OUT());
                // The record id goes last, matching the update's row condition.
                pst.setString(18, dbLink.getId());
                pst.addBatch();
                // Runs at once, while the main row update waits in the batch, so sub-link changes
                // are written before the batch executes; both are committed together below. A null
                // getDbConnCodes list fails inside this call and aborts the whole update.
                this.updateByDbBelongCode(dbLink.getDbConnCodes(), dbLink.getC_CONN_CODE(), conn);
            }
            pst.executeBatch();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception e) {
            logger.error("批量更新失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }
    }

    /**
     * 修改归属数据库信息链接
     *
     * @param slaverCodes
     * @param newDbBelongCode
     * @param conn
     * @throws DataAccessException
     */
    private void updateByDbBelongCode(List<String> slaverCodes, String newDbBelongCode, Connection conn) throws DataAccessException {
        PreparedStatement pst = null;
        try {
            // Binds the new owning code first and the list of sub-node codes second, as one SQL
            // array parameter.
            pst = conn.prepareStatement(sqlbuilder.buildUpdateDbBelongCodeSql());
            pst.setString(1, newDbBelongCode);
            // OraDbTool turns the code array into a java.sql.Array on this connection, so a list
            // of any length is bound as a single parameter.
            pst.setArray(2, OraDbTool.newInstance().sqlOverLongCondition(slaverCodes.toArray(new String[slaverCodes.size()]), conn));
            pst.executeUpdate();
        } catch (Exception e) {
            logger.error("更新从属数据失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeStatementFinal(pst);
        }
    }

    /**
     * 通过DB名称，归属DB信息，查询各子数据库信息（注：为集群时，查询主库以及各子库信息）
     *
     * @param connCode
     * @param dbName
     * @return
     * @throws DataAccessException
     */
    public List<DbLink> getDBInfoByDBName(String connCode, String dbName) throws DataAccessException {
        // Opens and releases its own pooled connection, even when called from
        // getConnection(DbLink).
        List<DbLink> dbList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            conn = this.loadNewConnection();
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            List<String> paraNameList = new ArrayList<>();
            paraNameList.add("C_DB_NAME");
            paraNameList.add("C_BELONGED_DB");
            pst = conn.prepareStatement(sqlbuilder.getQueryConditionSql(paraNameList));
            // Bind order follows the order of the names added above: database name first, owning
            // code second.
            pst.setString(1, dbName);
            pst.setString(2, connCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                DbLink dbLinkTemp = (DbLink) rsTools.ResultToBean(rs, DbLink.class);
                dbList.add(dbLinkTemp);
            }
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }

        return dbList;
    }


    /**
     * 查询全部数据库编码
     *
     * @return
     * @throws DataAccessException
     */
    public List<String> getAllDbCodes() throws DataAccessException {
        List<String> dbCodeList = new ArrayList<>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        ResultSetTools rsTools = null;
        try {
            conn = this.loadNewConnection();
            rsTools = new ResultSetTools(dbNameResolver, sqlbuilder);
            List<String> paraNameList = new ArrayList<>();
            // An empty condition list selects every record.
            pst = conn.prepareStatement(sqlbuilder.getQueryConditionSql(paraNameList));
            rs = pst.executeQuery();
            while (rs.next()) {
                DbLink dbLinkTemp = (DbLink) rsTools.ResultToBean(rs, DbLink.class);
                // Each row is mapped to a full bean, and only its code is kept; codes come back in
                // result order.
                dbCodeList.add(dbLinkTemp.getC_CONN_CODE());
            }
        } catch (Exception e) {
            logger.error("查询失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(pst);
            this.releaseConnection(conn);
        }

        return dbCodeList;
    }


    /**
     * 通过code，批量删除数据库连接
     *
     * @param conn
     * @param dbLinkCodeList
     * @throws DataAccessException
     */
    public void batchDeleteByConnCode(Connection conn, List<String> dbLinkCodeList) throws DataAccessException {
        PreparedStatement pst = null;
        try {
            // Uses the caller's connection and neither commits nor closes it, so the delete
            // belongs to the caller's transaction.
            pst = conn.prepareStatement(sqlbuilder.getDeleteByConnCodesSql());
            // All codes are bound as one array parameter through OraDbTool, the same way
            // updateByDbBelongCode binds its list.
            pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(dbLinkCodeList.toArray(new String[dbLinkCodeList.size()]), conn));
            pst.execute();
        } catch (Exception e) {
            logger.error("批量删除失败：" + e.getMessage(), e);
            throw new DataAccessException(e);
        } finally {
            this.closeStatementFinal(pst);
        }
    }


    /**
     * 获取数据库连接信息
     *
     * @param dbLinkCode
     * @return
     */
    public DbLink getDbLinkByCode(String dbLinkCode) {
        // Same lookup and audit rule as getLink. This method declares no exceptions, so the
        // DataAccessException that getLink throws is unchecked.
        return this.getLink(dbLinkCode);
    }


    /**
     * 保存系统数据库连接加密的密码
     *
     * @param pw
     * @return
     */
    private String encryPassword(String pw) throws Exception {
        try {
            // 已带系统加密标记的密码不再重复加密
            String encryPw = EncryptUtil.DESorSM4Decrypt(pw, YssConstant.APP_DB_PASSWORD_KEY);
            if (!encryPw.endsWith("系统加密")) {
                // Otherwise the value is treated as plain text: the marker is appended and the
                // result encrypted.
                pw = EncryptUtil.DESorSM4Encrypt(pw + "系统加密", YssConstant.APP_DB_PASSWORD_KEY);
            }
        } catch (Exception ex) {
            // A value that cannot be decrypted at all is also treated as plain text and encrypted
            // with the marker. Only a failure of encryption itself propagates.
            try {
                pw = EncryptUtil.DESorSM4Encrypt(pw + "系统加密", YssConstant.APP_DB_PASSWORD_KEY);
            } catch (Exception e) {
                logger.error("DBLINK密码加密错误：" + e.getMessage(), e);
                throw e;
            }
        }
        return pw;
    }
}
