/*
 * Checks an application code, IP and MAC address triple against the white list through a
 * WhiteNameDao, and lists the app codes that DAO returns. The DAO is built once in the constructor
 * from the shared database pool, and every query here goes through it.
 */
package com.brabelor.fast.systemmanager.system.whitename.service.impl;

import com.brabelor.fast.systemmanager.system.whitename.dao.WhiteNameDao;
import com.brabelor.fast.systemmanager.system.whitename.dao.WhiteNameSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dataservice.service.IWhiteAddrDataService;

import java.util.List;

public class WhiteAddrDataService implements IWhiteAddrDataService {

	private WhiteNameDao serviceDao = null;

	public WhiteAddrDataService()throws Exception{
		this.serviceDao = new WhiteNameDao(DbPoolFactory.getInstance().getPool(), new WhiteNameSqlBuilder());
	}

	/**
	 * Returns "success" only when all three arguments are non-empty and the DAO finds a match. A
	 * null or empty argument skips the lookup and returns the other marker string. The DAO takes
	 * ip first, then appCode, then mac.
	 */
	@Override
	public String validateWiteAddr(String appCode,String ip,String mac){
		String success="faile";
		if (!StringUtil.IsNullOrEmpty(appCode) && !StringUtil.IsNullOrEmpty(ip)&& !StringUtil.IsNullOrEmpty(mac)) {
			boolean exists=serviceDao.isExistWhiteName(ip,appCode,mac);
			if (exists) {
				success="success";
			}
		}
		return success;
	}

	@Override
	public List<String> getAllCheckedAppCode() {
		return serviceDao.getAllAppCode();
	}

	@Override
	public String getMenuId() {
		return null;
	}

	@Override
	public void setMenuId(String menuId) {

	}

	@Override
	public <K extends BasePojo> List<K> getDataList()
			throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode)
			throws ServiceException {
		return null;
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

}
