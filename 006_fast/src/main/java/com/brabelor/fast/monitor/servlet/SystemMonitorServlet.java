/*
 * Serves the server-monitoring pages of the monitor bundle by dispatching on the request's operate
 * value, and every branch asks the shared system-report service for host data. The overview and
 * detail branches render a template straight to the response and return null. The thread and
 * connection-pool branches put a View into the result and return it. getService builds the monitor
 * service and stores it in the field that doCustomMethod later passes to outTemplate.
 */
package com.brabelor.fast.monitor.servlet;

import com.brabelor.fast.monitor.core.system.ISystemReportService;
import com.brabelor.fast.monitor.core.system.SystemReportService;
import com.brabelor.fast.monitor.core.view.pojo.View;
import com.brabelor.fast.monitor.system.service.SystemMonitorService;
import com.brabelor.fast.monitor.system.service.impl.ISystemMonitorService;
import com.brabelor.fast.runtime.support.monitor.system.pojo.SystemInfo;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.monitor.constant.YssMonitorConstant;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SystemMonitorServlet extends BaseServlet {
	
	/**
	 * @see com.brabelor.fast.monitor.core.system.SystemReportService
	 */
	private ISystemReportService sysReportService=new SystemReportService();
	private static final long serialVersionUID = 8004593277782382282L;
	/**
	 * Set on each getService call; doCustomMethod hands whatever it holds at that moment to
	 * outTemplate.
	 */
	ISystemMonitorService service;
	/* (non-Javadoc)
	 * @see com.brabelor.fast.webplus.support.servlet.BaseServlet#doCustomMethod
	 */
	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response,
			Parameter parameter) {
		// Stays null when the operate value matches none of the four branches, so such requests
		// get null back.
		ResultDto result=null;
		String oper = parameter.getOperate();
		// Overview of all reported hosts: the list from the no-argument getSystemGenralInfo goes
		// in under hosts, and the template named after the operate value is written out.
		if(oper.equals("_servermonitor")){//查看服务器监控
			result = this.initModelMap(request, result);
			List<SystemInfo> infos = this.sysReportService.getSystemGenralInfo();
			result.put("hosts", infos);
			try {
				outTemplate(request, response, this.service, result, getTemplateName(oper));
				// Null means the page is already written. doCustomMethod declares no checked
				// exceptions, so an IOException while writing is rethrown unchecked.
				return null;
			} catch (IOException e) {
				throw new RuntimeException("服务器监控展示出错", e);
			}
		}else if("_threadInfo".equals(oper)){//查看服务器线程信息（微服务节点）
			result = this.initModelMap(request, result);
			// ip and port come from request parameters and select the single node whose thread
			// data is fetched; the casts assume both are strings.
			String ip = (String) parameter.get("ip");
			String port = (String) parameter.get("port");
			View view = this.sysReportService.getSystemThreadInfo(ip,port);
			result.put("view", view);
			return result;
		}else if("_dbSqlInfo".equals(oper)){//查看服务器数据库链接池信息（微服务节点）
			result = this.initModelMap(request, result);
			String ip = (String) parameter.get("ip");
			String port = (String) parameter.get("port");
			// Same ip/port selection as the thread branch, but the returned View holds the node's
			// database connection-pool data.
			View view = this.sysReportService.getSystemDataPoolSqlInfo(ip,port);
			result.put("view", view);
			return result;
		}else if("_sysInfoDetail".equals(oper)){//查看服务器详细信息
			result = this.initModelMap(request, result);
			String ip = (String) parameter.get("ip");
			String port = (String) parameter.get("port");
			// The two-argument overload returns a key/value map for one node, not the host list
			// used by _servermonitor.
			Map<String,String> info = this.sysReportService.getSystemGenralInfo(ip,port);
			result.put("sysInfoData", info);
			try {
				outTemplate(request, response, this.service, result, getTemplateName(oper));
				return null;
			} catch (IOException e) {
				throw new RuntimeException("读取系统详细信息出错", e);
			}
		}
		return result;
	}
	
	private List<SystemInfo> mergedSystemInfo(View view,List<Node> nodes){
		List<SystemInfo> infos= new ArrayList<>();
		if(view!=null && !StringUtil.IsNullOrEmpty(view.getJsonData()) && nodes!=null && nodes.size()>0){
			Map<String,String> obj = JsonUtil.toMap(view.getJsonData(), String.class);
			List<SystemInfo> monitorInfos = JsonUtil.toList(obj.get(YssMonitorConstant.HOST_INFO_KEY), SystemInfo.class);
			for (Node node : nodes) {
				boolean hasInfo=false;
				SystemInfo info = new SystemInfo();
				for (SystemInfo sysInfo : monitorInfos) {
					if(node.getIp().equals(sysInfo.getIp()) && node.getPort().equals(String.valueOf(sysInfo.getPort()))){
						info=sysInfo;
						hasInfo = true;
						break;
					}
				}
				if(!hasInfo){
					info.setIp(node.getIp());
					info.setPort(node.getPort());
				}
				infos.add(info);
			}
			return infos;
		}
		return infos;
	}
	
	@Override
	public IBaseService getService() {
		// A fresh SystemMonitorService is created and cached in the field on every call.
		service=new SystemMonitorService();
		return this.service;
	}

	@Override
	public String getBundlePath() {
		// Same bundle path as the other monitor servlets in this package.
		return "/fast-monitor";
	}

	@Override
	public String getFuncCode() {
		return "sysmonitor";
	}

}
