/*
 * Bridges the automation task code to the front-end push channel. Query conditions for a function
 * code come from the cache in QueryParamServiceHelper. sendMessage wraps business records with the
 * routing fields of one query condition and hands them to the FrontMsgPushProductor singleton.
 * sendFronLog turns each execution record into a log object and offers it to the
 * LogMsgConsumerExecutor singleton, one offer per record.
 */
package com.brabelor.fast.task.client.automatic.msgpush.service;

import com.brabelor.fast.task.client.automatic.msgpush.kjdp.LogMsgConsumerExecutor;
import com.brabelor.fast.task.client.automatic.msgpush.productor.FrontMsgPushProductor;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.fast.task.support.automatic.msgpush.model.AutoFrontMsgPushMessage;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPushTransService;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.DateUtil;

import java.util.List;
import java.util.Set;

public class AutoMsgPushTransService extends ServiceBus<AutoMsgPushTransService> implements IAutoMsgPushTransService {

	@Override
	public Set<QueryParam> getQueryPramByFuncode(String funCode) {
		// The result is a fresh set built from the cache, so callers may change it; for
		// automaticKJDP it also includes the automaticKJDP2 entries.
		return QueryParamServiceHelper.getQueryPramByFuncode(funCode);
	}

	@Override
	public void sendMessage(QueryParam queryParam, List<BasePojo> basePojos ,String msgType) {
		AutoFrontMsgPushMessage messages = new AutoFrontMsgPushMessage();
		messages.setBaseModels(basePojos);
		messages.setMsgType(msgType);
		// Function code, user code, unique key and client UUID are copied from the query
		// condition, so the message carries the routing fields of the condition it answers.
		messages.setFunCode(queryParam.getFunCode());
		messages.setUserCode(queryParam.getUserCode());
		messages.setUniqueKey(queryParam.getUniqueKey());
		messages.setClientUuid(queryParam.getClientUuid());
		FrontMsgPushProductor.getInstance().sendMessage(messages);
	}

	@Override
	public void sendFronLog(AutoProcessTask autoProcessTask, ProcessInstance newProcessInstance, List<BEN_RECORD> records) {
		// An empty list offers nothing; each record gets its own log object, which is fully built
		// before it is offered.
		for (BEN_RECORD ben_RECORD : records) {
			AutomaticKJDPLogPojo objAutomaticKJDPLogPojo = new AutomaticKJDPLogPojo();
			objAutomaticKJDPLogPojo.setC_ITEM_NAME(ben_RECORD.getC_Item_Name());
			objAutomaticKJDPLogPojo.setC_BIZ_TIME(ben_RECORD.getC_End_Time());
			objAutomaticKJDPLogPojo.setC_Log_Detail(ben_RECORD.getC_Log_Detail());
			objAutomaticKJDPLogPojo.setC_INSTANCE_NAME(newProcessInstance.getC_INSTANCE_NAME());
			objAutomaticKJDPLogPojo.setC_PORT(ben_RECORD.getC_Port_Code());
			objAutomaticKJDPLogPojo.setC_RESULT(ben_RECORD.getC_Doing_Type().toString());
			objAutomaticKJDPLogPojo.setC_TASK_NAME(autoProcessTask.getTaskName());
			objAutomaticKJDPLogPojo.setC_MES_DETAIL(ben_RECORD.getC_Mes_Detail());
			// The trade date is stored in two shapes: yyyy-MM-dd here and the compact yyyyMMdd
			// form for C_BIZ_DATE below.
			objAutomaticKJDPLogPojo.setC_TRADE(DateUtil.dateToString(ben_RECORD.getD_Trade(), "yyyy-MM-dd"));
			objAutomaticKJDPLogPojo.setC_FUN_CODE(ben_RECORD.getC_Fun_Code());
			objAutomaticKJDPLogPojo.setC_ITEM_CODE(ben_RECORD.getC_Item_Code());
			objAutomaticKJDPLogPojo.setC_Log_Detail(ben_RECORD.getC_Log_Detail());
			objAutomaticKJDPLogPojo.setC_BIZ_DATE(DateUtil.dateToString(ben_RECORD.getD_Trade(), "yyyyMMdd"));
			// Hyphens are stripped from the start time, so a value such as 12-30-45 becomes
			// 123045.
			objAutomaticKJDPLogPojo.setC_EXEC_TIME(ben_RECORD.getC_Start_Time().replace("-", ""));
			LogMsgConsumerExecutor.getInstance().offer(objAutomaticKJDPLogPojo);
		}
	}
}
