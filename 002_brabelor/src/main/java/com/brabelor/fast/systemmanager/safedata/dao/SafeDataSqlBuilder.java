package com.brabelor.fast.systemmanager.safedata.dao;

import com.brabelor.fast.systemmanager.dao.TableSqlBuilder;

public class SafeDataSqlBuilder extends TableSqlBuilder<SafeDataColumnName> {

    public SafeDataSqlBuilder() {
        super(SafeDataColumnName.class, SafeDataTableName.userInfo, SafeDataTableName.recycle, "A.N_ORDER, A.C_FUN_CODE");
    }

    private static final String SAFE_COLUMNS = "SELECT * FROM " + SafeDataTableName.userInfo;

    /** The data-security settings of one function (by function code). */
    public String getByFunCodeSql() {
        return SAFE_COLUMNS + " WHERE C_FUN_CODE = ?";
    }

    /** The data-security settings of every function. */
    public String getAllDataSql() {
        return SAFE_COLUMNS + " ORDER BY N_ORDER, C_FUN_CODE";
    }

    /** The data-security settings of one function (by function code), as getByFunCodeSql. */
    public String getDataByCode() {
        return getByFunCodeSql();
    }
}
