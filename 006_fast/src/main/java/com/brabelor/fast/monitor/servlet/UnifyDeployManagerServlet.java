/*
 * Registers a deploy-management page under the monitor bundle with function code unifyDeplyMgr. It
 * defines no operations of its own and is backed by SystemMonitorService.
 */
package com.brabelor.fast.monitor.servlet;

import com.brabelor.fast.monitor.system.service.SystemMonitorService;
import com.brabelor.fast.monitor.system.service.impl.ISystemMonitorService;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;

public class UnifyDeployManagerServlet extends BaseServlet {
	ISystemMonitorService service;
	/* (non-Javadoc)
	 * @see com.brabelor.fast.webplus.support.servlet.BaseServlet#getService()
	 */
	@Override
	public IBaseService getService() {
		// Reassigns the field with a new SystemMonitorService on every call.
		service=new SystemMonitorService();
		return this.service;
	}

	@Override
	public String getBundlePath() {
		return "/fast-monitor";
	}

	@Override
	public String getFuncCode() {
		return "unifyDeplyMgr";
	}

}
