/*
 * Read-only service layer over dispatch plans: each instance builds a DispatchDao from
 * DbPoolFactory's pool and a DispatchSqlBuilder, and every method forwards to one DAO call. The
 * two plan-list methods differ only in the parameter map they pass: one carries userCode, the
 * other is empty.
 */
package com.brabelor.fast.task.schedulingscheme.admin;

import com.brabelor.fast.task.schedulingscheme.dao.DispatchDao;
import com.brabelor.fast.task.schedulingscheme.dao.DispatchSqlBuilder;
import com.brabelor.fast.task.support.schedulingscheme.dataservice.pojo.DispatchPlan;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DispatchManagerAdmin {
    private DispatchDao dispDao = new DispatchDao(DbPoolFactory.getInstance().getPool(), new DispatchSqlBuilder());

    public List<DispatchPlan> getAllDispatchPlan(String userCode) throws ServiceException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userCode", userCode);
        // The DAO result is cast through a raw List to List<DispatchPlan>; the cast is unchecked,
        // so element types are only checked when elements are read.
        return (List<DispatchPlan>) (List) dispDao.getAllEnablePlan(map);
    }

    public DispatchPlan getDispatchPlan(String planCode) throws ServiceException {
        return dispDao.getDispatchPlan(planCode);
    }

    public List<DispatchPlan> getAllDispatchPlan() throws ServiceException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        return (List<DispatchPlan>) (List) dispDao.getAllEnablePlan(map);
    }

    public HashMap<String, String> getKeyConvertMap() throws ServiceException {
        return dispDao.getPlanKeyValue();
    }

    public HashMap<String, String> getKeyConvertMap(List<String> listKeys) throws ServiceException {
        return dispDao.getPlanKeyValue(listKeys);
    }

    public List<Map<String, String>> getPlanInfoByUserAndPlanList(String user) {
        return dispDao.getPlanInfoByUserAndPlanList(user);
    }
}
