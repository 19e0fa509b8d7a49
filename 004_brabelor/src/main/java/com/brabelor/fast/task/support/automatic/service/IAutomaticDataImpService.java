package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike most sibling services, this interface is not annotated RestfulSupported. The two
 * queryDataImpFileListByGroupInterface overloads differ only by the String dataDate placed before
 * dataType. Both take three adjacent booleans, so a swapped flag still compiles. The ZDF variant
 * takes the date as java.util.Date instead.
 */
public interface IAutomaticDataImpService extends IServiceBus {

	/**
	 * 批量获取导入文件列表
	 * 
	 * @param productParamMap
	 * @param dataType
	 * @param portInfoList
	 * @param isFromProcess
	 * @param isExePortAndProduct
	 * @param isFromMultiInst
	 * @param hashMap
	 * @return
	 */
	public List<DataImpInterfaceInfo> queryDataImpFileListByGroupInterface(Map<String, List<String>> productParamMap,
			int dataType, List<Port> portInfoList, boolean isFromProcess, boolean isExePortAndProduct,
			boolean isFromMultiInst, HashMap<String, String> hashMap);

	/**
	 * 批量获取导入文件列表
	 * 
	 * @param productParamMap
	 * @param dataDate
	 * @param dataType
	 * @param portInfoList
	 * @param isFromProcess
	 * @param isExePortAndProduct
	 * @param isFromMultiInst
	 * @param hashMap
	 * @return
	 */
	public List<DataImpInterfaceInfo> queryDataImpFileListByGroupInterface(Map<String, List<String>> productParamMap,
			String dataDate, int dataType, List<Port> portInfoList, boolean isFromProcess,
			boolean isExePortAndProduct, boolean isFromMultiInst, HashMap<String, String> hashMap);

	/**
	 * 批量获取导入文件列表（重载）
	 * 
	 * @param productParamMap
	 * @param dataDate
	 * @param hashMap
	 * @return
	 */
	public List<DataImpInterfaceInfo> queryDataImpFileListByGroupInterfaceZDF(Map<String, List<String>> productParamMap,
			Date dataDate, HashMap<String, String> hashMap);
	
	/**
	 * 删除缓存KEY
	 * @param key
	 */
	public void deleteCache(String key);
	
}
