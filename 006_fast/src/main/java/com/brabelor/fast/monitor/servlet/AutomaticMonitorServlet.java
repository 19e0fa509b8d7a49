/*
 * Serves the multi-app automation monitor pages. list renders the _list template with every
 * AutomaticResource as viewData. doCustomMethod answers two data operations: one fetches a
 * resource by process code and dispatch number, and one returns the latest pc for a process code.
 * getService builds a new AutomaticService on every call, so no service state is kept from one
 * call to the next.
 */
package com.brabelor.fast.monitor.servlet;

import com.brabelor.fast.monitor.dashBoard.automatic.AutomaticService;
import com.brabelor.fast.monitor.dashBoard.automatic.pojo.AutomaticResource;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 多应用监控servlet
 *
 */
public class AutomaticMonitorServlet extends BaseServlet {
	
	private static final long serialVersionUID = 3438196545923537383L;

	@Override
	public IBaseService getService() {
		return new AutomaticService();
	}

	@Override
	public String getBundlePath() {
		return "/fast-monitor";
	}

	@Override
	public String getFuncCode() {
		return "autoMonitor";
	}
	
	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request,HttpServletResponse response,Parameter parameter){
		ResultDto result = null;
		String oper = parameter.getOperate();
		// result starts as null and is replaced by what initModelMap returns. An operation other
		// than the two below gets that model back with no data key.
		result = initModelMap(request, result);
		if("getDataById".equals(oper)){
			String processCode = (String) parameter.get("processCode");
			String dispatchNo = (String) parameter.get("dispatchNo");
			AutomaticResource sr = ((AutomaticService)getService()).queryByCode(processCode,dispatchNo);
			result.put("data", sr);
		}else if("getLatestPc".equals(oper)){
			String processCode = (String) parameter.get("processCode");
			String pc = ((AutomaticService)getService()).queryLatestPc(processCode);
			// The reply pairs pc with the processCode it was asked for.
			HashMap<String,String> rs = new HashMap<String,String>();
			rs.put("pc", pc);
			rs.put("processCode", processCode);
			result.put("data", rs);
		}
		
		return result;
	}
	
	@Override
	public ResultDto list (HttpServletRequest request, HttpServletResponse response,
			IBaseService service, Parameter parameter) throws IOException {
        ResultDto result = service.list(parameter);
        service.initI18n(result);
        result = initModelMap(request, result);
        List<AutomaticResource> info = ((AutomaticService)getService()).query();
        result.put("viewData", info);
        outTemplate(request, response, service, result, getTemplateName("_list"));
		// outTemplate has already written the page, so the method returns null.
		return null;
    }
}
