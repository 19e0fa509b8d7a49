/*
 * Serves the system-resource dashboard through doCustomMethod, which answers four operate values.
 * They query a SystemResourceService for one node, several nodes, the alert list or the initial
 * data. list renders the list page with the resources and alerts added to the model.
 */
package com.brabelor.fast.monitor.servlet;

import com.brabelor.fast.monitor.dashBoard.systemResource.SystemResourceService;
import com.brabelor.fast.monitor.dashBoard.systemResource.pojo.SystemResource;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * @see com.brabelor.fast.monitor.dashBoard.systemResource.SystemResourceService
 */
public class SystemResourceMonitorServlet extends BaseServlet {
	private static final long serialVersionUID = 3438196545923537383L;

	/* 
	 * @see com.brabelor.fast.webplus.support.servlet.BaseServlet#getService()
	 */
	@Override
	public IBaseService getService() {
		// Nothing is cached, so each cast-and-call line below works on its own new
		// SystemResourceService instance.
		return new SystemResourceService();
	}

	@Override
	public String getBundlePath() {
		return "/fast-monitor";
	}

	@Override
	public String getFuncCode() {
		return "resMonitor";
	}
	
	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response,
			Parameter parameter) {
		// Remains null, and is returned as null, for an unrecognised operate value.
		ResultDto result=null;
		String oper = parameter.getOperate();
		if("getDataById".equals(oper)){
			result = this.initModelMap(request, result);
			// The single-node query also attaches the current alerts; the multi-node branch does
			// not.
			String id = (String) parameter.get("node");
			SystemResource sr=((SystemResourceService)this.getService()).queryByNode(id);
			List<Map> alerts=((SystemResourceService)this.getService()).getAlerts();
			result.put("data", sr);
			result.put("alerts", alerts);
		}else if("getDataByIds".equals(oper)){
			result = this.initModelMap(request, result);
			String id = (String) parameter.get("nodes");
			List<SystemResource> srs=new ArrayList<SystemResource>();
			// split takes a regex, so the pipe must be escaped. For example, nodes=a|b yields [a,
			// b], and queryByNode runs once for each id, in that order.
			String[] ids=id.split("\\|");
			for (String idtemp : ids) {
				SystemResource sr=((SystemResourceService)this.getService()).queryByNode(idtemp);
				srs.add(sr);
			}
			result.put("data", srs);
			return result;
		}else if("getAlerts".equals(oper)){
			result = this.initModelMap(request, result);
			List<Map> alerts=((SystemResourceService)this.getService()).getAlerts();
			result.put("alerts", alerts);
		}else if("initData".equals(oper)){
			result = this.initModelMap(request, result);
			Map<String, List<SystemResource>> srs =new HashMap<String, List<SystemResource>>();
			// initData supplies resource lists grouped under string keys, which the page receives
			// as one map.
			srs = ((SystemResourceService)this.getService()).initData();
			result.put("initData", srs);
		}
		return result;
	}
	
	/**
	 * Replaces the default list page: resources and alerts are fetched first, then the list from
	 * the passed-in service, and all three go into the model.
	 */
	@Override
	public ResultDto list(HttpServletRequest request, HttpServletResponse response, IBaseService service, Parameter parameter) throws IOException {
		// 数据加工
		List<SystemResource> resources = ((SystemResourceService) this.getService()).query();
		List<Map> alerts = ((SystemResourceService) this.getService()).getAlerts();
		// 数据列表查询
		ResultDto result = service.list(parameter);
		// initI18n runs on the list result before the model map is built from it.
		service.initI18n(result);
		result = this.initModelMap(request, result);
		result.put("viewData", resources);
		result.put("alerts", alerts);
		// 模板组装及输出
		this.outTemplate(request, response, service, result, this.getTemplateName("_list"));
		// Null because the _list template has already been written to the response.
		return null;
	}
}
