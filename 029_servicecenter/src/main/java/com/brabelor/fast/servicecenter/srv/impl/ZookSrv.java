/*
 * Lists service providers by walking the ZooKeeper tree under /yss/services with the registry's
 * shared Curator client. For each service it reads the providers children, URL-decodes each child
 * name as UTF-8 and parses it as JSON into a map. A provider that fails to decode or parse is
 * logged and skipped. A failure while reading the tree is logged, and the method returns what was
 * collected so far.
 */
package com.brabelor.fast.servicecenter.srv.impl;

import com.brabelor.fast.servicecenter.srv.IZookSrv;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.servicecenter.support.remoting.zookeeper.curator.CuratorZookeeperClient;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZookSrv implements IZookSrv {
	private Logger logger = LogManager.getLogger(ZookSrv.class); 
	@Override
	public List<Map<String, Object>> getAllServices() {
		// This cast runs outside the try, so a registry client of another type throws straight to
		// the caller.
		CuratorZookeeperClient client = (CuratorZookeeperClient) ZookeeperRegistry
				.getInstance().getZkClient();
		List<String> childs = null;  
		List<Map<String,Object>> result = new ArrayList<Map<String,Object>>();
		try {
			childs = client.getChildren("/yss/services");
			for (String s : childs) {
				 List<String> childs2 = client.getChildren("/yss/services/" + s+ "/providers");
				 for (String s2 : childs2) { 
					try {
					// 提供者节点名为 URL 编码的 JSON
					Map<String, Object> tmp = JsonUtil.toMap(URLDecoder
							.decode(s2, "UTF-8"), String.class, Object.class);
					// Keeps the still-encoded child name, replacing any path entry the JSON itself
					// carried.
					tmp.put("path", s2);
					result.add(tmp);
					} catch (Exception e) {
						logger.log(e.getMessage(), e);
					}
				 } 
			}
			return result;
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}
		return result;
	}
 
}
