/*
 * Maintains plugin information in AppContext from child events under the plugins branch. A plugin
 * path has two segments between the branch and the JSON, giving 6 split pieces with the JSON at
 * index 5. Added and updated events both parse a PluginInfo and call addPluginInfo. Removed events
 * call removePluginInfo. No event data is read; everything comes from the path.
 */
package com.brabelor.fast.servicecenter.support.registry.common.listener;

import com.brabelor.fast.servicecenter.support.registry.common.NODE_ACTION;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.PluginInfo;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Map;

public class PluginInfoNotifyListener implements NotifyListener {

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
			// Root and branch are matched ignoring case here, but the handlers below re-check the
			// branch case-sensitively.
			if(!("/"+paths[1]).equalsIgnoreCase("/yss")){
				return;
			}
			if(!("/"+paths[2]).equalsIgnoreCase("/plugins")){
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
	
	private void updateAction(ChildEvent event){
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		String data = null;
		//只取key值以做感知
		if(paths.length==6&&("/"+paths[2]).equals("/plugins")){
			data = paths[5]; //json 后的值
			Map<String,Object> jsonObject = JsonUtil.toMap(data, Object.class);
			PluginInfo objIf = new PluginInfo();
			objIf.toIfInfo(jsonObject);
			// An update is handled as a fresh add of the rebuilt PluginInfo.
			AppContext.getInstance().addPluginInfo(objIf);
		}
	}
	
	private void removeAction(ChildEvent event) {
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		//只取key值以做感知
		if(paths.length==6&&("/"+paths[2]).equals("/plugins")){
			Map<String,Object> jsonObject = JsonUtil.toMap(paths[5], Object.class);
			PluginInfo objIf = new PluginInfo();
			objIf.toIfInfo(jsonObject);
			// Removal relies on the PluginInfo parsed from the path matching the stored one.
			AppContext.getInstance().removePluginInfo(objIf);
		}
	}

	private void addAction(ChildEvent event) {
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		//插件信息路径为/yss/plugins/*/*/json(plugin)
		if(paths.length==6&&("/"+paths[2]).equals("/plugins")){
			Map<String,Object> jsonObject = JsonUtil.toMap(paths[5], Object.class);
			PluginInfo objIf = new PluginInfo();
			objIf.toIfInfo(jsonObject);
			AppContext.getInstance().addPluginInfo(objIf);
		}
	}
}
