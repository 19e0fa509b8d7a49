/*
 * Gathers cache statistics and performs cache lookups and refreshes, either across cluster nodes
 * when RPC is enabled or on the local node. Every method labels a node as "name(ip:port)". That
 * same label is what the C_SERVER filter, the nodeInfo argument and the keys of refreshAll's map
 * must match. Statistics come back as a flat list that forms a tree. Each node adds a root row
 * whose parent is "[root]", and that node's statistics name the root row as their parent. Remote
 * failures are logged and rethrown, while queryByCondition turns any exception into the result
 * "Fault".
 */
package com.brabelor.fast.doctor.cachemonitor.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.doctor.activator.DoctorActivator;
import com.brabelor.fast.doctor.support.cachemonitor.service.ICacheMonitorClientService;
import com.brabelor.fast.doctor.support.cachemonitor.service.ICacheMonitorServerService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.assist.CacheStatistic;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.ServiceMapUtil;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务端远程调用
 *
 */
public class CacheMonitorClientService extends ServiceBus<CacheMonitorClientService> implements ICacheMonitorClientService {

	/**
	 * Picks distributed or single-node collection from the RPC flag. It then attaches the list
	 * header keys registered under menu id "CacheMonitor" in DoctorActivator's app context. Any
	 * exception from collection or header lookup is caught: only its message is logged, operRes
	 * becomes "Fault", and the data list stays unset.
	 */
	public QueryRes queryByCondition(HashMap<String,Object> paraMap) {
		QueryRes queryRes = new QueryRes();
		
		try {
			String menuId = "CacheMonitor";
			List<BasePojo> basePojos = null;

			boolean isStartRpc = RpcConstants.RPC_CONFIG.isStartRpc();
			if(isStartRpc) {
    			basePojos = this.getStatisticsByDistributed(paraMap);
			} else {
				basePojos = this.getStatisticsBySingleNode(paraMap);
			}
			
			ListHeadDtl listHeadInfo = YssContextFactory.getInstance().getAppContext(DoctorActivator.class).getListHeadMap(menuId);
			List<HeadKey> headKeyList = listHeadInfo.getHeadKeyList();

			queryRes.setDataList(basePojos);
			queryRes.setMenuId(menuId);
			queryRes.setHeadKeyList(headKeyList);

			queryRes.setOperRes("Success");
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}
    
	/* (non-Javadoc)
     * @see com.brabelor.fast.doctor.support.cachemonitor.service.ICacheMonitorClientService#getStatisticsByDistributed(java.util.HashMap)
     */
	@Override
	public List<BasePojo> getStatisticsByDistributed(HashMap<String,Object> paraMap) throws Exception {
		// C_SERVER is a '|'-separated list of node labels. For example, "n1(h1:80)|n2(h2:80)"
		// limits the walk to those two nodes. A null or empty value walks every node. Matching
		// uses List.contains, so labels must be exactly equal, case included.
		List<BasePojo> result = new ArrayList<>();		
		ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance().getAllNodes();
		
		List<String> serverArr=null;		
		if(!StringUtil.IsNullOrEmpty((String) paraMap.get("C_SERVER"))) {
			// The pipe is escaped because String.split takes a regular expression.
			serverArr=Arrays.asList(((String) paraMap.get("C_SERVER")).split("\\|"));
		}
		if(null!=serverArr) {			
			for (Map.Entry<Node, Node> nodeTemp : nodes.entrySet()) {
				if(!serverArr.contains(nodeTemp.getValue().getName()+"("+nodeTemp.getValue().getIp()+":"+nodeTemp.getValue().getPort()+")")){
					continue;
				}
				TraversingNode(nodeTemp,paraMap,result);
			}			
		}else {
			for (Map.Entry<Node, Node> nodeTemp : nodes.entrySet()) {
				TraversingNode(nodeTemp,paraMap,result);
			}
		}		
		return result;
	}

	/**
	 * For a FAST node, only OSGI-protocol services are queried; for any other node, only HTTP
	 * ones. Each matching service is asked for statistics filtered by C_CACHE_GROUP, and its rows
	 * are appended to result. The first failure is rethrown and stops the whole walk. The node's
	 * root row is appended after its statistics even when no service matched.
	 */
	private void TraversingNode(Map.Entry<Node, Node> nodeTemp,HashMap<String,Object> paraMap, List<BasePojo> result) throws Exception {
		if(nodeTemp.getValue().getProductLines().contains(ProductLine.FAST)) {
			//FAST 服务采用osgi方式获取服务
			Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByNode(ICacheMonitorServerService.class, nodeTemp.getValue());
			for(ServiceMap service:services) {
				if(service.getProtocol().toString().equalsIgnoreCase("OSGI")){
					ICacheMonitorServerService cacheMonitorServerService = (ICacheMonitorServerService) YssServiceFactory.getInstance().createService(service);
					List<CacheStatistic> listTemp=null;
					try {
						listTemp=cacheMonitorServerService.getCurrentCacheStatistic((String) paraMap.get("C_CACHE_GROUP"));
					} catch (Exception e) {
						logger.error("OSGI调用失败：ICacheMonitorServerService："+nodeTemp.getValue().getName() +", "+ e.getMessage(),e);
						throw e;
					}
					// A null list from a service adds no rows and moves on to the next service.
					if(null==listTemp) {
						result.addAll(new ArrayList<BasePojo>());
						continue;
					}	
					result.addAll(convertList2BasePojos(listTemp,nodeTemp.getValue()));
				}
			}
		}else {
			//中间件实现监控采用RPC调用
			Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByNode(ICacheMonitorServerService.class, nodeTemp.getValue());
			for(ServiceMap service:services) {
				if(service.getProtocol().toString().equalsIgnoreCase("HTTP")){
					ICacheMonitorServerService cacheMonitorServerService = (ICacheMonitorServerService) YssServiceFactory.getInstance().createService(service);
					List<CacheStatistic> listTemp=null;
					try {
						listTemp=cacheMonitorServerService.getCurrentCacheStatistic((String) paraMap.get("C_CACHE_GROUP"));
					} catch (Exception e) {
						logger.error("远程调用失败：ICacheMonitorServerService："+nodeTemp.getValue().getName() + ", "+ e.getMessage(),e);
						throw e;
					}
					if(null==listTemp) {
						result.addAll(new ArrayList<BasePojo>());
						continue;
					}	
					result.addAll(convertList2BasePojos(listTemp,nodeTemp.getValue()));
				}
			}
		}
		
		// The root row's group is the node label, which is the same text convertList2BasePojos
		// writes as the parent of that node's statistics. Those rows therefore sit under this row,
		// and this row sits under "[root]".
		CacheStatistic nodeLeaf = new CacheStatistic();
		nodeLeaf.setC_CACHE_GROUP(nodeTemp.getValue().getName()+"("+nodeTemp.getValue().getIp()+":"+nodeTemp.getValue().getPort()+")");
		nodeLeaf.setC_CACHE_GROUP_P("[root]");
		((List) result).add(nodeLeaf);
	}
	
	/* (non-Javadoc)
     * @see com.brabelor.fast.doctor.support.cachemonitor.service.ICacheMonitorClientService#getStatisticsBySingleNode(java.util.HashMap)
     */
	@Override
	public List<BasePojo> getStatisticsBySingleNode(HashMap<String,Object> paraMap) throws Exception {
		// Calls the locally resolved ICacheMonitorServerService. A null answer yields an empty
		// list. Because no node is passed on, the rows keep their own parent and product-line
		// values.
		List<CacheStatistic> list = null;
		try {
			list = YssServiceFactory.getInstance().createService(ICacheMonitorServerService.class).getCurrentCacheStatistic((String) paraMap.get("C_CACHE_GROUP"));
		} catch (Exception e) {
			logger.error("服务调用失败："+ e.getMessage(),e);
			throw e;
		}
		if(null==list) {
			return new ArrayList<BasePojo>();
		}
		return this.convertList2BasePojos(list,null);
	}
	
	/**
	 * Returns the same CacheStatistic objects, changed in place rather than copied. When a node is
	 * given, each row's parent is set to the node label. Its C_PRODUCTLINE becomes the node's
	 * product lines joined by commas, or "" when the node has none.
	 */
	private List<BasePojo> convertList2BasePojos(List<CacheStatistic> list,Node nodeInfo) {
		List<BasePojo> result = new ArrayList<>();
		
		for(CacheStatistic statistic : list) {
			if(null != nodeInfo) {
				statistic.setC_CACHE_GROUP_P(nodeInfo.getName()+"("+nodeInfo.getIp()+":"+nodeInfo.getPort()+")");
				String str="";
				if(null!=nodeInfo.getProductLines()) {
					StringBuffer productStr=new StringBuffer("");
					for(ProductLine productLine:nodeInfo.getProductLines()) {
						productStr.append(productLine.toString()+",");

					}
					// The trailing comma is trimmed. For example, "FAST,X," (length 7) becomes
					// substring(0, 6), which is "FAST,X".
					if (productStr.length() > 0) str = 
							productStr.substring(0, productStr.length() - 1);
				}		
				statistic.setC_PRODUCTLINE(str);
			}
			((List) result).add(statistic);
		}
		return result;
	}

	/**
	 * With RPC on, this finds the node whose label equals nodeInfo, ignoring case, and calls every
	 * non-OSGI service on it. The value from the last such call is returned. If no label matches,
	 * the result stays "". Without RPC, the local service answers and nodeInfo is not used.
	 */
	public String getNodeCacheValueByKey(String nodeInfo, String cacheGroup, String key) throws Exception { 
		boolean isStartRpc = RpcConstants.RPC_CONFIG.isStartRpc();
		String result ="";
		if(isStartRpc) {
			ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance().getAllNodes();
			Node pojo1 = null;
			for (Map.Entry<Node, Node> nodeTemp : nodes.entrySet()) {
				String nodeTempValue=nodeTemp.getValue().getName()+"("+nodeTemp.getValue().getIp()+":"+nodeTemp.getValue().getPort()+")";
				// An empty nodeInfo skips every node, so the method returns "".
				if(StringUtil.IsNullOrEmptyT(nodeInfo)){	
					continue;
				}else if(nodeTempValue.equalsIgnoreCase(nodeInfo)) {
					pojo1 = nodeTemp.getValue();
					Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByNode(ICacheMonitorServerService.class, pojo1);
					for(ServiceMap service : services) {
						if(!service.getProtocol().toString().equalsIgnoreCase("OSGI")) {
							ICacheMonitorServerService cacheMonitorServerService = (ICacheMonitorServerService) YssServiceFactory.getInstance().createService(service);
							try {
								result=cacheMonitorServerService.getCacheValueByKey(cacheGroup, key);
							} catch (Exception e) {
								logger.error("远程服务调用失败：ICacheMonitorServerService："+nodeTemp.getValue().getName()+ ", " + e.getMessage(),e);
								throw e;
							} 
						}
					}
				}
			}
		}else {
			result = YssServiceFactory.getInstance().createService(ICacheMonitorServerService.class).getCacheValueByKey(cacheGroup, key);
		}
		return result;
	}


	/**
	 * Resolves the node and the service the same way as getNodeCacheValueByKey, but asks for the
	 * refresh state of cacheGroup. If several non-OSGI services match, the last answer wins, and
	 * "" is returned when nothing matches.
	 */
	public String getRefreshAllState(String nodeInfo, String cacheGroup) throws Exception { 
		boolean isStartRpc = RpcConstants.RPC_CONFIG.isStartRpc();
		String result ="";
		if(isStartRpc) {
			ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance().getAllNodes();
			Node pojo1 = null;
			for (Map.Entry<Node, Node> nodeTemp : nodes.entrySet()) {
				String nodeTempValue=nodeTemp.getValue().getName()+"("+nodeTemp.getValue().getIp()+":"+nodeTemp.getValue().getPort()+")";
				if(StringUtil.IsNullOrEmptyT(nodeInfo)){	
					continue;
				}else if(nodeTempValue.equalsIgnoreCase(nodeInfo)) {
					pojo1 = nodeTemp.getValue();
					Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByNode(ICacheMonitorServerService.class, pojo1);
					for(ServiceMap service : services) {
						if(!service.getProtocol().toString().equalsIgnoreCase("OSGI")) {
							ICacheMonitorServerService cacheMonitorServerService = (ICacheMonitorServerService) YssServiceFactory.getInstance().createService(service);
							try {
								result=cacheMonitorServerService.getRefreshAllState(cacheGroup);
							} catch (Exception e) {
								logger.error("远程服务调用失败：ICacheMonitorServerService："+nodeTemp.getValue().getName()+ ", " + e.getMessage(),e);
								throw e;
							} 
						}
					}
				}
			}
		}else {
			result = YssServiceFactory.getInstance().createService(ICacheMonitorServerService.class).getRefreshAllState(cacheGroup);
		}
		return result;
	}


	/**
	 * Gathers group names into a HashSet, so a group present on several nodes is listed once and
	 * the returned order is not fixed. With RPC on, only non-OSGI services are asked. Without it,
	 * the local CacheManager's groups are listed by their toString.
	 */
	public List<String> getAllCacheGroup() throws Exception {
		Set<String> result=new HashSet<>();
		boolean isStartRpc = RpcConstants.RPC_CONFIG.isStartRpc();
		if(isStartRpc) {
			ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance().getAllNodes();
			for (Map.Entry<Node, Node> nodeTemp : nodes.entrySet()) {
				
				Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByNode(ICacheMonitorServerService.class, nodeTemp.getValue());
				for(ServiceMap service : services) {
					if(!service.getProtocol().toString().equalsIgnoreCase("OSGI")) {
						ICacheMonitorServerService cacheMonitorServerService = (ICacheMonitorServerService) YssServiceFactory.getInstance().createService(service);
						List<String> listTemp=null;
						try {
							listTemp=cacheMonitorServerService.getAllCacheGroup();
						} catch (Exception e) {
							logger.error("远程服务调用失败：ICacheMonitorServerService："+nodeTemp.getValue().getName()+ ", " + e.getMessage(),e);
							throw e;
						} 
						// A null list from a service makes addAll throw NullPointerException,
						// which ends the whole call.
						result.addAll(listTemp);
					}
				}
			}		
		}else {
			List<CacheGroup> cacheGroups=CacheManager.getInstance().getCacheGroups();
			for(CacheGroup cacheGroup:cacheGroups){
				result.add(cacheGroup.toString());
			}
		}
		return new ArrayList<>(result);
	}


	/**
	 * Returns the label of every known node, in the same form used for C_SERVER and nodeInfo.
	 * Without RPC, the list is empty.
	 */
	public List<String> getAllServer() throws Exception {
		boolean isStartRpc = RpcConstants.RPC_CONFIG.isStartRpc();
		if(isStartRpc) {
			List<String> result= new ArrayList<>();
			ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance().getAllNodes();
			for (Map.Entry<Node, Node> nodeTemp : nodes.entrySet()) {
				result.add(nodeTemp.getValue().getName()+"("+nodeTemp.getValue().getIp()+":"+nodeTemp.getValue().getPort()+")");
			}
			return result;
		}else {
			return new ArrayList<>();
		}
	
	}

	/**
	 * Refreshes the given groups in the local CacheManager and always returns "1".
	 */
	public String refreshAll(List<String> groups) { 
		CacheManager.getInstance().refreshAll(groups);
		return "1";
	}


	/**
	 * Each map key is a node label and each value is a '|'-separated list of groups. For example,
	 * {"n1(h1:80)": "g1|g2"} refreshes g1 and g2 through each non-OSGI service on n1. Keys that
	 * match no node are ignored, and the RPC flag is not checked. The method returns "1" unless a
	 * remote call throws.
	 */
	public String refreshAll(HashMap<String, String> paraMap) throws Exception { 
		ConcurrentHashMap<Node, Node> nodes = AppContext.getInstance().getAllNodes();
		for (Map.Entry<Node, Node> nodeTemp : nodes.entrySet()) {
			String nodeTempStr=nodeTemp.getValue().getName()+"("+nodeTemp.getValue().getIp()+":"+nodeTemp.getValue().getPort()+")";
			if(paraMap.keySet().contains(nodeTempStr)) {
				Set<ServiceMap> services = ServiceMapUtil.getServiceMapsByNode(ICacheMonitorServerService.class, nodeTemp.getValue());
				for(ServiceMap service : services) {
					if(!service.getProtocol().toString().equalsIgnoreCase("OSGI")) {
						ICacheMonitorServerService cacheMonitorServerService = (ICacheMonitorServerService) YssServiceFactory.getInstance().createService(service);
						List<String> groups=Arrays.asList(paraMap.get(nodeTempStr).split("\\|"));
						try {
							cacheMonitorServerService.refreshAll(groups);
						} catch (Exception e) {
							logger.error("远程服务调用失败：ICacheMonitorServerService："+nodeTemp.getValue().getName()+ ", " + e.getMessage(),e);
							throw e;
						} 
					}
				}
			}
		}
		return "1";
	}
	
}
