/*
 * Tracks operation logs in a static synchronized map keyed by an operation-log key. Each entry is
 * an OperLogSupport that gathers method name, operation type, function code and changed data.
 * addOperLogMap creates an entry, beforOper and afterOper feed it, the keyed log variants write it
 * to the DB logger and as JSON to the file logger, and removeOperLogMap drops it. The map is
 * shared by every instance. operLogKey is per instance and remembers the last key passed in, which
 * setInfoContent, getInfo, getMenuId and setMenuId rely on.
 */
package com.brabelor.fast.systemmanager.operLog.service.impl;

import com.brabelor.fast.systemmanager.log.LogDealer;
import com.brabelor.fast.systemmanager.operLog.dao.OperLogDao;
import com.brabelor.fast.systemmanager.operLog.dao.OperLogSqlBuilder;
import com.brabelor.fast.systemmanager.support.operLog.support.OperLogSupport;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.BEN_INFO;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.IOperLogPojo;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.log.support.LogArgsSupport;
import com.brabelor.mvc.returninfo.RetInfo;
import com.brabelor.platform.support.log.operlog.IOperLogDataService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class OperLogDataService extends ServiceBus<OperLogService> implements IOperLogDataService {

	/**
	 * Converts the argument string handed to beforOper and afterOper into a list of parameters.
	 */
	private LogArgsSupport logArgsSupport = new LogArgsSupport();

	private OperLogDao serviceDao = null;// operLog专用的数据链
	private String operLogKey;
	/**
	 * Static, so an entry added through one instance is visible to all; a key must be added before
	 * any method that looks it up and dereferences the result.
	 */
	private static Map<String, OperLogSupport> operLogMap = Collections.synchronizedMap(new HashMap<String, OperLogSupport>());

	public OperLogDataService() {
		serviceDao = new OperLogDao(DbPoolFactory.getInstance().getPool(
				YssConstant.DBSERVICE_OPERLOG_NAME), new OperLogSqlBuilder());

		// Points the inherited dao at the operation-log pool so generic ServiceBus data access
		// uses the same connection source.
		this.dao = serviceDao;

	}

	@Override
	@OperLog(Ignore = true)
	public void addOperLogMap(String operKey) {
		// Remembers the key so later key-less calls address this new entry; adding an existing key
		// replaces its entry with a fresh one.
		operLogKey = operKey;
		operLogMap.put(operKey, OperLogSupport.newInstance());
	}

	@Override
	@OperLog(Ignore = true)
	public void setInfoContent() throws YssException {
		OperLogSupport operLog = operLogMap.get(operLogKey);
		operLog.setInfoContent();
	}

	@Override
	@OperLog(Ignore = true)
	public void setLogInfo(LoggingInfo loginfo, String operLogKey) {
		OperLogSupport operLog = operLogMap.get(operLogKey);
		operLog.setLoginfo(loginfo);
	}

	@Override
	@OperLog(Ignore = true)
	public BEN_INFO getInfo() {
		OperLogSupport operLog = operLogMap.get(operLogKey);
		return operLog.getInfo();
	}

	@Override
	@OperLog(Ignore = true)
	public void setOperType(String oper, String operLogKey) {
		// A null key is ignored rather than looked up.
		if (operLogKey != null) {
			OperLogSupport operLog = operLogMap.get(operLogKey);
			operLog.setOperType(oper);
		}
	}

	@Override
	@OperLog(Ignore = true)
	public void setFunCode(String funCode, String operLogKey) {
		// The inherited menuId is updated even when the key is null, so getMenuId still has a
		// value when no entry exists.
		menuId = funCode;
		if (operLogKey != null) {
			this.operLogKey= operLogKey;
			OperLogSupport operLog = operLogMap.get(operLogKey);
			operLog.setFunCode(funCode);
		}
	}

	@Override
	@OperLog(Ignore = true)
	public void log() throws Exception {
		OperLogSupport operLog = OperLogSupport.newInstance();
		Logger logger = LogManager.getLogger("operLogger.DB");
		Logger loggerf = LogManager.getLogger("operLogger.FILE");

		IOperLogPojo loginf = operLog.getOperLogObj();
		// Holds the detail aside and blanks it so the JSON written to the file log leaves it out,
		// then restores it so the DB logger receives the full record.
		String reDetail = loginf.getC_DETAIL();
		loginf.setC_DETAIL("");
		String fileJsonInfo = JsonUtil.toString(loginf);
		loginf.setC_DETAIL(reDetail);
		logger.log(loginf);
		loggerf.log(fileJsonInfo);
		// Clears info and sub-operations so the support object starts empty for the next
		// operation.
		operLog.setInfo(null);
		operLog.setSubOperTable(new Hashtable());
	}

	@Override
	@OperLog(Ignore = true)
	public void log(String operLogKey) throws Exception {
		// Also makes this key current for the key-less methods before logging its entry the same
		// way.
		this.operLogKey = operLogKey;
		OperLogSupport operLog = operLogMap.get(operLogKey);
		Logger logger = LogManager.getLogger("operLogger.DB");
		Logger loggerf = LogManager.getLogger("operLogger.FILE");

		IOperLogPojo loginf = operLog.getOperLogObj();
		String reDetail = loginf.getC_DETAIL();
		loginf.setC_DETAIL("");
		String fileJsonInfo = JsonUtil.toString(loginf);
		loginf.setC_DETAIL(reDetail);
		logger.log(loginf);
		loggerf.log(fileJsonInfo);
		operLog.setInfo(null);
		operLog.setSubOperTable(new Hashtable());
	}

	@Override
	@OperLog(Ignore = true)
	public void beforOper(String method, String args, String operLogKey) {
		try {
			this.operLogKey = operLogKey;
			OperLogSupport operLog = operLogMap.get(operLogKey);

			operLog.setMethodName(method);

			operLog.setOperTagByMethodName(method);

			// Data from the arguments is collected before the call only for methods listed by
			// getSearchNeedMethod; an empty parameter list ends the method without adding
			// anything.
			for (int i = 0; i < operLog.getSearchNeedMethod().length; i++) {
				if (operLog.getMethodName().equalsIgnoreCase(
						operLog.getSearchNeedMethod()[i])) {

					List<String> params = logArgsSupport.ConvertToList(args);
					if (params.size() == 0)
						return;
					operLog.addOperData(params, operLog.getOperType());
				}
			}
		} catch (Exception ex) {
			// Failures are only written to the file log, so a logging error never interrupts the
			// operation being logged.
			Logger logger = LogManager.getLogger("operLogger.FILE");

			logger.log("操作日志出错！", ex);
		}
	}

	@Override
	@OperLog(Ignore = true)
	public void afterOper(String args, String operResult, String operLogKey) {

		try {
			this.operLogKey = operLogKey;
			OperLogSupport operLog = operLogMap.get(operLogKey);
			// 判断操作是否成功
			if (operResult != null && operResult.startsWith("JSON_INFO:{\"ret_INFO\"")) {

				// Strips the marker and outer wrapper: for JSON_INFO:{"ret_INFO":{"a":1}} the
				// 21-character marker plus ":{" end at index 23, the last two "}}" are cut, and
				// wrapping "\"a\":1" in braces gives {"a":1}.
				String json = "{"
						+ operResult.substring(23, operResult.length() - 2)
						+ "}";
				RetInfo retInfo = JsonUtil.toBean(json, RetInfo.class);
				// Any operRes other than Success, ignoring case, marks the entry as failed and
				// skips recording data.
				if (!retInfo.getOperRes().equalsIgnoreCase("Success")) {
					this.exceptionOper(operLogKey);
					return;
				}
			} else if (operResult != null && operResult.trim().length() > 0
					&& !operResult.equalsIgnoreCase("Success")) {
				this.exceptionOper(operLogKey);
				return;
			}

			// On success the arguments are recorded as data for the current operation type and the
			// info content is built.
			operLog.addOperData(logArgsSupport.ConvertToList(args),
					operLog.getOperType());
			operLog.setInfoContent();
		} catch (Exception ex) {
			Logger logger = LogManager.getLogger("operLogger.FILE");
			logger.log("操作日志出错！", ex);
		}
	}

	@OperLog(Ignore = true)
	public String getMenuId() {
		// Reads from the current entry, or from the menuId field when there is no entry.
		OperLogSupport operLog = operLogMap.get(operLogKey);
		if (operLog == null) {
			return menuId;
		}
		return operLog.getFunCode();
	}

	@Override
	@OperLog(Ignore = true)
	public void setMenuId(String menuId) {
		this.menuId = menuId;
		// The id reaches the current entry only when a key has been set; otherwise only the field
		// changes.
		if (operLogKey != null) {
			OperLogSupport operLog = operLogMap.get(operLogKey);
			operLog.setFunCode(menuId);
		}
	}

	@Override
	@OperLog(Ignore = true)
	public void buildPreparedStatement(IOperLogPojo operLog) throws Exception {
		LogDealer logDealer = LogDealer.newInstance();
		// Saves the given record directly through LogDealer, without touching the map.
		logDealer.saveLog(operLog);
	}

	@Override
	@OperLog(Ignore = true)
	public void exceptionOper(String operLogKey) throws YssException {
		OperLogSupport operLog = operLogMap.get(operLogKey);
		operLog.exceptionOper();
	}

	@Override
	@OperLog(Ignore = true)
	public void saveLogBuss() {
		LogDealer.newInstance().saveLogBuss();
	}

	@Override
	@OperLog(Ignore = true)
	public void addSubOperBussInfo(String portCode, String date, String items,
			String userId, String funCode, String result) {
		// The new LogDealer gets the function code before the business sub-operation info is
		// added.
		LogDealer logDealer = LogDealer.newInstance();
		logDealer.setFunCode(funCode);
		logDealer.addSubOperBussInfo(portCode, date, items,
				userId, funCode, result);
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode)
			throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	@Override
	@OperLog(Ignore = true)
	public void removeOperLogMap(String operLogKey) {
		// Entries stay in the static map until removed here.
		operLogMap.remove(operLogKey);
	}

	@Override
	@OperLog(Ignore = true)
	public void log(String startTime, String endTime) throws Exception {
		OperLogSupport operLog = OperLogSupport.newInstance();
		Logger logger = LogManager.getLogger("operLogger.DB");
		Logger loggerf = LogManager.getLogger("operLogger.FILE");

		// Here the DB logger gets the record with its detail first, and only then is the detail
		// blanked for the file JSON; it is not restored afterwards.
		IOperLogPojo loginf = operLog.getOperLogObj(startTime, endTime);
		logger.log(loginf);

		loginf.setC_DETAIL("");
		loggerf.log(JsonUtil.toString(loginf));
		operLog.setInfo(null);
		operLog.setSubOperTable(new Hashtable());
	}

	@Override
	@OperLog(Ignore = true)
	public void log(String operLogKey, String startTime, String endTime)
			throws Exception {
		this.operLogKey = operLogKey;
		OperLogSupport operLog = operLogMap.get(operLogKey);
		Logger logger = LogManager.getLogger("operLogger.DB");
		Logger loggerf = LogManager.getLogger("operLogger.FILE");

		IOperLogPojo loginf = operLog.getOperLogObj(startTime, endTime);
		logger.log(loginf);

		loginf.setC_DETAIL("");
		loggerf.log(JsonUtil.toString(loginf));
		operLog.setInfo(null);
		operLog.setSubOperTable(new Hashtable());
	}

}
