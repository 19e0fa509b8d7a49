/*
 * Builds the SQL text that the export plan DAO and the generic framework run against
 * T_S_ExportColumnPlan and its port table T_S_ExportColumnPlan_Sub. The framework-facing
 * SQLBuilder methods cover deleting by C_IDEN, a plain select with a count wrapper, and table and
 * column lookups through DBNameResolver. The named Get...Sql methods each build a fresh string
 * with positional ? placeholders, which the DAO must bind in exactly the order the SQL lists them.
 */
package com.brabelor.fast.systemmanager.system.exportcolumnplan.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;

import java.util.List;

/**
 * 报表导出方案SQLBuilder
 */
public class ExportColumnPlanSqlBuilder implements SQLBuilder {
    @Override
    public String buildDeleteSql(DBNameResolver dbNameResolver) {
        StringBuffer buf = new StringBuffer();
        // Deletes by the C_IDEN key; deleting by plan code goes through GetDeleteByPlanCodeSql
        // instead.
        buf.append(" DELETE FROM T_S_ExportColumnPlan WHERE C_IDEN = ? ");
        return buf.toString();
    }

    public String buildInsertSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildSelectSql(DBNameResolver dbNameResolver) {
        return null;
    }

    public String buildUpdateSql(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getColumnNameByProperty(DBNameResolver dbNameResolver, String property) {
        // property must equal a constant name exactly, such as "c_Plan_Code", or valueOf throws
        // IllegalArgumentException.
        return dbNameResolver.getColumnName(ExportColumnPlanColumnName.valueOf(property));
    }

    public String getLogSequenceName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getQueryConditionCountSql(List<String> paraHasActionPrivi) throws Exception {
        StringBuffer buf = new StringBuffer();
        // The condition query is wrapped as a subquery, so the count equals the number of rows
        // that query returns.
        buf.append(" SELECT COUNT(*) FROM ( ").append(getQueryConditionSql(paraHasActionPrivi)).append(")");
        return buf.toString();
    }

    @Override
    public String getQueryConditionSql(List<String> paraHasActionPrivi) throws Exception {
        StringBuffer buf = new StringBuffer();
        StringBuffer valueFieldbuf = new StringBuffer();
        buf.append(" SELECT * FROM T_S_ExportColumnPlan ");
        if (valueFieldbuf.length() > 0) {
            buf.append(" WHERE ").append(valueFieldbuf);
        }
        return buf.toString();
    }

    public String getRecycleTableName(DBNameResolver dbNameResolver) {
        return null;
    }

    @Override
    public String getTableName(DBNameResolver dbNameResolver) {
        return dbNameResolver.getTableName(ExportColumnPlanTableName.tableInfo);
    }

    // 根据Fun_Code查询方案
    public String GetPlanListByFunCodeSql() {
        StringBuffer buf = new StringBuffer();
        // The inner query groups sub rows by plan and joins their port codes with commas through
        // SqlUtil.toConcatSql. For example, sub rows (A, P1) and (A, P2) give plan A one row
        // carrying both codes. The left join keeps plans with no ports.
        buf.append(" select a.*, to_clob(b.C_Port_Codes) as C_Port_Codes from T_S_ExportColumnPlan a ")
            .append(" left join ")
            .append("(select c_Plan_Code," + SqlUtil.toConcatSql("C_PORT_CODE", ",") + " as C_Port_Codes from T_S_ExportColumnPlan_Sub group by c_Plan_Code) b ")
            .append("on a.c_Plan_Code = b.c_Plan_Code ")
            .append("where a.c_Fun_Code = ? ");
        return buf.toString();
    }

    public String GetExportColumnsByFunPortSql() {
        StringBuffer buf = new StringBuffer();
        // The subquery is compared with =, so it must return at most one plan for a given function
        // and port. The second branch adds the function's type-0 plans. The placeholders are, in
        // order, function, function, port, function.
        buf.append(" select C_Columns from T_S_ExportColumnPlan ")
            .append(" where C_Fun_Code = ? ")
            .append(" and C_Plan_Code = ")
            .append(" (select C_Plan_Code from T_S_ExportColumnPlan_Sub where C_Fun_Code = ? and C_Port_Code = ?) ")
            .append(" union all ")
            .append(" select C_Columns from T_S_ExportColumnPlan ")
            .append(" where C_Fun_Code = ? ")
            .append(" and N_Plan_Type = 0 ");
        return buf.toString();
    }

    public String GetInsertPlanSql() {
        StringBuffer buf = new StringBuffer();
        // C_IDEN is taken from sequence SEQU_S_ExportColumnPlan; the five placeholders are code,
        // name, function, columns and type, in that order.
        buf.append(" insert into T_S_ExportColumnPlan ")
            .append("(C_IDEN, C_PLAN_CODE, C_PLAN_NAME, C_FUN_CODE, C_COLUMNS, N_PLAN_TYPE) ")
            .append("values(SEQU_S_ExportColumnPlan.NEXTVAL, ?, ?, ?, ?, ?)");
        return buf.toString();
    }

    public String GetUpdatePlanSql() {
        StringBuffer buf = new StringBuffer();
        // Only the name and the columns change; the placeholders are name, columns and plan code.
        buf.append(" update T_S_ExportColumnPlan ")
            .append("set C_PLAN_NAME = ?, ")
            .append("C_COLUMNS = ? ")
            .append("where C_PLAN_CODE = ? ");
        return buf.toString();
    }

    public String GetInsertPlanSubSql() {
        StringBuffer buf = new StringBuffer();
        // With no column list, the three values go in the sub table's column order; the DAO binds
        // them as plan code, function code and port code.
        buf.append(" insert into T_S_ExportColumnPlan_Sub values(?, ?, ?) ");
        return buf.toString();
    }

    public String GetDeleteByPlanCodeSql() {
        StringBuffer buf = new StringBuffer();
        buf.append(" delete from T_S_ExportColumnPlan where c_plan_code = ? ");
        return buf.toString();

    }

    public String GetDeleteSubByPlanCodeSql() {
        StringBuffer buf = new StringBuffer();
        // DeletePlan uses this as its second step and UpdatePlan as its first.
        buf.append(" delete from T_S_ExportColumnPlan_Sub where c_plan_code = ? ");
        return buf.toString();

    }

    public String GetExistPortsSql() {
        StringBuffer buf = new StringBuffer();
        buf.append(" select C_Port_Code from T_S_ExportColumnPlan_Sub ")
            .append("where C_Fun_Code = ? ")
            .append("and C_Plan_Code != ? ");
        return buf.toString();
    }

    public String GetExistPlanCodeSql() {
        StringBuffer buf = new StringBuffer();
        // The plan table is searched, so plans without ports are found too.
        buf.append(" select C_Plan_Code from T_S_ExportColumnPlan ")
            .append("where  ")
            .append(" C_Plan_Code = ? ");
        return buf.toString();
    }

    public String GetHasCommonPlanSql() {
        StringBuffer buf = new StringBuffer();
        // N_Plan_Type 0 marks the rows HasCommonPlan looks for, the same ones the fallback branch
        // of GetExportColumnsByFunPortSql selects.
        buf.append(" select * from T_S_ExportColumnPlan ")
            .append("where C_Fun_Code = ? ")
            .append("and N_Plan_Type = 0 ");
        return buf.toString();
    }
}
