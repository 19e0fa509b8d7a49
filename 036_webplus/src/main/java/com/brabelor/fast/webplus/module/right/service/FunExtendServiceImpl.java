/*
 * Maintains custom function menus. Insert and update both merge each SysFun through
 * PlmRightServiceImpl.mergeFun, with one connection per function. Delete removes a list of
 * functions on one shared connection.
 */
package com.brabelor.fast.webplus.module.right.service;

import com.brabelor.fast.webplus.module.support.ModuleDb;
import com.brabelor.fast.webplus.support.service.IFunExtendService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Custom menus in T_S_FUN: insert and update merge by function code (as the start-up merge
 * does), delete removes the function with its url and operations. Its OSGi registration is what
 * web bundles wait for before they register their menus.
 */
public class FunExtendServiceImpl extends ServiceBus<SysFun> implements IFunExtendService {

    @Override
    public void customInsert(List<BasePojo> pojoList) {
        for (BasePojo pojo : pojoList) {
            // Each element is cast to SysFun, so any other pojo type throws ClassCastException.
            merge((SysFun) pojo);
        }
    }

    @Override
    public void customUpdate(List<SysFun> sysFunList) {
        for (SysFun fun : sysFunList) {
            merge(fun);
        }
    }

    @Override
    public void customDelete(List<SysFun> sysFunList) {
        Connection conn = null;
        try {
            conn = ModuleDb.connect();
            for (SysFun fun : sysFunList) {
                // Function rows are found through their T_S_FUN ids, so this delete has to run
                // before the T_S_FUN row is removed; run after it, the subquery would match
                // nothing.
                ModuleDb.update(conn, "delete from T_S_FUN_FUNCTION where C_ID_RELA in (select C_IDEN from T_S_FUN where C_FUN_CODE = ?)",
                        fun.getC_FUN_CODE());
                ModuleDb.update(conn, "delete from T_S_FUN_RIGHTS where C_FUN_CODE = ?", fun.getC_FUN_CODE());
                ModuleDb.update(conn, "delete from T_S_FUN where C_FUN_CODE = ?", fun.getC_FUN_CODE());
            }
        } catch (SQLException e) {
            // An SQL failure stops the loop, and the functions before it have already had their
            // delete statements run.
            throw new YssRuntimeException("删除功能菜单出错: " + e.getMessage(), e);
        } finally {
            ModuleDb.close(conn);
        }
    }

    /**
     * Opens a connection, lets mergeFun write the function, and closes the connection even when
     * the merge fails.
     */
    private void merge(SysFun fun) {
        Connection conn = null;
        try {
            conn = ModuleDb.connect();
            PlmRightServiceImpl.mergeFun(conn, fun);
        } catch (SQLException e) {
            throw new YssRuntimeException("保存功能菜单出错: " + e.getMessage(), e);
        } finally {
            ModuleDb.close(conn);
        }
    }
}
