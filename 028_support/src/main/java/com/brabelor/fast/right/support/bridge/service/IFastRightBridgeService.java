package com.brabelor.fast.right.support.bridge.service;

import com.brabelor.right.pojo.DataRight;

import java.util.List;

/**   
 * @Description: 连接Fast与UAC模块的桥接接口，主要用于获取UAC上字典信息
 * @ClassName: IFastRightBridgeService
 */
public interface IFastRightBridgeService {
	
	
	/** 
	 * 以桥接的方式获取UAC侧指定桥接Code中的ICDetail 
	 * @Description 以桥接的方式获取UAC侧指定桥接Code中的ICDetail 
	 */
	public List<DataRight> getICGroupAndICDetailByCodesViaBridge(List<String> bridgeCodeList);
	
	/** 
	 * 以桥接的方式获取UAC侧所以字典表中的ICDetail 
	 * @Description 以桥接的方式获取UAC侧所以字典表中的ICDetail 
	 */
	public List<DataRight> getICGroupAndICDetailViaBridge();


	
	
}
