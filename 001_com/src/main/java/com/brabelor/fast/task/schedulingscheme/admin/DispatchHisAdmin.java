/*
 * Entry point for writing dispatch history: each instance builds its own DispatchHisDao from
 * DbPoolFactory's pool and a DispatchHisSqlBuilder, and insert hands the record list straight to
 * that DAO and returns its list of strings.
 */
package com.brabelor.fast.task.schedulingscheme.admin;

import com.brabelor.fast.task.schedulingscheme.dao.DispatchHisDao;
import com.brabelor.fast.task.schedulingscheme.dao.DispatchHisSqlBuilder;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManagerHis;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

public class DispatchHisAdmin {
    private DispatchHisDao dispHisDao = new DispatchHisDao(DbPoolFactory.getInstance().getPool(),
            new DispatchHisSqlBuilder());

    public List<String> insert(List<DispatchManagerHis> dispatchItemHises) {
        return dispHisDao.insert(dispatchItemHises);
    }
}
