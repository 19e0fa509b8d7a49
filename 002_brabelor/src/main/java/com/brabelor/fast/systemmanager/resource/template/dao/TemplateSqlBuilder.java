package com.brabelor.fast.systemmanager.resource.template.dao;

import com.brabelor.fast.systemmanager.dao.TableSqlBuilder;
import com.brabelor.framework.api.mvc.dao.sql.SqlUtil;

import java.util.List;

/**
 * SQL of the templates (T_S_M_TEMPLATE): the rows without their content for the condition names in
 * order (ARRAY_C_TEMP_CODE binds a code array; N_CHECK_STATE and the search type bind nothing), and
 * the content of a template.
 */
public class TemplateSqlBuilder extends TableSqlBuilder<TemplateColumnName> {

    private static final String COLUMNS = "A.C_IDEN, A.C_TEMP_CODE, A.C_TEMP_NAME, A.C_TEMP_VERSION, A.C_DV_TEMP_TYPE,"
            + " A.C_TEMP_SUFFIX, A.C_TEMP_SECURITY, A.C_DESC";

    public TemplateSqlBuilder() {
        super(TemplateColumnName.class, TemplateTableName.Template, TemplateTableName.recycle, "A.C_TEMP_CODE");
    }

    @Override
    public String getQueryConditionSql(List<String> paraNames) throws Exception {
        StringBuffer buf = new StringBuffer();
        buf.append("SELECT ").append(COLUMNS).append(" FROM ").append(TemplateTableName.Template).append(" A WHERE ");
        buf.append(SqlUtil.getCheckStateClause(paraNames, "A")).append(" 1=1 ");
        for (String name : paraNames) {
            if ("N_CHECK_STATE".equalsIgnoreCase(name)
                    || SqlUtil.isSearchTypeValueExists(java.util.Collections.singletonList(name))) {
                continue;
            }
            if (name.startsWith("ARRAY_")) {
                buf.append(" AND A.").append(getColumn(name.substring("ARRAY_".length()))).append(" IN (SELECT * FROM TABLE(?)) ");
            } else {
                buf.append(" AND A.").append(getColumn(name)).append(" = ? ");
            }
        }
        buf.append(" ORDER BY A.C_TEMP_CODE");
        return buf.toString();
    }

    /** The templates offered for deployment: the same rows and conditions. */
    public String getQueryDeployConditionSql(List<String> paraNames) throws Exception {
        return getQueryConditionSql(paraNames);
    }

    /** The content (C_TEMP_CONTENT) of the template of one code. */
    public String getQueryFileContentSql(List<String> paraNames) {
        return "SELECT C_TEMP_CONTENT FROM " + TemplateTableName.Template + " WHERE C_TEMP_CODE = ?";
    }
}
