/*
 * Serves remind (warning) records. The constructor builds one RemindDao over the shared pool and
 * the remind SQL builder, and every public method forwards to it. Deletes and counts are keyed by
 * portfolio code and valuation date, by a map of conditions, or also by a flag. The map-based
 * count reaches the DAO through the inherited dao field rather than serviceDao.
 */
package com.brabelor.fast.systemmanager.remind.service.impl;

import com.brabelor.fast.systemmanager.remind.dao.RemindDao;
import com.brabelor.fast.systemmanager.remind.dao.RemindSqlBuilder;
import com.brabelor.fast.systemmanager.support.remind.service.IRemindService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * @Desc:预警通知服务类
 *
 */
public class RemindService extends ServiceBus<RemindService> implements IRemindService {
	private RemindDao serviceDao = null;

	public RemindService(){
		this.serviceDao = new RemindDao(DbPoolFactory.getInstance().getPool(),new RemindSqlBuilder());
		// Stores the same DAO in the inherited field, which queryCountByCondition(HashMap) reads,
		// so keep both assignments together.
		this.dao = serviceDao;
	}

	/**
	 * 根据组合和估值日期删除预警信息
	 * @param port 组合代码
	 * @param assetStatsDate 估值日期
	 * @throws SQLException
	 * @throws YssException
	 */
	@Override
	public void deleteByPortAndDate(String port, Date assetStatsDate)throws SQLException, YssException {
		serviceDao.deleteByPortAndDate(port, assetStatsDate);
	}

	/**
	 * Passes the caller's connection and the isAststat_Double flag unchanged to the DAO's
	 * four-argument delete.
	 */
	public void deleteByPortAndDate(Connection conn,String port, Date assetStatsDate,boolean isAststat_Double) throws SQLException, YssException {
		serviceDao.deleteByPortAndDate(conn,port, assetStatsDate,isAststat_Double);
	}

	@Override
	public void deleteByPortAndDate(String port, Date assetStatsDate,boolean isAststat_Double) throws SQLException, YssException {
		serviceDao.deleteByPortAndDate(port, assetStatsDate,isAststat_Double);
	}

	/**
	 * 根据组合和估值日期查询总的条数
	 */
	@Override
	public String queryCountByCondition(String port, Date assetStatsDate)throws SQLException, YssException {
		return serviceDao.queryCountByCondition(port, assetStatsDate);
	}

	/**
	 * 多条件查询总数
	 */
	@Override
	public String queryCountByCondition(HashMap<String, Object> paraMap)throws SQLException, YssException {
		// The DAO returns an int count that is turned into text, so 7 matching rows gives "7".
		int num=this.dao.queryByConditionCount(paraMap);
		return String.valueOf(num);
	}

	/**
	 * 获得预警方式
	 * @throws SQLException
	 * @throws YssException
	 */
	@Override
	public int getRemindPolicy()throws SQLException, YssException{
		return serviceDao.getRemindPolicy();
	}

}
