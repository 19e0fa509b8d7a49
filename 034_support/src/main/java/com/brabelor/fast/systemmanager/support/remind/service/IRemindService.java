/*
 * Service contract for warning reminders: counting them, deleting them by portfolio and date, and
 * reading the reminder policy. The @LinkControllerMethod annotations map these overloads onto
 * controller methods, and the fields of the VO named in arguTypes are passed into the parameters
 * whose @LinkControllerMethodArgu names match (port, assetStatsDate, isAststat_Double). The
 * overload that takes a Connection is kept off the controller mapping and is meant for in-process
 * callers.
 */
package com.brabelor.fast.systemmanager.support.remind.service;

import com.brabelor.fast.systemmanager.support.remind.vo.GetByPortAndDateVo;
import com.brabelor.fast.systemmanager.support.remind.vo.GetByPortDateAststatVo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.NotControllerLink;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * 预警提示Service
 */
@RestfulSupported
public interface IRemindService extends IServiceBus
{
	/**
	 * Two overloads share the controller name queryCountByCondition. The arguTypes class tells
	 * them apart: a raw HashMap condition here, and GetByPortAndDateVo for the port and date form
	 * below.
	 */
	@LinkControllerMethod(value = "queryCountByCondition", arguTypes = { HashMap.class })
	String queryCountByCondition(HashMap<String,Object> condition) throws SQLException, YssException;

	@LinkControllerMethod(value = "queryCountByCondition", arguTypes = { GetByPortAndDateVo.class })
	public String queryCountByCondition(
			@LinkControllerMethodArgu(value = "port") String port,
			@LinkControllerMethodArgu(value = "assetStatsDate") java.util.Date assetStatsDate)
			throws SQLException, YssException;

	/**
	 * 当WarningRemind表中，存在已经有了的数据时，先删除掉，空的无所谓
	 */
	@LinkControllerMethod(value = "deleteByPortAndDate", arguTypes = { GetByPortAndDateVo.class })
	public void deleteByPortAndDate(
			@LinkControllerMethodArgu(value = "port") String con,
			@LinkControllerMethodArgu(value = "assetStatsDate") java.util.Date assetStatsDate)
			throws SQLException, YssException;

	/**
	 * Has the same controller name as the two-argument delete and is told apart by
	 * GetByPortDateAststatVo, which adds the isAststat_Double flag to the port and date.
	 */
	@LinkControllerMethod(value = "deleteByPortAndDate", arguTypes = { GetByPortDateAststatVo.class })
	void deleteByPortAndDate(
			@LinkControllerMethodArgu(value = "port") String con,
			@LinkControllerMethodArgu(value = "assetStatsDate") java.util.Date assetStatsDate,
			@LinkControllerMethodArgu(value = "isAststat_Double") boolean isAststat_Double)
			throws SQLException, YssException;

	/**
	 * 获取预警提示策略
	 * 
	 * @throws SQLException
	 * @throws YssException
	 */
	public int getRemindPolicy() throws SQLException, YssException;
	
	@NotControllerLink
	void deleteByPortAndDate(Connection con, String port,
			Date assetStatsDate, boolean isAststat_Double) throws SQLException,
			YssException;
}
