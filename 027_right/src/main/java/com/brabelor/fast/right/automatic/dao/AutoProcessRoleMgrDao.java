/*
 * Reads and writes auto-process-task roles, the links between users and roles, and the ports
 * attached to each user-role link, through plain JDBC. Most methods borrow their own connection
 * from loadNewConnection, take SQL text from the inherited sqlbuilder cast to
 * AutoProcessRoleMgrSqlBuilder, bind parameters, and close the result set, statement and
 * connection in finally blocks. Overloads that take a Connection leave it open so callers can
 * chain steps on it: updateUserRolePortLinkage deletes and then inserts, and
 * deleteLinkedUserAndPort clears port links before user-role links. Only queryLinkedPortRoles and
 * updateAllRoleInfo switch autocommit off, and only updateAllRoleInfo rolls back on failure.
 */
package com.brabelor.fast.right.automatic.dao;

import com.brabelor.fast.right.support.automatic.pojo.AutoProcessRole;
import com.brabelor.fast.right.support.automatic.pojo.RolePortPojo;
import com.brabelor.fast.right.support.automatic.pojo.UserRolePojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: AutoProcessRoleMgrDao.java
 * </p>
 * <p>
 * Description: 自动处理任务角色管理Dao
 * </p>
 * 
 */
public class AutoProcessRoleMgrDao extends GeneralDao {

    /**
     * 自动处理任务角色管理Dao构造函数
     * @param connectionPool
     * @param sqlbuilder
     */
    public AutoProcessRoleMgrDao(DbPool connectionPool, SQLBuilder sqlbuilder) {
        // The builder is stored by GeneralDao and later cast to AutoProcessRoleMgrSqlBuilder by
        // every builder-based method, so a builder of any other type makes those calls throw
        // ClassCastException.
        super(connectionPool, sqlbuilder);
    }

    /**
     * 查询所有自动处理任务角色信息
     * @return 自动处理任务角色信息列表
     * @throws Exception
     */
    public List<AutoProcessRole> queryAllAutoProcessRoles() throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        List<AutoProcessRole> results = new ArrayList<AutoProcessRole>();
        try {
            conn = loadNewConnection();
            // Every row of T_T_AUTO_PROCESS_ROLE is read with no filter, and only the id and name
            // columns are copied; JDBC column labels are case-insensitive, so the mixed-case
            // c_ROLE_NAME still matches.
            sql = " select * from T_T_AUTO_PROCESS_ROLE ";
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                AutoProcessRole role = new AutoProcessRole();
                role.setId(rs.getString("C_IDEN"));
                role.setRoleName(rs.getString("c_ROLE_NAME"));
                results.add(role);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            // The catch only rethrows; these closes run on success and failure alike, in the order
            // result set, statement, connection.
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        // An empty table yields an empty list, never null.
        return results;
    }

    /**
     * 查询已分配的用户信息
     * @param roleCode 角色编码
     * @param userCodes 已分配的用户编码，以"|"分隔
     * @return 已分配的用户信息
     * @throws Exception
     */
    public List<UserRolePojo> queryLinkedUsers(String roleCode, String userCodes) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        List<UserRolePojo> results = new ArrayList<UserRolePojo>();
        try {
            conn = loadNewConnection();
            String[] userList = null;
            // Null or empty userCodes leaves userList null, and that null goes to the builder as
            // is. The pipe is escaped because split takes a regex in which a bare | would split
            // between every character. For example, "u1|u2|" gives ["u1","u2"], because split
            // drops trailing empty strings.
            if (!StringUtil.IsNullOrEmpty(userCodes)) {
                userList = userCodes.split("\\|");
            }
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getQueryLinkedUsersSql(userList);
            pst = conn.prepareStatement(sql);
            // Only the first placeholder is bound, to roleCode, so any user codes reach the query
            // through the SQL text the builder produced from userList.
            pst.setString(1, roleCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                UserRolePojo pojo = new UserRolePojo();
                pojo.setId(rs.getString("C_IDEN"));
                pojo.setUserCode(rs.getString("C_USER_CODE"));
                pojo.setUserName(rs.getString("C_USER_NAME"));
                pojo.setDepartment(rs.getString("C_CORP_ORG_NAME"));
                // getInt returns 0 when N_CHECK_STATE is SQL NULL.
                pojo.setAuditState(rs.getInt("N_CHECK_STATE"));
                // ROLES and portCnt are column aliases the built query has to provide; the port
                // count is carried as a string.
                pojo.setRoles(rs.getString("ROLES"));
                pojo.setPortCount(rs.getString("portCnt"));
                results.add(pojo);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return results;
    }

    /**
     * 查询已关联组合信息
     * @param roleUserLinkeCode 角色用户关联编码
     * @return 已关联组合信息
     * @throws Exception
     */
    public List<BasePojo> queryLinkedPorts(String roleUserLinkeCode) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        List<BasePojo> results = new ArrayList<BasePojo>();
        try {
            conn = loadNewConnection();
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getQueryLinkedPortsSql();
            pst = conn.prepareStatement(sql);
            // The link code is the only bound parameter; each result row becomes one Port, and the
            // list is typed as BasePojo for callers.
            pst.setString(1, roleUserLinkeCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                Port pojo = new Port();
                pojo.setC_PORT_CODE(rs.getString("C_PORT_CODE"));
                pojo.setC_PORT_NAME(rs.getString("C_PORT_NAME"));
                pojo.setC_PORT_NAME_ST(rs.getString("C_PORT_NAME_ST"));
                pojo.setC_ASS_CODE(rs.getString("C_ASS_CODE"));
                pojo.setC_DAT_CODE(rs.getString("C_DAT_CODE"));
                pojo.setC_DAT_CLS(rs.getString("C_DAT_CLS"));
                // Every returned port gets audit state 1 whatever the stored rows hold.
                pojo.setAuditState(1);
                results.add(pojo);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return results;
    }

    /**
     * 查询已分配组合和角色信息
     * @param portCodes 组合编码
     * @return 已分配组合和角色信息
     * @throws Exception
     */
    public List<RolePortPojo> queryLinkedPortRoles(List<String> portCodes) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        Map<String, RolePortPojo> datas = new HashMap<String, RolePortPojo>();
        try {
            conn = loadNewConnection();
            // With autocommit off, the codes inserted into R_S_FAST_CODE and the query that
            // follows run in one transaction on this connection, so the query sees those rows
            // before they are committed at the end.
            conn.setAutoCommit(false);
            // A null or empty list skips the insert, but the builder is still called with the same
            // portCodes value.
            if (null != portCodes && !portCodes.isEmpty()) {
                String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
                pst = conn.prepareStatement(tmpSql);
                for (String code : portCodes) {
                    // Null or empty codes are skipped; duplicate codes are each added to the
                    // batch.
                    if (!StringUtil.IsNullOrEmpty(code)) {
                        pst.setString(1, code);
                        pst.addBatch();
                    }
                }
                pst.executeBatch();
                pst.clearBatch();
                // The insert statement is closed here because pst is reassigned to the query
                // statement just below.
                closeStatementFinal(pst);
            }
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getQueryLinkedPortRolesSql(portCodes);
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            // Rows are grouped by C_PORT_CODE into one RolePortPojo, whose userRoles map takes a
            // role id (C_IDEN) to comma-joined user codes. For example, rows (P1,R1,u1),
            // (P1,R1,u2), (P1,R2,u3) give one P1 entry with {R1:"u1,u2", R2:"u3"}.
            while (rs.next()) {
                if (!datas.containsKey(rs.getString("C_PORT_CODE"))) {
                    RolePortPojo pojo = new RolePortPojo();
                    HashMap<String, String> roleUsers = new HashMap<String, String>();
                    pojo.setPortCode(rs.getString("C_PORT_CODE"));
                    pojo.setPortName(rs.getString("C_PORT_NAME"));
                    pojo.setPortStName(rs.getString("C_PORT_NAME_ST"));
                    pojo.setAssCode(rs.getString("C_ASS_CODE"));
                    pojo.setDatCode(rs.getString("C_DAT_CODE"));
                    pojo.setDatCls(rs.getString("C_DAT_CLS"));
                    // On the first row of a port, a null C_IDEN is stored under the key "" so the
                    // map entry still exists.
                    roleUsers.put(rs.getString("C_IDEN") == null ? "" : rs.getString("C_IDEN"),
                            rs.getString("C_USER_CODE"));
                    pojo.setUserRoles(roleUsers);
                    datas.put(pojo.getPortCode(), pojo);
                } else {
                    RolePortPojo pojo = datas.get(rs.getString("C_PORT_CODE"));
                    HashMap<String, String> roleUsers = pojo.getUserRoles();
                    // A later row with a null C_IDEN never matches here, because a null key was
                    // never stored, and the branch below skips nulls; only a null role on a port's
                    // first row is recorded.
                    if (roleUsers.containsKey(rs.getString("C_IDEN"))) {
                        // The new user code is appended after a comma; a null user code becomes
                        // the text "null" through string concatenation, e.g. "u1" becomes
                        // "u1,null".
                        roleUsers
                                .put(rs.getString("C_IDEN"), roleUsers.get(rs.getString("C_IDEN")) + "," + rs.getString("C_USER_CODE"));
                    } else {
                        // The containsKey test repeats the outer condition, so the null check
                        // alone decides whether a new role entry is added.
                        if (!roleUsers.containsKey(rs.getString("C_IDEN")) && rs.getString("C_IDEN") != null) {
                            roleUsers.put(rs.getString("C_IDEN"), rs.getString("C_USER_CODE"));
                        }
                    }
                }
            }

            // Commits the R_S_FAST_CODE inserts together with the finished read.
            conn.commit();
        } catch (Exception ex) {
            throw ex;
        } finally {
            // Autocommit is switched back on before the connection is handed back, so later
            // borrowers of the pooled connection get the default mode.
            conn.setAutoCommit(true);
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        // The list follows HashMap iteration order, not the query's row order.
        return new ArrayList<RolePortPojo>(datas.values());
    }

    /**
     * 插入用户角色组合关联数据
     * @param userId 用户id
     * @param roleId 角色id
     * @param portCodes 组合编码
     * @throws Exception
     */
    public void insertUserRolePortLinkage(String userId, String roleId, List<String> portCodes) throws Exception {
        // The connection is taken outside the try, so if loading it throws there is nothing to
        // release.
        Connection conn = loadNewConnection();
        try {
            insertUserRolePortLinkage(userId, roleId, portCodes, conn);
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * 插入用户角色组合关联数据
     * @param userId 用户编码
     * @param roleId 角色编码
     * @param portCodes 组合编码
     * @param conn 数据库连接
     * @throws Exception
     */
    public void insertUserRolePortLinkage(String userId, String roleId, List<String> portCodes, Connection conn) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        String sql = "";
        try {

            // Looks up an existing link row for this user and role; the lookup binds userId first
            // and roleId second, while the insert below binds roleId first.
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getRoleUserLinkExistSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, userId);
            pst.setString(2, roleId);
            rs = pst.executeQuery();
            String ciden = "";
            // If several link rows match, the last one read supplies the id.
            while (rs.next()) {
                ciden = rs.getString("C_IDEN");
            }
            // ciden stays "" only when no link row exists; a row with a null C_IDEN sets ciden to
            // null, which does not equal "", so no new link is created and null is bound as the
            // link id below.
            if ("".equalsIgnoreCase(ciden)) {
                closeStatementFinal(pst);
                sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getInsertRoleUserLinkSql();
                pst = conn.prepareStatement(sql);
                pst.setString(1, roleId);
                pst.setString(2, userId);
                pst.executeUpdate();

                closeStatementFinal(pst);
                // After the new link row is inserted, the CIDEN column of this query supplies the
                // link id that the port rows below are tied to.
                sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getCurrentRoleUserLinkSeqVal();
                pst = conn.prepareStatement(sql);
                rs = pst.executeQuery();
                while (rs.next()) {
                    ciden = rs.getString("CIDEN");
                }
            }
            // Existing port links for this user and role are cleared first, so the call replaces
            // rather than adds. For example, stored ports [A,B] with portCodes [B,C] end as [B,C].
            deleteUserRolePortLinkage(Arrays.asList(userId), roleId, conn);
            // Closes whichever statement pst last held before it is reused for the batch insert.
            closeStatementFinal(pst);
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getInsertRoleUserPortLinkSql();
            pst = conn.prepareStatement(sql);
            // portCodes must not be null, or this loop throws after the delete has already run; an
            // empty list leaves the link with no ports. Each batch entry binds the link id and one
            // port code.
            for (String portCode : portCodes) {
                pst.setString(1, ciden);
                pst.setString(2, portCode);
                pst.addBatch();
            }
            pst.executeBatch();
            pst.clearBatch();
        } catch (Exception ex) {
            throw ex;
        } finally {
            // The connection belongs to the caller and stays open; only this method's result set
            // and statement are closed.
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
        }
    }

    /**
     * 更新用户角色组合关联数据
     * @param userId 用户编码
     * @param roleId 角色编码
     * @param portCodes 组合列表
     * @throws Exception
     */
    public void updateUserRolePortLinkage(String userId, String roleId, List<String> portCodes) throws Exception {
        Connection conn = null;
        try {
            conn = loadNewConnection();
            // insertUserRolePortLinkage runs the same delete itself, so after this call the stored
            // ports for the link equal portCodes exactly.
            deleteUserRolePortLinkage(Arrays.asList(userId), roleId, conn);
            insertUserRolePortLinkage(userId, roleId, portCodes, conn);
        } catch (Exception ex) {
            throw ex;
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * 删除已分配用户组合以及组合之间的关联数据
     * @param userIds 用户id列表
     * @param roleId 角色编码
     * @throws Exception
     */
    public void deleteUserRolePortLinkage(List<String> userIds, String roleId, Connection conn) throws Exception {
        PreparedStatement pst = null;
        String sql = "";
        try {
            // The user ids are passed to the builder and reach the statement through the SQL text;
            // roleId is the only bound parameter. The caller's connection stays open.
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getDeletetRoleUserPortLinkSql(userIds);
            pst = conn.prepareStatement(sql);
            pst.setString(1, roleId);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(pst);
        }
    }

    /**
     * 删除已分配用户组合以及组合之间的关联数据
     * @param userId 用户id
     * @param roleId 角色编码
     * @throws Exception
     */
    public void deleteUserRolePortLinkage(String userId, String roleId) throws Exception {
        Connection conn = loadNewConnection();
        try {
            // Wraps the single id in a one-element list so the list-based delete can be reused,
            // and releases the connection even when the delete throws.
            deleteUserRolePortLinkage(Arrays.asList(userId), roleId, conn);
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * 删除已分配用户角色关联信息
     * @param userId 用户id
     * @param roleId 分配角色id
     * @throws Exception
     */
    public void deleteUserRoleLinkage(String userId, String roleId) throws Exception {
        Connection conn = loadNewConnection();
        try {
            // Same single-id wrapping as the port-link delete, but removes the user-role link rows
            // themselves.
            deleteUserRoleLinkage(Arrays.asList(userId), roleId, conn);
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * 删除已分配用户角色关联信息
     * @param userIds 用户id
     * @param roleId 分配角色id
     * @param conn
     * @throws Exception
     */
    private void deleteUserRoleLinkage(List<String> userIds, String roleId, Connection conn) throws Exception {
        PreparedStatement pst = null;
        String sql = "";
        try {
            // As with the port-link delete, user ids travel in the SQL text and only roleId is
            // bound.
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getDeletetRoleUserLinkSql(userIds);
            pst = conn.prepareStatement(sql);
            pst.setString(1, roleId);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(pst);
        }
    }

    /**
     * 删除已分配用户和组合
     * @param roleId 角色编码
     * @param userIds 用户列表
     * @throws Exception
     */
    public void deleteLinkedUserAndPort(String roleId, List<String> userIds) throws Exception {
        Connection conn = loadNewConnection();
        try {
            // Port links are removed before the user-role links, both on one connection; no
            // transaction is opened here, so whether a failure in the second step undoes the first
            // depends on the connection's commit mode.
            deleteUserRolePortLinkage(userIds, roleId, conn);
            deleteUserRoleLinkage(userIds, roleId, conn);
        } finally {
            releaseConnection(conn);
        }
    }

    /**
     * 更新角色名称
     * @param role 角色信息
     * @throws Exception
     */
    public void updateRoleName(AutoProcessRole role) throws Exception {
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getUpdateRoleNameSql();
            pst = conn.prepareStatement(sql);
            // The bind order is name then id, which is the order of placeholders the builder's
            // update SQL must follow.
            pst.setString(1, role.getRoleName());
            pst.setString(2, role.getId());
            pst.executeUpdate();

        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    }

    /**
     * 新增角色名称
     * @param role 角色信息
     * @return 新增角色的id
     * @throws Exception
     */
    public String inserRoleName(AutoProcessRole role) throws Exception {
        PreparedStatement pst = null;
        Connection conn = null;
        ResultSet rs = null;
        String sql = "";
        String c_Iden = "";
        try {
            conn = loadNewConnection();
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getInserRoleNameSql();
            pst = conn.prepareStatement(sql);
            // Only the name is bound; the new role's id is read afterwards from the CIDEN column
            // of a second query on the same connection.
            pst.setString(1, role.getRoleName());
            pst.executeUpdate();
            closeStatementFinal(pst);
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getCurrentRoleSeqVal();
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                c_Iden = rs.getString("CIDEN");
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        // Returns "" if that second query yields no row, or its last row's value if it yields
        // several.
        return c_Iden;
    }

    /**
     * 删除角色
     * @param role 角色信息
     * @throws Exception
     */
    public void deleteRole(AutoProcessRole role) throws Exception {
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getDeleteRoleSql();
            pst = conn.prepareStatement(sql);
            // Only the role id is bound; the rows removed depend on the builder's delete SQL.
            pst.setString(1, role.getId());
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    }

    /**
     * 根据角色id查询用户Code
     * @param auditUser 审核标识
     * @return 用户Code列表
     * @throws Exception
     */
    public List<String> getUserCodesByRoleId(String auditUser) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        List<String> results = new ArrayList<String>();
        try {
            conn = loadNewConnection();
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getQueryUserCodesByRoleIdSql();
            pst = conn.prepareStatement(sql);
            // auditUser fills the single parameter; the result keeps one C_USER_CODE per row,
            // duplicates included, in query order.
            pst.setString(1, auditUser);
            rs = pst.executeQuery();
            while (rs.next()) {
                results.add(rs.getString("C_USER_CODE"));
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return results;
    }

    /**
     * 根据id审核Pojo
     * @param ids 角色id列表
     * @param userId 用户id
     * @throws Exception
     */
    public void auditPojoByIds(List<String> ids, String userId) throws Exception {
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // The id list reaches the statement through the SQL text; userId is the only bound
            // parameter.
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getAuditPojoByIdsSql(ids);
            pst = conn.prepareStatement(sql);
            pst.setString(1, userId);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    }

    /**
     * 根据id取消审核Pojo
     * @param ids 角色id列表
     * @param userId 用户id
     * @throws Exception
     */
    public void unAuditPojoByIds(List<String> ids, String userId) throws Exception {
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            // Mirrors auditPojoByIds with the builder's un-audit SQL: ids in the SQL text, userId
            // bound.
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getUnAuditPojoByIdsSql(ids);
            pst = conn.prepareStatement(sql);
            pst.setString(1, userId);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    }

    /**
     * 判断用户角色是否存在
     * @param userId 用户id
     * @param roleId 角色id
     * @return 是否存在
     * @throws Exception
     */
    public String isUserRoleExist(String userId, String roleId) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        String sql = "";
        Connection conn = null;
        try {
            conn = loadNewConnection();
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getRoleUserLinkExistSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, userId);
            pst.setString(2, roleId);
            rs = pst.executeQuery();
            // The first row ends the method with the string "true"; the finally block still closes
            // the result set, statement and connection before returning.
            while (rs.next()) {
                return Boolean.TRUE.toString();
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        // No matching row gives the string "false", not a boolean.
        return Boolean.FALSE.toString();
    }

    /**
     * 根据用户和角色id取消审核Pojo
     * @param userId 用户id
     * @param roleId 角色id
     * @throws Exception
     */
    public void unAuditPojoByUserAndRoleId(String roleId, String userId) throws Exception {
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getUnAuditPojoByUserAndRoleIdSql();
            pst = conn.prepareStatement(sql);
            // The acting user's code from YssContextFactory fills the first placeholder, followed
            // by roleId and then userId; note that this method's parameter order is roleId first.
            pst.setString(1, YssContextFactory.getInstance().getUserCode());
            pst.setString(2, roleId);
            pst.setString(3, userId);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    }

    /**
     * 根据用户和角色id审核Pojo
     * @param userId 用户id
     * @param roleId 角色id
     * @throws Exception
     */
    public void auditPojoByUserAndRoleId(String roleId, String userId) throws Exception {
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        try {
            conn = loadNewConnection();
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getAuditPojoByUserAndRoleIdSql();
            pst = conn.prepareStatement(sql);
            // Same binding order as the un-audit method: the context's user code, then roleId,
            // then userId.
            pst.setString(1, YssContextFactory.getInstance().getUserCode());
            pst.setString(2, roleId);
            pst.setString(3, userId);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
    }

    /**
     * 根据角色id和组合查询用户Code
     * @param auditUser 审核标识
     * @param port 组合
     * @return 用户Code列表
     * @throws Exception
     */
    public List<String> getUserCodesByRoleIdAndPort(String auditUser, String port) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        List<String> results = new ArrayList<String>();
        try {
            conn = loadNewConnection();
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getQueryUserCodesByRoleIdAndPortSql();
            pst = conn.prepareStatement(sql);
            // auditUser and port fill the two placeholders in that order; each row adds one user
            // code.
            pst.setString(1, auditUser);
            pst.setString(2, port);
            rs = pst.executeQuery();
            while (rs.next()) {
                results.add(rs.getString("C_USER_CODE"));
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return results;
    }

    /**
     * 更新所有前台角色信息
     * @param insertList
     * @param updateList
     * @param deleteList
     * @throws Exception
     */
    public String updateAllRoleInfo(List<AutoProcessRole> insertList, List<AutoProcessRole> updateList, List<String> deleteList)
            throws Exception {
        // When all three lists are null or empty, this returns "true" without taking a connection.
        if ((insertList == null || insertList.size() == 0) && (updateList == null || updateList.size() == 0)
                && (deleteList == null || deleteList.size() == 0)) {
            return Boolean.TRUE.toString();
        }
        Connection conn = null;
        try {
            conn = loadNewConnection();
            // Autocommit is off so that the deletes, inserts and updates below commit together
            // once, or not at all.
            conn.setAutoCommit(false);
            // The order is deletes, then inserts, then updates; each helper returns at once for a
            // null or empty list.
            deleteProcessRoles(conn, deleteList);
            insertProcessRoles(conn, insertList);
            updateProcessRoles(conn, updateList);
            conn.commit();
        } catch (Exception ex) {
            // A failure in any step rolls back all three before the exception is rethrown.
            conn.rollback();
            throw ex;
        } finally {
            // Restores autocommit before the connection goes back to the pool.
            conn.setAutoCommit(true);
            releaseConnection(conn);
        }
        // Success is always reported as "true"; failures surface as exceptions rather than
        // "false".
        return Boolean.TRUE.toString();
    }

    /**
     * 更新角色信息
     * @param conn 数据库连接
     * @param updateList 待更新角色集合
     * @throws Exception
     */
    private void updateProcessRoles(Connection conn, List<AutoProcessRole> updateList) throws Exception {
        if (updateList == null || updateList.size() == 0) {
            return;
        }
        PreparedStatement pst = null;
        try {
            // Each role binds its name then its id and joins one batch, so every update in the
            // list runs in a single executeBatch call.
            String sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getUpdateProcessRolesSql();
            pst = conn.prepareStatement(sql);
            for (AutoProcessRole data : updateList) {
                pst.setString(1, data.getRoleName());
                pst.setString(2, data.getId());
                pst.addBatch();
            }
            pst.executeBatch();
            pst.clearBatch();
        } catch (Exception e) {
            throw e;
        } finally {
            closeStatementFinal(pst);
        }
    }

    /**
     * 新增角色信息
     * @param conn 数据库连接
     * @param insertList 待新增角色集合
     * @throws Exception
     */
    private void insertProcessRoles(Connection conn, List<AutoProcessRole> insertList) throws Exception {
        if (insertList == null || insertList.size() == 0) {
            return;
        }
        PreparedStatement pst = null;
        try {
            // Only the name is bound, so ids come from the database, and this method does not read
            // them back.
            String sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getInsertProcessRolesSql();
            pst = conn.prepareStatement(sql);
            for (AutoProcessRole data : insertList) {
                pst.setString(1, data.getRoleName());
                pst.addBatch();
            }
            pst.executeBatch();
            pst.clearBatch();
        } catch (Exception e) {
            throw e;
        } finally {
            closeStatementFinal(pst);
        }
    }

    /**
     * 删除角色信息
     * @param conn 数据库连接
     * @param deleteList 待删除角色id集合
     * @throws Exception
     */
    private void deleteProcessRoles(Connection conn, List<String> deleteList) throws Exception {
        if (deleteList == null || deleteList.size() == 0) {
            return;
        }
        PreparedStatement pst = null;
        try {
            // The ids reach the statement through the SQL text, and no parameters are bound before
            // it runs.
            String sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getDeleteProcessRolesSql(deleteList);
            pst = conn.prepareStatement(sql);
            pst.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeStatementFinal(pst);
        }
    }

    /**
     * 根据角色list查询所有的关联用户
     * @param roleCodeList 角色Code
     * @return 用户编码列表
     * @throws Exception
     */
    public List<String> queryUserLisrByRoleList(List<String> roleCodeList) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        List<String> results = new ArrayList<String>();
        // A null or empty role list returns an empty list without opening a connection.
        if (roleCodeList == null || roleCodeList.isEmpty()) {
            return results;
        }
        try {
            conn = loadNewConnection();
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getQueryUserByRoleListSql(roleCodeList);
            // The built SQL is passed through PreventInjectionUtility.sqlInjection1, and the
            // string it returns is what gets prepared.
            sql = PreventInjectionUtility.sqlInjection1(sql);
            pst = conn.prepareStatement(sql);
            rs = pst.executeQuery();
            while (rs.next()) {
                results.add(rs.getString("C_USER_CODE"));
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return results;
    }

    /**
     * 根据角色list和组合查询符合要求的用户
     * @param roleCodeList 角色Code列表
     * @param portCode 组合编码
     * @return 用户编码列表
     * @throws Exception
     */
    public List<String> queryUserListByRoleCodeListAndPortCode(List<String> roleCodeList, String portCode) throws Exception {
        ResultSet rs = null;
        PreparedStatement pst = null;
        Connection conn = null;
        String sql = "";
        List<String> results = new ArrayList<String>();
        // A null or empty role list, or an empty port code, returns an empty list without touching
        // the database.
        if (roleCodeList == null || roleCodeList.isEmpty() || StringUtil.IsNullOrEmpty(portCode)) {
            return results;
        }
        try {
            conn = loadNewConnection();
            sql = ((AutoProcessRoleMgrSqlBuilder) sqlbuilder).getQueryUserByRoleListAndPortCodeSql(roleCodeList);
            // As in the role-list query, the returned string from sqlInjection1 is prepared, and
            // then portCode fills the single placeholder.
            sql = PreventInjectionUtility.sqlInjection1(sql);
            pst = conn.prepareStatement(sql);
            pst.setString(1, portCode);
            rs = pst.executeQuery();
            while (rs.next()) {
                results.add(rs.getString("C_USER_CODE"));
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            closeResultSetFinal(rs);
            closeStatementFinal(pst);
            releaseConnection(conn);
        }
        return results;
    }
}
