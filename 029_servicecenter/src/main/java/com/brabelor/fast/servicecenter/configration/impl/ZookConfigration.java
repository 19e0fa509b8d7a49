/*
 * Lists the ZooKeeper config nodes under /yss/configers as a flat tree, and reads, rewrites or
 * exports the data of one config node. Each call fetches the client from the ZookeeperRegistry
 * singleton. getConfigrations walks the tree through the recursive getChilds, which fills one
 * shared list, and then filters that list. The other public methods check their path with
 * checkConfigPath before touching its data or prop child.
 */
package com.brabelor.fast.servicecenter.configration.impl;

import com.brabelor.fast.servicecenter.configration.IZookConfigration;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the config tree under /yss/configers through the shared ZooKeeper client. Every method
 * except updateConfigContent logs failures and returns what it has so far instead of throwing;
 * updateConfigContent logs and then throws.
 */
public class ZookConfigration implements IZookConfigration{

	private Logger logger = LogManager.getLogger(ZookConfigration.class);

	/**
	 * Returns each collected node marked isLeaf false, switching it to true when it is the parent
	 * of a data node; data nodes and childless top-level nodes are left out. For example,
	 * /yss/configers/app/file1 holding data and prop yields file1 (true) and then app (false).
	 */
	@Override
	public List<Map<String, String>> getConfigrations() {
		CuratorZookeeperClient client=(CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
		List<Map<String, String>> result = new ArrayList<Map<String,String>>();
		List<Map<String, String>> resultSort = new ArrayList<Map<String,String>>();
		List<String> resultLeaf = new ArrayList<String>();
		List<String> childs=null;
		String path="";
		Map<String,String> rootNode;
		try {
			path="/yss/configers";
			childs=client.getChildren("/yss/configers");
			for(String child:childs){
				rootNode = new HashMap<String, String>();
				rootNode.put("path","/yss/configers/"+child);
				rootNode.put("parent","null");
				rootNode.put("name", child);
				// getChilds adds this node's descendants to result before the node itself.
				int childCount = getChilds(result,path+"/"+child);
				rootNode.put("isLeaf", childCount>0?"false":"true");
				result.add(rootNode);
			}
			for(Map<String, String> res : result){
				if(res.get("isLeaf").equals("false")){
					resultSort.add(res);
				}else{
					resultLeaf.add(res.get("parent"));
				}
			}
			for(Map<String, String> resS : resultSort){
				if(resultLeaf.contains(resS.get("path"))){
					resS.put("isLeaf", "true");
				}
			}
		} catch (Exception e) {
			// Only a failure while listing the root lands here, and it returns an empty list;
			// failures deeper down are caught in getChilds.
			logger.log(e.getMessage(), e);
		}
		return resultSort;
	}

	/**
	 * The map is filled only after both reads succeed, so a rejected path or a failed read returns
	 * an empty map.
	 */
	@SuppressWarnings({ "unchecked", "static-access" })
	@Override
	public Map<String, String> getConfigContent(String path) {
		CuratorZookeeperClient client=(CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
		Map<String, String> result = new HashMap<String, String>();
		try {
			checkConfigPath(path);
			Map<String,String> prop = JsonUtil.toMap(client.getData(path+"/prop", "utf-8"),String.class);
			String data = client.getData(path+"/data", "utf-8") ;
			result.put("serviceClass",prop.get("serviceClass"));
			result.put("filePath", prop.get("filePath"));
			result.put("fileDesc", prop.get("fileDesc"));
			result.put("data", data);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}
		return result;
	}

	@Override
	public void updateConfigContent(String path, String content) {
		CuratorZookeeperClient client=(CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
		try {
			checkConfigPath(path);
			// A rejected path or failed write is logged and rethrown, so the caller can tell
			// that the update did not happen.
			client.update(path+"/data",content);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * fileName is a full node path; returns the text of its data child, or an empty string on any
	 * failure.
	 */
	@Override
	public String exportConfigs(String fileName) {
		CuratorZookeeperClient client=(CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
		String fileContent="";
		try {
			checkConfigPath(fileName);
			fileContent = client.getData(fileName+"/data", "UTF-8");
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}
		return fileContent;
	}

	/**
	 * 校验节点路径位于/yss/configers之下.
	 * @param path 节点路径
	 */
	private void checkConfigPath(String path){
		String root = "/yss/configers/";
		// Rejects paths outside the root, and the bare root itself.
		if(path == null || !path.startsWith(root) || path.length() == root.length()){
			throw new IllegalArgumentException("Invalid config path: " + path);
		}
		// The -1 limit keeps trailing empty segments, so "/yss/configers/a/" and
		// "/yss/configers/a//b" are rejected, as are "." and ".." segments.
		for(String segment : path.substring(root.length()).split("/", -1)){
			if(segment.isEmpty() || segment.equals(".") || segment.equals("..")){
				throw new IllegalArgumentException("Invalid config path: " + path);
			}
		}
	}
	
	/**
	 * 递归收集子节点到结果列表，返回直接子节点个数.
	 * @param result 结果列表
	 * @param path  path节点的路径
	 */
	private int getChilds(List<Map<String, String>> result,String path){
		CuratorZookeeperClient client=(CuratorZookeeperClient) ZookeeperRegistry.getInstance().getZkClient();
		Map<String, String> rootNode ;
		// Stays empty if getChildren throws, so a node that cannot be listed counts as childless.
		List<String> childs = new ArrayList<String>();
		try {
			childs=client.getChildren(path);
			for(String child:childs){  //子节点
				rootNode = new HashMap<String, String>();
				rootNode.put("path",path+"/"+child);
				rootNode.put("parent",path);
				rootNode.put("name", child);
				int childCount = getChilds(result,path+"/"+child);
				// Only a childless data node is a leaf, and a childless prop node is skipped;
				// every other node, even a childless one, is added as non-leaf.
				if(childCount==0 && child.equals("data")){
					rootNode.put("isLeaf", "true");
					result.add(rootNode);
				}else if(childCount==0 && child.equals("prop")){
					// prop节点不加入结果
				}else{
					rootNode.put("isLeaf", "false");
					result.add(rootNode);
				}
			}
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}
		return childs.size();
	}
	
}
