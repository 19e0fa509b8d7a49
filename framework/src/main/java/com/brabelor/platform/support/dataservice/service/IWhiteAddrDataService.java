/*
 * Checks an appCode, IP and MAC through validateWiteAddr and lists the checked app codes. It reads
 * white-address rows by code, in full or as a QueryRes. A menu id goes through a setter and getter
 * pair.
 */
package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import java.util.List;

/** The white addr data service (implemented by the system manager bundle). */
public interface IWhiteAddrDataService {

	String validateWiteAddr(String appCode,String ip,String mac);

	List<String> getAllCheckedAppCode();

	String getMenuId();

	void setMenuId(String menuId);

	<K extends BasePojo> List<K> getDataList() throws ServiceException;

	<K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException;

	QueryRes getDataListRes() throws ServiceException;
}
