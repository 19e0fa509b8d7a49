/*
 * Runs the merge on one pooled connection with auto-commit off. Each SysFun is upserted by its
 * function code and gets its url row replaced, then each FunOperRela is inserted or deleted, and a
 * single commit ends the run. Any SQLException rolls back everything and is rethrown as
 * YssRuntimeException. The connection is closed in every case.
 */
package com.brabelor.fast.webplus.module.right.service;

import com.brabelor.fast.webplus.module.support.ModuleDb;
import com.brabelor.fast.webplus.support.right.model.FunOperRela;
import com.brabelor.fast.webplus.support.right.service.PlmRightService;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.exception.YssRuntimeException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Merges the menus a web bundle declares (functions.xml) into the function table T_S_FUN (by
 * function code: inserted when new, else updated), their urls into T_S_FUN_FUNCTION, and their
 * operations into T_S_FUN_RIGHTS (an operation with oper "delete" is removed). One transaction.
 */
public class PlmRightServiceImpl implements PlmRightService {

    @Override
    public void checkAndMergeFun(List<SysFun> funList, List<FunOperRela> relaList) {
        Connection conn = null;
        try {
            conn = ModuleDb.connect();
            // Auto-commit is off so that every statement of both loops is in one transaction, and
            // a failure part way through leaves the tables as they were.
            conn.setAutoCommit(false);
            for (SysFun fun : funList) {
                mergeFun(conn, fun);
            }
            // The operation rows are written only after every function row has been merged.
            for (FunOperRela rela : relaList) {
                mergeRela(conn, rela);
            }
            conn.commit();
        } catch (SQLException e) {
            try {
                if (conn != null) {
                    // conn is still null only when connect itself failed, and then there is
                    // nothing to undo.
                    conn.rollback();
                }
            } catch (SQLException ignore) {
                // the cause below is reported
            }
            // The SQL message goes into the text, and the SQLException is kept as the cause.
            throw new YssRuntimeException("合并功能菜单出错: " + e.getMessage(), e);
        } finally {
            // Runs after the commit as well as after the rollback; ModuleDb.close does nothing for
            // a null connection.
            ModuleDb.close(conn);
        }
    }

    /**
     * Looks up C_IDEN by C_FUN_CODE and updates that row, or inserts a row with a new id. values
     * holds the thirteen non-key columns followed by one slot for that id.
     */
    static void mergeFun(Connection conn, SysFun f) throws SQLException {
        List<Object[]> rows = ModuleDb.query(conn, "select C_IDEN from T_S_FUN where C_FUN_CODE = ?", f.getC_FUN_CODE());
        String iden;
        // Text columns go through nvl, so a null becomes a single space. N_ORDER, the icon,
        // N_RECYCLE, the app code, the menu class and the show type are bound as given, nulls
        // included.
        Object[] values = { ModuleDb.nvl(f.getC_FUN_NAME()), ModuleDb.nvl(f.getC_FUN_CODE_P()), f.getN_ORDER(),
                ModuleDb.nvl(f.getC_DV_STATE()), ModuleDb.nvl(f.getC_DV_FUN_LEVEL()), ModuleDb.nvl(f.getC_DV_FUN_TYPE()),
                ModuleDb.nvl(f.getC_DV_FUN_CLS()), ModuleDb.nvl(f.getC_SRC_MARK()), f.getC_ICO_FILE(), f.getN_RECYCLE(),
                f.getAppCode(), f.getC_DV_MENU_CLS(), f.getC_DV_SHOW_TYPE(), null };
        // No row has this code, so a new id is made; it becomes C_IDEN and also the C_ID_RELA of
        // the url row below.
        if (rows.isEmpty()) {
            iden = ModuleDb.newId();
            // The last of the 14 slots fills C_IDEN. append then adds the function code as the
            // 15th value, for C_FUN_CODE.
            values[values.length - 1] = iden;
            ModuleDb.update(conn, "insert into T_S_FUN (C_FUN_NAME, C_FUN_CODE_P, N_ORDER, C_DV_STATE, C_DV_FUN_LEVEL,"
                    + " C_DV_FUN_TYPE, C_DV_FUN_CLS, C_SRC_MARK, C_ICO_FILE, N_RECYCLE, C_APP_CODE, C_DV_MENU_CLS,"
                    + " C_DV_SHOW_TYPE, C_IDEN, C_FUN_CODE) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    append(values, f.getC_FUN_CODE()));
        } else {
            // ModuleDb.query reads every column with getString, so the cast holds. When several
            // rows share the code, the first one returned is the one updated.
            iden = (String) rows.get(0)[0];
            // Here the id in the last slot is the WHERE parameter, so the same 14 values fit the
            // 13 SET columns plus the key.
            values[values.length - 1] = iden;
            ModuleDb.update(conn, "update T_S_FUN set C_FUN_NAME = ?, C_FUN_CODE_P = ?, N_ORDER = ?, C_DV_STATE = ?,"
                    + " C_DV_FUN_LEVEL = ?, C_DV_FUN_TYPE = ?, C_DV_FUN_CLS = ?, C_SRC_MARK = ?, C_ICO_FILE = ?,"
                    + " N_RECYCLE = ?, C_APP_CODE = ?, C_DV_MENU_CLS = ?, C_DV_SHOW_TYPE = ? where C_IDEN = ?", values);
        }
        // Only a non-empty url touches T_S_FUN_FUNCTION. A null or empty url leaves the function's
        // existing url rows as they are.
        if (f.getC_URLPATH() != null && f.getC_URLPATH().length() > 0) {
            // Deleting first keeps one url row per function id, and each run gives that row a
            // fresh C_IDEN.
            ModuleDb.update(conn, "delete from T_S_FUN_FUNCTION where C_ID_RELA = ?", iden);
            ModuleDb.update(conn, "insert into T_S_FUN_FUNCTION (C_IDEN, C_CODE, C_NAME, C_URL, C_ID_RELA) values (?, ?, ?, ?, ?)",
                    ModuleDb.newId(), f.getC_FUN_CODE(), ModuleDb.nvl(f.getC_FUN_NAME()), f.getC_URLPATH(), iden);
        }
    }

    /**
     * A relation with a null operation type is skipped. oper "delete", in any case, removes the
     * code/type pair. Any other oper inserts the pair only when it is absent, so repeated merges
     * add no duplicates.
     */
    private void mergeRela(Connection conn, FunOperRela r) throws SQLException {
        if (r.getC_DV_OPER_TYPE() == null) {
            return;
        }
        if ("delete".equalsIgnoreCase(r.getOper())) {
            ModuleDb.update(conn, "delete from T_S_FUN_RIGHTS where C_FUN_CODE = ? and C_DV_OPER_TYPE = ?",
                    r.getC_FUN_CODE(), r.getC_DV_OPER_TYPE());
        } else if (ModuleDb.query(conn, "select C_FUN_CODE from T_S_FUN_RIGHTS where C_FUN_CODE = ? and C_DV_OPER_TYPE = ?",
                r.getC_FUN_CODE(), r.getC_DV_OPER_TYPE()).isEmpty()) {
            ModuleDb.update(conn, "insert into T_S_FUN_RIGHTS (C_FUN_CODE, C_DV_OPER_TYPE) values (?, ?)",
                    r.getC_FUN_CODE(), r.getC_DV_OPER_TYPE());
        }
    }

    /**
     * Returns a copy one slot longer with last at the end; for example, 14 values plus the code
     * give 15 parameters. values itself is unchanged.
     */
    private static Object[] append(Object[] values, Object last) {
        Object[] all = java.util.Arrays.copyOf(values, values.length + 1);
        all[values.length] = last;
        return all;
    }
}
