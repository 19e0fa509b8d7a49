/*
 * Reads and edits node entries in a ZooKeeper tree through the shared registry client. Each node
 * is a child of /yss/nodes/configers whose name is URL-encoded JSON with the node's identity
 * fields and whose data is JSON holding name and startTime. A child with the same name under
 * /yss/nodes/providers marks the node as on. Before deleting a node's own entries, deleteNode
 * removes the matching service and application registrations.
 */
package com.brabelor.fast.servicecenter.node.impl;

import com.brabelor.fast.servicecenter.node.IZookNode;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZookNode implements IZookNode {
	private Logger logger = LogManager.getLogger(ZookNode.class);
	@Override
	public List<Map<String, String>> getAllNodes() {
		CuratorZookeeperClient client = (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
		List<String> persisChilds = null;
		List<String> tempChilds = null;
		List<Map<String,String>> result = new ArrayList<Map<String,String>>();
		try {
			persisChilds = client.getChildren("/yss/nodes/configers");
			tempChilds = client.getChildren("/yss/nodes/providers");
			for(String s : persisChilds){
				Map<String, Object> nodeData = JsonUtil.toMap(client.getData(new StringBuilder("/yss/nodes/configers/").append(s).toString(),"utf-8"),Object.class);
				String name = (String) nodeData.get("name");
				String startTime = (String) nodeData.get("startTime");
				String state = "off";
				// The row starts from the fields decoded from the child name and then gets the
				// stored name and startTime, the state, and the raw encoded child name as path,
				// which the update and delete calls use to address the entry.
				Map<String,String> obj = JsonUtil.toMap(URLDecoder.decode(s,"UTF-8"),String.class);
				if(tempChilds.contains(s)){
					state = "on";
				}
				obj.put("name", name);
				obj.put("startTime", startTime);
				obj.put("state", state);
				obj.put("path",s);
				result.add(obj);
			}
			return result;
		} catch (Exception e) {
			// On any failure the list gathered so far is returned, so a bad entry ends the scan
			// with only the nodes read before it.
			logger.log(e.getMessage(), e);
		}
		return result;
	}

	@Override
	public List<Map<String, String>> getNodeByName(String nodeName) {
		CuratorZookeeperClient client = (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
		List<String> persisChilds = null;
		List<Map<String,String>> result = new ArrayList<Map<String,String>>();
		try {
			persisChilds = client.getChildren("/yss/nodes/configers");
			for(String s : persisChilds){
				Map<String, Object> nodeData = JsonUtil.toMap(client.getData(new StringBuilder("/yss/nodes/configers/").append(s).toString(),"utf-8"),Object.class);
				String name = (String) nodeData.get("name");
				// A case-insensitive substring match on the stored name; a null nodeName or an
				// entry without a name throws and ends the scan with the matches found so far.
				if(name.toLowerCase().contains(nodeName.toLowerCase())){
					Map<String,String> obj = JsonUtil.toMap(URLDecoder.decode(s,"UTF-8"),String.class);
					obj.put("name", name);
					result.add(obj);
				}
			}
			return result;
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}
		return result;
	}

	@Override
	public void updateNodeName(List<Map<String, String>> nodes) {
		CuratorZookeeperClient client = (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
		if(nodes.size()>0){
			for(int i = 0;i<nodes.size();i++){
				// path must be the encoded child name, as getAllNodes returns it.
				String childPath = nodes.get(i).get("path");
				String dataString = client.getData(new StringBuilder("/yss/nodes/configers/").append(childPath).toString(),"UTF-8");
				// Only startTime is kept from the stored data, together with the new name, so any
				// other stored keys are dropped. Client errors are not caught here.
				Map<String, String> dateObj = new HashMap<String, String>();
				dateObj.put("startTime",(String) JsonUtil.toMap(dataString, Object.class).get("startTime"));
				dateObj.put("name", new StringBuilder(String.valueOf(nodes.get(i).get("name"))).toString());
				client.update(new StringBuilder("/yss/nodes/configers/").append(childPath).toString(),JsonUtil.toString(dateObj));
			}
		}
	}

	@Override
	public void deleteNode(List<Map<String, String>> nodes) {
		CuratorZookeeperClient client = (CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
		List<String> childs = null;
		try {
			if(nodes.size() > 0){
				for(int i = 0;i < nodes.size();i++){
					Map<String, String> nodePathObj =  nodes.get(i);
					String nodePath = nodePathObj.get("path");
					// The node's identity is decoded from the path itself, and a provider entry
					// matches only when ip, port, name and operationSystem all agree.
					Map<String,String> nodeObj = JsonUtil.toMap(URLDecoder.decode(nodePath,"UTF-8"),String.class);
					String ip = nodeObj.get("ip");
					String port = nodeObj.get("port");
					String name = nodeObj.get("name");
					String operationSystem = nodeObj.get("operationSystem");
					//删除节点，同时删除节点下的应用与服务
					List<String> nodeChild = childs = client.getChildren("/yss/nodes/providers");
					for(String nodeChildPath : nodeChild){
						Map<String,String> nodeChildObj = JsonUtil.toMap(URLDecoder.decode(nodeChildPath,"UTF-8"),String.class);
						if(nodeChildObj.get("ip").equals(ip) && nodeChildObj.get("port").equals(port) && nodeChildObj.get("name").equals(name) && nodeChildObj.get("operationSystem").equals(operationSystem)){
							childs = client.getChildren("/yss/services");
							//先删除服务的注册
							for(String s:childs){
								// The providers of every service are scanned, and each entry whose
								// decoded ip and port equal the node's is removed.
								List<String> childs2 = client.getChildren(new StringBuilder("/yss/services/").append(s).append("/providers").toString());
								for(String s2 : childs2){
									Map<String,Object> tmp = JsonUtil.toMap(URLDecoder.decode(s2,"UTF-8"),String.class,Object.class);
									if(tmp.get("ip").equals(ip) && tmp.get("port").equals(port)){
										client.delete(new StringBuilder("/yss/services/").append(s).append("/providers/").append(s2).toString());
									}
								}
							}
							//删除应用与节点的关系，先删除配置再删除provider
							childs = client.getChildren("/yss/apps/configers");
							// Application configers are removed before application providers, and
							// both are matched on ip and port only.
							for(String s :childs){
								Map<String,String> tmp = JsonUtil.toMap(URLDecoder.decode(s,"UTF-8"),String.class);
								if(tmp.get("ip").equals(ip) && tmp.get("port").equals(port)){
									client.delete(new StringBuilder("/yss/apps/configers/").append(s).toString());
								}
							}
							childs = client.getChildren("/yss/apps/providers");
							for(String s :childs){
								Map<String,String> tmp = JsonUtil.toMap(URLDecoder.decode(s,"UTF-8"),String.class);
								if(tmp.get("ip").equals(ip) && tmp.get("port").equals(port)){
									client.delete(new StringBuilder("/yss/apps/providers/").append(s).toString());
								}
							}
							//删除节点
							client.delete(new StringBuilder("/yss/nodes/configers/").append(nodePath).toString());
							// The node's own two entries are deleted last, after the services and
							// applications tied to it.
							client.delete(new StringBuilder("/yss/nodes/providers/").append(nodePath).toString());
						}else{
							// Each provider child that does not match also deletes the node's
							// configer entry, so that entry is removed whenever the listing holds
							// some other node.
							client.delete(new StringBuilder("/yss/nodes/configers/").append(nodePath).toString());
						}
					}
					// When there are no provider children the loop body never runs, so the
					// configer entry is deleted here instead.
					if(nodeChild.isEmpty()){
						client.delete(new StringBuilder("/yss/nodes/configers/").append(nodePath).toString());
					}
					
				}
			}
		} catch (UnsupportedEncodingException e) {
			// Only decoding errors are caught; client failures and missing keys in decoded maps
			// reach the caller.
			logger.log(e.getMessage(), e);
		}
	}

}
