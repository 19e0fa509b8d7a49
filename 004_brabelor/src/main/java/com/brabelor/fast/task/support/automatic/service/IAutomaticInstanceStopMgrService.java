/*
 * Declares how process-instantiation stop times are listed and saved: ProcessInstStopVo rows are
 * read without arguments, and a list of them is written back with a String result.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstStopVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * <p>类功能说明：流程实例化停止时间管理 </p>
 */
@RestfulSupported
public interface IAutomaticInstanceStopMgrService extends IServiceBus {


	List<ProcessInstStopVo> listConfigedProcess();

	String saveProcessInstStopVos(List<ProcessInstStopVo> stopVos)
			;
}
