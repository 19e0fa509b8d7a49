/*
 * Keeps the local application registry in step with child events under the apps branch of the
 * registry tree. notify checks the first two path segments and routes each event by type to
 * addAction, removeAction or updateAction. Each handler rebuilds an Application from the JSON held
 * in the last path segment. It then writes the result into two places in the shared AppContext:
 * the getAllApps map and the getApps list of ApplicationWrapper objects. Add and remove lock on
 * the interned event path, so events for the same provider path run one at a time within this JVM.
 */
package com.brabelor.fast.servicecenter.support.registry.common.listener;

import com.brabelor.fast.servicecenter.support.registry.common.NODE_ACTION;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AppNotifyListener  implements NotifyListener{

	@Override
	public void notify(ChildEvent event){
		String parentPath = event.getPath();
		String type = event.getType();
		if(StringUtil.IsNullOrEmpty(parentPath)){
			return;
		}
		// Because the path starts with a slash, element 0 is empty: "/yss/apps/providers/{json}"
		// splits into 5 pieces, with the JSON at index 4. A JSON segment that itself contains "/"
		// splits into more pieces and fails the length checks below.
		String[] paths = parentPath.split("/");
		//格式固定，/root/data/node-address,path[0]""
		if(paths.length>3){
			// These segment checks use a case-sensitive equals, so a root or branch in a different
			// letter case is ignored.
			if(!("/"+paths[1]).equals("/yss")){
				return;
			}
			if(!("/"+paths[2]).equals("/apps")){
				return;
			}
			// Any event type other than added, removed or updated is dropped silently.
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
	 * Handles config changes. The key segment identifies the app and the event data carries the
	 * new config, which is applied to both the map entry and the matching list wrapper.
	 */
	private void updateAction(ChildEvent event){
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		//应用和节点信息在config中， 路径为 /yss/apps/configers/key=JSON.of(app),data = JSON.of(app.getConfig())
		String key = null;
		String data = null;
		//只取key值以做感知
		if(paths.length==5){
			if(!("/"+paths[3]).equals("/configers")){
				return;
			}
			key = paths[4]; //json 后的值
			data = event.getData();
			Map<String,Object> jsonObject = JsonUtil.toMap(key, Object.class);
			Application objApplication = new Application();
			objApplication.toApp(jsonObject);
			// The map is keyed by Application, so this finds an entry only if the Application
			// parsed from the key equals a stored one. If nothing matches, the map is left
			// untouched.
			Application appOld = AppContext.getInstance().getAllApps().get(objApplication);
			Map<String,Object> configObj = JsonUtil.toMap(data, Object.class);
			if(appOld!=null){
				appOld.updateConfig(configObj);
			}
			// The getApps list holds separate wrapper objects, so they are updated too. This
			// happens even when the map had no entry.
			List<IApplication> appsOld = AppContext.getInstance().getApps();
			ApplicationWrapper appwrapper = new ApplicationWrapper(objApplication);
			if(appsOld.contains(appwrapper))
				for(IApplication temp : appsOld){
					if(temp.equals(appwrapper)){
						((ApplicationWrapper)temp).getNativeApplication().updateConfig(configObj);
					}
			}
		}
	}
	
	/**
	 * Handles a provider node disappearing. Only the key fields from the path are used; event data
	 * is not read.
	 */
	private void removeAction(ChildEvent event){
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		//应用和节点信息在provider中， 路径为/root/apps/providers/json(app)
		if(paths.length==5){
			if(!("/"+paths[3]).equals("/providers")){
				return;
			}
			// The interned path string gives one shared lock object for every event with an equal
			// path. This serialises add and remove for the same provider.
			synchronized (event.getPath().intern()) {
				Map<String,Object> jsonObject = JsonUtil.toMap(paths[4], Object.class);
				Application objApplication = new Application();
				objApplication.toApp(jsonObject);
				//本地节点不用通知自己
				if(objApplication.getNode()!=null
				&&objApplication.getNode().equals(AppContext.getInstance().getCurrentNode())){
					return;
				}
				AppContext.getInstance().getAllApps().remove(objApplication);
			}
		}
	}
	
	/**
	 * Handles a new provider. The application is rebuilt from the path JSON merged with the event
	 * data, then recorded in both the map and the list.
	 */
	private void addAction(ChildEvent event){
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		//应用和节点信息在provider中， 路径为/root/apps/providers/json(app)
		if(paths.length==5){
			if(!("/"+paths[3]).equals("/providers")){
				return;
			}
			synchronized (event.getPath().intern()) {
				Map<String,Object> jsonObject = JsonUtil.toMap(paths[4], Object.class);
				Application objApplication = new Application();
				// putAll overwrites on duplicate keys. A field present in both the path JSON and
				// the event data therefore takes the event data value.
				String data = event.getData();
				if(StringUtils.isNotBlank(data)){
					Map<String,Object> dataObject = JsonUtil.toMap(data, Object.class);
					jsonObject.putAll(dataObject);
				}
				objApplication.toApp(jsonObject);
				// Every app that arrives through an add event is marked started, whatever state
				// the JSON carried.
				objApplication.setState(ApplicationState.started);
				AppContext.getInstance().getAllApps().put(objApplication, objApplication);
				//同时也要加入到当前订阅应用列表中来
				List<IApplication> appsOld = AppContext.getInstance().getApps();
				ApplicationWrapper appwrapper = new ApplicationWrapper(objApplication);
				// The contains check keeps the list free of duplicates. The raw cast allows the
				// wrapper to be added to a List typed as IApplication.
				if(!appsOld.contains(appwrapper)){
					((List) appsOld).add(appwrapper);
				}
			}
		}
	}
		
}
