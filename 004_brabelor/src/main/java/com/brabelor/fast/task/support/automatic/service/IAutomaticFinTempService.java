package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.List;

/**
 * 金融工场-模版同步
 *
 */
@RestfulSupported
public interface IAutomaticFinTempService extends IServiceBus {

	/**
	 * 获取模板树数据
	 */
	List<TaskDynamicData> queryFinTempTreeData();
}
