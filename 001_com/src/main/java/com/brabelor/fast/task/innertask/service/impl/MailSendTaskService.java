/*
 * Declares one mail-sending business item, a child of "[root]" coded "taskMail" and named 邮件发送.
 * Two lookups build that same item and differ only in the function code they attach to it.
 */
package com.brabelor.fast.task.innertask.service.impl;

import com.brabelor.fast.task.innertask.service.IMailSendTaskService;
import com.brabelor.framework.api.busoperservice.BaseOper;
import com.brabelor.framework.api.busoperservice.BizItem;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.service.ServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailSendTaskService extends BaseOper implements IMailSendTaskService {

	public void init(Object... args) throws ServiceException {

	}

	@Override
	public String doBusOper(HashMap<String, Object> hmData)
			throws ServiceException {
		return null;
	}

	public String getMenuId() {
		return null;
	}

	public void setMenuId(String menuId) {

	}

	@Override
	public void init(HashMap<String, Object> paraMap) {

	}

	/**
	 * Builds a fresh one-item list on every call, so a caller can change the list without
	 * affecting later calls. Here the item's function code is "dispatchExecute".
	 */
	@Override
	public List<BizItem> getBizItems() throws ServiceException {
		List<BizItem> list = new ArrayList<BizItem>();
		BizItem itemP = null;

		itemP = new BizItem();
		itemP.setC_BizItem_Code("taskMail");
		itemP.setC_BizItem_Name("邮件发送");
		itemP.setC_BizItem_Code_P("[root]");
		itemP.setC_Fun_Code("dispatchExecute");
		list.add(itemP);

		return list;
	}

	@Override
	public List<BizItem> getBizItems(List<String> codes)
			throws ServiceException {
		return null;
	}

	/**
	 * Builds the same item as getBizItems() except for the function code, which here repeats the
	 * item code "taskMail".
	 */
	@Override
	public List<BizItem> getRootBizItems() throws ServiceException {

		List<BizItem> list = new ArrayList<BizItem>();
		BizItem itemP = null;

		itemP = new BizItem();
		itemP.setC_BizItem_Code("taskMail");
		itemP.setC_BizItem_Name("邮件发送");
		itemP.setC_BizItem_Code_P("[root]");
		itemP.setC_Fun_Code("taskMail");
		list.add(itemP);

		return list;
	}

	@Override
	public Map.Entry<String, List<BEN_RECORD>> execute() throws Exception {
		return null;
	}

	@Override
	public List<BEN_RECORD> getListRecord() {
		return null;
	}
}
