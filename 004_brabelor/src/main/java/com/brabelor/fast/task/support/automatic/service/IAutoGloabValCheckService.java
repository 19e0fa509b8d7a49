package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * All five parameters are Strings, so swapping two still compiles; callers must keep this order.
 */
@RestfulSupported
public interface IAutoGloabValCheckService extends IServiceBus {
	
	/**
	 * 该方法内容是逻辑较复杂的参数边际地验证。
	 * @param processcode 流程Code
	 * @param taskcode 任务Code
	 * @param paramcode 参数编码
	 * @param paramtype 四类的值
	 * @param paramvalue 按参数值的业务规则，对该值进行检验
	 * @return 具体信息 不为Null则为有错误。
	 */
	String check(String processcode ,String taskcode,String paramcode,String paramtype , String paramvalue);
}
