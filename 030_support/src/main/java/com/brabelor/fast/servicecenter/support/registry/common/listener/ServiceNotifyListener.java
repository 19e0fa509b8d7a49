/*
 * Keeps the service maps in YssContextFactory in step with provider entries under the services
 * branch. Paths look like the root, the branch, a per-service segment, providers, then the JSON of
 * a ServiceMap, which gives 6 split pieces. Only added and removed events are dispatched; updates
 * are ignored. Every add or remove touches the full service map, then either the regular or the
 * new service map, chosen by getNewFlag. Both paths lock on the interned interface name of the
 * service.
 */
package com.brabelor.fast.servicecenter.support.registry.common.listener;

import com.brabelor.fast.servicecenter.support.registry.common.NODE_ACTION;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.registry.ChildEvent;
import com.brabelor.framework.api.distributed.registry.NotifyListener;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ServiceNotifyListener implements NotifyListener{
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
			if(!("/"+paths[1]).equalsIgnoreCase("/yss")){
				return;
			}
			if(!("/"+paths[2]).equalsIgnoreCase("/services")){
				return;
			}
			if(NODE_ACTION.NODE_ADDED.toString().equalsIgnoreCase(type)){
				addAction(event);
			}else if(NODE_ACTION.NODE_REMOVED.toString().equalsIgnoreCase(type)){
				removeAction(event);
			}
		}
	}
	/**
	 * Only the path JSON is parsed on removal. Event data is not merged, unlike in addAction.
	 */
	private void removeAction(ChildEvent event){
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		//服务信息在provider中， 路径为/root/services/*/providers/json(serviceMap)
		if(paths.length==6){
			if(!("/"+paths[4]).equals("/providers")){
				return;
			}
			Map<String,Object> jsonObject = JsonUtil.toMap(paths[5], Object.class);
			ServiceMap objServiceMap = new ServiceMap();
			objServiceMap.toServiceMap(jsonObject);
			removeServiceMapInContext(objServiceMap);
		}
	}
	
	private void removeServiceMapInContext(ServiceMap serviceMap){
		// Locking on the interned interface name serialises add and remove for one interface
		// across threads. It requires getServiceInfo and getInteface to be non-null.
		synchronized (serviceMap.getServiceInfo().getInteface().intern()) {
		//本地节点不用通知自己
		if(serviceMap.getApp()!=null&&serviceMap.getApp().getNode()!=null
		&&serviceMap.getApp().getNode().equals(AppContext.getInstance().getCurrentNode())){
			return;
		}
		YssContextFactory.getInstance().removeFullServiceMap(serviceMap);
		// A flag of 0 selects the regular map. Any other value, including negative ones, selects
		// the new map. Add uses the same rule, so the two stay symmetric.
		if(serviceMap.getNewFlag()==0){
			YssContextFactory.getInstance().removeServiceMap(serviceMap);
		}else{
			YssContextFactory.getInstance().removeNewServiceMap(serviceMap);
		}
		}
	}
	private void addAction(ChildEvent event){
		String parentPath = event.getPath();
		String[] paths = parentPath.split("/");
		//服务信息在provider中， 路径为/root/services/*/providers/json(serviceMap)
		if(paths.length==6){
			if(!("/"+paths[4]).equals("/providers")){
				return;
			}
			Map<String,Object> jsonObject = JsonUtil.toMap(paths[5], Object.class);
			String data = event.getData();
			// Event data fields overwrite path JSON fields of the same name before the ServiceMap
			// is built.
			if(StringUtils.isNotBlank(data)){
				Map<String,Object> dataObj = JsonUtil.toMap(event.getData(), Object.class);
				jsonObject.putAll(dataObj);
			}
			ServiceMap objServiceMap = new ServiceMap();
			objServiceMap.toServiceMap(jsonObject);
			addServiceMapToContext(objServiceMap);
		}
	}
	
	/**
	 * The full map is updated for every service. The flag then decides which one of the two
	 * service lists also receives it.
	 */
	private void addServiceMapToContext(ServiceMap serviceMap){
		synchronized (serviceMap.getServiceInfo().getInteface().intern()) {
			YssContextFactory.getInstance().addFullServiceMap(serviceMap);
			//同时也要加入到可服务接口列表中来
			if(serviceMap.getNewFlag()==0) {
				YssContextFactory.getInstance().addServiceMap(serviceMap);
			}else {
				YssContextFactory.getInstance().addNewServiceMap(serviceMap);
			}
		}
	}
	
	
}
