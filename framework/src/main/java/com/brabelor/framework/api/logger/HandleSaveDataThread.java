package com.brabelor.framework.api.logger;

import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.mvc.dao.GeneralDao;

/** Saves deleted records into the DAO's recycle table, on a thread of its own, as the given user. */
public class HandleSaveDataThread implements Runnable {

	private static final Logger logger = LogManager.getLogger(HandleSaveDataThread.class);

	private final GeneralDao dao;
	private final List<BasePojo> pojoList;
	private final LoggingInfo logInfo;

	public HandleSaveDataThread(GeneralDao dao, List<BasePojo> pojoList, LoggingInfo logInfo) {
		this.dao = dao;
		this.pojoList = pojoList;
		this.logInfo = logInfo;
	}

	public void run() {
		try {
			dao.saveDelRecords(pojoList, logInfo == null ? null : logInfo.getLoggingUserCode());
		} catch (Exception e) {
			logger.error("保存删除记录失败: " + e.getMessage(), e);
		}
	}
}
