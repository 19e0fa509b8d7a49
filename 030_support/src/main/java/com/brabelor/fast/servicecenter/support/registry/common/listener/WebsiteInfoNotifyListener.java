/*
 * Mirrors website definitions from child events under the website branch into YssContextFactory.
 * Each handler cuts off the root, the branch and one further segment as a text prefix. It keeps
 * the rest only if it is wrapped in braces, and parses it into a WebsiteInfo. Added and updated
 * events both end in addFullWebsiteInfo; only the add path merges event data. Removed events call
 * removeWebsiteInfo.
 */
package com.brabelor.fast.servicecenter.support.registry.common.listener;

import com.brabelor.fast.servicecenter.support.registry.common.NODE_ACTION;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.distributed.website.WebsiteInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class WebsiteInfoNotifyListener implements NotifyListener{
	
	private Logger logger = LogManager.getLogger(WebsiteInfoNotifyListener.class);

	@Override
	public void notify(ChildEvent event) {
		String parentPath = event.getPath();
		String type = event.getType();
		if (StringUtil.IsNullOrEmpty(parentPath)) {
			return;
		}
		String[] paths = parentPath.split("/");
		//格式固定，/root/data/node-address,path[0]""
		if(paths.length>3){
			// These checks are case-sensitive, although the handlers also require the exact
			// lower-case prefix.
			if(!("/"+paths[1]).equals("/yss")){
				return;
			}
			if(!("/"+paths[2]).equals("/website")){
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
	 * Treated as a re-add. Unlike addAction, the event data is not merged, so only fields carried
	 * in the path JSON reach the context.
	 */
	private void updateAction(ChildEvent event) {
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		String data = "";
		//只取key值以做感知
		if (!parentPath.startsWith("/yss/website/")) {
			return;
		}
		// Example: "/yss/website/site1/{...}" leaves "{...}". An extra level, as in
		// "/yss/website/a/b/{...}", leaves "b/{...}" and the event is dropped. A "/" inside the
		// JSON itself survives because the prefix is removed as text.
		String preFix = "/yss/website/" + paths[3] + "/";
		data = parentPath.replace(preFix, "");
		// 路径为 /yss/website/%s/{json}
		if (data.startsWith("{") && data.endsWith("}"))
			; // 只取json格式的配置文件
		else
			return;
		Map<String, Object> jsonObject = JsonUtil.toMap(data, Object.class);
		WebsiteInfo websiteInfo = new WebsiteInfo();
		websiteInfo.toWebsiteInfo(jsonObject);
		YssContextFactory.getInstance().addFullWebsiteInfo(websiteInfo);
	}

	private void removeAction(ChildEvent event) {
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		String data = "";
		//只取key值以做感知
		if (!parentPath.startsWith("/yss/website/")) {
			return;
		}
		String preFix = "/yss/website/" + paths[3] + "/";
		data = parentPath.replace(preFix, "");
		// 路径为 /yss/website/%s/{json}
		if (data.startsWith("{") && data.endsWith("}"))
			; // 只取json格式的配置文件
		else
			return;
		Map<String, Object> jsonObject = JsonUtil.toMap(data, Object.class);
		WebsiteInfo websiteInfo = new WebsiteInfo();
		websiteInfo.toWebsiteInfo(jsonObject);
		// Removal goes through removeWebsiteInfo, while both add and update store through
		// addFullWebsiteInfo.
		YssContextFactory.getInstance().removeWebsiteInfo(websiteInfo);
	}

	private void addAction(ChildEvent event) {
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		String data = "";
		//只取key值以做感知
		if (!parentPath.startsWith("/yss/website/")) {
			return;
		}
		String preFix = "/yss/website/" + paths[3] + "/";
		data = parentPath.replace(preFix, "");
		// 路径为 /yss/website/%s/{json}
		if (data.startsWith("{") && data.endsWith("}"))
			; // 只取json格式的配置文件
		else
			return;
		Map<String, Object> jsonObject = JsonUtil.toMap(data, Object.class);
		WebsiteInfo websiteInfo = new WebsiteInfo();
		String eventData = event.getData();
		// Blank event data is skipped. Otherwise its fields override matching ones from the path
		// JSON.
		if(StringUtils.isNotBlank(eventData)){
			Map<String,Object> dataObject = JsonUtil.toMap(eventData, Object.class);
			jsonObject.putAll(dataObject);
		}
		websiteInfo.toWebsiteInfo(jsonObject);
		YssContextFactory.getInstance().addFullWebsiteInfo(websiteInfo);
	}
	
}
