package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.pojo.message.DataimpTriggerMessage;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorRequestMess;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticServiceControllerVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.uco.workflow.support.task.workflow.pojo.WFTaskInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RestfulSupported
public interface IAutomaticService extends IServiceBus {

    /**
     * 根据 方案编码 和 任务编码  查询 节点参数配置
     *
     * @param planCode 方案编码
     * @param iCode    源任务编码
     * @return List<AutoTaskConfigParam> 节点参数配置
     */
    List<AutoTaskConfigParam> listAutoTaskConfigParam(String planCode, String iCode);


    /**
     * 根据 方案编码 、节点编码 、任任务类别 来查询 节点订制的参数
     *
     * @param planCode
     * @param taskCode
     * @param taskCategory
     * @return
     */
    List<AutoTaskConfigParam> listAutoTaskConfigParamByTaskCategory(String planCode, String taskCode, String taskCategory);

    /**
     * 保存 节点参数 配置
     *
     * @param planCode  方案编码
     * @param taskCode  节点编码
     * @param paramList 节点参数配置
     * @return String 保存是否成功
     */
    @LinkControllerMethod(value = "saveAutoTaskConfigParam", arguTypes = IAutomaticServiceControllerVo.class)
    String saveAutoTaskConfigParam(@LinkControllerMethodArgu("planCode") String planCode,
                                   @LinkControllerMethodArgu("itemCode") String taskCode,
                                   @LinkControllerMethodArgu("paramList") List<AutoTaskConfigParam> paramList);

    /**
     * 根据任务绑定的数据维度，确定当前维度的下游维度包含哪些
     *
     * @param todoId 待办id
     * @return Map<String, List < String>>  byTermCode：依据字段xxx来拆分，byValueCode：xxx，date：xxx~xxx
     */
    Map<String, List<String>> queryBindedDataDimension(String todoId);

    /**
     * 根据taskInstId更新流程实例表的task_instance_status字段为disabled
     *
     * @param taskInstId
     * @return
     */
    String disableAutoProcess(String taskInstId);

    /**
     * 手动停止流程实例
     *
     * @param processCode   方案编码
     * @param preBizDateStr 前一工作日日期
     * @return 是否操作成功的消息
     */
    String stopProcessManual(String processCode, String preBizDateStr);

    /**
     * 手动启动流程实例
     *
     * @param autoProcess 要启动的流程
     * @param bizDateStr  启动日期
     * @return 是否操作成功的消息
     */
    @LinkControllerMethod(value = "startProcessManual", arguTypes = IAutomaticServiceControllerVo.class)
    String startProcessManual(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess,
                              @LinkControllerMethodArgu("bizDate") String bizDateStr);

    /**
     * 手动启动流程实例
     *
     * @param autoProcess    要启动的流程
     * @param bizBeginDate      启动开始日期
     * @param bizEndDate      启动结束日期
     * @return 是否操作成功的消息
     */
    @LinkControllerMethod(value = "startProcessManual1", arguTypes = IAutomaticServiceControllerVo.class)
    String startProcessManual(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess,
                              @LinkControllerMethodArgu("beginDate") String bizBeginDate,
                              @LinkControllerMethodArgu("endDate") String bizEndDate);
    

    /**
     * 查询触发条件
     * @param processCode 流程编码
     * @return 流程触发条件
     */
    AutoProcess queryAutoProcessTrigger(String processCode);
    
    /**
     * 保存触发条件
     * @param processTrigger 流程触发条件
     * @return
     */
    String updateTriggerToProcess(AutoProcess processTrigger);

    /**
     * 根据taskCode删除任务配置表和方案任务节点表中的数据
     *
     * @param TaskCodes
     * @return
     */
    String deleteCustomItemByTaskCode(String TaskCodes);


    /**
     * 校验自定义任务是否在其他方案中使用到
     *
     * @param taskCode
     * @return
     */
    public String checkCustomTaskIsUsed(String taskCode);

    /**
     * 简单封装接口
     *
     * @param taskCode
     * @param processCode
     * @return
     */
    AutoProcessTask queryTaskWithItemConfigByTaskIdAndProcessCode(String taskCode, String processCode);

    /**
     * 简单封装接口
     *
     * @param taskCode
     * @param processCode
     * @return
     */
    AutoProcessTask queryTaskWithoutItemConfigByTaskIdAndProcessCode(String taskCode, String processCode);

    /**
     * 简单封装接口
     *
     * @param processCode
     * @return
     */
    AutoProcess queryProcessConfigWithTaskDetailByProcessCode(String processCode);

    /**
     * 简单封装接口
     *
     * @param processCode
     * @return
     */
    AutoProcess queryProcessConfigWithOutTaskDetailByProcessCode(String processCode);

    /**
     * 简单封装接口
     *
     * @param processCode
     * @return
     */
    List<AutoProcessTask> queryTaskBaseInfoListByProcessCode(String processCode);

    /**
     * 简单封装接口
     *
     * @param processCode
     * @return
     */
    List<AutoProcessTask> queryTaskDetailInfoListByProcessCode(String processCode);

    /**
     * 检查流程中是否有正在运行的实例
     *
     * @param processCode
     * @return retFlag true无；false有
     */
    String checkProcessHaveRunInstance(String processCode);

    /**
     * 保存连线前后变量信息
     *
     * @param processInfo
     * @return retFlag success;failed
     */
    String saveProcessVarLine(ProcessInfo processInfo);

    /**
     * 保存流程和节点配置
     *
     * @param processConfig
     * @return retFlag success;failed
     */
    String saveProcessAndTaskConfig(AutoProcess processConfig);

    /**
     * 保存单个节点配置信息
     *
     * @param taskItem
     * @return retFlag success;failed
     */
    String saveTaskItem(TaskItem taskItem);

    /**
     * 简单封装接口
     *
     * @return
     */
    List<AutoProcess> queryAllProcessBaseInfoList();

    /**
     * 简单封装接口
     *
     * @param exeUser
     * @return
     */
    List<AutoProcess> queryProcessBaseInfoListByUserCode(String exeUser);

    /**
     * 简单封装接口
     *
     * @return
     */
    List<TaskItem> queryAllTaskItemBaseInfo();

    /**
     * 简单封装接口
     *
     * @return
     */
    List<TaskItem> queryAllSelectedTaskItemBaseInfo();

    /**
     * 简单封装接口
     *
     * @param taskCode
     * @return
     */
    TaskItem queryTaskItemDetailByTaskCode(String taskCode);

    /**
     * 简单封装接口
     *
     * @param taskCode
     * @return
     */
    TaskItem queryTaskItemBaseInfoByTaskCode(String taskCode);

    /**
     * 创建Job任务
     *
     * @param processCode
     */
    void createJob(String processCode);

    /**
     * 创建Job任务
     *
     * @param autoProcess
     */
    void createJob(AutoProcess autoProcess);

    /**
     * 根据条件查询接口文件
     *
     * @param portGroupsList 包含的组code
     * @return
     */
    @LinkControllerMethod(value = "queryDataImpFileList", arguTypes = IAutomaticServiceControllerVo.class)
    List<DataImpInterfaceInfo> queryDataImpFileList(@LinkControllerMethodArgu("intGroupList") List<String> portGroupsList, @LinkControllerMethodArgu("daysOffset") int daysOffset,
                                                    @LinkControllerMethodArgu("isFilterPort") boolean isFilterPort, @LinkControllerMethodArgu("isFilterZjzh") boolean isFilterZjzh,
                                                    @LinkControllerMethodArgu("isMutiInstance") boolean isMutiInstance, @LinkControllerMethodArgu("taskParams") HashMap<String, String> taskParams);

    /**
     * 向cerebrum发送信息
     *
     * @param processList 流程编码集合，只有一个流程时也需要传入一个集合
     * @param type        1-添加任务 2-编辑任务 3-删除任务 4-方案重新启动 5-方案停止 6-方案暂停 7方案继续 8-立即执行任务
     * @param instId      在type == 8时，需要传入任务实例Id
     * @return
     */
    @LinkControllerMethod(value = "sendMonitorMsgToRobot", arguTypes = IAutomaticServiceControllerVo.class)
    String sendMonitorMsgToRobot(@LinkControllerMethodArgu("processList") List<String> processList, @LinkControllerMethodArgu("type") int type, @LinkControllerMethodArgu("taskId") String instId);


    /**
     * 查询节点动态配置
     *
     * @param taskItem 节点
     * @return TaskItem 带动态配置的节点
     */
    TaskItem queryItemDynamicData(TaskItem taskItem);


    /**
     * 修改自动化系统查询方法，查询用任务id 和方案号可确定唯一任务，因此使用新方法查询任务执行情况，原方法的使用地方不需要维护
     *
     * @param taskCode
     * @param processInsId
     * @param executeType
     * @return List<BEN_RECORD>
     */
    List<BEN_RECORD> queryTaskLogByTaskIdAndProcessInstId(String taskCode, String processInsId, String executeType);

    /**
     * 根据流水Id,方案号，确定一个日志信息，查询具体信息，包括错误提示信息
     *
     * @param taskCode
     * @param processCode
     * @return String
     */
    String queryExeUserBytaskIdAndProcessCode(String taskCode, String processCode);

    /**
     * 流程开关接口
     *
     * @param pCodeList
     * @param openOrStop
     * @return
     */
    @LinkControllerMethod(value = "dealWithAutoRunForProcessCodeList", arguTypes = IAutomaticServiceControllerVo.class)
    String dealWithAutoRunForProcessCodeList(@LinkControllerMethodArgu("pCodeList") List<String> pCodeList, @LinkControllerMethodArgu("type") int openOrStop);

    /**
     * 重新启用与停用方案
     *
     * @param pCodeList  方案编码list
     * @param type 启动停用标识 1 启动方案 2 停用方案
     * @return Code
     */
    @LinkControllerMethod(value = "startOrStopAutoMaticProcessTemplate", arguTypes = IAutomaticServiceControllerVo.class)
    String startOrStopAutoMaticProcessTemplate(@LinkControllerMethodArgu("pCodeList") List<String> pCodeList, @LinkControllerMethodArgu("type") int type);


    /**
     * 通过方案CODE 查询流程实例
     *
     * @param processCode 方案编码
     * @return
     */
    String existRunningInstances(String processCode);

    /**
     * 完成待办任务
     *
     * @param taskId id
     * @return
     */
    String completeTodoTask(String taskId);


    /**
     * 根据id查询待办任务信息
     *
     * @param iCode
     */
    WFTaskInfo getWFTaskInfoById(String iCode);

    /**
     * 完成自定义任务节点
     *
     * @param iTodoId 待办id
     */
    @LinkControllerMethod(value = "completeNomalUserTask", arguTypes = IAutomaticServiceControllerVo.class)
    String completeNomalUserTask(@LinkControllerMethodArgu("todoId") String iTodoId, @LinkControllerMethodArgu("paramMap") HashMap<String, String> paramMap);

    /**
     * 批量处理自动化流程定义任务
     *
     * @param handleType:回复 确认等
     * @param iTodoIds 待办id集合
     * @param paramMap 参数
     */
    @LinkControllerMethod(value = "dealAutoSystemTask", arguTypes = IAutomaticServiceControllerVo.class)
    String dealAutoSystemTask(@LinkControllerMethodArgu("handleType") String handleType, @LinkControllerMethodArgu("todoIds") List<String> iTodoIds, @LinkControllerMethodArgu("paramMap") HashMap<String, String> paramMap);

    /**
     * 执行一个接口资源端
     *
     * @param autoProcess
     * @param resultMsg
     * @param portToc
     * @return
     */
    @LinkControllerMethod(value = "execOnePort", arguTypes = IAutomaticServiceControllerVo.class)
    String execOnePort(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess, @LinkControllerMethodArgu("resultMsg") DataimpTriggerMessage resultMsg, @LinkControllerMethodArgu("port") String portToc);

    /**
     * 补做历史流程实例
     *
     * @param insmgrs
     * @param bizDateStr
     * @return
     */
    @LinkControllerMethod(value = "redoProcessIns", arguTypes = IAutomaticServiceControllerVo.class)
    String redoProcessIns(@LinkControllerMethodArgu("insmgrs") List<InstanceManager> insmgrs, @LinkControllerMethodArgu("bizDate") String bizDateStr);

    /**
     * 完成自定义任务节点
     *
     * @param iTodoIds 待办id集合
     * @return
     */
    @LinkControllerMethod(value = "completeNomalUserTask1", arguTypes = IAutomaticServiceControllerVo.class)
    String completeNomalUserTask(@LinkControllerMethodArgu("todoIds") List<String> iTodoIds, @LinkControllerMethodArgu("paramMap") HashMap<String, String> paramMap, @LinkControllerMethodArgu("executeId") String iEnd);

    /**
     * 根据条件，分页查询接口执行情况
     *
     * @param iTaskCOde
     * @param iProcessCode
     * @param iStartTime
     * @param iEndTime
     * @return
     */
    List<BEN_RECORD> queryInterfaceLogByTaskIdAndProcess(String iProcessCode, String iTaskCOde, String taskInstId, String iStartTime, String iEndTime, String type);

    /**
     * 监控服务端向cerebrum推送信息
     *
     * @param messages
     */
    void sendMsg(List<MonitorRequestMess> messages);

    /**
     * 根据任务实例id查询任务
     *
     * @param taskInstCode 任务实例id
     * @return AutoProcessTask 自动化方案任务
     */
    AutoProcessTask queryTaskDetailByTaskInstIdAndProcessCode(String taskInstCode);


    /**
     * 导出文件源文件处理
     *
     * @param processCodes 方案编码集合
     * @return
     */
    String queryProcessDownloadInfo(List<String> processCodes);

    /**
     * 源文件处理
     *
     * @param processCodes 方案编码集合
     * @return
     */
    String uploadProcess(List<String> processCodes);

    /**
     * 根据条件查询接口文件
     *
     * @param portGroupsList
     * @param time
     * @return
     */
    @LinkControllerMethod(value = "queryDataImpFileList1", arguTypes = IAutomaticServiceControllerVo.class)
    List<DataImpInterfaceInfo> queryDataImpFileList(@LinkControllerMethodArgu("intGroupList") List<String> portGroupsList, @LinkControllerMethodArgu("date") Date time, @LinkControllerMethodArgu("daysOffset") int daysOffset,
                                                    @LinkControllerMethodArgu("isFilterPort") boolean isFilterPort, @LinkControllerMethodArgu("isFilterZjzh") boolean isFilterZjzh,
                                                    @LinkControllerMethodArgu("isMutiInstance") boolean isMutiInstance, @LinkControllerMethodArgu("taskParams") HashMap<String, String> taskParams);

    /**
     * 根据条件查询接口文件 针对中登普通、免申请
     *
     * @param portGroups
     * @param time
     * @return
     */
    @LinkControllerMethod(value = "queryDataImpFileListZDF", arguTypes = IAutomaticServiceControllerVo.class)
    List<DataImpInterfaceInfo> queryDataImpFileListZDF(@LinkControllerMethodArgu("intGroupList") List<String> portGroups, @LinkControllerMethodArgu("date") Date time, @LinkControllerMethodArgu("taskParams") HashMap<String, String> taskParams);

    /**
     * 创建Spark任务，将方案信息封装为MessageDomain传到Spark队列中
     *
     * @param scheduleCode 方案编号
     * @param scheduleName 方案名称
     * @return MsgCode 消息编号
     */
    String createSchedule(String scheduleCode, String scheduleName);

    /**
     * 删除一个Spark任务(自定义任务流)，将将方案信息封装为MessageDomain传到Spark队列中
     *
     * @param scheduleCode 方案编号
     * @return Msgcode
     */
    String deleteSchedule(String scheduleCode);


    /**
     * 处理异常节点，更新对应的 方案实例表最后两个字段  通知实体域对单节点开启Spark任务
     *
     * @param todoIds
     * @return
     */
    @LinkControllerMethod(value = "redoExceptionalTask", arguTypes = IAutomaticServiceControllerVo.class)
    String redoExceptionalTask(@LinkControllerMethodArgu("processInsIds") List<String> todoIds, @LinkControllerMethodArgu("userCode") String userCode);

    /**
     * 验证时间段正确性, 根据方案以及起始时间 验证实例是否存在
     *
     * @param autoProcess
     * @param bizBeginDate
     * @param bizEndDate
     */
    @LinkControllerMethod(value = "validateTimeSlot", arguTypes = IAutomaticServiceControllerVo.class)
    String validateTimeSlot(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess, @LinkControllerMethodArgu("bizBeginDate") String bizBeginDate, @LinkControllerMethodArgu("bizEndDate") String bizEndDate);

    /**
     * 验证时间段正确性, 根据方案以及起始时间 验证实例是否存在
     *
     * @param autoProcess
     * @param beginDate
     */
    @LinkControllerMethod(value = "validateTimeSlot1", arguTypes = IAutomaticServiceControllerVo.class)
    String validateTimeSlot(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess, @LinkControllerMethodArgu("bizBeginDate") String beginDate);

    /**
     * 手动停止流程实例
     *
     * @param instList 流程实例集合
     * @return 停止后的流程实例集合
     */
    List<InstanceManager> stopProcessManual(List<InstanceManager> instList);

    /**
     * 在批量补做的时候，需要批量启动方案
     *
     * @param pCodeList
     * @return
     */
    String startAutoMaticProcessTemplate(List<String> pCodeList);

    /**
     * 根据条件，分页查询节点执行情况表
     *
     * @param iProcessCode
     * @param iTaskCOde
     * @param taskInstId
     * @param executeType
     * @return
     */
    List<BEN_RECORD> queryTaskLog(String iProcessCode, String iTaskCOde, String taskInstId, String executeType);

    /**
     * 实例任务的无效
     * @param operLog
     * @return
     */
    String invalidInstanceTask(OperLogBean operLog);

    /**
     * 实例任务的恢复有效
     * @param operLog
     * @return
     */
    String validInstanceTask(OperLogBean operLog);
    
    /**
     * 实例任务的暂停
     * @param operLog
     * @return
     */
    String suspendInstanceTask(OperLogBean operLog);
    
    /**
     * 实例任务的继续
     * @param operLog
     * @return
     */
    String continueInstanceTask(OperLogBean operLog);
    
    /**
     * 实例任务的强制完成
     * @param operLog
     * @return
     */
    String forceCompleteInstanceTask(OperLogBean operLog);
    
    /**
     * 修改金额
     * @param operLog
     * @return
     */
    String setGlobalVariable(OperLogBean operLog);
    
    /**
     * 修改基金变量
     * @param operLogList
     * @return
     */
    String setGlobalVariable(List<OperLogBean> operLogList);
    
    /**
     * 查询控制台值
     * @param processCode 方案编码
     * @param taskId 任务编码
     * @param processInstId 实例编码
     * @param taskInstId 任务实例编码
     * @return
     */
    HashMap<String, String> queryNodeItem(String processCode, String taskId, String processInstId, String taskInstId);
    
    /**
     * 申请跳步
     * @param operLog 操作记录信息
     * @param todoId 待办事物流id
     * @param userCodeStr 用户编码
     * @return
     */
    @LinkControllerMethod(value = "applySkip", arguTypes = IAutomaticServiceControllerVo.class)
    String applySkip(@LinkControllerMethodArgu("operLog") OperLogBean operLog, @LinkControllerMethodArgu("todoId") String todoId, @LinkControllerMethodArgu("userCodeStr") String userCodeStr);
    
    /***
     * 审批通过跳步,同意
     * @param operLog
     * @return
     */
    @LinkControllerMethod(value = "approveSkip", arguTypes = IAutomaticServiceControllerVo.class)
    String approveSkip(@LinkControllerMethodArgu("operLog") OperLogBean operLog, @LinkControllerMethodArgu("todoId") String todoId);
    
    
    /***
     * 审拒绝跳步, 拒绝
     * @param operLog
     * @return
     */
    @LinkControllerMethod(value = "denySkip", arguTypes = IAutomaticServiceControllerVo.class)
    String denySkip(@LinkControllerMethodArgu("operLog") OperLogBean operLog, @LinkControllerMethodArgu("todoId") String todoId);
    
    /***
     * 跳步
     * @param operLog
     * @return
     */
    String saveJumpFormOperLog(OperLogBean operLog);
    
    /**
     * 手动停止某一天某一个流程的实例,采用批量停止流程的形式
     * @param autoProcess
     * @param bizDateStr
     * @return
     */
    @LinkControllerMethod(value = "stopProcessInstanceManual", arguTypes = IAutomaticServiceControllerVo.class)
    String stopProcessInstanceManual(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess, @LinkControllerMethodArgu("bizBeginDate") String bizDateStr);
  
    /**
     * 批量补做某一天某一个流程的实例
     * @param autoProcess
     * @param beginDate
     * @return
     */
    @LinkControllerMethod(value = "redoProcessInstanceManual", arguTypes = IAutomaticServiceControllerVo.class)
    String redoProcessInstanceManual(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess, @LinkControllerMethodArgu("bizBeginDate") String beginDate);
  
    /**
     * 批量补做某一天某一个流程的异常任务
     * @param autoProcess
     * @param beginDate
     * @return
     */
    @LinkControllerMethod(value = "redoOneProcessExceptionTaskManual", arguTypes = IAutomaticServiceControllerVo.class)
    String redoOneProcessExceptionTaskManual(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess, @LinkControllerMethodArgu("bizBeginDate") String beginDate);

    /**
     * 控制台参数查询
     *
     * @param processCode
     * @param taskId
     * @param paramCodeL
     * @return
     */
    List<String> getParamsForDependPorcDisplay(String processCode, String taskId, String paramCodeL);

    /**
     * Overload of the single-date stopProcessInstanceManual, published as
     * stopProcessInstanceManual1 so the two links stay apart. It works on a list of
     * InstanceManager over a range from bizBeginDate to bizEndDate. Both dates arrive as strings,
     * so their format is whatever the implementation parses. Unlike stopProcessManual, which also
     * takes an instance list, this method is linked to a controller.
     */
    @LinkControllerMethod(value = "stopProcessInstanceManual1",arguTypes = IAutomaticServiceControllerVo.class)
    List<InstanceManager> stopProcessInstanceManual(@LinkControllerMethodArgu("instList")List<InstanceManager> instList, @LinkControllerMethodArgu("bizBeginDate")String bizBeginDate, @LinkControllerMethodArgu("bizEndDate") String bizEndDate);

    /**
     * Takes the same instance list and date range as stopProcessInstanceManual1, but reads the
     * list under dataList instead of instList. A caller that reuses one request body for both
     * links must carry the list under each name. The result comes back as a String, so any count
     * in it reaches callers as text.
     */
    @LinkControllerMethod(value = "queryInstCountByInstMgrListAndDate", arguTypes = IAutomaticServiceControllerVo.class)
    String queryInstCountByInstMgrListAndDate(@LinkControllerMethodArgu("dataList")List<InstanceManager> dataList,
                                              @LinkControllerMethodArgu("bizBeginDate")String bizBeginDate,
                                              @LinkControllerMethodArgu("bizEndDate")String bizEndDate);

    /**
     * Has no link name, unlike the batch methods around it. Both parameters are plain strings
     * named string and substring, and the signature gives no hint of which carries what. Callers
     * must pass them in the order the implementation expects, since swapping them still compiles.
     * Its counterpart is stopMsgTimerSendTaskJob.
     */
    String createMsgTimerSendTaskJob(String string, String substring);

    /**
     * Counterpart of createMsgTimerSendTaskJob, but it takes a single task code where the create
     * call takes two strings.
     */
    String stopMsgTimerSendTaskJob(String taskCode);
    
    /**
     * 批量无效, 由于批量原先逻辑中是for循环, 查询后和操作插入数据都耗时较多, 在前端查询会走到批量操作界面的地方使用此方法
     * @param operLogList
     * @param executeId
     * @return
     */
    @LinkControllerMethod(value = "invalidBatchInstanceTask", arguTypes = IAutomaticServiceControllerVo.class)
    String invalidBatchInstanceTask(@LinkControllerMethodArgu("operLogList")List<OperLogBean> operLogList, @LinkControllerMethodArgu("executeId")String executeId);
    
    /**
     * 批量恢复有效
     * @param operLogList
     * @param executeId
     * @return
     */
    @LinkControllerMethod(value = "validBatchInstanceTask", arguTypes = IAutomaticServiceControllerVo.class)
    String validBatchInstanceTask(@LinkControllerMethodArgu("operLogList")List<OperLogBean> operLogList, @LinkControllerMethodArgu("executeId")String executeId);
    
    /**
     * 批量暂停
     * @param operLogList
     * @param executeId
     * @return
     */
    @LinkControllerMethod(value = "suspendBatchInstanceTask", arguTypes = IAutomaticServiceControllerVo.class)
    String suspendBatchInstanceTask(@LinkControllerMethodArgu("operLogList")List<OperLogBean> operLogList, @LinkControllerMethodArgu("executeId")String executeId);
    
    /**
     * 批量继续
     * @param operLogList
     * @param executeId
     * @return
     */
    @LinkControllerMethod(value = "continueBatchInstanceTask", arguTypes = IAutomaticServiceControllerVo.class)
    String continueBatchInstanceTask(@LinkControllerMethodArgu("operLogList")List<OperLogBean> operLogList, @LinkControllerMethodArgu("executeId")String executeId);
    
    /**
     * 批量强制完成任务, 不给强制完成, 则会在强制完成后直接暂停
     * @param operLogList
     * @param executeId
     * @return
     */
    @LinkControllerMethod(value = "forceCompleteBatchInstanceTask", arguTypes = IAutomaticServiceControllerVo.class)
    String forceCompleteBatchInstanceTask(@LinkControllerMethodArgu("operLogList")List<OperLogBean> operLogList, @LinkControllerMethodArgu("executeId")String executeId);
    
    /**
     * 批量完成自定义计算节点
     * @param todoIds
     * @return
     */
    @LinkControllerMethod(value = "completeBatchTodoTask", arguTypes = IAutomaticServiceControllerVo.class)
    String completeBatchTodoTask(@LinkControllerMethodArgu("todoIds")List<String> todoIds, @LinkControllerMethodArgu("executeId")String executeId);
    
    /**
     * 批量申请跳步
     * @param operLogList
     * @return
     */
    @LinkControllerMethod(value = "applyBatchSkip", arguTypes = IAutomaticServiceControllerVo.class)
    String applyBatchSkip(@LinkControllerMethodArgu("operLogList")List<OperLogBean> operLogList, @LinkControllerMethodArgu("userCodeStr")String userCodeStr, @LinkControllerMethodArgu("executeId")String executeId);
    
    /**
     * 批量审批同意
     * @param operLogList
     * @return
     */
    @LinkControllerMethod(value = "approveBatchSkip", arguTypes = IAutomaticServiceControllerVo.class)
    String approveBatchSkip(@LinkControllerMethodArgu("operLogList")List<OperLogBean> operLogList, @LinkControllerMethodArgu("executeId")String executeId);

    /**
     * 查询批量操作的执行情况
     * @param executeId
     * @return
     */
    String getBatchHandleTaskProgress(String executeId);
    
    /**
     * 批量审批驳回
     * @param operLogList
     * @return
     */
    @LinkControllerMethod(value = "denyBatchSkip", arguTypes = IAutomaticServiceControllerVo.class)
    String denyBatchSkip(@LinkControllerMethodArgu("operLogList")List<OperLogBean> operLogList, @LinkControllerMethodArgu("executeId")String executeId);

     /**
     * 简单封装接口
     *
     * @param processCode
     * @return
     */
    AutoProcess queryProcessConfigWithTaskDetailLastFlagByProcessCodeNoversion(String processCode);
    
    /**
     * 验证是否有依赖的子方案还没运行, 在停止流程实例时注意
     * @param processCode
     * @return
     */
    String validateSubProcessIsStarted(String processCode);

    
    /**
     * 验证方案开始前的验证
     * @param autoProcess
     * @param bizBeginDate
     * @return
     */
    @LinkControllerMethod(value = "validateProcessBeforeStarted", arguTypes = IAutomaticServiceControllerVo.class)
    String validateProcessBeforeStarted(@LinkControllerMethodArgu("autoProcess") AutoProcess autoProcess, @LinkControllerMethodArgu("beginDate") String bizBeginDate);


    /**
     * 单任务扫描
     * @param processCode
     * @param bizBeginDate
     * @param bizEndDate
     * @param userCode
     * @return
     */
    String reDoScanFileImmediately(String processCode, String bizBeginDate, String bizEndDate, String userCode);

    /**
     * 批量单任务扫描
     * @param processCode
     * @param procInstId
     * @param taskIdAndInstId
     * @return
     */
    @LinkControllerMethod(value = "batchReDoScanFileImmediately", arguTypes = IAutomaticServiceControllerVo.class)
    String batchReDoScanFileImmediately(@LinkControllerMethodArgu("processCode") String processCode,
            @LinkControllerMethodArgu("procInstId") String procInstId,
            @LinkControllerMethodArgu("taskIdAndInstId") HashMap<String, String> taskIdAndInstId);


    /**
     * 修改自动化方案相关的操作，将操作经验添加到系统操作经验表中
     * @param autoProcess
     * @return
     */
    String updateProcessDatas(AutoProcess autoProcess);


    /**
     * Takes no arguments, so its answer depends only on state the implementation reads for itself,
     * not on anything the caller passes. The result is a String rather than a boolean, so callers
     * compare the returned text instead of testing a flag.
     */
    String isCheckRight();

    /**
     * 查询任务里节点信息
     * @param taskId
     * @param processCode
     * @return
     */
    AutoProcessTask queryProcessTaskInfoByTaskIdAndProcessCode(String taskId, String processCode);

    /**
     * 根据方案编码和任务编码查询互斥方案下现在正在正在执行及尚未执行的任务信息list
     * @param processCode
     * @param process
     * @return
     */
    @LinkControllerMethod(value = "queryExclusiveInstanceInfo", arguTypes = IAutomaticServiceControllerVo.class)
    List<String> queryExclusiveInstanceInfo(@LinkControllerMethodArgu("processCode") String processCode, @LinkControllerMethodArgu("process") AutoProcess process);

    /**
     * 查询方案的互斥任务
     * @param processCode
     * @return
     */
    List<List<String>> queryExclusiveProcessInfo(List<String> processCode);

    /**
     * 全量查询互斥方案信息
     * @param processCode 方案编码
     * @param bizDate 业务日期
     * @return
     */
    String queryExclusiveInstanceInfoByNoversion(String processCode, String bizDate);

    /**
     * 查询互斥方案对应的待执行方案
     * @param exeProcess
     * @param bizBeginDate
     * @param bizEndDate
     * @return
     */
    @LinkControllerMethod(value = "buildWaitProcForExclusive", arguTypes = IAutomaticServiceControllerVo.class)
    List<String> buildWaitProcForExclusive(@LinkControllerMethodArgu("exeProcess") AutoProcess exeProcess, @LinkControllerMethodArgu("bizBeginDate") String bizBeginDate, @LinkControllerMethodArgu("bizEndDate") String bizEndDate);

    /**
     * 查询一个方案对应的待执行方案
     * @param exeProcess
     * @param exeDate
     * @return
     */
    @LinkControllerMethod(value = "buildWaitProcForExclusiveOneDay", arguTypes = IAutomaticServiceControllerVo.class)
    List<String> buildWaitProcForExclusiveOneDay(@LinkControllerMethodArgu("exeProcess") AutoProcess exeProcess, @LinkControllerMethodArgu("exeDate") String exeDate);

    /**
     * 查询待执行方案中多余的待执行方案,因为理由后置任务的延时性(处于自动化系统使用效果角度考虑,
     * 一般用户使用过程中,离当前最近的至少要有一天的待执行方案),有可能存在的多余的待执行方案
     * @param processCode
     * @param process
     * @return
     */
    @LinkControllerMethod(value = "queryDueplicateWaitProcess", arguTypes = IAutomaticServiceControllerVo.class)
    List<String> queryDueplicateWaitProcess(@LinkControllerMethodArgu("processCode") String processCode, @LinkControllerMethodArgu("process") AutoProcess process);

    /**
     * 移除多余去的待执行方案
     * @param waitProcessList
     * @return
     */
    String removeDueplicateWaitProcess(List<String> waitProcessList);

    /**
     * 查询已生成过方案及方案的执行情况
     * @param processCode 方案code
     * @param process
     * @return
     */
    @LinkControllerMethod(value = "queryExistProcessInst", arguTypes = IAutomaticServiceControllerVo.class)
    List<String> queryExistProcessInst(@LinkControllerMethodArgu("processCode") String processCode, @LinkControllerMethodArgu("process") AutoProcess process, @LinkControllerMethodArgu("bizBeginDate") String bizBeginDate);
    
    /**
     * 查询方案的非互斥任务
     * @param processCode
     * @return
     */
    List<String> queryUnExclusiveProcessInfo(List<String> processCode);
    
    /**
     * 查询参数属性,前面可录入,后面可录入,参数录入值域
     * @param taskItem
     * @param param
     * @param depandValues
     * @return
     */
    @LinkControllerMethod(value = "queryParamProperties", arguTypes = IAutomaticServiceControllerVo.class)
    ParamProperty queryParamProperties(@LinkControllerMethodArgu("taskItem") TaskItem taskItem,  @LinkControllerMethodArgu("param") CustomParam  param,  @LinkControllerMethodArgu("depandValues") HashMap<String,String>  depandValues);

    
    /**
     * 根据条件查询接口文件
     *
     * @param portGroupsList 包含的组code
     * @return
     */
    @LinkControllerMethod(value = "queryDataImpFileList2", arguTypes = IAutomaticServiceControllerVo.class)
    List<DataImpInterfaceInfo> queryDataImpFileList(@LinkControllerMethodArgu("intGroupList") List<String> portGroupsList, @LinkControllerMethodArgu("objBizDate") Date objBizDate, @LinkControllerMethodArgu("daysOffset") int daysOffset,@LinkControllerMethodArgu("ports") List<Port> ports,
                                                    @LinkControllerMethodArgu("isFilterPort") boolean isFilterPort, @LinkControllerMethodArgu("isFilterZjzh") boolean isFilterZjzh,
                                                    @LinkControllerMethodArgu("isMutiInstance") boolean isMutiInstance, @LinkControllerMethodArgu("taskParams") HashMap<String, String> taskParams);
    
    /**
     * 根据方案停止全量方案
     * @param processCode 方案编码
     * @return
     */
    String stopProcessInstanceByNoVersionCode(String processCode);
    
    /**
     * 流程当前节点向后重做
     * @param processCode 方案编码
     * @param taskId 当前节点
     * @param bizDate 业务日期
     * @return
     */
    String redoProcessTaskFromHere(String processCode, String taskId, String bizDate);

    /**
     * 科技大盘流程当前节点向后重做
     * @param portStrList
     * @param processCode
     * @param taskId
     * @param bizDate
     * @return
     */
    @LinkControllerMethod(value = "redoProcessTaskFromHereForKJDP", arguTypes = IAutomaticServiceControllerVo.class)
    String redoProcessTaskFromHereForKJDP(@LinkControllerMethodArgu("portStrList") List<String> portStrList, @LinkControllerMethodArgu("procCode") String processCode, @LinkControllerMethodArgu("taskId") String taskId, @LinkControllerMethodArgu("dateStr") String bizDate);

    /**
     * 从结果逆推到开始查询有多少依赖实例为空，说明流程执行不成功，不允许进行重做
     * @param procCode 方案编码
     * @param taskId 当前节点
     * @param bizDate 业务日期
     * @return
     */
    String validataNodeRedoFromHere(String procCode, String taskId, String bizDate);

    /**
     * 从科技大盘逆推到开始查询有多少依赖实例为空，说明流程执行不成功，不允许进行重做
     * @param portRunningCode 任务编码串，拼串（..分割）
     * @param bizDate 业务日期
     * @return
     */
    String validataNodeRedoFromHereKJDP(String portRunningCode, String bizDate);

    /**
     * Returns an int rather than a boolean. Callers must not read it as a yes or no answer without
     * knowing which values the implementation returns.
     */
    int isTaskInstRunning(String bid);

    /**
     * 查询任务实例对应的依赖关系的实例
     * @param taskId
     * @param processCode
     * @param processInstId
     * @param bizDateStr
     * @return
     */
    HashMap<String, List<String>> queryDepandTaskDepandInfos(String taskId, String processCode, String processInstId, String bizDateStr);

    /**
     * 根据方案编码更新方案节点中字段信息并同步最新数据至版本归档表中
     * @param args
     * @return
     */
    String updateProcessInfoForProcessTab(AutoProcess args);

    /**
     * Keyed by a process instance id and a task instance id together. It returns one
     * AutoTaskExeResult rather than a list, so the pair is taken to name at most one execution
     * result. Both ids are plain strings, so passing them in swapped order still compiles and only
     * fails at lookup.
     */
    AutoTaskExeResult queryAutoTaskExeResultByProcInstIdAndTaskInstId(String procInstId, String taskInstId);
}
