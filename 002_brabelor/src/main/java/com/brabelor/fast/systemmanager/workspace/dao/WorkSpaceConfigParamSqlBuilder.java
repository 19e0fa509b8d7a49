/*
 * Supplies the SQL text for the workspace parameter DAO, along with the table and column names the
 * generic DAO base resolves through DBNameResolver. The parameter queries left-join the config
 * table onto the base parameter table. Parameters a user never saved therefore still appear, and
 * Oracle DECODE gives them their default value.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;

public class WorkSpaceConfigParamSqlBuilder implements SQLBuilder {

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 获取对象属性对应表字段名称
     *
     * @param dbNameResolver 表信息
     * @param propertyName   对象属性名称
     * @return 与对象属性对应的表字段名称
     */
    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver,
                                          String propertyName) {

        // The property name is looked up by its exact text in WorkSpaceConfigParamColumnName
        // before the resolver maps it to a column name.
        return dbNameResolver.getColumnName(WorkSpaceConfigParamColumnName
                .valueOf(propertyName));
    }

    /**
     * 获取对象对应表名
     *
     * @param dbNameResolver 表信息
     * @return 对象对应表名
     */
    @Override
    public String getTableName(DBNameResolver dbNameResolver) {

        return dbNameResolver
                .getTableName(WorkSpaceConfigParamTableName.T_S_WS_CONFIG_PARAM);
    }

    /**
     * 获取回收站表名
     *
     * @param dbNameResolver 表信息
     * @return 回收站表名
     */
    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 获取日志序列名
     *
     * @param dbNameResolver
     * @return 日志序列名
     */
    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    /**
     * 按条件查询工作空间参数配置，未配置的参数取默认值
     *
     * @param paraNameList 参数字段名称
     * @return 工作空间参数配置查询SQL
     */
    @Override
    public String getQueryConditionSql(List<String> paraNameList)
            throws Exception {
        StringBuffer sb = new StringBuffer();
        // DECODE returns the base default when the joined config value is null, which covers
        // parameters with no saved row. The filters sit inside the subquery rather than the ON
        // clause, so they narrow only the config rows and every base parameter still yields a row.
        sb.append(" select  a.c_param_code,a.c_param_name,b.c_iden,b.c_panel_code,b.c_config_type, decode (b.c_select_value,null,a.c_default_value,b.c_select_value) c_select_value ")
                .append("  from T_S_WS_BASE_PARAM a  left join (select * from  T_S_WS_CONFIG_PARAM b where 1=1  "
                        + setWhereSql(paraNameList) + " )  B ")
                .append(" ON A.C_PARAM_CODE = B.C_PARAM_CODE  order by a.c_iden ");
        return sb.toString();
    }


    /**
     * Adds one AND clause with a placeholder for each recognised name, compared without case, in
     * list order. Other names add nothing, so callers must bind values in list order while
     * skipping them; for example, [C_PANEL_CODE, X, C_USER_CODE] gives two placeholders, panel
     * then user. An empty list gives an empty string, leaving the subquery at where 1=1, and the
     * list must not be null.
     */
    private String setWhereSql(List<String> paraNameList) {
        //执行数据查询语句部分
        StringBuffer valueFieldbuf = new StringBuffer();
        for (String fieldName : paraNameList) {
            if (fieldName.equalsIgnoreCase("C_CONFIG_TYPE")) {
                valueFieldbuf.append("  AND  b.C_CONFIG_TYPE = ?   ");
            } else if (fieldName.equalsIgnoreCase("C_PANEL_CODE")) {
                valueFieldbuf.append("  AND b.C_PANEL_CODE = ?   ");
            } else if (fieldName.equalsIgnoreCase("C_USER_CODE")) {
                valueFieldbuf.append("  AND b.C_USER_CODE = ?   ");
            }
        }
        //查询语句拼接
        if (valueFieldbuf.length() > 0) {
            StringUtil.delLastSplitMark(valueFieldbuf, " AND ");
        }
        return valueFieldbuf.toString();
    }

    /**
     * 按条件查询记录数SQL
     *
     * @param fieldNames 字段名列表
     * @return 记录数查询SQL
     */
    @Override
    public String getQueryConditionCountSql(List<String> fieldNames)
            throws Exception {
        return null;
    }

    public String deleteWorkSpaceParams() {
        return "delete from T_S_WS_CONFIG_PARAM "
                + " where c_panel_code = ? and c_CONFIG_TYPE = ? and C_USER_CODE = ?";
    }

    public String copyToAll() {
        return null;
    }


    /**
     * Config type is fixed to BASE; the placeholders are panel code, parameter code and user code,
     * in that order.
     */
    public String deleteWorkSpacaceConfigParamByPanelAndCode() {
        return "delete from T_S_WS_CONFIG_PARAM "
                + " where c_panel_code = ?  and C_CONFIG_TYPE = 'BASE' and C_PARAM_CODE = ? and C_USER_CODE = ? ";
    }

    public String querySelectValue() {
        StringBuffer sb = new StringBuffer();
        sb.append(" select * from  T_S_WS_CONFIG_PARAM ")
                .append(" where C_PANEL_CODE =? and C_CONFIG_TYPE = ? and C_USER_CODE = ?  ");
        return sb.toString();
    }

    /**
     * 查询用户配置详细信息
     *
     * @return
     */
    public String getConfigByUserAndPanelSql() {
        // Placeholders are panel code, then user code; there is no config type filter, so rows of
        // every type for that panel come back.
        return " select * from  T_S_WS_CONFIG_PARAM "
                + " where C_PANEL_CODE =? and C_USER_CODE = ? ";
    }

    public String getQueryWorkSpacePanelConfigSql() {
        StringBuffer sb = new StringBuffer();
        // The join on 1=1 pairs every base parameter with every workspace, and the left join adds
        // the user's saved value where one exists. The user code placeholder sits in the ON
        // clause, so other users' rows never match, but each parameter-workspace pair still
        // appears with its default.
        sb.append(" select a.c_param_code,a.c_param_name,b.c_iden,c.c_wk_code c_panel_code,b.c_config_type, decode (b.c_select_value,null,a.c_default_value,b.c_select_value) c_select_value ")
                .append("  from T_S_WS_BASE_PARAM a  join T_S_WORKSPACE C on 1= 1 left join (select * from  T_S_WS_CONFIG_PARAM b where 1=1 )  B ")
                .append(" ON A.C_PARAM_CODE = B.C_PARAM_CODE  and c.c_wk_code = b.c_panel_code and B.C_USER_CODE = ? order by a.c_iden ");
        return sb.toString();
    }

}
