/*
 * Tracks cluster nodes in AppContext.getAllNodes from child events under the nodes branch. notify
 * validates the root and branch, then dispatches by event type. Add and remove read a Node from
 * the JSON in the providers child name, and add also merges in the event data. Update reads the
 * key from a configers child and applies the event data as new config, but only to a node already
 * in the map. Each change is logged with the node's static string.
 */
package com.brabelor.fast.servicecenter.support.registry.common.listener;

import com.brabelor.fast.servicecenter.support.registry.common.NODE_ACTION;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class NodeNotifyListener  implements NotifyListener{
	private static final Logger logger = LogManager.getLogger(NodeNotifyListener.class);

	@Override
	public void notify(ChildEvent event){
		String parentPath = event.getPath();
		String type = event.getType();
		if(StringUtil.IsNullOrEmpty(parentPath)){
			return;
		}
		String[] paths = parentPath.split("/");
		//格式固定，/root/data/node-address,path[0]""
		if(paths.length>3){
			if(!("/"+paths[1]).equals("/yss")){
				return;
			}
			if(!("/"+paths[2]).equals("/nodes")){
				return;
			}
			if(NODE_ACTION.NODE_ADDED.toString().equalsIgnoreCase(type)){
				addAction(event);
			}else if(NODE_ACTION.NODE_REMOVED.toString().equalsIgnoreCase(type)){
				removeAction(event);
			}else if(NODE_ACTION.NODE_UPDATED.toString().equalsIgnoreCase(type)){
				updateAction(event);
			}
		}
	}
	
	/**
	 * Parsing is skipped entirely for a node not yet known: the event data is read only once a
	 * stored node is found.
	 */
	private void updateAction(ChildEvent event){
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		//节点信息在config中， 路径为 /yss/nodes/configers/key=JSON.of(node),data = JSON.of(node.getConfig())
		String key = null;
		String data = null;
		//只取key值以做感知
		if(paths.length==5){
			if(!("/"+paths[3]).equals("/configers")){
				return;
			}
			key = paths[4]; //json 后的值
			
			Map<String,Object> jsonObject = JsonUtil.toMap(key, Object.class);
			// The empty strings only seed the Node. toNode then fills it from the parsed JSON.
			Node objNode = new Node("","");
			objNode.toNode(jsonObject);
			// The lookup succeeds only if the Node built from the key equals a stored key.
			Node nodeOld = AppContext.getInstance().getAllNodes().get(objNode);
			if(nodeOld!=null){
				data = event.getData();
				Map<String,Object> configObj = JsonUtil.toMap(data, Object.class);
				nodeOld.updateConfig(configObj);
				logger.info("收到更新节点的通知："+nodeOld.toStaticString());
			}
		}
	}
	
	private void removeAction(ChildEvent event){
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		//节点信息在provider中， 路径为/root/nodes/providers/json(node)
		if(paths.length==5){
			if(!("/"+paths[3]).equals("/providers")){
				return;
			}
			Map<String,Object> jsonObject = JsonUtil.toMap(paths[4], Object.class);
			Node objNode = new Node("","");
			objNode.toNode(jsonObject);
			//本地节点不用通知自己
			if(objNode!=null&&objNode.equals(AppContext.getInstance().getCurrentNode())){
				return;
			}
			AppContext.getInstance().getAllNodes().remove(objNode);
			logger.info("收到移除节点的通知："+objNode.toStaticString());
		}
	}
	
	/**
	 * Path shape: "/yss/nodes/providers/{json}" splits into 5 pieces. Any other third segment is
	 * rejected.
	 */
	private void addAction(ChildEvent event){
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		// 路径为 /root/nodes/providers/json(node)
		if(paths.length==5){
			if(!("/"+paths[3]).equals("/providers")){
				return;
			}
			Map<String,Object> jsonObject = JsonUtil.toMap(paths[4], Object.class);
			Node objNode = new Node("","");
			String data = event.getData();
			if(StringUtils.isNotBlank(data)){
				logger.info("节点新增数据属性为："+data);
				Map<String,Object> dataObject = JsonUtil.toMap(data, Object.class);
				// Event data overrides path JSON fields with the same name.
				jsonObject.putAll(dataObject);
			}
			objNode.toNode(jsonObject);
			// Using the node as both key and value means a re-added node replaces the earlier
			// entry. Later lookups therefore get the newest object.
			AppContext.getInstance().getAllNodes().put(objNode, objNode);
			logger.info("收到新增节点的通知："+objNode.toStaticString()+",环境为："+objNode.getProfile());
		}
	}
	

}
