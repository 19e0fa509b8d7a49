/*
 * Connects index management to the shared BaseServlet flow, using templates under "/admin/monitor"
 * and "monitorIndex" as its codes. It adds one custom operation that saves default parameter
 * values through MonitorIndexService4WebPlus.
 */
package com.brabelor.fast.monitor.web.servlet;

import com.brabelor.fast.monitor.web.service.MonitorIndexService4WebPlus;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.exception.YssRuntimeException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MonitorIndexServlet extends BaseServlet {

	private static final long serialVersionUID = -6474990007576444200L;

	@Override
	public IBaseService getService()
	{
		return new MonitorIndexService4WebPlus();
	}

    @Override
    public String getBundlePath() {
        return "/admin/monitor";
    }

	@Override
	public String getFuncCode()
	{
		return "monitorIndex";
	}

    @Override
    public String getModuleCode() {
        return "monitorIndex";
    }

    @Override
    protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		String operate = parameter.getOperate();
		ResultDto result = new ResultDto();
		// The cast holds because getService in this class always builds a
		// MonitorIndexService4WebPlus.
		MonitorIndexService4WebPlus service = (MonitorIndexService4WebPlus) getService();
		if ("saveIndParaVal".equalsIgnoreCase(operate)){
			result = service.saveParamsDefValue(parameter);
		}else{
			throw new YssRuntimeException("未实现自定义方法!");
		}
		return result;
	}
}
