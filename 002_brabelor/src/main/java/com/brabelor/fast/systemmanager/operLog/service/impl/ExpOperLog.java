/*
 * Builds one operation-log record from request parameters plus the client and user info in the
 * current context, then saves it. The operation type is replaced by its description. A minimal XML
 * detail with a single sub-operation of that type is marshalled into the record, and the record is
 * handed to LogDealer. Any failure while marshalling or saving is rethrown as a ServiceException.
 */
package com.brabelor.fast.systemmanager.operLog.service.impl;

import com.brabelor.fast.systemmanager.log.LogDealer;
import com.brabelor.fast.systemmanager.support.operLog.service.IExpOperLog;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.log.OperLog;
import com.brabelor.framework.log.enums.OperType;
import com.brabelor.framework.log.pojo.BEN_LOG_ROOT;
import com.brabelor.framework.log.pojo.BEN_LOG_SUB_OPERS;
import com.brabelor.framework.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpOperLog extends ServiceBus<ExpOperLog> implements
		IExpOperLog {
	@Override
	public String saveOperLog(HashMap<String, String> paraMap) {
		String funCode = paraMap.get("funCode");
		String operType = paraMap.get("operType");
		String state = paraMap.get("state");

		OperLog operLog = new OperLog();
		LoggingInfo loginfo = ContextFactory.getContext().getLogInfo();
		operLog.setC_IP(loginfo.getClientPCAddr());
		operLog.setC_CLIENT_NAME(loginfo.getClientPCName());
		operLog.setC_MAC(loginfo.getClientMacAddr());
		operLog.setC_FUN_CODE(funCode);
		operLog.setC_LOG_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
		// Replaces the enum constant name with its description, so the DV code, the root and the
		// sub-operation all carry the description text rather than the name.
		if (OperType.valueOf(operType)!=null) {
			operType = OperType.valueOf(operType).getTypeDesc();
		}
		operLog.setC_DV_CODE(operType);
		operLog.setC_USER_CODE(loginfo.getLoggingUserCode());
		operLog.setC_CONTENT(state);
		// Only a state equal, ignoring case, to the success text marks the result "Success"; any
		// other value, null included, records "Failure".
		if ("执行成功".equalsIgnoreCase(state)) {
			operLog.setC_RESULT("Success");
		} else {
			operLog.setC_RESULT("Failure");
		}

		BEN_LOG_SUB_OPERS oper = new BEN_LOG_SUB_OPERS();
		oper.setOpertype(operType);
		List<BEN_LOG_SUB_OPERS> opers = new ArrayList<BEN_LOG_SUB_OPERS>();
		opers.add(oper);
		BEN_LOG_ROOT root = new BEN_LOG_ROOT();
		root.setOpertype(operType);
		root.setSubOperList(opers);
		String result;
		try {
			result = JAXBProcessor.marshalWithReturnString(BEN_LOG_ROOT.class,
					root, "UTF-8");

			operLog.setC_DETAIL(result);
			LogDealer logDealer = LogDealer.newInstance();
			logDealer.saveLog(operLog);
		} catch (Exception e) {
			throw new ServiceException("保存日志出错!", e);
		}
		// The empty string is returned after every successful save.
		return "";
	}
}
