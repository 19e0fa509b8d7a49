/*
 * Builds flat row lists for a tree grid: hosts at level 1, applications at level 2 and services at
 * level 3, where each row's "parent" equals the "id" of the row it hangs under. Host, application
 * and service lists are fetched through the service factory on each call, and queryAllSrv narrows
 * them by host, application and a service-name fragment, dropping host and application rows that
 * end up with no children. The two detail queries find services by exact short name and return
 * label/value rows, while queryAllOuterSrv returns a fixed set of rows. Every method wraps its
 * list as the data of a new ResultDto.
 */
package com.brabelor.fast.servicecenter.srv;

import com.brabelor.fast.servicecenter.application.IZookApplication;
import com.brabelor.fast.servicecenter.node.IZookNode;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SrvService extends BaseService{

	/**
	 * The bus argument is not stored and no field is set, so each query depends only on its
	 * arguments and the lists it fetches.
	 */
	public SrvService(IServiceBus service) {
	}

	/**
	 * Returns null because every method here builds plain string maps rather than instances of a
	 * mapped class.
	 */
	@Override
	public Class<?> getPojoClass() {
		return null;
	}
	
	//获取所有服务信息
	public ResultDto queryAllSrv(String ip,String port,String appPath,String srvCode)
	{
		List<Map<String, String>> result = new ArrayList();
		// All three lists are fetched up front whichever branch runs below, so each call reads
		// them fresh and shares nothing with earlier calls.
		IZookNode zookNode = YssServiceFactory.getInstance().createService(IZookNode.class);
		List<Map<String, String>> allNodes = zookNode.getAllNodes();
		IZookApplication zookApplication =  YssServiceFactory.getInstance().createService(IZookApplication.class);
		List<Map<String, String>> allApplications =  zookApplication.getApplications();
		IZookSrv zookSrv = YssServiceFactory.getInstance().createService(IZookSrv.class);
		List<Map<String, Object>> allSrvs = zookSrv.getAllServices();
		// Stays empty when ip or port is missing or no node matches; if several nodes share the
		// address, the last match wins.
		String nodeName = "";
		//过滤主机数据
		if((ip != null && !ip.equals("")) && (port != null && !port.equals("")))
		{
			for(Map<String, String> node : allNodes)
			{
				if(ip.equals(node.get("ip")) && port.equals(node.get("port")))
				{
					nodeName = node.get("name");
				}
			}
		}
		String appName = "";
		String appCode = "";
		//提取应用路径中信息
		if(appPath != null && !appPath.equals(""))
		{
			try {
				@SuppressWarnings("unchecked")
				Map<String, String> obj = JsonUtil.toMap(URLDecoder.decode(appPath,"UTF-8"),String.class);
				appName = obj.get("appName");
				appCode = obj.get("appCode");
			} catch (UnsupportedEncodingException e) {
				logger.log(e.getMessage(), e);
			}
		}
		//为对应一个项目
		if((ip != null && !ip.equals("")) && (port != null && !port.equals(""))&&
		(appCode != null && !appCode.equals("")))
		{
			// Single-application case: a host row and an application row are put at indexes 0 and
			// 1 before any service row, both expanded so the one branch shows open.
			Map<String, String> nodeTmp = new HashMap();
			nodeTmp.put("id", ip+":"+port);
			nodeTmp.put("level", "1");
			nodeTmp.put("isLeaf", "false");
			nodeTmp.put("expanded", "true");
			nodeTmp.put("parent", "null");
			nodeTmp.put("nodeName",nodeName);
			nodeTmp.put("nodeAddress", ip+":"+port);
			nodeTmp.put("appName", "");
			nodeTmp.put("ServiceCode", "");
			nodeTmp.put("ServiceName", "");
			nodeTmp.put("ProtocolType", "");
			nodeTmp.put("ServiceState", "");
			result.add(nodeTmp);
			Map<String, String> appTmp = new HashMap();
			appTmp.put("id", appPath);
			appTmp.put("level", "2");
			appTmp.put("isLeaf", "false");
			appTmp.put("expanded", "true");
			appTmp.put("parent", ip+":"+port);
			appTmp.put("nodeName", appName);
			appTmp.put("nodeAddress", "");
			appTmp.put("appName", appName);
			appTmp.put("ServiceCode", "");
			appTmp.put("ServiceName", "");
			appTmp.put("ProtocolType", "");
			appTmp.put("ServiceState", "");
			result.add(appTmp);
			//查找指定服务
			if(srvCode != null && !srvCode.equals(""))
			{
				// Counts service rows added under the application so the two header rows can be
				// dropped when nothing matched.
				int srvCount = 0;
				
				for(Map<String,Object> srv : allSrvs)
				{
					// A service matches on ip, port and appCode plus its short name, the text
					// after the last dot of interfaceName, containing srvCode without regard to
					// case. Example: interfaceName "a.b.UserService" and srvCode "user" give
					// "userservice", which contains "user", so it matches.
					if(srv.get("ip").equals(ip) && srv.get("port").equals(port) &&
							srv.get("appCode").equals(appCode) && (srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]).
						toLowerCase().contains(srvCode.toLowerCase()))
					{
						srvCount++;
						Map<String, String> srvTmp = new HashMap();
						srvTmp.put("id", srv.get("path").toString());
						srvTmp.put("level", "3");
						srvTmp.put("isLeaf", "true");
						srvTmp.put("expanded", "true");
						srvTmp.put("parent", appPath);
						// nodeName and ServiceCode both get the short name, while ServiceName
						// keeps the full dotted interfaceName.
						srvTmp.put("nodeName", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
						srvTmp.put("nodeAddress", "");
						srvTmp.put("appName", "");
						srvTmp.put("ServiceCode", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
						srvTmp.put("ServiceName", srv.get("interfaceName").toString());
						// serviceInfo is cast to a string map without a check; its className fills
						// the ImplClass column.
						Map<String,String> serviceInfo = (Map<String, String>) srv.get("serviceInfo");
						srvTmp.put("ImplClass", serviceInfo.get("className"));
						srvTmp.put("ProtocolType", srv.get("protocol").toString());
						// The state column is always the fixed text "started"; it is not read from
						// the service record.
						srvTmp.put("ServiceState", "started");
						result.add(srvTmp);
					}
				}
				// With no match the list holds only the two header rows. Index 1 is removed before
				// index 0, because removing 0 first would shift the application row to 0 and leave
				// no index 1. The result is then empty.
				if(srvCount == 0 )
				{
					result.remove(1);
					result.remove(0);
				}
			}
			else
			{
				// Same as the filtered loop above but without the name test, so every service of
				// this host and application is listed.
				int srvCount = 0;
				for(Map<String,Object> srv : allSrvs)
				{
					if(srv.get("ip").equals(ip) && srv.get("port").equals(port) &&
							srv.get("appCode").equals(appCode))
					{
						srvCount++;
						Map<String, String> srvTmp = new HashMap();
						srvTmp.put("id", srv.get("path").toString());
						srvTmp.put("level", "3");
						srvTmp.put("isLeaf", "true");
						srvTmp.put("expanded", "true");
						srvTmp.put("parent", appPath);
						srvTmp.put("nodeName", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
						srvTmp.put("nodeAddress", "");
						srvTmp.put("appName", "");
						srvTmp.put("ServiceCode", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
						srvTmp.put("ServiceName", srv.get("interfaceName").toString());
						Map<String,String> serviceInfo = (Map<String, String>) srv.get("serviceInfo");
						srvTmp.put("ImplClass", serviceInfo.get("className"));
						srvTmp.put("ProtocolType", srv.get("protocol").toString());
						srvTmp.put("ServiceState", "started");
						result.add(srvTmp);
					}
				}
				if(srvCount == 0 )
				{
					result.remove(1);
					result.remove(0);
				}
			}
		}
		//为某一主机下所有项目
		else if((ip != null && !ip.equals("")) && (port != null && !port.equals("")))
		{
			// Host case: ip and port are given but no appCode, so every application on that host
			// is listed, collapsed, under one expanded host row.
			Map<String, String> nodeTmp = new HashMap();
			nodeTmp.put("id", ip+":"+port);
			nodeTmp.put("level", "1");
			nodeTmp.put("isLeaf", "false");
			nodeTmp.put("expanded", "true");
			nodeTmp.put("parent", "null");
			nodeTmp.put("nodeName",nodeName);
			nodeTmp.put("nodeAddress", ip+":"+port);
			nodeTmp.put("appName", "");
			nodeTmp.put("ServiceCode", "");
			nodeTmp.put("ServiceName", "");
			nodeTmp.put("ProtocolType", "");
			nodeTmp.put("ServiceState", "");
			result.add(nodeTmp);
			// Applications are tied to the host only by equal ip and port values.
			for(Map<String,String> app : allApplications)
			{
				if(app.get("ip").toString().equals(ip) && app.get("port").equals(port))
				{
					Map<String, String> appTmp = new HashMap();
					appTmp.put("id", app.get("path"));
					appTmp.put("level", "2");
					appTmp.put("isLeaf", "false");
					appTmp.put("expanded", "false");
					appTmp.put("parent", ip+":"+port);
					appTmp.put("nodeName", String.valueOf(app.get("appName")));
					appTmp.put("nodeAddress", "");
					appTmp.put("appName", String.valueOf(app.get("appName")));
					appTmp.put("ServiceCode", "");
					appTmp.put("ServiceName", "");
					appTmp.put("ProtocolType", "");
					appTmp.put("ServiceState", "");
					result.add(appTmp);
					//查找指定服务
					if(srvCode != null && !srvCode.equals(""))
					{
						// Counts the service rows added for this one application only.
						int srvCount = 0;
						for(Map<String,Object> srv : allSrvs)
						{
							// Unlike the single-application case, appCode is compared with
							// String.valueOf of the application's code, so a missing code becomes
							// the text "null".
							if(srv.get("ip").toString().equals(ip) && srv.get("port").equals(port) &&
									srv.get("appCode").toString().equals(String.valueOf(app.get("appCode"))) && (srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]).
										toLowerCase().contains(srvCode.toLowerCase()))
							{
								srvCount++;
								Map<String, String> srvTmp = new HashMap();
								srvTmp.put("id", srv.get("path").toString());
								srvTmp.put("level", "3");
								srvTmp.put("isLeaf", "true");
								srvTmp.put("expanded", "false");
								srvTmp.put("parent", app.get("path"));
								srvTmp.put("nodeName", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
								srvTmp.put("nodeAddress", "");
								srvTmp.put("appName", "");
								srvTmp.put("ServiceCode", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
								srvTmp.put("ServiceName", String.valueOf(srv.get("interfaceName")));
								Map<String,String> serviceInfo = (Map<String, String>) srv.get("serviceInfo");
								srvTmp.put("ImplClass", serviceInfo.get("className"));
								srvTmp.put("ProtocolType", String.valueOf(srv.get("protocol")));
								srvTmp.put("ServiceState", "started");
								result.add(srvTmp);
							}
						}
						if(srvCount == 0)
						{
							// With no service rows after it, the last row is the application row
							// just added, so this drops that empty application.
							result.remove(result.size()-1);
						}
					}
					else
					{
						int srvCount = 0;
						for(Map<String,Object> srv : allSrvs)
						{
							if(srv.get("ip").toString().equals(ip) && srv.get("port").equals(port) &&
									srv.get("appCode").equals(String.valueOf(app.get("appCode"))))
							{
								srvCount++;
								Map<String, String> srvTmp = new HashMap();
								srvTmp.put("id", srv.get("path").toString());
								srvTmp.put("level", "3");
								srvTmp.put("isLeaf", "true");
								srvTmp.put("expanded", "false");
								srvTmp.put("parent", app.get("path"));
								srvTmp.put("nodeName", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
								srvTmp.put("nodeAddress", "");
								srvTmp.put("appName", "");
								srvTmp.put("ServiceCode", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
								srvTmp.put("ServiceName", String.valueOf(srv.get("interfaceName")));
								Map<String,String> serviceInfo = (Map<String, String>) srv.get("serviceInfo");
								srvTmp.put("ImplClass", serviceInfo.get("className"));
								srvTmp.put("ProtocolType", String.valueOf(srv.get("protocol")));
								srvTmp.put("ServiceState", "started");
								result.add(srvTmp);
							}
						}
						if(srvCount == 0)
						{
							result.remove(result.size()-1);
						}
					}
				}
			}
			//清空已为空节点
			if(result.size() == 1)
			{
				// Only the host row is left when every application was dropped or none matched, so
				// the list becomes empty instead of showing a bare host.
				result.remove(0);
			}
		}
		//查询所有服务-树形菜单
		else
		{
			// Full tree: runs when ip or port is empty. Every known node gets a collapsed host row
			// with its applications and services, pruned the same way.
			for(Map<String, String> node : allNodes)
			{
				Map<String, String> nodeTmp = new HashMap();
				nodeTmp.put("id", node.get("ip")+":"+node.get("port"));
				nodeTmp.put("level", "1");
				nodeTmp.put("isLeaf", "false");
				nodeTmp.put("expanded", "false");
				nodeTmp.put("parent", "null");
				nodeTmp.put("nodeName", node.get("name"));
				nodeTmp.put("nodeAddress", node.get("ip")+":"+node.get("port"));
				nodeTmp.put("appName", "");
				nodeTmp.put("ServiceCode", "");
				nodeTmp.put("ServiceName", "");
				nodeTmp.put("ProtocolType", "");
				nodeTmp.put("ServiceState", "");
				result.add(nodeTmp);
				// Size just after this host row was added. If no application row survives the
				// loop, the size is unchanged and the last row is this host row. Example: 5
				// earlier rows, host added makes 6, all its applications dropped leaves 6, so
				// index 5 goes.
				int allRowCount = result.size();
				for(Map<String,String> app : allApplications)
				{
					// An application belongs to this node when both its ip and port equal the
					// node's values.
					if(app.get("ip").equals(node.get("ip")) && app.get("port").equals(node.get("port")))
					{
						Map<String, String> appTmp = new HashMap();
						appTmp.put("id", app.get("path"));
						appTmp.put("level", "2");
						appTmp.put("isLeaf", "false");
						appTmp.put("expanded", "false");
						appTmp.put("parent", node.get("ip")+":"+node.get("port"));
						appTmp.put("nodeName", String.valueOf(app.get("appName")));
						appTmp.put("nodeAddress", "");
						appTmp.put("appName", String.valueOf(app.get("appName")));
						appTmp.put("ServiceCode", "");
						appTmp.put("ServiceName", "");
						appTmp.put("ProtocolType", "");
						appTmp.put("ServiceState", "");
						result.add(appTmp);
						//查找指定服务
						if(srvCode != null && !srvCode.equals(""))
						{
							int srvCount = 0;
							for(Map<String,Object> srv : allSrvs)
							{
								// Same name filter as above; the node ip is passed through
								// String.valueOf, so a null node ip is compared as "null".
								if(srv.get("ip").equals(String.valueOf(node.get("ip"))) && srv.get("port").equals(node.get("port")) &&
										srv.get("appCode").toString().equals(String.valueOf(app.get("appCode"))) && (srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]).
									toLowerCase().contains(srvCode.toLowerCase()))
								{
									srvCount++;
									Map<String, String> srvTmp = new HashMap();
									srvTmp.put("id", srv.get("path").toString());
									srvTmp.put("level", "3");
									srvTmp.put("isLeaf", "true");
									srvTmp.put("expanded", "false");
									srvTmp.put("parent", app.get("path"));
									srvTmp.put("nodeName", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
									srvTmp.put("nodeAddress", "");
									srvTmp.put("appName", "");
									srvTmp.put("ServiceCode", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
									srvTmp.put("ServiceName", String.valueOf(srv.get("interfaceName")));
									Map<String,String> serviceInfo = (Map<String, String>) srv.get("serviceInfo");
									srvTmp.put("ImplClass", serviceInfo.get("className"));
									srvTmp.put("ProtocolType", String.valueOf(srv.get("protocol")));
									srvTmp.put("ServiceState", "started");
									result.add(srvTmp);
								}
							}
							if(srvCount == 0)
							{
								// Drops the application row just added when it got no matching
								// service.
								result.remove(result.size()-1);
							}
						}
						else
						{
							int srvCount = 0;
							for(Map<String,Object> srv : allSrvs)
							{
								// Lists every service of this node and application, without any
								// name test.
								if(srv.get("ip").toString().equals(String.valueOf(node.get("ip"))) && srv.get("port").equals(node.get("port")) &&
										srv.get("appCode").toString().equals(String.valueOf(app.get("appCode"))))
								{
									srvCount++;
									Map<String, String> srvTmp = new HashMap();
									srvTmp.put("id", srv.get("path").toString());
									srvTmp.put("level", "3");
									srvTmp.put("isLeaf", "true");
									srvTmp.put("expanded", "false");
									srvTmp.put("parent", app.get("path"));
									srvTmp.put("nodeName", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
									srvTmp.put("nodeAddress", "");
									srvTmp.put("appName", "");
									srvTmp.put("ServiceCode", srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1]);
									srvTmp.put("ServiceName", String.valueOf(srv.get("interfaceName")));
									Map<String,String> serviceInfo = (Map<String, String>) srv.get("serviceInfo");
									srvTmp.put("ImplClass", serviceInfo.get("className"));
									srvTmp.put("ProtocolType",String.valueOf(srv.get("protocol")));
									srvTmp.put("ServiceState", "started");
									result.add(srvTmp);
								}
							}
							if(srvCount == 0)
							{
								// Same pruning as the filtered branch: an application with no
								// services is removed.
								result.remove(result.size()-1);
							}
						}
					}
				}
				// Equal sizes mean every application under this host was pruned, or none was
				// found.
				if(allRowCount == result.size())
				{
					result.remove(result.size()-1);
				}
			}
		}
		
		// The flat list is the only payload; the grid rebuilds the tree from the id, parent and
		// level values.
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		return resultRe;
	}
	
	//获取所有外部系统信息
	public ResultDto queryAllOuterSrv()
	{
		// Builds a fixed two-level list: one root with id "0" and two leaf rows whose parent is
		// "0". Nothing is read from the registries, and the columns differ from queryAllSrv.
		List<Map<String, String>> result = new ArrayList();
		Map<String, String> node1 = new HashMap();
		node1.put("id","0");
		node1.put("level", "1");
		node1.put("isLeaf", "false");
		node1.put("expanded", "true");
		node1.put("parent", "null");
		// Root rows use SystemName, IP, Port and SubmitType columns rather than the host and
		// application columns of queryAllSrv.
		node1.put("SystemName", "外部系统");
		node1.put("ServiceCode", "");
		node1.put("ServiceName", "");
		node1.put("IP", "");
		node1.put("Port", "");
		node1.put("ProtocolType", "");
		node1.put("SubmitType", "");
		Map<String, String> node2 = new HashMap();
		node2.put("id","1");
		node2.put("level", "2");
		node2.put("isLeaf", "true");
		node2.put("expanded", "true");
		node2.put("parent", "0");
		node2.put("SystemName", "");
		node2.put("ServiceCode", "fwsEngine/services/fwsengine/expectedYieldRemote/assetExecute");
		node2.put("ServiceName", "资产执行");
		node2.put("IP", "192.168.16.129");
		node2.put("Port", "8080");
		node2.put("ProtocolType", "webservice");
		node2.put("SubmitType", "GET");
		Map<String, String> node3 = new HashMap();
		node3.put("id","2");
		node3.put("level", "2");
		node3.put("isLeaf", "true");
		node3.put("expanded", "true");
		node3.put("parent", "0");
		node3.put("SystemName", "");
		node3.put("ServiceCode", "fwsEngine/services/fwsengine/expectedYieldRemote/interestRisk");
		node3.put("ServiceName", "利率风险");
		node3.put("IP", "192.168.16.129");
		node3.put("Port", "8080");
		node3.put("ProtocolType", "http");
		node3.put("SubmitType", "POST");
		// The root is added before its children, so parent rows come first in the list.
		result.add(node1);
		result.add(node2);
		result.add(node3);
		
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		return resultRe;
	}
	
	//根据服务名查询服务信息
	public ResultDto queryInterSrvByNameLeft(String ip,String port,String appCode,String srvName)
	{
		// Returns four label/value rows for each service whose short name equals srvName exactly,
		// case included, unlike the substring filter in queryAllSrv. ip, port and appCode must not
		// be null because equals is called on them. If several services match, their rows repeat
		// with the same ids 1 to 4.
		List<Map<String, String>> result = new ArrayList();
		IZookSrv zookSrv = YssServiceFactory.getInstance().createService(IZookSrv.class);
		List<Map<String, Object>> allSrvs = zookSrv.getAllServices();
		for(Map<String,Object> srv : allSrvs)
		{
			// Splitting on the escaped dot keeps the last segment: "com.x.OrderService" gives
			// "OrderService", and a name without dots is kept whole.
			String name = srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1];
			//比较服务名
			if(name.equals(srvName) && ip.equals(srv.get("ip")) && port.equals(srv.get("port")) && appCode.equals(srv.get("appCode")))
			{
				Map<String,String> srvTmp = new HashMap<>();
				// All rows are level-1 leaves with parent "null", so the grid shows them as a flat
				// list of labels and values.
				srvTmp.put("id", "1");
				srvTmp.put("level", "1");
				srvTmp.put("isLeaf", "true");
				srvTmp.put("expanded", "true");
				srvTmp.put("parent", "null");
				srvTmp.put("Key", "服务代码：");
				srvTmp.put("Value", String.valueOf(srv.get("interfaceName")));
				result.add(srvTmp);
				srvTmp = new HashMap<>();
				srvTmp.put("id", "2");
				srvTmp.put("level", "1");
				srvTmp.put("isLeaf", "true");
				srvTmp.put("expanded", "true");
				srvTmp.put("parent", "null");
				srvTmp.put("Key", "服务描述：");
				// The description value is fixed text and is not read from the service record.
				srvTmp.put("Value", "保留字段为服务描述具体内容");
				result.add(srvTmp);
				srvTmp = new HashMap<>();
				srvTmp.put("id", "3");
				srvTmp.put("level", "1");
				srvTmp.put("isLeaf", "true");
				srvTmp.put("expanded", "true");
				srvTmp.put("parent", "null");
				srvTmp.put("Key", "IP：");
				// String.valueOf turns a missing ip or port into the text "null" instead of
				// failing.
				srvTmp.put("Value", String.valueOf(srv.get("ip")));
				result.add(srvTmp);
				srvTmp = new HashMap<>();
				srvTmp.put("id", "4");
				srvTmp.put("level", "1");
				srvTmp.put("isLeaf", "true");
				srvTmp.put("expanded", "true");
				srvTmp.put("parent", "null");
				srvTmp.put("Key", "端口：");
				srvTmp.put("Value", String.valueOf(srv.get("port")));
				result.add(srvTmp);
			}
		}
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		return  resultRe;
	}
	
	//根据服务名查询服务信息
	public ResultDto queryInterSrvByNameRight(String ip,String port,String appCode,String srvName)
	{
		// Uses the same matching rules as queryInterSrvByNameLeft but returns three rows for the
		// other side: webContent, appCode and protocol.
		List<Map<String, String>> result = new ArrayList();
		IZookSrv zookSrv = YssServiceFactory.getInstance().createService(IZookSrv.class);
		List<Map<String, Object>> allSrvs = zookSrv.getAllServices();
		for(Map<String,Object> srv : allSrvs)
		{
			String name = srv.get("interfaceName").toString().split("\\.")[srv.get("interfaceName").toString().split("\\.").length-1];
			//比较服务名
			if(name.equals(srvName) && ip.equals(srv.get("ip")) && port.equals(srv.get("port")) && appCode.equals(srv.get("appCode")))
			{
				Map<String,String> srvTmp = new HashMap<>();
				srvTmp.put("id", "1");
				srvTmp.put("level", "1");
				srvTmp.put("isLeaf", "true");
				srvTmp.put("expanded", "true");
				srvTmp.put("parent", "null");
				srvTmp.put("Key", "服务目录：");
				// A record without webContent yields the text "null" here, since String.valueOf is
				// used.
				srvTmp.put("Value", String.valueOf(srv.get("webContent")));
				result.add(srvTmp);
				srvTmp = new HashMap<>();
				srvTmp.put("id", "2");
				srvTmp.put("level", "1");
				srvTmp.put("isLeaf", "true");
				srvTmp.put("expanded", "true");
				srvTmp.put("parent", "null");
				srvTmp.put("Key", "应用代码：");
				srvTmp.put("Value", String.valueOf(srv.get("appCode")));
				result.add(srvTmp);
				srvTmp = new HashMap<>();
				srvTmp.put("id", "3");
				srvTmp.put("level", "1");
				srvTmp.put("isLeaf", "true");
				srvTmp.put("expanded", "true");
				srvTmp.put("parent", "null");
				srvTmp.put("Key", "协议类型：");
				srvTmp.put("Value", String.valueOf(srv.get("protocol")));
				result.add(srvTmp);
			}
		}
		ResultDto resultRe = new ResultDto();
		resultRe.setData(result);
		return  resultRe;
	}
	
	/**
	 * Returns null; no service bus is set up by this class.
	 */
	@Override
	public IServiceBus initService() {
		return null;
	}

}
