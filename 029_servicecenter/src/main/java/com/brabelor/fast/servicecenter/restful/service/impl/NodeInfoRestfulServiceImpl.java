/*
 * Answers REST queries for nodes and applications by fetching every entry from services obtained
 * through YssServiceFactory and filtering them in memory. An entry is kept only if it matches each
 * filter that is not null or empty. The entry's fields are then copied into a new map under the
 * caller's key names. The matches become the data of a fresh ResultDto, and nothing is cached, so
 * each call reads the full list again.
 */
package com.brabelor.fast.servicecenter.restful.service.impl;

import com.brabelor.fast.servicecenter.application.IZookApplication;
import com.brabelor.fast.servicecenter.node.IZookNode;
import com.brabelor.fast.servicecenter.restful.service.INodeInfoRestfulService;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NodeInfoRestfulServiceImpl implements INodeInfoRestfulService {

	@Override
	public ResultDto queryAllNode(String nodeName, String nodeAddress) {
		List<Map<String, String>> result = new ArrayList<Map<String,String>>();
		IZookNode zookNode = YssServiceFactory.getInstance().createService(IZookNode.class);
		List<Map<String, String>> allNodes = zookNode.getAllNodes();
		for (Map<String, String> node : allNodes) {
			// The name filter applies only when given and ignores case, so "NodeA" matches a node
			// named "nodea".
			if (!StringUtil.IsNullOrEmptyT(nodeName)) {
				if (!node.get("name").toString().toLowerCase()
						.equals(nodeName.toLowerCase()))
					continue;
			}
			// The address filter must use this exact ip:port form; an ip value h with port 8080
			// becomes "h:8080", and any extra spaces or scheme prevent a match.
			String nodeAddressTmp = node.get("ip").toString() + ":"
					+ node.get("port").toString();
			if (!StringUtil.IsNullOrEmptyT(nodeAddress)) {
				if (!nodeAddressTmp.equals(nodeAddress))
					continue;
			}
			result.add(buildResultNode(node));
		}
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		return resultRe;
	}

	@Override
	public ResultDto queryAllApplication(String ip,String port,String appCode) {
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		IZookApplication zookApplicaiton = YssServiceFactory
				.getInstance().createService(IZookApplication.class);
		List<Map<String, String>> allApplications = zookApplicaiton.getApplications();
		for (Map<String, String> application : allApplications) {
			// ip and port must match exactly while appCode ignores case; an application with no
			// appCode is dropped only when an appCode filter is given.
			if((StringUtil.IsNullOrEmptyT(ip) || application.get("ip").toString().equals(ip)) &&
					(StringUtil.IsNullOrEmptyT(port) || application.get("port").toString().equals(port)) &&
					(StringUtil.IsNullOrEmptyT(appCode) || (application.get("appCode") != null && application.get("appCode").toLowerCase().equals(appCode.toLowerCase())))){
				result.add(buildResultApplication(application));
			}
		}
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		return resultRe;
	}

	private Map<String, String> buildResultNode(Map<String, String> node) {
		Map<String, String> resultNode = new HashMap<String, String>(); 
		resultNode.put("ip", node.get("ip"));
		resultNode.put("port", node.get("port"));
		// Keys are renamed for the caller, state to State and startTime to LoginTime; the + ""
		// turns a missing startTime into the text "null".
		resultNode.put("State", node.get("state"));
		resultNode.put("LoginTime", node.get("startTime") + "");
		return resultNode;
	}
	
	private Map<String, String> buildResultApplication(Map<String, String> application) {
		Map<String, String> resultNode = new HashMap<String, String>(); 
		resultNode.put("ip", application.get("ip"));
		resultNode.put("port", application.get("port"));
		resultNode.put("AppState", application.get("state"));
		resultNode.put("LoginTime", application.get("startTime") + "");
		// A missing appCode or appName becomes the text "null", while missing ip, port or state
		// stay null.
		resultNode.put("appCode", application.get("appCode") + "");
		resultNode.put("appName", application.get("appName") + "");
		return resultNode;
	}

}
