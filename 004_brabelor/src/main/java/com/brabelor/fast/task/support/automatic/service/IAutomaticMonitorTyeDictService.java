package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoMonitorType;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

import java.util.List;

/**
 * <p>
 * 类功能说明： 任务类型数据字典表接口
 * </p>
 *
 */
public interface IAutomaticMonitorTyeDictService extends IServiceBus {
	/**
	 * 查询工作流日志任务信息
	 *
	 */
	List<AutoMonitorType> queryMonitorTypeDict();
}
