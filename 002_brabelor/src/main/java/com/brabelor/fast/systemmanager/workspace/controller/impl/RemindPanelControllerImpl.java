/*
 * REST controller for the reminder panel that delegates every call to the IRemindPanelService
 * obtained from the inherited getService. Query and save requests arrive as value objects, which
 * are unpacked into the separate arguments the service expects; the rest pass their parameters
 * through as given.
 */
package com.brabelor.fast.systemmanager.workspace.controller.impl;

import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.comm.pojo.Remind;
import com.brabelor.platform.support.comm.pojo.RemindPolicy;
import com.brabelor.platform.support.workspace.panel.controller.IRemindPanelController;
import com.brabelor.platform.support.workspace.panel.service.IRemindPanelService;
import com.brabelor.platform.support.workspace.panel.vo.QueryPolicysByAppAndTypeVo;
import com.brabelor.platform.support.workspace.panel.vo.QueryPolicysByAppVo;
import com.brabelor.platform.support.workspace.panel.vo.SaveRemindPolicyVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindPanelControllerImpl extends
		AbstractBaseServiceBusController<Remind, IRemindPanelService>
		implements IRemindPanelController {

	@Override
	public List<IApplication> getAllApplication() throws Exception {
		return getService().getAllApplication();
	}

	@Override
	public List<RemindPolicy> selectPolicysByApp(QueryPolicysByAppVo query) throws Exception {
		// Only the application and workspace code of the query object are passed; the service
		// receives them in that order.
		return getService().selectPolicysByApp(query.getApp(),query.getWkCode());
	}

	@Override
	public String save(SaveRemindPolicyVo vo) {
		// Argument order matters: policy list, then application code, then workspace code.
		return getService().save(vo.getList(), vo.getAppcode(), vo.getWkCode());
	}

	@Override
	public List<RemindPolicy> selectPolicysByAppAndType(QueryPolicysByAppAndTypeVo query) throws Exception {
		// Adds the reminder type as a third argument after application and workspace code.
		return getService().selectPolicysByAppAndType(query.getApp(), query.getWkCode(),query.getType());
	}

	@Override
	public List<Remind> getReminds(String wkcode) throws Exception {
		return getService().getReminds(wkcode);
	}

	@Override
	public List<Remind> geRemindsByType(String wkcode, String remindType)
			throws Exception {
		// Forwards to the service method of the same spelling, passing workspace code before
		// reminder type.
		return getService().geRemindsByType(wkcode, remindType);
	}

	@Override
	public Map<String, String> getRemindType(Application app) throws YssException {
		return getService().getRemindType(app);
	}

	@Override
	public Map<String, String> getEnablePolicys(QueryPolicysByAppVo query) {
		// Reuses the same query object type as selectPolicysByApp, again passing only application
		// and workspace code.
		return getService().getEnablePolicys(query.getApp(), query.getWkCode());
	}

	@Override
	public String refreashRemindCache() {
		return getService().refreashRemindCache();
	}

	@Override
	public String saveQrData(HashMap<String, String> paraMap) {
		return getService().saveQrData(paraMap);
	}

	@Override
	public List<Remind> queryQrData(String parameter) {
		return getService().queryQrData(parameter);
	}

}
