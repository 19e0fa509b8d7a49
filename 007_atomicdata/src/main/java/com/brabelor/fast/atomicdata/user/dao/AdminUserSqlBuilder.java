/*
 * Supplies the fixed SQL text run by the admin DAO: one existence check, plus delete and insert
 * statements for user, post, role, operation group and user relation. Each getter builds a new
 * string on every call and keeps no state. The placeholder order in each string is what the DAO's
 * bind indexes rely on. Only the user and password-history inserts take their key from a database
 * sequence through NEXTVAL; the other inserts get every column from bound values.
 */
package com.brabelor.fast.atomicdata.user.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * 超级管理员sql构建器
 *
 */
public class AdminUserSqlBuilder implements SQLBuilder{

    /**
     * 获得超级管理员查询超级管理员用户sql
     * @return
     */
    public String getCheckAdminUserSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        // There is no parameter; the job title 'SYS' is a literal. All such users' codes are
        // returned, and the DAO only tests whether at least one row exists.
        sqlBuff.append("select C_USER_CODE from T_S_USER where C_DV_JOB_TITLE = 'SYS'");
        return sqlBuff.toString();
    }


    /**
     * 获得超级管理员插入用户信息表sql
     * @return
     */
    public String getInsAdminUserSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" insert into T_S_USER ");
        // Twenty-two columns are listed. C_IDEN is filled by SEQU_S_USER.NEXTVAL, and the
        // remaining twenty-one map one to one to bind indexes 1 to 21 in the DAO.
        sqlBuff.append(" (C_IDEN,C_USER_CODE,C_USER_NAME,C_USER_PWD,C_PASS_MARK, ");
        sqlBuff.append(" C_DV_STATE,C_CORP_ORG_CODE,C_IP,C_MAC,C_DV_JOB_TITLE, ");
        sqlBuff.append(" C_DV_CARD_TYPE,C_CARD_NO,D_BIRTH,D_ON_JOB,C_OFFIC_TEL, ");
        sqlBuff.append(" C_MO_TEL,C_FAX_NO,C_EMAIL,C_OFFIC_ADDR,C_ZIP_CODE,D_EFF_DATE,D_EFF_ENDDATE)values ");
        sqlBuff.append(" (SEQU_S_USER.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员密码历史sql
     * @return
     */
    public String getInsPasswordHisSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" insert into t_s_pwd_hist ");
        // C_UPDATE_TIME receives a formatted text timestamp from the DAO, and N_STATE receives the
        // int bound fourth.
        sqlBuff.append(" (C_IDEN,C_USER_CODE,C_UPDATE_TIME,C_USER_PWD,N_STATE) ");
        sqlBuff.append(" values(SEQU_s_pwd_hist.NEXTVAL,?,?,?,?) ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员删除岗位信息sql
     * @return
     */
    public String getDeleteAdminPostSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        // Removes every post row with the given code; the DAO always binds "admin".
        sqlBuff.append(" delete from t_s_post where c_post_code=? ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员删除岗位关联信息sql
     * @return
     */
    public String getDeleteAdminPostRelaSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from t_s_post_rela where c_post_code=? ");
        return sqlBuff.toString();
    }


    /**
     * 获得超级管理员插入岗位信息sql
     * @return
     */
    public String getInsAdminPostSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" insert into T_S_POST ");
        // N_CHECK_STATE, C_UPDATE_BY and C_UPDATE_TIME receive the audit state, modifier and
        // modify date; the role and operation-group inserts use the same mapping.
        sqlBuff.append(" (C_POST_CODE,C_POST_NAME,C_DV_POST_TYPE,N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME) ");
        sqlBuff.append(" VALUES (?,?,?,?,?,?) ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员插入岗位关联信息sql
     * @return
     */
    public String getInsAdminPostRelaSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        // Each row links one post code to one role code and one operation-group code.
        sqlBuff.append(" insert into t_s_post_rela (C_POST_CODE,C_ROLE_CODE,C_OG_CODE) values (?,?,?) ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员删除角色信息sql
     * @return
     */
    public String getDeleteAdminRoleSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from t_s_role where c_role_code=? ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员删除角色关联信息sql
     * @return
     */
    public String getDeleteAdminRoleRelaSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from t_s_role_rela where c_role_code=? ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员插入角色信息sql
     * @return
     */
    public String getInsAdminRoleSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" insert into T_S_ROLE ");
        sqlBuff.append(" (C_ROLE_CODE,C_ROLE_NAME,C_ROLE_SYSCLS,N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME) ");
        sqlBuff.append(" VALUES (?,?,?,?,?,?) ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员插入角色关联信息sql
     * @return
     */
    public String getInsAdminRoleRelaSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        // One row per function code; the DAO batches these, one per RoleRela.
        sqlBuff.append(" insert into T_S_ROLE_RELA (C_ROLE_CODE,C_FUN_CODE) VALUES(?,?) ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员删除操作组合信息sql
     * @return
     */
    public String getDelAdminOperGroupSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" delete from T_S_OPER_GROUP where c_og_code=? ");
        return sqlBuff.toString();
    }


    /**
     * 获得超级管理员删除操作组合关联信息sql
     * @return
     */
    public String getDelAdminOperGroupRelaSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        // Paired with the operation-group delete above; both are keyed by c_og_code, and the DAO
        // binds "default".
        sqlBuff.append(" delete from t_s_og_rela where c_og_code=? ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员插入操作组合信息sql
     * @return
     */
    public String getInsAdminOperGroupSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" insert into T_S_OPER_GROUP ");
        sqlBuff.append(" (C_OG_CODE,C_OG_NAME,N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME) ");
        sqlBuff.append(" VALUES (?,?,?,?,?) ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员插入操作组合关联信息sql
     * @return
     */
    public String getInsAdminOperGroupRelaSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        // One row per operation type granted to the group, written in a batch by the DAO.
        sqlBuff.append(" insert into T_S_OG_RELA (C_OG_CODE,C_DV_OPER_TYPE) VALUES(?,?) ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员用户关联删除sql
     * @return
     */
    public String getDeleAdminUserRelaSQL(){
        StringBuffer sqlBuff = new StringBuffer();
        // All three equality tests must hold, so a null bound to any of them matches no row under
        // SQL comparison rules.
        sqlBuff.append(" delete from T_S_USER_RELA where C_USER_CODE=? and C_POST_CODE=? and C_PORT_CODE=? ");
        return sqlBuff.toString();
    }

    /**
     * 获得超级管理员插入用户关联sql
     * @return
     */
    public String getInsAdminUserRelaSQL() {
        StringBuffer sqlBuff = new StringBuffer();
        sqlBuff.append(" INSERT INTO t_s_user_rela ");
        // Columns run post, port, user, so bind positions differ from the delete statement, which
        // starts with the user code.
        sqlBuff.append(" ( C_POST_CODE , C_PORT_CODE ,C_USER_CODE,N_CHECK_STATE,C_UPDATE_BY,C_UPDATE_TIME) ");
        sqlBuff.append(" VALUES (?,?,?,?,?,?) ");
        return sqlBuff.toString();
    }


    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        // The generic SQLBuilder members from here on all return null: the generic reads use this table.
        return dbNameResolver.getTableName(UserTableName.userInfo);
    }

    /**
     * None of the DAO's queries call these generic members.
     */
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String getQueryConditionCountSql(List<String> conditions) throws Exception {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> conditions) throws Exception {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property) {
        return null;
    }
}
