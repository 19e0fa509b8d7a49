/*
 * Maps port codes to the codes of automation processes that apply to them, and resolves the ports
 * in a process's scope. The lookups read the process cache and the port service. Each process
 * picks one of four branches from its data type ("1" to "4"), which also keys its bound codes in
 * the data dimension map. Branch "1" treats bound codes as port codes, "2" matches ports by their
 * C_PORT_CODE_P, "3" expands asset-tree codes through getPortListByAssetCode, and "4" asks the
 * port service for ports by business code. The static port-to-process map is filled lazily per
 * port by getProcessByPortCode, rebuilt in full by refreshAll and dropped per port by
 * removeByCode, and each of these writers holds the shared lock's write side.
 */
package com.brabelor.fast.task.automatic.util;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticPortMapService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessAssistService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.framework.api.cache.ReadWriteLock;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.pojo.FastAssetsTree_A;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.listener.ICustomExpresionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存管理类
 ***/
public class AutomaticDimensionCacheHelper {
	static Logger logger = LogManager.getLogger(AutomaticDimensionCacheHelper.class);
	/**
	 * Shared by every method that touches portProcessList; writers take the write side, and
	 * getProcessByPortCode takes the read side around each single get.
	 */
	private static ReadWriteLock rwl = new ReadWriteLock();
	
	/**
	 * Port code to the set of process codes applying to that port. This class changes it only
	 * while holding the write lock. A port with no matching process has no entry rather than an
	 * empty set.
	 */
	public static ConcurrentHashMap<String, HashSet<String>> portProcessList = new ConcurrentHashMap<String, HashSet<String>>();

	
	
	/**
	 * Drops one port's entry so the next getProcessByPortCode call rebuilds it from the current
	 * processes.
	 */
	public static void removeByCode(final String portCode){
		rwl.writeLock();
		try {
			portProcessList.remove(portCode);
		} catch (Exception e) {
			logger.log("自动化组合映射流程缓存刷新出错!", e);
		}finally{
			rwl.writeUnLock();
		}
	}

	
	/** 根据组合编码获取流程集合 */
	public static HashSet<String> getProcessByPortCode(final String portCode) {
		// Stays null when the port matches no process; then the next call scans again, because no
		// entry is stored.
		HashSet<String> result = null;
		try {
			rwl.readLock();
			try {
				result = portProcessList.get(portCode);
			} finally {
				rwl.readUnLock();
			}
			// The read lock is released before refreshByPortCode takes the write lock, and taken
			// again afterwards to read the rebuilt entry.
			if (null == result) { // 如果不存在，则刷新
				refreshByPortCode(portCode);
				rwl.readLock();
				try {
					result = portProcessList.get(portCode);
				} finally {
					rwl.readUnLock();
				}
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/** 根据组合编码刷新缓存 */
	private static void refreshByPortCode(final String portCode) {
		// Builds only the entry for portCode, walking the same four branches as refreshAll but
		// keeping just the hits for that port.
		rwl.writeLock();
		try {
			// Cleared first so a process that no longer matches the port does not stay in its set.
			portProcessList.remove(portCode); // 先清除
			IAutomaticProcessService processService =
					YssServiceFactory.getInstance()
							.createService(IAutomaticProcessService.class);
			List<AutoProcess> allEffectProcess = processService.queryAllEffectProcess();
			IFastPortService portDataService =
					YssServiceFactory
							.getInstance()
							.createService(IFastPortService.class);
			for (final AutoProcess subAutoProcess : allEffectProcess) {
				if(null == subAutoProcess || StringUtil.IsNullOrEmpty(subAutoProcess.getProcessCode()))
					continue;
				// The effective-process list supplies only codes; the full definition, with data
				// type and dimension map, comes from the process cache, and processes missing from
				// the cache are skipped.
				final AutoProcess autoProcess =(AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(subAutoProcess.getProcessCode());
				// Processes whose sub-process flag is "1" are never put in the map.
				if(null == autoProcess || "1".equalsIgnoreCase(autoProcess.getSubProcFlag()))
					continue;
				if ("1".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
					List<String> bindDatas = autoProcess.getDataDimensionMap().get("1");
					if(null == bindDatas )
						continue;
					for (String port : bindDatas) {
						 if(StringUtil.IsNullOrEmpty(port))
								continue;
						 // The port code match ignores case, but the entry is keyed by the bound
						 // string as written, which may differ in case from portCode.
						 if( port.equalsIgnoreCase(portCode)){
								if (!portProcessList.containsKey(port)) {
									// The anonymous HashSet's initializer captures autoProcess,
									// which is why that variable is final.
									portProcessList.put(port, new HashSet<String>() { {
									    this.add(autoProcess.getProcessCode());
									}});
									 // One hit is enough per process, so the scan of this
									 // process's bound codes stops here; the set would absorb a
									 // repeat anyway.
									 break;
								} else {
									portProcessList.get(port).add(autoProcess.getProcessCode());
									break;
								}
						 }
					}
				} else if ("2".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
					List<String> bindDatas = autoProcess.getDataDimensionMap().get("2");
					if(null == bindDatas )
						continue;
					// Every group and port is fetched again for each branch "2" process, and a
					// port matches when its C_PORT_CODE_P is among the bound codes and its own
					// code equals portCode.
					List<BasePojo> allGroupAndPort = portDataService.getAllGroupAndPortNoRight();
					for (BasePojo basePojo : allGroupAndPort) {
						// The cast lets a BasePojo element be read as a Port;
						// it fails at runtime if the element is not a Port.
						Port port = (Port) basePojo;
						if (null != bindDatas && bindDatas.size() > 0) {
							if (bindDatas.contains(port.getC_PORT_CODE_P()) && port.getC_PORT_CODE().equalsIgnoreCase(portCode)) {
								if (!portProcessList.containsKey(port.getC_PORT_CODE())) {
									portProcessList.put(port.getC_PORT_CODE(), new HashSet<String>() { {
									    this.add(autoProcess.getProcessCode());
									}});
									 break;
								} else {
									portProcessList.get(port.getC_PORT_CODE()).add(autoProcess.getProcessCode());
									break;
								}
							}
						}
					}
				}  else if ("3".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
					List<String> bindDatas = autoProcess.getDataDimensionMap().get("3");
					if(null == bindDatas )
						continue;
					// Only entries typed PORT_TYPE are kept from the tree expansion; other node
					// types in the result are ignored.
					List<Port> assetPostList = getPortListByAssetCode(false, bindDatas);
					for (Port port : assetPostList) {
						if ("PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE()) && port.getC_PORT_CODE().equalsIgnoreCase(portCode)) {
							if (!portProcessList.containsKey(port.getC_PORT_CODE())) {
								portProcessList.put(port.getC_PORT_CODE(), new HashSet<String>() { {
								    this.add(autoProcess.getProcessCode());
								}});
								 break;
							} else {
								portProcessList.get(port.getC_PORT_CODE()).add(autoProcess.getProcessCode());
								break;
							}
						}
					}
				} else if ("4".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
					List<String> bindDatas = autoProcess.getDataDimensionMap().get("4");
					if(null == bindDatas )
						continue;
					for (String bussiOperCode : bindDatas) {
						List<Port> bussiPortList = portDataService.queryPortByProductBusiCode(bussiOperCode, false);
						if(null == bussiPortList )
							continue;
						for (Port port : bussiPortList) {
							if ("PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE()) && port.getC_PORT_CODE().equalsIgnoreCase(portCode)) {
								if (!portProcessList.containsKey(port.getC_PORT_CODE())) {
									portProcessList.put(port.getC_PORT_CODE(), new HashSet<String>() { {
									    this.add(autoProcess.getProcessCode());
									}});
									 // This break only ends the scan of one business code's ports;
									 // the outer loop still queries the remaining business codes,
									 // and the set drops repeated process codes.
									 break;
								} else {
									portProcessList.get(port.getC_PORT_CODE()).add(autoProcess.getProcessCode());
									break;
								}
							}
						}
					}
				} 
			}
		} catch (Exception e) {
			logger.log("自动化组合映射流程缓存刷新出错!", e);
		} finally {
			rwl.writeUnLock();
		}
	}
	
	/** 刷新所有缓存 */
	public static void refreshAll() {
		// Rebuilds the whole map under one write lock, so readers never see it half built. An
		// exception partway stops the rebuild and leaves only the entries added so far.
		rwl.writeLock();
		try {
			portProcessList.clear();
			IAutomaticProcessService processService =
					YssServiceFactory.getInstance()
							.createService(IAutomaticProcessService.class);
			List<AutoProcess> allEffectProcess = processService.queryAllEffectProcess();
			IFastPortService portDataService =
					YssServiceFactory
							.getInstance()
							.createService(IFastPortService.class);
			for (final AutoProcess subAutoProcess : allEffectProcess) {
				if(null == subAutoProcess || StringUtil.IsNullOrEmpty(subAutoProcess.getProcessCode()))
					continue;
				final AutoProcess autoProcess =(AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(subAutoProcess.getProcessCode());
				if(null == autoProcess || "1".equalsIgnoreCase(autoProcess.getSubProcFlag()))
					continue;
				if ("1".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
					List<String> bindDatas = autoProcess.getDataDimensionMap().get("1");
					if(null == bindDatas )
						continue;
					for (String port : bindDatas) {
						 if(StringUtil.IsNullOrEmpty(port))
								continue;
						 // Unlike the per-port refresh, every bound code gets the process, without
						 // a filter or break. For example, bound codes P1 and P2 for process X
						 // give P1 -> {X} and P2 -> {X}.
						 if (!portProcessList.containsKey(port)) {
								portProcessList.put(port, new HashSet<String>() { {
								    this.add(autoProcess.getProcessCode());
								}});
							} else {
								portProcessList.get(port).add(autoProcess.getProcessCode());
							}
					}
				} else if ("2".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
					List<String> bindDatas = autoProcess.getDataDimensionMap().get("2");
					if(null == bindDatas )
						continue;
					List<BasePojo> allGroupAndPort = portDataService.getAllGroupAndPortNoRight();
					for (BasePojo basePojo : allGroupAndPort) {
						Port port = (Port) basePojo;
						if (null != bindDatas && bindDatas.size() > 0) {
							// Each port whose C_PORT_CODE_P is bound gets the process, so one
							// bound code can fan out to many ports.
							if (bindDatas.contains(port.getC_PORT_CODE_P())) {
								if (!portProcessList.containsKey(port.getC_PORT_CODE())) {
									portProcessList.put(port.getC_PORT_CODE(), new HashSet<String>() { {
									    this.add(autoProcess.getProcessCode());
									}});
								} else {
									portProcessList.get(port.getC_PORT_CODE()).add(autoProcess.getProcessCode());
								}
							}
						}
					}
				} else if ("3".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
					List<String> bindDatas = autoProcess.getDataDimensionMap().get("3");
					if(null == bindDatas )
						continue;
					List<Port> assetPostList = getPortListByAssetCode(false, bindDatas);
					for (Port port : assetPostList) {
						if ("PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE())) {
							if (!portProcessList.containsKey(port.getC_PORT_CODE())) {
								portProcessList.put(port.getC_PORT_CODE(), new HashSet<String>() { {
								    this.add(autoProcess.getProcessCode());
								}});
							} else {
								portProcessList.get(port.getC_PORT_CODE()).add(autoProcess.getProcessCode());
							}
						}
					}
				} else if ("4".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
					List<String> bindDatas = autoProcess.getDataDimensionMap().get("4");
					if(null == bindDatas )
						continue;
					for (String bussiCode : bindDatas) {
						List<Port> bussiPortList = portDataService.queryPortByProductBusiCode(bussiCode, false);
						if(null == bussiPortList )
							continue;
						for (Port port : bussiPortList) {
							if ("PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE())) {
								if (!portProcessList.containsKey(port.getC_PORT_CODE())) {
									portProcessList.put(port.getC_PORT_CODE(), new HashSet<String>() { {
									    this.add(autoProcess.getProcessCode());
									}});
								} else {
									portProcessList.get(port.getC_PORT_CODE()).add(autoProcess.getProcessCode());
								}
							}
						}
					}
				}
				
			}
		} catch (Exception e) {
			logger.log("自动化组合映射流程缓存刷新出错!", e);
		}finally{
			rwl.writeUnLock();
		}
	}
	
	/**
	 * 根据组合编码获取该组合信息
	 * @param portCode
	 * @return
	 */
	public static Port getPortByPortCode(String portCode){
		// Blank input returns null without touching the service or cache.
		Port resPort =null;
		if(StringUtil.IsNullOrEmpty(portCode)){
			return resPort;
		}
		try {
			IFastPortService portService =
					YssServiceFactory.getInstance()
							.createService(IFastPortService.class);
			// With RPC on, the port service is always asked. Otherwise the port cache is used, and
			// the service is asked only when the cache group itself is absent.
			if(RpcConstants.RPC_CONFIG.isStartRpc()){
				if (null != portService) {
					resPort = portService.getDataByCode(portCode);
				}
			}else{
	    	   BaseCache portCache = CacheManager.getInstance().getCache(CacheGroup.PORT);
	   		   if(null != portCache){
		   			// A cache that exists but lacks the key yields null; the service is not tried
		   			// in that case.
		   			Object cacheObj = portCache.getCacheByKey(portCode);
		   			if(null != cacheObj){
		   				resPort = (Port) cacheObj;
		   			}
	   		   } else if (null != portService) {
	   				resPort = portService.getDataByCode(portCode);
	   		   }
			}
		} catch (Exception e) {
			logger.error("自动化获取组合出错!", e);
		}
		   
		return resPort;
	}
	
	/**
	 * Lists the ports in a process's scope, filtered by the process's port level. Processes
	 * missing from the cache or with start type 0 give an empty list.
	 */
	public static List<Port> getProcPortList(String procCode){
		List<Port> resList = new ArrayList<Port>();
		IFastPortService portDataService =
				YssServiceFactory
						.getInstance()
						.createService(IFastPortService.class);
		
		AutoProcess autoProcess =
				(AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procCode);
		if(null == autoProcess || 0 == autoProcess.getStartType())
			return resList;
		// The default level is set on the AutoProcess object returned by the cache before any
		// filtering uses it.
		if(null == autoProcess.getPortLevel()){
			autoProcess.setPortLevel("PORT_LAYER|UNIT_LAYER|PLAN_LAYER");
			logger.log("getProcPortList，流程未维护组合层级，补全默认组合层级:流程={}", new Object[]{autoProcess.getProcessName()+"_"+autoProcess.getProcessCode()});
		}
		try {
			if ("1".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
				List<String> bindDatas = autoProcess.getDataDimensionMap().get("1");
				if(null == bindDatas )
					return resList;
				for (String portCode : bindDatas) {
					Port portByPortCode = getPortByPortCode(portCode);
					// The level test is a substring check on the pipe-joined level string. For
					// example, a port whose C_DV_PORT_CODE is UNIT_LAYER passes the default
					// "PORT_LAYER|UNIT_LAYER|PLAN_LAYER". A null C_DV_PORT_CODE throws inside
					// contains, the catch ends the scan, and the ports collected so far are
					// returned.
					if(null != portByPortCode && autoProcess.getPortLevel().contains(portByPortCode.getC_DV_PORT_CODE())){
						resList.add(portByPortCode);
					}
				}
			} else if ("2".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
				List<String> bindDatas = autoProcess.getDataDimensionMap().get("2");
				if(null == bindDatas )
					return resList;
				List<BasePojo> allGroupAndPort = portDataService.getAllGroupAndPortNoRight();
				for (BasePojo basePojo : allGroupAndPort) {
					Port port = (Port) basePojo;
					if (autoProcess.getPortLevel().contains(port.getC_DV_PORT_CODE()) && bindDatas.contains(port.getC_PORT_CODE_P())) {
						resList.add(port);
					}
				}
			}  else if ("3".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
				List<String> bindDatas = autoProcess.getDataDimensionMap().get("3");
				if(null == bindDatas )
					return resList;
				List<Port> portListByAssetCode = getPortListByAssetCode(false, bindDatas);
				for (Port port : portListByAssetCode) {
					// Both the level and the PORT_TYPE data type must match here, while branch "4"
					// below checks only the level.
					if (autoProcess.getPortLevel().contains(port.getC_DV_PORT_CODE()) && "PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE())) {
						resList.add(port);
					}
				}
			}  else if ("4".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
				List<String> bindDatas = autoProcess.getDataDimensionMap().get("4");
				if(null == bindDatas )
					return resList;
				for (String bussiCode : bindDatas) {
					List<Port> bussiPortList = portDataService.queryPortByProductBusiCode(bussiCode, false);
					if(null == bussiPortList )
						continue;
					for (Port port : bussiPortList) {
						if (autoProcess.getPortLevel().contains(port.getC_DV_PORT_CODE())) {
							resList.add(port);
						}
					}
				}
			} 
		} catch (Exception e) {
			logger.error("查询流程应用范围下的组合出错!", e);
		}
		return resList;
	}
	
	/**
	 * Same four branches as getProcPortList, but driven by the given type and codes, with no level
	 * filter and no process lookup. A blank type or an empty or null code list gives an empty
	 * list.
	 */
	public static  List<Port> getPortListByDimensionCode(String dimensionType,List<String> dimensionCodes){
		List<Port> resList = new ArrayList<Port>();
		IFastPortService portDataService =
				YssServiceFactory
						.getInstance()
						.createService(IFastPortService.class);
		
		try {
			if(StringUtil.IsNullOrEmpty(dimensionType) || dimensionCodes==null || dimensionCodes.isEmpty()){
				return resList;
			}
			if ("1".equalsIgnoreCase(dimensionType) ) {
				for (String portCode : dimensionCodes) {
					Port portByPortCode = getPortByPortCode(portCode);
					if(null != portByPortCode){
						resList.add(portByPortCode);
					}
				}
			} else if ("2".equalsIgnoreCase(dimensionType) ) {
				List<BasePojo> allGroupAndPort = portDataService.getAllGroupAndPortNoRight();
				for (BasePojo basePojo : allGroupAndPort) {
					Port port = (Port) basePojo;
					// Branch "2" keeps every entry whose C_PORT_CODE_P is listed, without a data
					// type check.
					if ( dimensionCodes.contains(port.getC_PORT_CODE_P())) {
						resList.add(port);
					}
				}
			}  else if ("3".equalsIgnoreCase(dimensionType) ) {
				List<Port> portListByAssetCode = getPortListByAssetCode(false, dimensionCodes);
				for (Port port : portListByAssetCode) {
					// Only the asset-tree branch filters on PORT_TYPE; in branch "4" every port
					// the service returns is added.
					if ( "PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE())) {
						resList.add(port);
					}
				}
			}  else if ("4".equalsIgnoreCase(dimensionType) ) {
				for (String bussiCode : dimensionCodes) {
					List<Port> bussiPortList = portDataService.queryPortByProductBusiCode(bussiCode, false);
					if(null == bussiPortList )
						continue;
					for (Port port : bussiPortList) {
						resList.add(port);
					}
				}
			}
		} catch (Exception e) {
			logger.error("查询流程应用范围下的组合出错!", e);
		}
		return resList;
	}

	/**
	 * 通过维度数据和编码集
	 * @param dimensionType
	 * @param dimensionCodes
	 * @return
	 */
	public static Map<String,List<Port>> getPortListByDimensionCodeMap(String dimensionType,List<String> dimensionCodes){
		// Like getPortListByDimensionCode, but groups the ports under the dimension code that
		// produced them.
		Map<String, List<Port>> map = new HashMap<String, List<Port>>();
		IFastPortService portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
		try {
			if(StringUtil.IsNullOrEmpty(dimensionType) || dimensionCodes==null || dimensionCodes.isEmpty()){
				return map;
			}
			if ("1".equalsIgnoreCase(dimensionType) ) {
				for (String portCode : dimensionCodes) {
					Port portByPortCode = getPortByPortCode(portCode);
					if(null != portByPortCode){
						List<Port> ports = new ArrayList<Port>();
						ports.add(portByPortCode);
						// In branch "1" each found port sits alone under its own requested code;
						// unresolved codes get no key.
						map.put(portCode, ports);
					}
				}
			} else if ("2".equalsIgnoreCase(dimensionType) ) {
				List<BasePojo> allGroupAndPort = portDataService.getAllGroupAndPortNoRight();
				for (BasePojo basePojo : allGroupAndPort) {
					Port port = (Port) basePojo;
					String c_PORT_CODE_P = port.getC_PORT_CODE_P();
					if ( dimensionCodes.contains(c_PORT_CODE_P)) {
						// Ports are grouped by their C_PORT_CODE_P, so groups A and B bound give
						// at most two keys, each listing that group's ports.
						if(!map.containsKey(c_PORT_CODE_P)){
							List<Port> ports = new ArrayList<Port>();
							map.put(c_PORT_CODE_P, ports);
						}
						map.get(c_PORT_CODE_P).add(port);
					}
				}
			}  else if ("3".equalsIgnoreCase(dimensionType) ) {
				// Each asset code's ports are looked up by the code together with its tree root,
				// taken from the node-to-root map built from the full tree.
				HashMap<String, String> assetAndRootMap = new HashMap<String, String>();
				// 先查询出所有节点树
				List<FastAssetsTree_A> treeList = portDataService.queryAssetTreeWithLeafNode();
				// 获取到每个节点树的根结构，整理成节点与根节点的映射
				for (FastAssetsTree_A fastAssetsTree_A : treeList) {
					assetAndRootMap.put( fastAssetsTree_A.getC_TR_CODE(),fastAssetsTree_A.getC_TR_CODE_R());
				}
				for (String assetCode : dimensionCodes) {
					List<Port> ports = new ArrayList<Port>();
					String trCodeR = assetAndRootMap.get(assetCode);
					List<Port> treePortByCode = portDataService.getTreePortByCode(false, assetCode, trCodeR);
					// A code is keyed whenever the tree query returns anything, so a code whose
					// results hold no PORT_TYPE entries maps to an empty list.
					if(null != treePortByCode && treePortByCode.size() >0){
						for (Port port : treePortByCode) {
							if ("PORT_TYPE".equalsIgnoreCase(port.getdATA_TYPE())) {
								ports.add(port);
							}
						}
						map.put(assetCode, ports);
					}
				}
			}   else if ("4".equalsIgnoreCase(dimensionType) ) {
				for (String bussiCode : dimensionCodes) {
					List<Port> bussiPortList = portDataService.queryPortByProductBusiCode(bussiCode, false);
					// Business codes whose query returns null get no key; the service's list is
					// stored as is.
					if(null != bussiPortList )
						map.put(bussiCode, bussiPortList);
				}
			}
		} catch (Exception e) {
			logger.error("查询流程应用范围下的组合MAP出错!", e);
		}
		
		return map;
	}
	
	/**
	 * 根据组合编码查询其关联组合集
	 * @param portCode
	 * @return
	 */
	public static List<Port> getPortRelaMapList(String portCode){
		// Resolves each mapped port code through getPortByPortCode, so RPC and cache rules apply,
		// and drops codes that resolve to null.
		IAutomaticPortMapService portMapService = YssServiceFactory.getInstance().createService(IAutomaticPortMapService.class);
		List<Port> resList = new ArrayList<Port>();
		try {
			List<String> ports = portMapService.queryMapPortListByPortCode(portCode);
			for (String port : ports) {
				Port portByPortCode = getPortByPortCode(port);
				if(null != portByPortCode ){
					resList.add(portByPortCode);
				}
			}
		} catch (Exception e) {
			logger.error("查询组合关联映射的组合出错!", e);
		}
		return resList;
	}
	
	/**
	 * 获取组合时候，存在子组合则获取子组合数据
	 * @param portCode
	 * @return
	 */
	public static List<Port> getPortsWithChild(String portCode){
		// Returns whatever querySubPortByPortCode gives; the empty list stands only when creating
		// the service or the query throws.
		List<Port> resList = new ArrayList<Port>();
		IFastPortService portDataService ;
		try {
			portDataService =YssServiceFactory.getInstance().createService(IFastPortService.class);
			resList = portDataService.querySubPortByPortCode(portCode);
		} catch (Exception e) {
			logger.error("getPortsWithChild出错!", e);
		}
		return resList;
	}
	
	/**
	 * 根据 树形结构查询组合
	 * @param assetCodes
	 * @return
	 */
	public static List<Port> getPortListByAssetCode(boolean isDataRight, List<String> assetCodes){
		// Expands asset-tree codes into ports and drops repeats by port code. isDataRight is
		// passed straight to the tree query, and every call in this class passes false.
		IFastPortService portDataService =
				YssServiceFactory
						.getInstance()
						.createService(IFastPortService.class);
		List<Port> resList = new ArrayList<Port>();
		List<Port> resFinalList = new ArrayList<Port>();
		HashSet<String> portSet = new HashSet<String>();
		HashMap<String, String> assetAndRootMap = new HashMap<String, String>();
		try {
			// 先查询出所有节点树
			List<FastAssetsTree_A> treeList = portDataService.queryAssetTreeWithLeafNode();
			// 获取到每个节点树的根结构，整理成节点与根节点的映射
			for (FastAssetsTree_A fastAssetsTree_A : treeList) {
				// Maps each tree node code to its root code. A code missing from the tree gives a
				// null root, which is passed on to getTreePortByCode.
				assetAndRootMap.put( fastAssetsTree_A.getC_TR_CODE(),fastAssetsTree_A.getC_TR_CODE_R());
			}
			for (String assetCode : assetCodes) {
				String trCodeR = assetAndRootMap.get(assetCode);
				List<Port> treePortByCode = portDataService.getTreePortByCode(isDataRight, assetCode, trCodeR);
				if(null != treePortByCode && treePortByCode.size() >0){
					resList.addAll(treePortByCode);
				}
			}
			//防止重复
			for (Port port : resList) {
				if ( !portSet.contains(port.getC_PORT_CODE())) {
					resFinalList.add(port);
					portSet.add(port.getC_PORT_CODE());
				}
			}
		} catch (Exception e) {
			logger.error("getPortListByAssetCode 根据 树形结构查询组合出错！",e);
		}
		return resFinalList;
	}
	
	/**
	 * Returns whatever the process cache holds under the raw process code, or null.
	 */
	public static  AutoProcess getProcessFromCacheByProcCode(String procCode){
		return   (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procCode);
	}

	public static  AutoProcess getProcessFromCacheByProcNoversionCode(String procNoversionCode){
		// Reads the same cache group, but under the process code without version, prefixed with
		// "PROCNOV-".
		return   (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" +procNoversionCode);
	}
	
	/**
	 * 获取流程维度数据编码/名称集
	 * @param processCode
	 * @return
	 */
	public static List<Port> getDatasCodeNameList(String processCode){
		// Builds display-only Port objects holding a code, a name and a data type label for a
		// process's bound dimension codes. Types other than "2", "3" and "4" give an empty list,
		// and a process missing from the cache throws inside the try, which also ends in an empty
		// list.
		List<Port> resList = new ArrayList<Port>();
		AutoProcess autoProcess = getProcessFromCacheByProcCode(processCode);
		IFastPortService portDataService =
				YssServiceFactory
						.getInstance()
						.createService(IFastPortService.class);
		try {
			 if ("2".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
				List<String> bindDatas = autoProcess.getDataDimensionMap().get("2");
				if(null == bindDatas )
					return resList;
				 //   #组合组
				 List<Port> allGroups = portDataService.queryAllGroupInfos();
				for (Port port : allGroups) {
					// Each bound group code matching this group, ignoring case, adds one entry, so
					// a code bound twice is listed twice.
					for (String groupCode : bindDatas) {
						if(groupCode.equalsIgnoreCase(port.getC_PORT_CODE())){
							Port portVo =new Port();
							portVo.setC_PORT_CODE(groupCode);
							portVo.setC_PORT_NAME(port.getC_PORT_NAME());
							portVo.setdATA_TYPE("GROUP");
							resList.add(portVo);
						}
					}
				}
			} else if ("3".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
				List<String> bindDatas = autoProcess.getDataDimensionMap().get("3");
				if(null == bindDatas )
					return resList;
				// Names here come from the process assist service's asset tree, not from the port
				// service used elsewhere in this class.
				IAutomaticProcessAssistService processAssistService =
						YssServiceFactory.getInstance()
								.createService(IAutomaticProcessAssistService.class);
				List<FastAssetsTree_A> queryAssetTreeWithLeafNode = processAssistService.queryAssetTreeWithLeafNode();
				for (FastAssetsTree_A fastAssetsTree_A : queryAssetTreeWithLeafNode) {
					for (String assetCode : bindDatas) {
						if(assetCode.equalsIgnoreCase(fastAssetsTree_A.getC_TR_CODE())){
							Port portVo =new Port();
							portVo.setC_PORT_CODE(assetCode);
							portVo.setC_PORT_NAME(fastAssetsTree_A.getC_TR_NAME());
							portVo.setdATA_TYPE("ASSTREE");
							resList.add(portVo);
						}
					}
				}
			}  else if ("4".equalsIgnoreCase(autoProcess.getDataType()) && null != autoProcess.getDataDimensionMap()) {
				List<String> bindDatas = autoProcess.getDataDimensionMap().get("4");
				if(null != bindDatas ){
					ICustomExpresionService loCustomExpresionService = 
							YssServiceFactory.getInstance().createService(ICustomExpresionService.class);
					// Business code to name; codes missing from this map fall back to showing the
					// code as the name.
					HashMap<String,String>  queryBussiOpers = loCustomExpresionService.queryBussiOpers();
					for (String bussiCode : bindDatas) {
						Port portVo =new Port();
						  if( queryBussiOpers.containsKey(bussiCode)){
							  portVo.setC_PORT_NAME( queryBussiOpers.get(bussiCode));
						  }else{
							  portVo.setC_PORT_NAME(bussiCode);
						  }
						portVo.setC_PORT_CODE(bussiCode);
						portVo.setdATA_TYPE("BUSSIOPER");
						resList.add(portVo);
					}
				}
			} 
		} catch (Exception e) {
			logger.error("查询流程应用范围下的组合出错!", e);
		}
		return resList;
	}
	
	
}
