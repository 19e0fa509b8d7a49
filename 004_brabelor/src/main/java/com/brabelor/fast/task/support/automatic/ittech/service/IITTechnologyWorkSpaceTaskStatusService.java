package com.brabelor.fast.task.support.automatic.ittech.service;

import com.brabelor.fast.task.support.automatic.ittech.pojo.ITTechnologyWorkSpaceTaskStatusPojo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;

/**◆业务描述◆
 * @电信自动化：节点运行状态以及耗时异常
 * @功能描述：workspace-节点运行状态以及耗时异常
 * 
 */
@RestfulSupported
public interface IITTechnologyWorkSpaceTaskStatusService {
	
	/*************************************************
	 * ◆业务描述◆
	 * @Description:类描述：查询流程全部节点的运行状态
	 *************************************************/
	public ITTechnologyWorkSpaceTaskStatusPojo queryTaskStatus(HashMap<String, String> date);
}
