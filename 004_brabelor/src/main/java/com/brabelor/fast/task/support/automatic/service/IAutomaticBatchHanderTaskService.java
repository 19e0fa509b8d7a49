/*
 * Declares batch-operation queries over task instances, and each query returns a QueryRes. The
 * three queryByCondition overloads share processCode, taskid, fullTaskPrefix and mainInstance.
 * They differ in whether they add the taskStatus and taskOperStatus filters and the assetType and
 * isUseFollowInst arguments. queryByParam instead takes a String-to-String map plus the asset
 * type. Every method is linked through @LinkControllerMethod with AutomaticBatchHanderTaskVo, and
 * queryByParam is also marked @OperLog(Ignore = true).
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.vo.AutomaticBatchHanderTaskVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.log.annotations.OperLog;

import java.util.HashMap;

/**
 * BatchHander 接口
 */
@RestfulSupported
public interface IAutomaticBatchHanderTaskService extends IServiceBus {
	
	/***
	 * 主子实例范畴的过滤
	 * 主实例，只过滤主实例范畴内任务。属于【全部】范畴
	 * Workding|Pending才是能操作的实例 
	 * 针对已启动的流程实例，放到可点的数据中。停止的不放 【可点】范畴属于部分范畴
	 * @param processCode 流程号
	 * @param taskid 任务号
	 * @param fullTaskPrefix 完整名字前缀
	 * @param mainInstance 主实例
	 * @param assetType 资产类型
	 * @param isUseFollowInst 是否使用跟随实例
	 */
	@LinkControllerMethod(value = "queryByCondition4Type", arguTypes = AutomaticBatchHanderTaskVo.class)
	public QueryRes queryByCondition(@LinkControllerMethodArgu("processCode")String processCode ,@LinkControllerMethodArgu("taskid")String taskid ,@LinkControllerMethodArgu("fullTaskPrex")String fullTaskPrefix ,
			@LinkControllerMethodArgu("mainInstance")InstanceManager mainInstance ,@LinkControllerMethodArgu("assetType")String assetType,@LinkControllerMethodArgu("isUseFollowInst")String isUseFollowInst);
	
	/**
	 * This status-filter overload is linked as queryByCondition4Status. It takes taskStatus and
	 * taskOperStatus but no assetType or isUseFollowInst. The first overload is linked as
	 * queryByCondition4Type, so the three overloads, which share one Java name, each have a
	 * different link name.
	 */
	@LinkControllerMethod(value = "queryByCondition4Status", arguTypes = AutomaticBatchHanderTaskVo.class)
	public QueryRes queryByCondition(@LinkControllerMethodArgu("processCode")String processCode ,@LinkControllerMethodArgu("taskid")String taskid ,@LinkControllerMethodArgu("fullTaskPrex")String fullTaskPrefix ,
			@LinkControllerMethodArgu("taskStatus")String taskStatus,@LinkControllerMethodArgu("taskOperStatus")String taskOperStatus, @LinkControllerMethodArgu("mainInstance")InstanceManager mainInstance);
	
	/**
	 * This full overload combines both status filters with assetType and isUseFollowInst. In all
	 * three overloads, fullTaskPrefix is bound under the name fullTaskPrex, not under its Java
	 * parameter name.
	 */
	@LinkControllerMethod(value = "queryByCondition", arguTypes = AutomaticBatchHanderTaskVo.class)
	public QueryRes queryByCondition(@LinkControllerMethodArgu("processCode")String processCode ,@LinkControllerMethodArgu("taskid")String taskid ,@LinkControllerMethodArgu("fullTaskPrex")String fullTaskPrefix ,
			@LinkControllerMethodArgu("taskStatus")String taskStatus,@LinkControllerMethodArgu("taskOperStatus")String taskOperStatus, @LinkControllerMethodArgu("mainInstance")InstanceManager mainInstance ,@LinkControllerMethodArgu("assetType")String assetType,@LinkControllerMethodArgu("isUseFollowInst")String isUseFollowInst);

	/**
	 * 根据参数 批量操作查询
	 * @param paraMap 查询参数
	 * @param assetType 资产类型
	 * @return
	 */
	@OperLog(Ignore = true)
	@LinkControllerMethod(value = "queryByParam", arguTypes = AutomaticBatchHanderTaskVo.class)
	public QueryRes queryByParam(@LinkControllerMethodArgu("paraMap")HashMap<String, String> paraMap ,@LinkControllerMethodArgu("assetType")String assetType);
	
}
