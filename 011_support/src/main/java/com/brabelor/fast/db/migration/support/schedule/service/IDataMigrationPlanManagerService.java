/*
 * Declares the contract for managing data migration plans and their tasks. It covers saving,
 * updating and deleting plans; querying plans with or without task details; reading task parameter
 * definitions, data dimension settings, configured and excluded ports, and per-port archive dates
 * and record counts; and control calls that reload schedulers, start or stop a plan by hand,
 * revert a task's data and report the next run time. Many methods answer with a String or a
 * HashMap of strings rather than a typed object. Three methods carry LinkControllerMethod
 * annotations naming a VO argument type and an explicit name for each parameter; the rest are
 * plain.
 */
package com.brabelor.fast.db.migration.support.schedule.service;

import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationPlan;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationTaskInfo;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationTaskParamInfo;
import com.brabelor.fast.db.migration.support.schedule.vo.StartDoRevertByManualVo;
import com.brabelor.fast.db.migration.support.schedule.vo.StartScheduleByManualVo;
import com.brabelor.fast.db.migration.support.schedule.vo.UpdateTaskDynamicParamVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据迁移方案管理服务定义
 */
@RestfulSupported
public interface IDataMigrationPlanManagerService extends IServiceBus {

	/**
	 * 数据维度统计
	 * 
	 * @param planCode
	 * @return
	 */
	public String asyncCountRecordCount(String planCode);

	/**
	 * 查询分支端口数据量
	 * 
	 * @param planCode
	 * @param taskCode
	 * @param portCode
	 * @return
	 */
	public String queryRecordCount(String planCode, String taskCode, String portCode);

	/**
	 * 保存数据迁移方案
	 * 
	 * @param dataMigrationPlan
	 * @return
	 */
	public String saveDataManipuPlan(DataMigrationPlan dataMigrationPlan);

	/**
	 * 更新数据迁移方案
	 * 
	 * @param dataMigrationPlan
	 * @return
	 */
	public String updateDataManipuPlan(DataMigrationPlan dataMigrationPlan);

	/**
	 * 根据方案代码删除方案，不支持级联删除，不允许删除有定义任务的方案
	 * 
	 * @param planCode
	 *            方案代码
	 * @return
	 */
	public String deleteDataManipuPlanByPlanCode(String planCode);

	/**
	 * 查询所有的数据迁移方案列表，不包含任务
	 * 
	 * @return
	 */
	public QueryRes queryAllDataManipulationPlan();

	/**
	 * 查询所有的数据迁移方案列表，包含任务信息
	 * 
	 * @return
	 */
	public List<DataMigrationPlan> queryAllDataManipulationPlanTaskInfo(String escapePlans);

	/**
	 * 根据指定的方案代码查询对应的数据迁移方案详情，包含任务信息
	 * 
	 * @param planCode
	 *            方案代码
	 * @return
	 */
	public DataMigrationPlan querySpecDataMigrationTaskInfo(String planCode, String runWayType);

	/**
	 * 查询所有的调度执行的数据迁移方案列表信息
	 * 
	 * @return
	 */
	List<DataMigrationPlan> queryAllScheduledPlanInfo();

	/**
	 * 获取所有的数据迁移方案信息列表，不包含数据迁移任务信息
	 * 
	 * @return
	 */
	public List<DataMigrationPlan> queryAllDataMigrationPlan();

	/**
	 * 获取所有的数据迁移任务信息列表
	 * 
	 * @return
	 */
	public List<DataMigrationTaskInfo> queryAllTaskInfo();

	/**
	 * 获取指定数据迁移任务的参数定义列表
	 * 
	 * @param methodArguName
	 * 
	 * @return
	 */
	public List<DataMigrationTaskParamInfo> getSpecTaskParamDesc(String methodArguName);

	/**
	 * 更新方案调度配置，不包含任务
	 * 
	 * @param dataMigrationPlan
	 * @return
	 */
	public String updatePlanSchedule(DataMigrationPlan dataMigrationPlan);

	/**
	 * 重新加载所有的有效任务
	 */
	public void reloadAllPlanSchedulers();

	/**
	 * 查询指定方案全局数据统计维度层级设置
	 * 
	 * @param planCode
	 * @return HashMap({"dir1" : "pcode", "dir2" : "acctCode"})
	 */
	public HashMap<String, String> queryPlanDataDimSetByPlanCode(String planCode);

	/**
	 * 查询指定方案下指定任务数据统计维度层级设置
	 * 
	 * @param planCode
	 * @param taskCode
	 * @return HashMap({"dir1" : "pcode", "dir2" : "acctCode"})
	 */
	public HashMap<String, String> queryTaskDataDimSetByPlanCodeAndTaskCode(String planCode, String taskCode);

	/**
	 * 根据planCode查询方案
	 * 
	 * @param planCode
	 * @return
	 */
	public DataMigrationPlan queryMigrationPlanByPlanCode(String planCode);

	/**
	 * Linked as startScheduleByManual with StartScheduleByManualVo as its argument type.
	 * selectedTasks must be a concrete ArrayList of strings, and bizDate is passed as a string
	 * rather than a Date, so its format is whatever the caller and implementation agree on. Each
	 * parameter carries its own name in LinkControllerMethodArgu, and those names, not the Java
	 * parameter names, are what the annotations record.
	 */
	@LinkControllerMethod(value = "startScheduleByManual", arguTypes = { StartScheduleByManualVo.class })
	public String startScheduleByManual(@LinkControllerMethodArgu("planCode") String planCode,
			@LinkControllerMethodArgu("selectedTasks") ArrayList<String> selectedTasks,
			@LinkControllerMethodArgu("bizDate") String bizDate);

	/**
	 * Linked as startDoRevertByManual with StartDoRevertByManualVo as its argument type. Unlike
	 * startScheduleByManual it takes one selectedTask rather than a list, together with a revert
	 * type, a revert date as a string and a List of port codes to act on.
	 */
	@LinkControllerMethod(value = "startDoRevertByManual", arguTypes = { StartDoRevertByManualVo.class })
	public String startDoRevertByManual(@LinkControllerMethodArgu("planCode") String planCode,
			@LinkControllerMethodArgu("selectedTask") String selectedTask,
			@LinkControllerMethodArgu("revertType") String revertType,
			@LinkControllerMethodArgu("revertDate") String revertDate,
			@LinkControllerMethodArgu("portCodes") List<String> portCodes);

	/**
	 * Linked as updateTaskDynamicParam with UpdateTaskDynamicParamVo as its argument type. The map
	 * parameter is bound under the name params while the Java parameter is paramsMap, so the
	 * annotation value, not the variable name, is the one to keep in step with the VO; keys and
	 * values are both strings.
	 */
	@LinkControllerMethod(value = "updateTaskDynamicParam", arguTypes = { UpdateTaskDynamicParamVo.class })
	public String updateTaskDynamicParam(@LinkControllerMethodArgu("planCode") String planCode,
			@LinkControllerMethodArgu("taskCode") String taskCode,
			@LinkControllerMethodArgu("params") HashMap<String, String> paramsMap);

	/**
	 * 手动停止调度
	 * 
	 * @param planCode
	 * @return
	 */
	public String stopScheduleByManual(String planCode);

	/**
	 * The next run time comes back as a String, not a Date, so a caller needing a date value must
	 * parse it.
	 */
	public String getNextExecuteTime(String planCode);

	/**
	 * Checks a plan code and a plan name in one call and answers with a HashMap of strings rather
	 * than a boolean, the same shape isTaskExistInAnotherScheme uses.
	 */
	HashMap<String, String> isPlanCodeOrNameExist(String planCode, String planName);

	/**
	 * 返回任务是否已经在在其他方案下定义
	 * 
	 * @param planCode
	 * @param taskCode
	 * @return
	 */
	public HashMap<String, String> isTaskExistInAnotherScheme(String planCode, String taskCode);

	/**
	 * 获取指定数据迁移方案+任务所指定的分支端口列表
	 * 
	 * @param planCode
	 * @param taskCode all 代表所有
	 * @return
	 */
	public List<String> getConfiguredPortsPlanCode(String planCode, String taskCode);

	/**
	 * 获取指定方案中指定任务不同步的任务分支链接
	 * 
	 * @param planCode
	 * @param taskCode
	 * @return
	 */
	public List<String> queryExcludePortCodes(String planCode, String taskCode);

	/**
	 * 查询所有分支端口的最后归档日期
	 * 
	 * @return
	 */
	public HashMap<String, String> queryAllPortLatestArcDate(String planCode);

	/**
	 * 查询所有分支端口对应指定任务代码可撤回的记录笔数
	 * 
	 * @return
	 */
	public HashMap<String, String> queryAllPortRecorNumsByTaskCode(String taskCode);
}
