/*
 * Records operation logs on the service bus. Most per-operation calls take an operLogKey string,
 * so one operation's before, after, exception, fun code, log info and type calls must pass the
 * same key. Keys go in through addOperLogMap and out through removeOperLogMap. log is overloaded
 * for no arguments, a key, a start and end time, or both.
 */
package com.brabelor.platform.support.log.operlog;

import java.util.List;

import com.brabelor.framework.api.common.co.BEN_INFO;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.log.IOperLogPojo;

/** The operation log records as data. */
public interface IOperLogDataService extends com.brabelor.framework.api.mvc.biz.IServiceBus {

	void addOperLogMap(String operKey);

	void addSubOperBussInfo(String portCode, String date, String items, String userId, String funCode, String result);

	void afterOper(String args, String operResult, String operLogKey);

	void beforOper(String method, String args, String operLogKey);

	void buildPreparedStatement(IOperLogPojo operLog) throws Exception;

	/**
	 * exceptionOper and setInfoContent declare YssException, unlike the ServiceException of the
	 * data reads.
	 */
	void exceptionOper(String operLogKey) throws YssException;

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;

	BEN_INFO getInfo();

	/**
	 * The log overloads differ only by arguments: a key, a time range, or both, all as Strings.
	 */
	void log() throws Exception;

	void log(String operLogKey) throws Exception;

	void log(String startTime, String endTime) throws Exception;

	void log(String operLogKey, String startTime, String endTime) throws Exception;

	void removeOperLogMap(String operLogKey);

	void saveLogBuss();

	void setFunCode(String funCode, String operLogKey);

	void setInfoContent() throws YssException;

	void setLogInfo(LoggingInfo loginfo, String operLogKey);

	void setMenuId(String menuId);

	void setOperType(String oper, String operLogKey);
}
