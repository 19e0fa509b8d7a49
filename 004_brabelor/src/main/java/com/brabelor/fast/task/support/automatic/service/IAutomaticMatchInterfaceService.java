/*
 * Declares the matching between arrived interfaces and workflow tasks. It has queries for
 * configured, handled and unhandled interfaces, keyed by process code, task id and dates or by
 * process and task instance ids, methods that record matches, and deletes keyed by instance ids.
 * Overloads are told apart by link name: the four-argument queryHandleInterface is linked as
 * queryHandleInterface4TaskId and the four-argument queryHandleInterfaceByProcInstIdAndTaskInstId
 * as queryHandleInterfaceByProcInstIdAndTaskInstIdAndType. Their other overloads carry no
 * annotation. Only the two methods tagged with AutomaticMatchInterfaceVo give their parameters
 * keys.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.vo.AutomaticMatchInterfaceVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 *	工作流-接口接收情况查看框架接口
 *
 */
@RestfulSupported
public interface IAutomaticMatchInterfaceService extends IServiceBus {

	/**
	 * 传入流程代码、任务代码、业务日期，返回所有接口（表头）
	 * @param processCode 流程代码
	 * @param taskId 任务代码
	 * @param date	业务日期
	 */
	List<AutoMatchInterface> queryInterface(String processCode, String taskId,String instantId,String date);
	/**
	 * 传入流程代码、任务代码、业务日期，返回所有未处理接口
	 * @param processCode 流程代码
	 * @param taskId 任务代码
	 * @param busDate	业务日期
	 */
	List<AutoMatchInterface> queryNotHandleInterface(String processCode, String taskId, String taskInstId, String type, String busDate,
													 String exeDate);

	/**
	 * 传入流程代码、任务代码、业务日期，返回所有已处理接口
	 * @param processCode 流程代码
	 * @param taskId 任务代码
	 * @param bizDate	业务日期
	 */
	List<AutoMatchInterface> queryHandleInterface(String processCode, String taskId,String bizDate);

	/**
	 * 处理匹配接口
	 * @param lsMatchInterface
	 */
	public void handleMatchFileAndInterface(
			List<AutoMatchInterface> lsMatchInterface);

	/**
	 * 根据流程实例、任务实例、类型、流程代码
	 * 查询已匹配的接口-所有版本对应的同动态单元的流程代码
	 * @param processInstId
	 * @param taskInstId
	 * @param cType
	 * @param processCode
	 */
	@LinkControllerMethod("queryHandleInterfaceByProcInstIdAndTaskInstIdAndType")
	List<AutoMatchInterface> queryHandleInterfaceByProcInstIdAndTaskInstId(
			String processInstId, String taskInstId, String cType,
			String processCode);

	/**
	 * 供调度平台调用，任务已生成实例，但是无实例ID和类型通过查询全局参数获得价表示，动态单元任务ID通过动态单元+版本获得
	 * @param processCode
	 * @param taskId
	 * @param busDate
	 */
	@LinkControllerMethod("queryHandleInterface4TaskId")
	List<AutoMatchInterface> queryHandleInterface( String processCode,
												   String taskId,String busDate,String exeDate);

	/**
	 * Unlike the string-keyed unhandled query, this one takes a whole ProcessInstance under key
	 * procInst and a list of AutoTaskConfigParam under lstAutoTaskConfigParam in place of process
	 * code and dates.
	 */
	@LinkControllerMethod(
			value = "queryNotHandleInterfaceClear",
			arguTypes = {
					AutomaticMatchInterfaceVo.class
			})
	List<AutoMatchInterface> queryNotHandleInterfaceClear(
			@LinkControllerMethodArgu("procInst")
					ProcessInstance procInst,
			@LinkControllerMethodArgu("taskId")
					String taskId,
			@LinkControllerMethodArgu("taskInstId")
					String taskInstId,
			@LinkControllerMethodArgu("cType")
					String cType,
			@LinkControllerMethodArgu("lstAutoTaskConfigParam")
					List<AutoTaskConfigParam> lstAutoTaskConfigParam);

	/**
	 * Takes a list of interface codes under key intList plus the business and execution dates as
	 * strings, and returns a map from String to lists of String.
	 */
	@LinkControllerMethod(
			value = "queryArrivedIntListByDateAndIntList",
			arguTypes = {
					AutomaticMatchInterfaceVo.class
			})
	HashMap<String, List<String>> queryArrivedIntListByDateAndIntList(
			@LinkControllerMethodArgu("intList")
					List<String> interList,
			@LinkControllerMethodArgu("bizDate")
					String bizDate,
			@LinkControllerMethodArgu("exeDate")
					String exeDate);

	/**
	 * 查看当前工作流下所有配置的接口 有没有匹配接口  有没有已处理的
	 * @param processCode
	 * @param taskId
	 * @param bizDate
	 * @return 返回三种 1 没有配置接口  2 没有已接受接口 0 有接口匹配
	 */
	int checkProcessHasArrivedInterface(String processCode, String taskId,
			String bizDate);

	/**
	 * Instance-aware counterpart of handleMatchFileAndInterface, taking the same list argument.
	 */
	void handleMatchFileAndInterfaceContainInstId(
			List<AutoMatchInterface> lsMatchInterface);

	/**
	 * Keyed by interface name and group in addition to process code, task id and both dates, all
	 * of them passed as strings.
	 */
	List<AutoMatchInterface> queryNotHandleInterfaceContantInstantId(String processCode,
			String taskId, String interfaceName, String cinterfacegroup,
			String date, String exeDate);

	/**
	 * Three-argument overload with no process code and no link annotation.
	 */
	List<AutoMatchInterface> queryHandleInterfaceByProcInstIdAndTaskInstId(
			String processInstId, String taskInstId, String cType);

	/**
	 * Takes the same process instance id and task instance id pair as deleteMatchInterfaceAndRel
	 * below; the two differ only in name, and neither returns a value.
	 */
	void deleteMatchInterfaceAndRelAndFile(String cprocessInstantId,
			String cTaskInstantId);

	void deleteMatchInterfaceAndRel(String cprocessInstantId,
			String cTaskInstantId);

}
