/*
 * Exposes reminder operations as a controller: each method unpacks its request object or map and
 * delegates to the IRemindService from getService(), returning its result unchanged and letting
 * SQLException and YssException propagate.
 */
package com.brabelor.fast.systemmanager.remind.controller.impl;

import com.brabelor.fast.systemmanager.support.remind.controller.IRemindController;
import com.brabelor.fast.systemmanager.support.remind.pojo.WarningRemind;
import com.brabelor.fast.systemmanager.support.remind.service.IRemindService;
import com.brabelor.fast.systemmanager.support.remind.vo.GetByPortAndDateVo;
import com.brabelor.fast.systemmanager.support.remind.vo.GetByPortDateAststatVo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * @功能：提醒信息表
 */
public class RemindControllerImpl extends
        AbstractBaseServiceBusController<WarningRemind, IRemindService> implements
        IRemindController {

    public void deleteByPortAndDate(GetByPortAndDateVo vo)
            throws SQLException, YssException {
        this.getService().deleteByPortAndDate(vo.getPort(),vo.getAssetStatsDate());
    }

    /**
     * Passes the VO's isAststat_Double flag on as a third argument, selecting the service overload
     * that filters by it.
     */
    public void deleteByPortAndDate(GetByPortDateAststatVo vo)
            throws SQLException, YssException {
    	this.getService().deleteByPortAndDate(vo.getPort(),vo.getAssetStatsDate(), vo.isAststat_Double());
    }
   
    /**
     * The count comes back from the service as a String, not a number.
     */
    public String queryCountByCondition(GetByPortAndDateVo vo)
            throws SQLException, YssException {
            return this.getService().queryCountByCondition(vo.getPort(), vo.getAssetStatsDate());
    }

	
	/**
	 * Takes its filter criteria as a free-form map, passed to the service untouched.
	 */
	@Override
	public String queryCountByCondition(HashMap<String, Object> paraMap)
			throws SQLException, YssException {
		return this.getService().queryCountByCondition(paraMap);
	}
	
	@Override
	public int getRemindPolicy() throws SQLException, YssException {
		return this.getService().getRemindPolicy();
	}

}
