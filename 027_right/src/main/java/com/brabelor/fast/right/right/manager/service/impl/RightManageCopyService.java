/*
 * Copy-service adapter that forwards each copy call to the IRightManageService obtained from
 * YssServiceFactory at call time. Its data accessors return null, and menuId is not kept. The
 * three copy overloads differ only in how the target codes are given and in the extra isClear
 * flag. Each one logs any exception and returns null instead of throwing, so a null result from
 * copy can mean failure.
 */
package com.brabelor.fast.right.right.manager.service.impl;

import com.brabelor.fast.right.support.right.rightmanage.service.IRightManageService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.service.IRightManageCopyService;

import java.util.HashMap;
import java.util.List;

/**
 * <p>Title: RightManageCopyService</p>
 * <p>Description: 权限复制</p>
 */
public class RightManageCopyService implements IRightManageCopyService {

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode)
			throws ServiceException {
		// Returns null for any code; this adapter holds no data.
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

	public String getMenuId() {
		// setMenuId discards its argument, so this always returns null.
		return null;
	}

	public void setMenuId(String menuId) {
	}

	public List<String> copy(String portCode, String[] portCodeList, String dataCode,
			String execProcCode, String checkState) {
		try {
			// A service instance is requested from the factory on every call, and a failure to
			// create it is caught and logged like a copy failure.
			return YssServiceFactory.getInstance().createService(IRightManageService.class).copy(portCode, portCodeList, dataCode, execProcCode, checkState);
		} catch (Exception e) {
			Logger logger = LogManager.getLogger(this.getClass());
			logger.log("复制数据出错", e);
			return null;
		}
	}

	public List<String> copy(String portCode, HashMap<String, String> portCodeList,
			String dataCode, String execProcCode, String checkState) {
		try {
			return YssServiceFactory.getInstance().createService(IRightManageService.class).copy(portCode, portCodeList, dataCode, execProcCode, checkState);
		} catch (Exception e) {
			Logger logger = LogManager.getLogger(this.getClass());
			logger.log("复制数据出错", e);
			return null;
		}
	}

	public List<String> copy(String portCode, String[] portCodeList, String dataCode,
			String execProcCode, String checkState, String isClear) {
		try {
			return YssServiceFactory.getInstance().createService(IRightManageService.class).copy(portCode, portCodeList, dataCode, execProcCode, checkState,isClear);
		} catch (Exception e) {
			Logger logger = LogManager.getLogger(this.getClass());
			logger.log("复制数据出错", e);
			return null;
		}
	}

}
