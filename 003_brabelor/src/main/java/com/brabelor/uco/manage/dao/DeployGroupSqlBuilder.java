/*
 * Supplies Oracle SQL text for DeployGroupDao. Of the generic SQLBuilder methods, only the
 * table-name and property-to-column lookups do work, through the DBNameResolver; the rest return
 * null. The extra methods return fixed statements against T_S_DEPLOY_GROUP whose positional
 * placeholders the DAO binds in order, plus one delete built with a placeholder for each code.
 */
package com.brabelor.uco.manage.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

public class DeployGroupSqlBuilder implements SQLBuilder {

    @Override
    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(DeployGroupTableName.DeployGroup);
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver,
                                          String name) {
        return dbNameResolver.getColumnName(DeployGroupColumnName
                .valueOf(name));

    }

    @Override
    public String getRecycleTableName(DBNameResolver dbNameResolver) {

        return null;
    }

    @Override
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionSql(List<String> paraNameList)
            throws Exception {

        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraNameList)
            throws Exception {

        return null;
    }

    /**
     * 动态构造删除语句，每个编码对应一个占位符
     * @param groupCodes 编码列表
     * @return 删除语句
     */
    public String getDeleteDeployGroupsByCodes(List<String> groupCodes){
        // Three codes produce ?,?,? inside the in list, matching the DAO's three bindings.
        StringBuffer sb = new StringBuffer();
        for(int i=0 ; i < groupCodes.size(); i++){
            if(i == 0){
                sb.append("?");
            }else{
                sb.append(",?");
            }
        }
        // 空列表时保持语句合法且不匹配任何记录
        if (groupCodes.isEmpty()) {
            sb.append("''");
        }
        return "delete from T_S_DEPLOY_GROUP where C_GROUP_CODE in ( "+sb.toString()+" ) ";
    }

    public String queryDeployGroupListByTypeSql(){
        return "select g.* from T_S_DEPLOY_GROUP g where g.C_TYPE = ? order by g.n_order asc";
    }

    public String queryGroupTreeListByTypeSql(){
        // start with selects the row whose code is the type code followed by '_[root]', so type X
        // starts at X_[root]. connect by then walks from each parent to the rows naming it in
        // C_GROUP_CODE_P. ORDER SIBLINGS BY sorts children by n_order while keeping the tree
        // shape. Oracle applies the C_TYPE filter after the tree is built.
        return "select g.*,level from T_S_DEPLOY_GROUP g where g.C_TYPE = ?  "+
                " start with c_GROUP_CODE=g.C_TYPE || '_[root]'  "+
                " connect by prior  g.c_GROUP_CODE = g.c_GROUP_CODE_P "+
                " ORDER SIBLINGS BY n_order asc ";
    }

    public String getGroupByCodeSql(){
        return " select * from T_S_DEPLOY_GROUP where c_group_code = ? ";
    }

    public String updateGroupNameByCode(){
        // Placeholder order is new name, then type, then code.
        return "update T_S_DEPLOY_GROUP g set g.C_GROUP_NAME = ? where g.C_TYPE = ? and C_GROUP_CODE = ?";
    }

    public String deleteGroupByCode(){
        // Both the type and the code must match, so a row with this code under another type is not
        // deleted.
        return "delete from T_S_DEPLOY_GROUP g where g.C_TYPE = ? and C_GROUP_CODE = ?";
    }

}
