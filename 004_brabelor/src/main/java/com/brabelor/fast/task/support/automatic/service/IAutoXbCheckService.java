package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoXbCheck;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 复核记录 数据库操作接口
 */
@RestfulSupported
public interface IAutoXbCheckService extends IServiceBus{
	
	/**
	 * 保存或编辑
	 * @param param
	 */
	public String save(AutoXbCheck param);
	
	
	/**
	 * 根据流程实例id和任务实例id查询复核记录
	 */
	public AutoXbCheck queryAutoXbCheckByProcInstIdAndTaskInstId(String processTaskId, String taskId) ;
	
}
