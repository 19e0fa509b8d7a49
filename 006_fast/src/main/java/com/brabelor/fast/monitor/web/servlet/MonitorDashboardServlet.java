/*
 * Connects dashboard management to the shared BaseServlet flow, using templates under
 * "/admin/monitor" and "monitorDashboard" as both function and module code.
 */
package com.brabelor.fast.monitor.web.servlet;

import com.brabelor.fast.monitor.web.service.MonitorDashboardService4WebPlus;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;

public class MonitorDashboardServlet extends BaseServlet {

	private static final long serialVersionUID = -8423986012859028461L;

	@Override
	public IBaseService getService()
	{
		// A new service object is returned on each call.
		return new MonitorDashboardService4WebPlus();
	}

    @Override
    public String getBundlePath() {
        return "/admin/monitor";
    }

	@Override
	public String getFuncCode()
	{
		return "monitorDashboard";
	}

    @Override
    public String getModuleCode() {
        return "monitorDashboard";
    }
}
