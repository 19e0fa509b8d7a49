/*
 * Service contract for the automatic mail-sending task, marked @RestfulSupported; TaskMail calls
 * doBusOper with the map its buildParams builds, and the controller forwards each method here.
 */
package com.brabelor.fast.task.innertask.service;

import com.brabelor.framework.api.busoperservice.BizItem;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.service.ServiceException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.busoperservice.IBaseOper;
import com.brabelor.framework.api.busoperservice.IBusiness;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 自动任务：邮件发送
 */
@RestfulSupported
public interface IMailSendTaskService extends IBaseOper, IBusiness {

	/**
	 * Takes the task's parameter map and returns a String, which TaskMail ignores.
	 */
	String doBusOper(HashMap<String, Object> hmData) throws ServiceException;

	void init(HashMap<String, Object> paraMap);

	List<BizItem> getBizItems() throws ServiceException;

	List<BizItem> getBizItems(List<String> codes) throws ServiceException;

	List<BizItem> getRootBizItems() throws ServiceException;

	/**
	 * Returns one key paired with its list of BEN_RECORD rows.
	 */
	Map.Entry<String, List<BEN_RECORD>> execute() throws Exception;

	List<BEN_RECORD> getListRecord();
}
