package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.vo.IAutoTodoServiceControllerVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * [待办任务] 数据库操作接口
 */
@RestfulSupported
public interface IAutoTodoService extends IServiceBus {
	/**
	 * 保存或编辑
	 * @param todo
	 */
	public void create(AutoTodo todo);
	/**
	 * 查询给定日期需要审批的任务
	 */
	@LinkControllerMethod(value = "getTodoListByUserAndDateAndStatus", arguTypes = IAutoTodoServiceControllerVo.class)
	public List<AutoTodo> getTodoListByUserAndDateAndStatus(@LinkControllerMethodArgu("currentUser") User currentUser,
		@LinkControllerMethodArgu("date") String date,
		@LinkControllerMethodArgu("status") String status);
	/**
	 * 根据用户查询给定日期需要关注的任务
	 */
	@LinkControllerMethod(value = "getTodoListByUserAndDate", arguTypes = IAutoTodoServiceControllerVo.class)
	public List<AutoTodo> getTodoListByUserAndDate(@LinkControllerMethodArgu("user") User user,
		@LinkControllerMethodArgu("date") String date);

	
	/**
	 * 查询前后交易日
	 */
	@LinkControllerMethod(value = "queryPreAndFutureTask", arguTypes = IAutoTodoServiceControllerVo.class)
	public List<AutoTodo> queryPreAndFutureTask(@LinkControllerMethodArgu("user") User user,
			@LinkControllerMethodArgu("date") String date,@LinkControllerMethodArgu("referenceDate") String referenceDate,
			@LinkControllerMethodArgu("type") String type);
 

	/**
	 * 根据用户和日期获得组合的待办任务
	 */
	@LinkControllerMethod(value = "querTaskByDataAndPort", arguTypes = IAutoTodoServiceControllerVo.class)
	public List<AutoTodo> querTaskByDataAndPort(@LinkControllerMethodArgu("user") User user,
			@LinkControllerMethodArgu("date") String date,@LinkControllerMethodArgu("status") String status,@LinkControllerMethodArgu("portCode") String portCode) ;
	
	/**
	 * 根据用户和行情taskinstid 查询
	 */
	public List<AutoTodo> queryTodoByUserCodeAndTaskInstId(String userId, String taskInstId);

	/**
	 * 根据任务实例id查询产品实例id
	 */
	public List<BEN_RECORD> queryAutoTaskByTaskInstId(String processTaskInstanceId) ;
	
	
	/**
	 * 批量查询自动化待办id
	 */
	@LinkControllerMethod(value = "queryTodoByInstanceIdAndUserCode", arguTypes = IAutoTodoServiceControllerVo.class)
	public List<String> queryTodoByInstanceIdAndUserCode(@LinkControllerMethodArgu("processInsIds") List<String> processInsIds,
			@LinkControllerMethodArgu("userCode") String userCode) ;
	
	/**
	 * 根据流程实例id和任务实例id查询待办事项
	 */
	public AutoTodo queryTodoByProcInstIdAndTaskInstId(String processTaskId, String taskId) ;
	/**
	 * 根据任务实例id查询待办事项
	 */
	public List<AutoTodo> queryTodoByTaskInstId(String taskId);
	
	/**
	 * 根据code获取多个待办
	 */
	public List<AutoTodo> queryDataByIds(String[] ids);
	
	/**
	 * 根据待办id查询多人记录
	 */
	public List<String> queryTodoMemByTodoId(String biCode);
}
