package com.brabelor.framework.api.logger;

import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.mvc.biz.IService;
import com.brabelor.framework.log.IOperLogPojo;
import com.brabelor.framework.log.pojo.OperLogNewArgu;
import com.brabelor.framework.log.pojo.OperLogNewArguDataWrapper;
import com.brabelor.framework.log.support.OperLogSupportNew;

/**
 * Writes the operation log of one call (operLogger.DB), off the request thread (see
 * OperLogConcurrentHandler): who, which method of which function, when, and whether it succeeded.
 */
public class HandleOperLogThread implements Runnable {

	protected LoggingInfo logginInfo;
	protected IService service;
	protected String methodName;
	protected Object[] methodArgs;
	protected Object returnObj;
	protected List<OperLogNewArguDataWrapper> oldDatas;
	protected Map<String, List<OperLogNewArguDataWrapper>> childOldDatas;
	protected String startTime;
	protected String endTime;
	protected String funCode;
	/** The function the log shows (the caller's page), where it differs from funCode. */
	protected String showFunCode;
	/** The class (or key) of the data the operation wrote, as the caller names it. */
	protected String operDataClass;

	/** The operation's name as the log shows it. */
	protected String operName;

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public HandleOperLogThread(LoggingInfo logginInfo) {
		this.logginInfo = logginInfo;
	}

	public void init(IService service, String methodName, Object[] methodArgs, Object returnObj,
			List<OperLogNewArguDataWrapper> oldDatas, Map<String, List<OperLogNewArguDataWrapper>> childOldDatas) {
		this.service = service;
		this.methodName = methodName;
		this.methodArgs = methodArgs;
		this.returnObj = returnObj;
		this.oldDatas = oldDatas;
		this.childOldDatas = childOldDatas;
	}

	public void init(IService service, String methodName, Object[] methodArgs, Object returnObj,
			List<OperLogNewArguDataWrapper> oldDatas, Map<String, List<OperLogNewArguDataWrapper>> childOldDatas,
			String startTime, String endTime) {
		init(service, methodName, methodArgs, returnObj, oldDatas, childOldDatas);
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public void init(IService service, String methodName, Object[] methodArgs, Object returnObj,
			List<OperLogNewArguDataWrapper> oldDatas, Map<String, List<OperLogNewArguDataWrapper>> childOldDatas,
			String startTime, String endTime, String funCode, String showFunCode) {
		init(service, methodName, methodArgs, returnObj, oldDatas, childOldDatas, startTime, endTime);
		this.funCode = funCode;
		this.showFunCode = showFunCode;
	}

	/** As above, for a rights operation: its data class and whether its data are compared (always here). */
	public void init(IService service, String methodName, Object[] methodArgs, Object returnObj,
			List<OperLogNewArguDataWrapper> oldDatas, Map<String, List<OperLogNewArguDataWrapper>> childOldDatas,
			String startTime, String endTime, String funCode, String showFunCode, boolean compareData, String operDataClass) {
		init(service, methodName, methodArgs, returnObj, oldDatas, childOldDatas, startTime, endTime, funCode, showFunCode);
		this.operDataClass = operDataClass;
	}

	public void run() {
		try {
			OperLogSupportNew support = new OperLogSupportNew();
			OperLogNewArgu argu = new OperLogNewArgu();
			support.setIsSucByResult(argu, returnObj);
			argu.setLogginInfo(logginInfo);
			argu.setMethodName(methodName);
			argu.setFunCode(showFunCode != null ? showFunCode : funCode);
			Logger logger = LogManager.getLogger("operLogger.DB");
			for (IOperLogPojo row : support.getOperLogPojoList(argu)) {
				logger.log(row);
			}
		} catch (Exception ex) {
			LogManager.getLogger(getClass()).log("记录操作日志出现异常！", ex);
		}
	}
}
