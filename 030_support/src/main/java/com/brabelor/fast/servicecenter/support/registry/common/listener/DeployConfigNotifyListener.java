/*
 * Turns child events under the deploy branch into FastDeployConfig objects and feeds them to
 * YssContextFactory. Each handler strips a fixed prefix from the path, made of the root, the
 * branch and one further segment. It accepts the remainder only when it is wrapped in braces,
 * parses it as JSON, and passes the config to the context factory. Only added and updated events
 * are dispatched. Both end in addDeployConfig, so an update simply re-adds the config.
 */
package com.brabelor.fast.servicecenter.support.registry.common.listener;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.fast.servicecenter.support.registry.common.NODE_ACTION;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Map;

public class DeployConfigNotifyListener implements NotifyListener {

	@Override
	public void notify(ChildEvent event) {
		String parentPath = event.getPath();
		String type = event.getType();
		if(StringUtil.IsNullOrEmpty(parentPath)){
			return;
		}
		String[] paths = parentPath.split("/");
		//格式固定，/root/data/node-address,path[0]""
		if(paths.length>3){
			// Unlike the app and node listeners, root and branch names are compared ignoring case
			// here.
			if(!("/"+paths[1]).equalsIgnoreCase("/yss")){
				return;
			}
			if(!("/"+paths[2]).equalsIgnoreCase("/deploy")){
				return;
			}
			//移除事件不做处理
			if(NODE_ACTION.NODE_ADDED.toString().equalsIgnoreCase(type)){
				addAction(event);
			}else if(!NODE_ACTION.NODE_REMOVED.toString().equalsIgnoreCase(type)
					&&NODE_ACTION.NODE_UPDATED.toString().equalsIgnoreCase(type)){
				updateAction(event);
			}
		}
	}	
	
	/**
	 * Because the prefix is removed as text and not by split, a JSON key containing "/" stays
	 * whole. Only the segment at index 3 has to be slash-free.
	 */
	private void updateAction(ChildEvent event){
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		if (!parentPath.startsWith("/yss/deploy/")) {
			return;
		}
		// Example: for "/yss/deploy/env/{...}" the prefix is "/yss/deploy/env/", leaving "{...}".
		// For "/yss/deploy/a/b/{...}" the remainder is "b/{...}", which fails the brace check and
		// is ignored.
		String preFix = "/yss/deploy/" + paths[3] + "/";
		String data = parentPath.replace(preFix, "");
		// 路径为 /yss/deploy/%s/{json}
		if (data.startsWith("{") && data.endsWith("}"))
			; // 只取json格式的配置文件
		else
			return;
		Map<String, Object> jsonObject = JsonUtil.toMap(data, Object.class);
		FastDeployConfig config = new FastDeployConfig();
		config.toDeployConfig(jsonObject);
		YssContextFactory.getInstance().addDeployConfig(config);
	}
	
	/**
	 * Parses the config the same way as addAction, then passes it to removeDeployConfig.
	 */
	private void removeAction(ChildEvent event) {
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		String data = "";
		//只取key值以做感知
		if (!parentPath.startsWith("/yss/deploy/")) {
			return;
		}
		String preFix = "/yss/deploy/" + paths[3] + "/";
		data = parentPath.replace(preFix, "");
		// 路径为 /yss/deploy/%s/{json}
		if (data.startsWith("{") && data.endsWith("}"))
			; // 只取json格式的配置文件
		else
			return;
		Map<String, Object> jsonObject = JsonUtil.toMap(data, Object.class);
		FastDeployConfig config = new FastDeployConfig();
		config.toDeployConfig(jsonObject);
		YssContextFactory.getInstance().removeDeployConfig(config);
	}

	/**
	 * Path parsing matches updateAction exactly. Event data is not read, so the config comes only
	 * from the path JSON.
	 */
	private void addAction(ChildEvent event) {
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		String data = "";
		//只取key值以做感知
		if (!parentPath.startsWith("/yss/deploy/")) {
			return;
		}
		String preFix = "/yss/deploy/" + paths[3] + "/";
		data = parentPath.replace(preFix, "");
		// 路径为 /yss/deploy/%s/{json}
		if (data.startsWith("{") && data.endsWith("}"))
			; // 只取json格式的配置文件
		else
			return;
		Map<String, Object> jsonObject = JsonUtil.toMap(data, Object.class);
		FastDeployConfig config = new FastDeployConfig();
		config.toDeployConfig(jsonObject);
		YssContextFactory.getInstance().addDeployConfig(config);
	}
}
