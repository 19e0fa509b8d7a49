package com.brabelor.fast.task.support.automatic.ittech.service;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;

/**◆业务描述◆
 * @电信自动化：门户展示数据
 * @功能描述：workspace-数据查询检查-查询门户展示数据，获取门户推片进度各个进度
 * 
 */
@RestfulSupported
public interface IITTechnologyWorkSpacePortService{
	
	/*************************************************
	 * ◆业务描述◆
	 * @Description:类描述：查询门户展示的各进度数据
	 *************************************************/
	public HashMap<String,HashMap<String,Integer>> queryITTechnologyWorkSpacePortPojo(HashMap<String, String> hashMap);
}
