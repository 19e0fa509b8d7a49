/*
 * Reads and writes the super administrator's user, post, role, operation-group and user-relation
 * rows. All of its SQL comes from its own AdminUserSqlBuilder, not from the builder handed to the
 * parent. Each public method opens a fresh connection, binds values in the exact order of that
 * builder's placeholders, and closes the statement and connection in a finally block. Write
 * methods turn auto-commit off and commit only after every statement in the method has run. Any
 * failure is rethrown as a DataAccessException with a Chinese message and the original cause.
 */
package com.brabelor.fast.atomicdata.user.dao;

import com.brabelor.fast.right.support.oper.pojo.Oper;
import com.brabelor.fast.right.support.operrela.pojo.OperRela;
import com.brabelor.fast.right.support.postrela.pojo.PostRela;
import com.brabelor.fast.right.support.role.pojo.Role;
import com.brabelor.fast.right.support.rolerela.pojo.RoleRela;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;

/**
 * 超级管理员数据访问
 *
 */
public class AdminUserDao extends GeneralDao {

    /**
     * Source of every SQL string this DAO runs; the SQLBuilder passed to the constructor only goes
     * to the parent.
     */
    private AdminUserSqlBuilder adminUserSqlBuilder = null;

    public AdminUserDao(DbPool pool, SQLBuilder sqlBuilder) {
        super(pool, sqlBuilder);
        // The builder holds no fields, so one instance per DAO serves every call.
        adminUserSqlBuilder = new AdminUserSqlBuilder();
    }

    /**
     * 检测超级管理员账户是否存在
     * @return
     */
    public String isExistAdminUser() {
        // The result is the string "true" or "false", not a boolean, so callers must compare text.
        String exist = "false";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = adminUserSqlBuilder.getCheckAdminUserSQL();
            conn = loadNewConnection();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            // Only the first row is checked: one matching user or several both give "true", and no
            // match leaves "false".
            if(rs.next()){
                exist = "true";
            }
        } catch (Exception ex) {
            // Every checked or runtime failure is wrapped, so callers only need to catch
            // DataAccessException.
            throw new DataAccessException("检测超级管理员账户是否存在失败", ex);
        } finally {
            // Cleanup runs on both success and failure, closing in reverse order of opening.
            closeResultSetFinal(rs);
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
        return exist;
    }

    /**
     * 保存超级管理员账户信息
     * @param user
     */
    public void saveAdminUserInfo(User user) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try{
            String userInfoSql = adminUserSqlBuilder.getInsAdminUserSQL();
            String passdhisSql = adminUserSqlBuilder.getInsPasswordHisSQL();
            conn = loadNewConnection();
            // With auto-commit off, the user row and its password-history row become visible
            // together at the single commit below.
            conn.setAutoCommit(false);
            pstmt = conn.prepareStatement(userInfoSql);
            // Indexes 1 to 21 follow the column order after C_IDEN in getInsAdminUserSQL, which
            // takes its key from a sequence; adding or moving a column means changing both places.
            pstmt.setString(1,user.getC_USER_CODE());
            pstmt.setString(2,user.getC_USER_NAME());
            pstmt.setString(3,user.getC_USER_PWD());
            pstmt.setString(4,user.getC_PASS_MARK());
            pstmt.setString(5,user.getC_DV_STATE());
            pstmt.setString(6,user.getC_CORP_ORG_CODE());
            pstmt.setString(7,user.getC_IP());
            pstmt.setString(8,user.getC_MAC());
            pstmt.setString(9,user.getC_DV_JOB_TITLE());
            pstmt.setString(10,user.getC_DV_CARD_TYPE());
            pstmt.setString(11,user.getC_CARD_NO());
            // Birth, on-job and effective dates go in as SQL dates through YssFun.toSqlDate; every
            // other field is bound as a string.
            pstmt.setDate(12, YssFun.toSqlDate(user.getD_BIRTH()));
            pstmt.setDate(13, YssFun.toSqlDate(user.getD_ON_JOB()));
            pstmt.setString(14,user.getC_OFFIC_TEL());
            pstmt.setString(15,user.getC_MO_TEL());
            pstmt.setString(16,user.getC_FAX_NO());
            pstmt.setString(17,user.getC_EMAIL());
            pstmt.setString(18,user.getC_OFFIC_ADDR());
            pstmt.setString(19,user.getC_ZIP_CODE());
            pstmt.setDate(20, YssFun.toSqlDate(user.getD_EFF_DATE()));
            pstmt.setDate(21, YssFun.toSqlDate(user.getD_EFF_ENDDATE()));
            pstmt.executeUpdate();
            //插入密码历史表
            closeStatementFinal(pstmt);
            // The user-insert statement was closed just above before the variable is reused, so
            // the finally block only has to close this second statement.
            pstmt = conn.prepareStatement(passdhisSql);
            pstmt.setString(1,user.getC_USER_CODE());
            // The history time is the current moment formatted as text (yyyy-MM-dd HH:mm:ss) and
            // bound as a string, not a date. The password stored is the same value written to the
            // user row.
            pstmt.setString(2, YssFun.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
            pstmt.setString(3,user.getC_USER_PWD());
            pstmt.setInt(4,0);
            pstmt.executeUpdate();
            // Reached only if both inserts ran without an exception.
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException(" 插入超级管理员账户信息失败 ", ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 删除超级管理员对应的岗位信息
     */
    public void deletePostAdministrator() {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            String postSql = adminUserSqlBuilder.getDeleteAdminPostSQL();
            String postRelaSql = adminUserSqlBuilder.getDeleteAdminPostRelaSQL();
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            // The post row and then its relation rows are deleted by the fixed code "admin", and
            // both deletes are committed together.
            pstmt = conn.prepareStatement(postSql);
            pstmt.setString(1, "admin");
            pstmt.executeUpdate();
            closeStatementFinal(pstmt);
            pstmt = conn.prepareStatement(postRelaSql);
            pstmt.setString(1, "admin");
            pstmt.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException(" 删除超级管理员岗位失败 ", ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 保存超级管理员岗位信息
     * @param post
     * @param postRela
     */
    public void SaveAdminPostInfo(Post post, PostRela postRela) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try{
            String postSql = adminUserSqlBuilder.getInsAdminPostSQL();
            String postRelaSql = adminUserSqlBuilder.getInsAdminPostRelaSQL();
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            pstmt = conn.prepareStatement(postSql);
            // Post fields bind in the column order of getInsAdminPostSQL. The audit state is an
            // int, while the modifier and modify date are strings.
            pstmt.setString(1, post.getC_POST_CODE());
            pstmt.setString(2, post.getC_POST_NAME());
            pstmt.setString(3, post.getC_DV_POST_TYPE());
            pstmt.setInt(4, post.getAuditState());
            pstmt.setString(5, post.getModifier());
            pstmt.setString(6, post.getModifyDate());
            pstmt.executeUpdate();
            //岗位关联信息
            closeStatementFinal(pstmt);
            pstmt = conn.prepareStatement(postRelaSql);
            // The relation row takes its post code from postRela, not from post, and nothing here
            // checks that the two codes match.
            pstmt.setString(1, postRela.getC_POST_CODE());
            pstmt.setString(2, postRela.getC_ROLE_CODE());
            pstmt.setString(3, postRela.getC_OG_CODE());
            pstmt.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException(" 保存超级管理员岗位失败 ", ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 删除超级管理员对应的角色信息
     */
    public void deleteRoleAdministrator() {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            String roleSql = adminUserSqlBuilder.getDeleteAdminRoleSQL();
            String roleRelaSql = adminUserSqlBuilder.getDeleteAdminRoleRelaSQL();
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            // Same two-step pattern as the post delete: the role row, then its function relations,
            // both keyed by "admin".
            pstmt = conn.prepareStatement(roleSql);
            pstmt.setString(1, "admin");
            pstmt.executeUpdate();
            closeStatementFinal(pstmt);
            pstmt = conn.prepareStatement(roleRelaSql);
            pstmt.setString(1, "admin");
            pstmt.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException(" 删除超级管理员角色信息失败 ", ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 保存超级管理员角色信息
     * @param role
     * @param roleRelaList
     */
    public void saveAdminRoleInfo(Role role, List<RoleRela> roleRelaList) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try{
            String roleSql = adminUserSqlBuilder.getInsAdminRoleSQL();
            String roleRelaSql = adminUserSqlBuilder.getInsAdminRoleRelaSQL();
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            pstmt = conn.prepareStatement(roleSql);
            // The role's audit state, modifier and modify date fill N_CHECK_STATE, C_UPDATE_BY and
            // C_UPDATE_TIME.
            pstmt.setString(1, role.getC_ROLE_CODE());
            pstmt.setString(2, role.getC_ROLE_NAME());
            pstmt.setString(3, role.getC_ROLE_SYSCLS());
            pstmt.setInt(4, role.getAuditState());
            pstmt.setString(5, role.getModifier());
            pstmt.setString(6, role.getModifyDate());
            pstmt.executeUpdate();
            //批量插入角色关联信息
            closeStatementFinal(pstmt);
            pstmt = conn.prepareStatement(roleRelaSql);
            // Each RoleRela adds one parameter set, and all are sent in one executeBatch call. A
            // null list throws inside the try, so it is reported as a DataAccessException.
            for (RoleRela roleRela :roleRelaList) {
                pstmt.setString(1, roleRela.getC_ROLE_CODE());
                pstmt.setString(2, roleRela.getC_FUN_CODE());
                pstmt.addBatch();
            }
            pstmt.executeBatch();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException(" 保存超级管理员角色信息失败 ", ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 删除超级管理员操作组合信息
     */
    public void deleteOperGroupAdministrator() {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            String operGroupSql = adminUserSqlBuilder.getDelAdminOperGroupSQL();
            String operGroupRelaSql = adminUserSqlBuilder.getDelAdminOperGroupRelaSQL();
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            // The operation group and its relation rows are removed by the fixed code "default"
            // rather than "admin".
            pstmt = conn.prepareStatement(operGroupSql);
            pstmt.setString(1, "default");
            pstmt.executeUpdate();
            closeStatementFinal(pstmt);
            pstmt = conn.prepareStatement(operGroupRelaSql);
            pstmt.setString(1, "default");
            pstmt.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException(" 删除超级管理员操作组合信息失败 ", ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 保存超级管理员操作组合信息
     * @param oper
     * @param operRelaList
     */
    public void saveAdminOperGroupInfo(Oper oper, List<OperRela> operRelaList) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try{
            String operGroupSql = adminUserSqlBuilder.getInsAdminOperGroupSQL();
            String operGroupRelaSql = adminUserSqlBuilder.getInsAdminOperGroupRelaSQL();
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            pstmt = conn.prepareStatement(operGroupSql);
            pstmt.setString(1, oper.getC_OG_CODE());
            pstmt.setString(2, oper.getC_OG_NAME());
            pstmt.setInt(3, oper.getAuditState());
            pstmt.setString(4, oper.getModifier());
            pstmt.setString(5, oper.getModifyDate());
            pstmt.executeUpdate();
            //批量插入操作组合关联信息
            closeStatementFinal(pstmt);
            pstmt = conn.prepareStatement(operGroupRelaSql);
            // One batched row per OperRela, so three entries produce three T_S_OG_RELA inserts in
            // a single executeBatch before the commit.
            for (OperRela operRela :operRelaList) {
                pstmt.setString(1, operRela.getC_OG_CODE());
                pstmt.setString(2, operRela.getC_DV_OPER_TYPE());
                pstmt.addBatch();
            }
            pstmt.executeBatch();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException(" 保存超级管理员操作组合信息失败 ", ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 删除超级管理员用户关联信息
     */
    public void deleteAdminUserRela(String userCode, String postCode, String portCode) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            String sql = adminUserSqlBuilder.getDeleAdminUserRelaSQL();
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            // A row is deleted only when user, post and port codes all match, bound in that order.
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userCode);
            pstmt.setString(2, postCode);
            pstmt.setString(3, portCode);
            pstmt.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException(" 删除超级管理员用户关联信息失败 ", ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

    /**
     * 保存超级管理员用户关联信息
     */
    public void saveAdminUserRela(UserRight userRight) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            String sql = adminUserSqlBuilder.getInsAdminUserRelaSQL();
            conn = loadNewConnection();
            conn.setAutoCommit(false);
            pstmt = conn.prepareStatement(sql);
            // Binds post, port and then user code, which follows the insert's column order and
            // differs from the delete's order above.
            pstmt.setString(1, userRight.getC_POST_CODE());
            pstmt.setString(2, userRight.getC_PORT_CODE());
            pstmt.setString(3, userRight.getC_USER_CODE());
            pstmt.setInt(4, userRight.getAuditState());
            pstmt.setString(5, userRight.getModifier());
            pstmt.setString(6, userRight.getModifyDate());
            pstmt.executeUpdate();
            conn.commit();
            conn.setAutoCommit(true);
        } catch (Exception ex) {
            throw new DataAccessException(" 保存超级管理员用户关联信息失败 ", ex);
        } finally {
            closeStatementFinal(pstmt);
            releaseConnection(conn);
        }
    }

}
