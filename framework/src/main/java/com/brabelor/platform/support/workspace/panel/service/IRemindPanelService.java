/*
 * Declares the remind panel operations that IRemindPanelController forwards. They cover listing
 * applications and their remind types, reading and saving remind policies per application and
 * wkCode, fetching reminds, reloading the remind cache and storing or reading Qr data.
 */
package com.brabelor.platform.support.workspace.panel.service;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.platform.support.comm.pojo.Remind;
import com.brabelor.platform.support.comm.pojo.RemindPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The remind panel service (implemented by the system manager bundle). */
public interface IRemindPanelService extends IServiceBus {

	List<IApplication> getAllApplication() throws Exception;

	Map<String, String> getRemindType(Application app) throws YssException;

	List<RemindPolicy> selectPolicysByApp(Application app, String wkCode) throws Exception;

	/**
	 * This method narrows selectPolicysByApp by a remind type.
	 */
	List<RemindPolicy> selectPolicysByAppAndType(Application app, String wkCode, String type) throws Exception;

	/**
	 * The application arrives here only as appcode, not as an Application.
	 */
	String save(List<RemindPolicy> list, String appcode, String wkCode);

	List<Remind> getReminds(String wkCode) throws Exception;

	List<Remind> geRemindsByType(String wkCode, String type) throws Exception;

	Map<String, String> getEnablePolicys(Application app, String wkCode);

	String refreashRemindCache();

	String saveQrData(HashMap<String, String> paraMap);

	List<Remind> queryQrData(String type);
}
