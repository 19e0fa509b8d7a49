/*
 * Builds the node-management table and forwards node edits, getting each backing service from
 * YssServiceFactory at call time. queryAllNode joins three lists (nodes, applications and
 * services) on ip and port to count what runs on each node. It turns each node into a flat row of
 * string fields that includes a readable uptime. updateNodes and deleteNode parse a JSON array of
 * string maps and pass it on to IZookNode unchanged.
 */
package com.brabelor.fast.servicecenter.node;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brabelor.fast.servicecenter.application.IZookApplication;
import com.brabelor.fast.servicecenter.srv.IZookSrv;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NodeService extends BaseService{
	private Logger logger = LogManager.getLogger(NodeService.class);
	/**
	 * The service bus argument is ignored and no field is set.
	 */
	public NodeService(IServiceBus atom){
	}
	public IServiceBus initService() {
		return null;
	}

	public Class<?> getPojoClass() {
		return null;
	}

	/**
	 * A null or empty nodeName keeps every node; otherwise a node is kept when its name contains
	 * nodeName ignoring case, e.g. "ab" matches "Lab-01". Each kept node is checked against every
	 * application and service, so the work grows with nodes times the sum of applications and
	 * services.
	 */
	public ResultDto queryAllNode(String nodeName) {
		List<Map<String,String>> result = new ArrayList<Map<String,String>>();
		IZookNode zookNode = YssServiceFactory.getInstance().createService(IZookNode.class);
		IZookApplication zookApplicaiton = YssServiceFactory.getInstance().createService(IZookApplication.class);
		IZookSrv zookSrv = YssServiceFactory.getInstance().createService(IZookSrv.class);
		// The three lists are fetched once, outside the loop, rather than once per node.
		List<Map<String,String>> allNodes = zookNode.getAllNodes();
		List<Map<String,String>> allApplications = zookApplicaiton.getApplications();
		List<Map<String,Object>> allSrvs = zookSrv.getAllServices();
		for(int i = 0;i<allNodes.size();i++){
			try{
				// Both branches build the same row; only the name test differs.
				if(nodeName == null || nodeName.equals("")){
					Map<String, String> nodeTmp = new HashMap<String, String>();
					int appCount = 0;
					int srvCount = 0;
					for(Map<String,String> app : allApplications){
						// An application counts toward this node only when both its ip and its
						// port equal the node's; an application without an ip throws, and the
						// catch below then skips the whole node.
						if(app.get("ip").equals(allNodes.get(i).get("ip")) && app.get("port").equals(allNodes.get(i).get("port"))){
							appCount++;
						}
					}
					for(Map<String,Object> srv : allSrvs){
						if(srv.get("ip").equals(allNodes.get(i).get("ip")) && srv.get("port").equals(allNodes.get(i).get("port"))){
							srvCount++;
						}
					}
					// The id is the node's index in allNodes, so ids can have gaps when nodes are
					// filtered out or fail.
					nodeTmp.put("id", String.valueOf(i));
					nodeTmp.put("level", "1");
					nodeTmp.put("isLeaf", "true");
					nodeTmp.put("expanded", "true");
					nodeTmp.put("parent", "null");
					nodeTmp.put("nodeName", new StringBuilder(String.valueOf(allNodes.get(i).get("name"))).toString());
					nodeTmp.put("AppCount", new StringBuilder(String.valueOf(appCount)).toString());
					nodeTmp.put("ServiceCount", new StringBuilder(String.valueOf(srvCount)).toString());
					
					// startTime must match yyyyMMdd HH:mm:ss. A value that does not parse,
					// including the text "null" that String.valueOf gives for a missing field,
					// throws and drops this node.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");  
					Date startTime = dateFormat.parse(new StringBuilder(String.valueOf(allNodes.get(i).get("startTime"))).toString());  
					Date currentDate = new Date();
					// Uptime in whole seconds, split into hours, minutes and seconds: 3725 s gives
					// 1, 2 and 5.
					long diff = (currentDate.getTime() - startTime.getTime()) / 1000; 
					long hour = diff / 3600;
					long min = (diff % 3600) / 60;
					long sec = (diff % 3600) % 60;
					nodeTmp.put("LoginTime", new StringBuilder(String.valueOf(allNodes.get(i).get("startTime"))).toString());
					// Zero hours or zero minutes are left out, but seconds always appear: 3725 s
					// becomes 1小时2分5秒, 3605 s becomes 1小时5秒 and 45 s becomes 45秒.
					nodeTmp.put("DurationTime", new StringBuilder(String.valueOf((hour == 0)?"":hour+"小时")).append((min == 0)?"":min+"分").append(sec).append("秒").toString());
					// The resource columns are fixed placeholders filled with a dash.
					nodeTmp.put("CPUOccupy", "-");
					nodeTmp.put("MEMOccupy", "-");
					nodeTmp.put("MEMSize", "-");
					nodeTmp.put("CPUCore", "-");
					nodeTmp.put("OperateSys", new StringBuilder(String.valueOf(allNodes.get(i).get("operationSystem"))).toString());
					nodeTmp.put("nodeAddress", new StringBuilder(String.valueOf(allNodes.get(i).get("ip").toString())).append(":").append(allNodes.get(i).get("port")).toString());
					nodeTmp.put("State", allNodes.get(i).get("state"));
					nodeTmp.put("Path", allNodes.get(i).get("path"));
					nodeTmp.put("Operate", "");
					result.add(nodeTmp);
				}else{
					if(allNodes.get(i).get("name").toString().toLowerCase().contains(nodeName.toLowerCase())){
						Map<String, String> nodeTmp = new HashMap<String, String>();
						int appCount = 0;
						int srvCount = 0;
						for(Map<String,String> app : allApplications){
							if(app.get("ip").equals(allNodes.get(i).get("ip")) && app.get("port").equals(allNodes.get(i).get("port"))){
								appCount++;
							}
						}
						for(Map<String,Object> srv : allSrvs){
							if(srv.get("ip").equals(allNodes.get(i).get("ip")) && srv.get("port").equals(allNodes.get(i).get("port"))){
								srvCount++;
							}
						}
						nodeTmp.put("id", String.valueOf(i));
						nodeTmp.put("level", "1");
						nodeTmp.put("isLeaf", "true");
						nodeTmp.put("expanded", "true");
						nodeTmp.put("parent", "null");
						nodeTmp.put("nodeName", new StringBuilder(String.valueOf(allNodes.get(i).get("name"))).toString());
						nodeTmp.put("AppCount", new StringBuilder(String.valueOf(appCount)).toString());
						nodeTmp.put("ServiceCount", new StringBuilder(String.valueOf(srvCount)).toString());
						
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");  
						Date startTime = dateFormat.parse(new StringBuilder(String.valueOf(allNodes.get(i).get("startTime"))).toString());  
						Date currentDate = new Date();
						long diff = (currentDate.getTime() - startTime.getTime()) / 1000; 
						long hour = diff / 3600;
						long min = (diff % 3600) / 60;
						long sec = (diff % 3600) % 60;
						nodeTmp.put("LoginTime", new StringBuilder(String.valueOf(allNodes.get(i).get("startTime"))).toString());
						nodeTmp.put("DurationTime", new StringBuilder(String.valueOf((hour == 0)?"":hour+"小时")).append((min == 0)?"":min+"分").append(sec).append("秒").toString());
						nodeTmp.put("CPUOccupy", "-");
						nodeTmp.put("MEMOccupy", "-");
						nodeTmp.put("MEMSize", "-");
						nodeTmp.put("CPUCore", "-");
						nodeTmp.put("OperateSys", new StringBuilder(String.valueOf(allNodes.get(i).get("operationSystem"))).toString());
						nodeTmp.put("nodeAddress", new StringBuilder(String.valueOf(allNodes.get(i).get("ip").toString())).append(":").append(allNodes.get(i).get("port")).toString());
						nodeTmp.put("State", allNodes.get(i).get("state"));
						nodeTmp.put("Path", allNodes.get(i).get("path"));
						nodeTmp.put("Operate", "");
						result.add(nodeTmp);
					}
				}				
			}catch (Exception e){
				// A failure on one node is logged and the loop goes on to the next, so the result
				// holds only the nodes whose rows were built completely.
				logger.log("查询节点数据错误",e);
			}
		}
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		return resultRe;
	}
	public void updateNodes(String nodes) {
		IZookNode zookNode = YssServiceFactory.getInstance().createService(IZookNode.class);
		// The JSON text must be an array of objects with string values; each object is one node
		// entry for IZookNode.
		List<Map<String,String>> nodeArray = JsonUtil.toBeanByTypeRefrence(nodes,new TypeReference<List<Map<String,String>>>(){});
		zookNode.updateNodeName(nodeArray);
	}
	public void deleteNode(String nodes) {
		IZookNode zookNode = YssServiceFactory.getInstance().createService(IZookNode.class);
		List<Map<String,String>> nodeArray = JsonUtil.toBeanByTypeRefrence(nodes,new TypeReference<List<Map<String,String>>>(){});
		zookNode.deleteNode(nodeArray);
		
	}
}
