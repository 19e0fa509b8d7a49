package com.brabelor.fast.systemmanager.resource.funuser.dao;

import com.brabelor.fast.systemmanager.dao.TableSqlBuilder;

public class FunUserCustomSqlBuilder extends TableSqlBuilder<FunUserCustomColumnName> {

    public FunUserCustomSqlBuilder() {
        super(FunUserCustomColumnName.class, FunUserCustomTableName.funusercustom, null, "A.C_USER_CODE, A.C_FUN_CODE");
    }

    /** The display type (C_TR_CODE_R) of a user's function: user code, then function code. */
    public String getShowTypeSql() {
        return "SELECT C_TR_CODE_R FROM " + FunUserCustomTableName.funusercustom + " WHERE C_USER_CODE = ? AND C_FUN_CODE = ?";
    }
}
