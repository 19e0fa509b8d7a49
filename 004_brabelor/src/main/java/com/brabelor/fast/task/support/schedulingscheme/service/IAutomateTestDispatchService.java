package com.brabelor.fast.task.support.schedulingscheme.service;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 自动化测试调度服务接口
 */
@RestfulSupported
public interface IAutomateTestDispatchService {

	/**
	 * 开启调度
	 * @param planCode	计划代码
	 * @param bizDate	日期
	 * @param execOperCode	执行步骤
	 * @param connectionCode
	 * @return
	 */
	String startSchedule(String planCode,String bizDate,String execOperCode, String connectionCode);
}
