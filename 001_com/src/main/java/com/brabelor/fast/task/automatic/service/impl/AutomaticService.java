package com.brabelor.fast.task.automatic.service.impl;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceCustomParamDataService;
import com.brabelor.fast.task.activator.TaskActivator;
import com.brabelor.fast.task.automatic.batchtask.thread.BatchHandleTaskThreadPool;
import com.brabelor.fast.task.automatic.process.dao.AutoProcessDao;
import com.brabelor.fast.task.automatic.process.dao.AutoProcessSqlBuilder;
import com.brabelor.fast.task.automatic.process.dimension.dao.AutoProcessDimensionDao;
import com.brabelor.fast.task.automatic.process.dimension.dao.AutoProcessDimensionSqlBuilder;
import com.brabelor.fast.task.automatic.process.gloabparam.dao.AutoGloabParamValDao;
import com.brabelor.fast.task.automatic.process.gloabparam.dao.AutoGloabParamValSqlBuilder;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceDao;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceSqlBuilder;
import com.brabelor.fast.task.automatic.process.log.factory.AutoProcessLogFactory;
import com.brabelor.fast.task.automatic.process.task.dao.AutoProcessTaskDao;
import com.brabelor.fast.task.automatic.process.task.dao.AutoProcessTaskSqlBuilder;
import com.brabelor.fast.task.automatic.process.task.param.dao.AutoTaskConfigParamDao;
import com.brabelor.fast.task.automatic.process.task.param.dao.AutoTaskConfigParamSqlBuilder;
import com.brabelor.fast.task.automatic.process.user.dao.AutoProcessUserDao;
import com.brabelor.fast.task.automatic.process.user.dao.AutoProcessUserSqlBuilder;
import com.brabelor.fast.task.automatic.process.var.dao.AutomaticProcessVarDao;
import com.brabelor.fast.task.automatic.process.var.dao.AutomaticProcessVarSqlBuilder;
import com.brabelor.fast.task.automatic.todo.todo.dao.AutoTodoDao;
import com.brabelor.fast.task.automatic.todo.todo.dao.AutoTodoSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.service.IAutoGloabParamValService;
import com.brabelor.fast.task.support.automatic.service.IAutoMsgPolicyService;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessDimensionService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessTaskService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessUserService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.CollectionUtils;
import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.automatic.schedule.AutomaticSchedulerHolder;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.fast.task.automatic.schedule.service.TaskCompleteService;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.DataImpFileInfo;
import com.brabelor.fast.task.support.automatic.pojo.DataImpInterfaceInfo;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.pojo.robot.base.PathMessage;
import com.brabelor.fast.task.support.automatic.pojo.robot.constant.MonitorTypeCons;
import com.brabelor.fast.task.support.automatic.pojo.robot.constant.ServerTypeCons;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorRequestMess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDataImpService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;
import com.brabelor.busoper.status.IBizRunLogService;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.automatic.schedule.service.OutTaskExecuteService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessRightService;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskExecuteService;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import org.apache.cxf.helpers.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.client.methods.CloseableHttpResponse;
import java.io.InputStream;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessGroupService;
import com.brabelor.framework.api.common.YssConstant;
import java.util.Iterator;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessVar;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessVarService;
import java.util.HashSet;
import java.util.Set;
import com.brabelor.fast.task.automatic.OperLogType;
import com.brabelor.fast.task.automatic.batchtask.thread.BatchHandleTaskThread;
import com.brabelor.fast.task.automatic.exeResult.Factory.AutoTaskExeResultFactory;
import com.brabelor.fast.task.automatic.schedule.TaskExecuteService;
import com.brabelor.fast.task.automatic.schedule.service.MessageSendService;
import com.brabelor.fast.task.automatic.schedule.service.TaskStartUpLogService;
import com.brabelor.fast.task.automatic.schedule.timer.nodetimer.NodeTimerManager;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.pojo.OperLogBean;
import com.brabelor.fast.task.support.automatic.service.IAutomaticOperLogService;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.fast.task.automatic.schedule.msghandle.DataimpTriggerHandleService;
import com.brabelor.fast.task.support.automatic.pojo.AutoGloabParamVals;
import com.brabelor.fast.task.support.automatic.pojo.message.DataimpTriggerMessage;
import com.brabelor.uco.workflow.support.task.workflow.pojo.WFTaskInfo;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceConfigBasePojo;
import com.brabelor.fast.task.support.automatic.pojo.ProcessGroup;
import com.brabelor.framework.util.YSSThreadFactory;
import com.brabelor.mvc.returninfo.RetInfo;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMonitorService;
import com.brabelor.framework.api.task.xmlPojo.RouteParam;
import com.brabelor.fast.task.automatic.schedule.NormalTaskJob;
import com.brabelor.fast.task.automatic.kjdp.msgpush.listener.KjdpTaskHandleMsgSendUtil;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutomaticKJDPLogPojo;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import java.util.Properties;
import com.brabelor.fast.task.automatic.process.exclusive.service.impl.AutomaticProcessExclusiveScheduleHelper;
import com.brabelor.fast.task.support.automatic.pojo.AutoExclusiveProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessExclusiveService;
import com.brabelor.fast.task.automatic.schedule.DepandOtherProcessTaskHandle;
import com.brabelor.fast.task.automatic.util.AutomaticDependTaskParamsHelper;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.task.pojo.automatic.ParamProperty;



public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService,IWorkSpaceCustomParamDataService {
    /**
     * The global parameter and task item services are singletons taken from the factory, while the
     * services after them are created anew for each instance of this class.
     */
    IAutoGloabParamValService autoGloabParamValService=
            YssServiceFactory.getInstance().getSingletonService(IAutoGloabParamValService.class);
    ITaskItemService itemService = YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
    IAutomaticProcessTaskService taskService=YssServiceFactory.getInstance().createService(IAutomaticProcessTaskService.class);
    IAutomaticTaskConfigParamService taskParamService=YssServiceFactory.getInstance().createService(IAutomaticTaskConfigParamService.class);
    IAutomaticProcessService processService=YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
    IAutomaticProcessDimensionService processDimensionService=YssServiceFactory.getInstance().createService(IAutomaticProcessDimensionService.class);
    IAutomaticProcessUserService processUserService=YssServiceFactory.getInstance().createService(IAutomaticProcessUserService.class);
    IProcessInstanceService instanceService=YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
    IAutoTodoService todoService = YssServiceFactory.getInstance().createService(IAutoTodoService.class);
    /**
     * 消息策略服务
     */
    private static IAutoMsgPolicyService policyService = null;
    /**
     * 任务DAO
     */
    private AutoProcessTaskDao taskDao = null;
    /**
     * 自动化流程DAO
     */
    private AutoProcessDao processDao = null;

    /**
     * Reads, deletes and replaces the process variables taken from gateway conditions; the detail
     * queries attach them to the template and both delete paths remove them by process code.
     */
    private AutomaticProcessVarDao varDao = null;
    
    /**
     * Writes the per-process user rows (view, edit and execute users) inside the save transaction
     * and deletes them by versioned or versionless code.
     */
    private AutoProcessUserDao processUserDao=null;
    /**
     *  自动化流程数据纬度Dao
     */
    private AutoProcessDimensionDao processDimensionDao = null;
    
    /**
     * 自动化流程任务参数配置表
     */
    private AutoTaskConfigParamDao	taskParamDao=null;

    /**
     * 全局参数DAO
     */
    private AutoGloabParamValDao autoGloabParamValDao=null;
    /**
     * 自动化流程实例表DAO
     */
    private ProcessInstanceDao processInstanceDao=null;
    /**
     * 流程待办DAO
     */
    private AutoTodoDao autoTodoDao=null;

    /**
     * Failures met while starting sub-processes during an enable, keyed by sub-process or task
     * code. validateAndStartedSubProcess fills it, and startOrStopAutoMaticProcessTemplate clears
     * it when it begins and prints it under the sub-process heading of its detail text.
     */
    private HashMap<String,String> failStartSubProcessMap = new HashMap<String,String>();
    
    /**
     * Processes that could not be enabled or disabled, keyed by process code with a readable
     * reason. Codes found here are removed from the caller's work list before deploy or suspend,
     * and the map's size is the reported failure count.
     */
    private HashMap<String,String> failStartOrStopMainProcessMap = new HashMap<String,String>();
    

    /**
     * 批量任务线程池map
     */
    private static Map<String, BatchHandleTaskThreadPool> pools = Collections.synchronizedMap(new HashMap<String, BatchHandleTaskThreadPool>());
    /*
     * ---------------------------- 接口实现--------------------------------------
     */
    
    public AutomaticService(){
        // Every DAO is built on the same shared pool from DbPoolFactory with its own SQL builder.
        // Methods that need one transaction borrow a connection from that pool and hand it to each
        // DAO call in turn.
        taskDao = new AutoProcessTaskDao(DbPoolFactory.getInstance().getPool(),new AutoProcessTaskSqlBuilder());
        processDao = new AutoProcessDao(DbPoolFactory.getInstance().getPool(),new AutoProcessSqlBuilder());
        processUserDao = new AutoProcessUserDao(DbPoolFactory.getInstance().getPool(),new AutoProcessUserSqlBuilder());
        processDimensionDao = new AutoProcessDimensionDao(DbPoolFactory.getInstance().getPool(),new AutoProcessDimensionSqlBuilder());
        taskParamDao=new AutoTaskConfigParamDao(DbPoolFactory.getInstance().getPool(),new AutoTaskConfigParamSqlBuilder());
        autoGloabParamValDao=new AutoGloabParamValDao(DbPoolFactory.getInstance().getPool(),new AutoGloabParamValSqlBuilder());
        // Points the inherited dao field at the process DAO, so any generic ServiceBus operation
        // that uses it works on process rows.
        dao = processDao;
        processInstanceDao=new ProcessInstanceDao(DbPoolFactory.getInstance().getPool(),new ProcessInstanceSqlBuilder());
        autoTodoDao=new AutoTodoDao(DbPoolFactory.getInstance().getPool(),new AutoTodoSqlBuilder());
        varDao = new AutomaticProcessVarDao(DbPoolFactory.getInstance().getPool(),new AutomaticProcessVarSqlBuilder());
    }

    /**
     * Returns the process rows matching paraMap together with the list headers of the
     * "autoProcess" menu; any failure is logged and reported as operRes "Fault" instead of being
     * thrown.
     */
    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        try {
            // The same menu id is used both to look up the column headers through TaskActivator
            // and to tag the result, so the grid can bind headers to data.
            String menuId = "autoProcess";
            List<BasePojo> basePojos = processDao.queryByCondition(paraMap, AutoProcess.class);
            queryRes.setDataList(basePojos);

            List<HeadKey> keyCols = ServiceAssistance.getListHead(menuId, TaskActivator.class);
            queryRes.setHeadKeyList(keyCols);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception e) {
            logger.error(e.getMessage());
            queryRes.setOperRes("Fault");
        }

        return queryRes;


    }

    /**
     * 删除流程自定义任务
     * @param taskCode
     * @return
     */
    @Override
    public String deleteCustomItemByTaskCode(String taskCode) {
        // Refuses to delete a custom task item when checkCustomTaskIsUsed reports "1". The item is
        // then left in place and a delete-failure message is returned in the framework's
        // customer-info format.
        String retInfo = "";
        //判断能否删除
        String canDeleteFlag = checkCustomTaskIsUsed(taskCode);
        if ("1".equals(canDeleteFlag)) {
            String msg = "本任务已在其它流程模板中使用，不可删除";
            return ReturnInfoGenerator.getCustomerInfoStr(msg, MvcConstant._CodeDelFualt, MvcConstant._SYS_INFO);
        }
        // Deletion goes through the shared task item service; only the OK string is built here.
        itemService.deleteCustomTaskByTaskCode(taskCode);
        retInfo = ReturnInfoGenerator.getDeleteOKStr();
        return retInfo;
    }



    /**
     *  检测自定义任务是否在流程模板配置中使用
     * @param taskCode
     * @return
     */
    @Override
    public String checkCustomTaskIsUsed(String taskCode) {
        // Maps the list of templates that use the task code to "1" (used) or "0" (unused). Only a
        // null list yields "0", so the answer depends on how the task service reports no match.
        List<String> processCodeList = taskService.queryProcessCodeListByTaskCode(taskCode);
        if(processCodeList == null){
            return "0";
        }
        return "1";
    }


    /**
     * 通过流程模板代码及任务唯一编码查询任务详细信息
     * @param taskId		任务唯一编码
     * @param processCode	流程模板code
     * @return
     */
    @Override
    public AutoProcessTask queryTaskWithItemConfigByTaskIdAndProcessCode(String taskId, String processCode) {
        // Builds on the lighter query below and then adds the task item definition. A null lookup
        // is passed straight back to the caller.
        AutoProcessTask taskInfo = queryTaskWithoutItemConfigByTaskIdAndProcessCode(taskId,processCode);
        if (taskInfo == null){
            return taskInfo;
        }
        // A task whose audit post user is "SUB" is a sub-process node; it has no task item of its
        // own, so the item lookup is skipped for it.
        if (!"SUB".equals(taskInfo.getAuditPostUser())){
        	taskInfo.setTaskItem(itemService.getTaskItemWithParamByItemCode(taskInfo.getTaskCode()));        	
        }
        return taskInfo;
    }

    /**
     * 通过流程模板代码及任务唯一编码查询任务信息(子流程节点不查询任务参数)
     * @param taskId		任务唯一编码
     * @param processCode	流程模板code
     * @return
     */
    @Override
    public AutoProcessTask queryTaskWithoutItemConfigByTaskIdAndProcessCode(String taskId, String processCode) {
        // Loads the task row first; parameters are added only for ordinary nodes, since
        // sub-process nodes carry no task parameters.
        AutoProcessTask taskInfo = taskService.queryProcessTaskInfoByTaskIdAndProcessCode(taskId,processCode);		
        if (taskInfo == null){
            return taskInfo;
        }
        // Parameters are looked up with the process code stored on the task row, not the argument,
        // so the row's own code decides which parameters load.
        if (!"SUB".equals(taskInfo.getAuditPostUser())){
           //查询任务参数配置表，获取任务参数
        	taskInfo.setParamList(taskParamService.queryTaskParamListByTaskIdAndProcessCode(taskId,taskInfo.getProcessCode()));			
        }		
        return taskInfo;
    }

    /**
     * 通过流程模板代码查询流程详细信息
     * @param processCode
     * @return
     */
    @Override
    public AutoProcess queryProcessConfigWithTaskDetailByProcessCode(String processCode) {
        // Assembles the full template: base information from the method below, every task with its
        // details, process variables and the workflow node list. Each step runs only when the base
        // lookup found the process, so an unknown code returns null.
        AutoProcess processInfo = queryProcessConfigWithOutTaskDetailByProcessCode(processCode);
        if (processInfo != null){
            //任务明细信息
            processInfo.setProcessTaskList(queryTaskDetailInfoListByProcessCode(processCode));
            // Callers iterate the task list without null checks, so a missing list is replaced by
            // an empty one.
            if(processInfo.getProcessTaskList() == null){
                processInfo.setProcessTaskList(new ArrayList<AutoProcessTask>());
            }
        }
        // Variables are read straight from the DAO by versioned process code, not through the
        // cache.
        if (processInfo != null) {
            processInfo.setProcessVarList(varDao.queryVarByProcessCode(processCode));
        }

        if(processInfo != null){
            // 查询流程节点信息
            IProcDefService procDefService = YssServiceFactory.getInstance().createService(IProcDefService.class);
            List<NodeInfo> nodeInfoList = procDefService.queryNodeInfoByProcessCode(processCode);
            ProcessInfo proInfo = new ProcessInfo();
            proInfo.setNodeInfoList(nodeInfoList);
            processInfo.setProcessInfo(proInfo);
        }
        return processInfo;
    }

    /**
     * 通过流程模板代码查询流程信息（不包含任务明细信息）
     * @param processCode 流程code
     * @return 流程信息
     */
    @Override
    public AutoProcess queryProcessConfigWithOutTaskDetailByProcessCode(String processCode) {

        // Base process row from the process service; the trigger table is queried separately and
        // its type and schedule rule are copied onto that row.
        AutoProcess processInfo = processService.queryProcessByProcessCode(processCode);
        // The trigger row can exist on its own, so its values overwrite whatever the process row
        // holds.
        AutoProcess processInfoTrigger =  queryAutoProcessTrigger(processCode);
        if(processInfoTrigger!=null) {
        	processInfo.setC_TRIGGER_TYPE(processInfoTrigger.getC_TRIGGER_TYPE());
        	processInfo.setC_SCHEDULE_RULE(processInfoTrigger.getC_SCHEDULE_RULE());
        }
        
        // Dimensions, view users and global parameters are added only when the process exists; a
        // missing process returns null.
        if (processInfo != null){
            processInfo.setDataDimensionMap(processDimensionService.queryProcessDimensionListByProcessCode(processCode));
            //查询流程操作员信息
            processInfo.setViewUserList(processUserService.queryProcessUserListByProcessCode(processCode));
            // 查询流程全局参数值
            processInfo.setAutoGloabParamVals(autoGloabParamValService.queryProcessGlobalParams(processCode));
        }
        return processInfo;
    }


    /**
     * 通过流程模板代码查询任务信息（不包含任务明细信息）
     * @param processCode 流程code
     * @return 流程任务列表
     */
    @Override
    public List<AutoProcessTask> queryTaskBaseInfoListByProcessCode(String processCode) {
        // Plain task rows only, with no parameters or items attached.
        return taskService.queryTaskListByProcessCode(processCode);
    }

    /**
     * 通过流程模板代码查询任务信息（包含任务明细信息）
     * @param processCode 流程code
     * @return 流程任务列表
     */
    @Override
    public List<AutoProcessTask> queryTaskDetailInfoListByProcessCode(String processCode) {
        // Loads all tasks of the template, then enriches each one. An empty or null list is
        // returned unchanged, so callers must still expect null.
        List<AutoProcessTask> taskList = taskService.queryTaskListByProcessCode(processCode);
        AutoProcessTask taskInfo;
        if(taskList==null || taskList.isEmpty()){
            return taskList;
        }
        // All parameters of the process are fetched once and grouped by task id, avoiding one
        // query per task.
        HashMap<String, List<AutoTaskConfigParam>> paramMap = taskParamService.getProcessTaskParamMap(processCode);
        int sizeList = taskList.size();
        for (int i=0;i<sizeList;i++){
            //获取流程中相关任务的配置详细信息
            taskInfo=taskList.get(i);
            // Tasks with no entry in the map keep whatever parameter list the task query set.
            if (paramMap !=null && paramMap.containsKey(taskInfo.getTaskId())){
                taskInfo.setParamList(paramMap.get(taskInfo.getTaskId()));
            }
            // Sub-process nodes skip the item and global-parameter lookups because they do not run
            // a task item.
            if (!"SUB".equals(taskInfo.getAuditPostUser())){
                taskInfo.setTaskItem(itemService.getTaskItemWithParamByItemCode(taskInfo.getTaskCode()));
                taskInfo.setAutoGloabParamVals(autoGloabParamValService.queryProcessTaskParams(processCode,taskInfo.getTaskId()));
            }

        }	
        return taskList;
    }


    @Override
    public String checkProcessHaveRunInstance(String processCode) {
        // Returns "0" for every process code without querying instances.
        return "0";
    }

    @Override
    public String saveProcessVarLine(ProcessInfo processInfo) {
        // Validates the process file through the BPM service with its last flag false; the call
        // fills conditionExps with one map per conditional line.
        IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
        List<Map<String,String>> conditionExps = new ArrayList<>();
        String tempResult = bpmService.validateProcessTextMap(conditionExps,processInfo.getC_PROCESS_FILE(),false);
        // Condition variables are saved only when validation returned the empty string and at
        // least one condition was found. The returned value is the process code whatever the
        // outcome.
        if("".equals(tempResult)&&CollectionUtils.isNotEmpty(conditionExps)){
            saveProcessConditionMap(processInfo,conditionExps);
        }
        return processInfo.getC_PROCESS_CODE();
    }

    /**
     * 保存流程及任务配置信息
     */
    @Override
    public String saveProcessAndTaskConfig(AutoProcess p) {
        // Replaces a template version in one transaction: its old rows are deleted, earlier
        // versions get their latest flag updated, and the new rows are inserted. Guards run first
        // and return a warning string without touching the database; the cache refresh and the
        // operation log follow the commit.
        if(p==null){return ReturnInfoGenerator.getOperErrMsg("流程信息为空");}
        String retInfo = "";
        Connection c = null;
        boolean bTrans = false;
        int count = 0;
        String result = "成功";
        boolean subChanged = false;
        try {
        	// The stored template is found by versionless code, so a save of any version compares
        	// against what is already stored for that template.
        	AutoProcess dbProcess = processService.queryProcessByProcessCodeNoverson(p.getC_PROCESS_CODE_NOVERSION());
        	// Holds at most the stored process code; it is filled only when the sub-process flag
        	// changes.
        	List<String> codeList = new ArrayList<String>(){
        	};
        	if(null!=dbProcess){
        		// Detects a switch between main process ("0") and sub-process ("1") so that
        		// references to the template can be checked first.
        		if(!dbProcess.getSubProcFlag().equalsIgnoreCase(p.getSubProcFlag())){
        			subChanged = true;
        			codeList.add(dbProcess.getProcessCode());
        		}
        	}
        	if(subChanged){
        		/**
        		 * 由子流程变为主流程时，判断是否被别的流程任务引用
        		 */
        		if("0".equalsIgnoreCase(p.getSubProcFlag())){
        			String validateRes = validateSubProcessIsUsedInOtherProcess(codeList);
                    // The shared reference check words its message for deletion; the text is
                    // reworded so the user sees it as a failed save.
                    validateRes = validateRes.replaceAll("流程模板删除失败", "流程模板保存失败");
                    if(!StringUtil.IsNullOrEmpty(validateRes)){
                        return ReturnInfoGenerator.getSaveWarnStr(validateRes, menuId);
                    }
        		}
        		/**
        		 * 由主流程变为子流程时，判断是否被别的流程依赖
        		 */
                if("1".equalsIgnoreCase(p.getSubProcFlag())){
                    // A main process that other processes depend on may not become a sub-process;
                    // validateProcessIsDepended names the dependants.
                    String validateRes = validateProcessIsDepended(codeList);
                    if(!StringUtil.IsNullOrEmpty(validateRes)){
                        return ReturnInfoGenerator.getSaveWarnStr(validateRes, menuId);
                    }
                }

        	}
        	/**
        	 * 校验子流程节点子流程状态是否正确
        	 */
			if(p.getProcessTaskList().size()>0 && hasSubProcessTaskNode(p)){
				String res = validateSubProcTaskIsSubProcState(p);
	            if(!StringUtil.IsNullOrEmpty(res)){
	                return ReturnInfoGenerator.getSaveWarnStr(res, menuId);
	            }
			}

            // Auto-commit is switched off with bTrans still false, then bTrans becomes true. From
            // there until the commit finishes, bTrans tells the finally block that the transaction
            // is open and must be ended.
            c = DbPoolFactory.getInstance().getPool().getConnection();
            c.setAutoCommit(bTrans);
            bTrans = true;

            //1.删除流程及任务配置信息
            deleteProcessAndTaskConfigWithProcessCode(p.getProcessCode(),c);

            //2.更新流程历史版本最新标志
            count = processDao.updateProcessLatestFlag(p.getC_PROCESS_CODE_NOVERSION(), c);

            //3.增加流程基本信息
            p.setN_LATERST_FLAG(0);
            // The incoming object carries every row to write; insertion order is process, users,
            // dimensions, tasks, task parameters and global parameters.
            insertProcessAndTaskConfig(p,c);

            // After the commit, auto-commit is switched back on with bTrans true and bTrans is
            // cleared, so the finally block sees a finished transaction.
            c.commit();
            c.setAutoCommit(bTrans);
            bTrans = false;
            retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
        } catch (Exception ex) {
            // Framework runtime exceptions pass through unchanged, cast to ServiceException. Any
            // other failure is logged and wrapped with the menu's save-error message, which also
            // skips the cache refresh and the log entry below.
            if(ex instanceof YssRuntimeException){
                throw (ServiceException)ex;
            }
            logger.log(ex.getMessage());
            result = "失败";
            throw new ErrorMessageException(ex,
                    ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        } finally {
            // Runs on success and failure alike; it ends an unfinished transaction and returns the
            // connection to the pool.
            DbFun.endTransFinal(c, bTrans);
            DbFun.releaseConnection(c);
        }
        // Overwrites the update-OK string set inside the try, so callers always get the save-OK
        // text on success.
        retInfo = ReturnInfoGenerator.getSaveOKStr(menuId);
        String processCode = p.getProcessCode();
        // Both cache keys are refreshed because other code reads the template either by versioned
        // code or by "PROCNOV-" plus the versionless code.
        CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(), Arrays.asList(processCode,"PROCNOV-"+p.getC_PROCESS_CODE_NOVERSION()));
        AutoProcessLog log = new AutoProcessLog();
        log.setC_PROCESS_CODE_NOVERSION(p.getC_PROCESS_CODE_NOVERSION());
        log.setC_PROCESS_CODE(p.getProcessCode());
        log.setC_NAME(p.getProcessName());
        log.setC_LOG_TYPE("0");
        log.setC_PARAM(JsonUtil.toString(p));
        log.setC_OPER_TIME(new Date());
        log.setC_USER_CODE(p.getUserCode());
        log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
        // count is the number of earlier versions whose latest flag was updated. Above zero the
        // log records "UPD" and a modify message; zero means a first save and records "ADD".
        log.setC_OPER(count > 0 ? "UPD":"ADD");
        log.setC_RESULT((count>0?"修改":"新增")+"["+p.getProcessName()+"]"+result);
        AutoProcessLogFactory.getInstance().offer(log);
        return retInfo;
    }
    /**
     * 校验流程是否被别的流程依赖
     * @param codeList
     * @return
     */
    private String validateProcessIsDepended(List<String> codeList) {
        // Returns an error naming every process that depends on the first listed template that has
        // dependants, or an empty string when none has. The template must be in the AUTOPRPCESS
        // cache.
        String result = "";
        // Only the first template with dependants is reported, because the loop breaks after
        // building its message.
        for(String procCode : codeList){
            AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance()
                    .getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procCode);
            List<AutoProcess> resList = processService.queryRelaProcessByCodeIgnoreDeployState(autoProcess.getC_PROCESS_CODE_NOVERSION());
            // Dependants are looked up by versionless code with the deploy state ignored, so
            // undeployed dependants also block the change.
            if(null == resList || resList.size() <= 0 ){ continue;}
            String temp="";
            for(AutoProcess autoProc : resList){
                temp += (autoProc.getProcessName()+autoProc.getProcessCode()+",");
            }
            // Each dependant appends name, code and a comma; the last comma is stripped.
            // Dependants "Daily" P01 and "Close" P02 give "DailyP01,CloseP02".
            temp = StringUtil.delLastSplitMark(temp, ",");
            result = "流程模板保存失败：其被流程 "+temp+"依赖，不能设置为子流程";
            break;
        }
        return result;
    }

	/**
	 * Walks the sub-process nodes of a template depth first and returns the first node whose
	 * target is flagged as a main process; otherwise it returns the messages gathered from deeper
	 * levels.
	 */
	private String validateSubProcTaskIsSubProcState(AutoProcess p){
		String res="";
		for (AutoProcessTask task : p.getProcessTaskList()) {
			// Sub-process node task codes are versionless codes, so the template is read from the
			// cache under "PROCNOV-" plus that code.
			if ("SUB".equalsIgnoreCase(task.getAuditPostUser())) {
				AutoProcess process = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-"+task.getTaskCode());
				// A target flagged "0" (main process) ends the walk at once with this single
				// message.
				if(null!=process&&"0".equalsIgnoreCase(process.getSubProcFlag())){
					res+="保存失败!任务节点中含有非子流程的节点-流程节点["+process.getProcessName()+"]";
					return res;
				}

				// A valid sub-process is searched in turn, through its latest cached version, for
				// nested sub-process nodes.
				if(null!=process&&"1".equalsIgnoreCase(process.getSubProcFlag())) {
					AutoProcess taskProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + task.getTaskCode());
					// The versionless entry only yields the process code; the versioned entry is
					// read because it holds the task list the recursion needs.
					AutoProcess subProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(taskProcess.getProcessCode());
					res += validateSubProcTaskIsSubProcState(subProcess);
				}
			}
		}
		return  res;
	}

	/**
	 * 删除流程和任务配置信息
	 * @param processCode
	 * @param c
	 */
	private void deleteProcessAndTaskConfigWithProcessCode(String processCode,Connection c){
		// Deletes every row of one template version through the caller's connection, children
		// before the process row, and finally the trigger rows.
		taskParamDao.deleteByProcessCode(processCode,c);
		taskDao.deleteByProcessCode(processCode,c);
		processDimensionDao.deleteByProcessCode(processCode,c);
		processUserDao.deleteByProcessCode(processCode,c);
		processDao.deleteByProcessCode(processCode,c);
		varDao.deleteVarByProcessCode(c, processCode);
		autoGloabParamValDao.deleteByProcessCode(processCode,c);
		processDao.deleteTriggerByByProcess(processCode,c);
		// This lookup does not use the caller's connection. When it still finds the process, the
		// workflow definition of that code is deleted through the process definition service.
		AutoProcess lstAutoProcess = processDao.queryProcessByProcessCode(processCode);
		if(lstAutoProcess != null){
			IProcDefService procDefService = YssServiceFactory.getInstance().getSingletonService(IProcDefService.class);
			procDefService.deleteProcessInfo(lstAutoProcess.getProcessCode());
		}
	}

	/**
	 * 删除流程和任务配置信息
	 * @param processCode
	 * @param c
	 */
	private void deleteProcessAndTaskConfig(String processCode,Connection c){
		AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		// Every delete below uses the versionless code, so all versions go at once, unlike the
		// single-version delete used when saving.
		String processCodeNoVersion = objAutoProcess.getC_PROCESS_CODE_NOVERSION();
		taskParamDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		taskDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		processDimensionDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		processUserDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		autoTodoDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		processInstanceDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		processDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		autoGloabParamValDao.deleteByProcessCodeNoVersion(processCodeNoVersion,c);
		processDao.deleteTriggerByByProcessCodeNoVersion(processCodeNoVersion,c);
		// The workflow definitions are removed for each version still listed, one call per
		// versioned code.
		List<AutoProcess> lstAutoProcess = processDao.queryProcessesByProcessCodeNoverson(processCodeNoVersion);
		if(lstAutoProcess != null && !lstAutoProcess.isEmpty()){
			for(AutoProcess autoProcess : lstAutoProcess){
				IProcDefService procDefService = YssServiceFactory.getInstance().getSingletonService(IProcDefService.class);
				procDefService.deleteProcessInfo(autoProcess.getProcessCode());
			}
		}
	}

	/**
	 * 添加流程和任务配置信息
	 *
	 * @param p
	 * @param c
	 */
	private void insertProcessAndTaskConfig(AutoProcess p, Connection c) {
		// Writes the process row first and then its child rows, all through the caller's
		// connection so they commit or roll back together.
		processDao.insert(p,c);
		processUserDao.insert(p, c);
		processDimensionDao.insert(p, c);
		taskDao.insert(p, c);
		taskParamDao.insert(p,c);
		autoGloabParamValDao.insertProcessTaskParam(p,c);
		// 如果当前流程是有触发器信息时更新流程触发器信息
		if (p != null && "1".equals(p.getMsgTriggerFlag())) {
			// Copies the trigger type and schedule rule onto the process row; this call goes
			// through the DAO without the caller's connection.
			this.updateTriggerToProcess(p);
		}
	}

	@Override
	public String saveTaskItem(TaskItem item) {
		String retInfo = "";
		// Saves the custom task item through the task item service and returns the framework's
		// save-OK string.
		itemService.saveCustomTask(item);
		retInfo = ReturnInfoGenerator.getSaveOKStr();
		return retInfo;
	}

	@Override
	public List<AutoProcess> queryAllProcessBaseInfoList() {
		return processService.queryAllProcess();
	}

	// 根据用户ID查询其有权限操作的流程信息
	@Override
	public List<AutoProcess> queryProcessBaseInfoListByUserCode(String userCode) {
		return processService.queryProcessListByUserCode(userCode);
	}

	@Override
	public List<TaskItem> queryAllTaskItemBaseInfo() {
		return itemService.getAllTaskItems();
	}

	@Override
	public TaskItem queryTaskItemDetailByTaskCode(String taskCode) {
		return itemService.getTaskItemWithParamByItemCode(taskCode);
	}

	@Override
	public TaskItem queryTaskItemBaseInfoByTaskCode(String taskCode) {
		return itemService.getTaskItemWithOutParamByItemCode(taskCode);
	}

	@Override
	public String updateTriggerToProcess(AutoProcess autoProcess) {
		// The trigger is written only when both the schedule rule and the trigger type are
		// non-empty; "success" is returned in every case, including when nothing was written.
		if (autoProcess != null && !StringUtil.IsNullOrEmpty(autoProcess.getC_SCHEDULE_RULE()) && !StringUtil.IsNullOrEmpty(autoProcess.getC_TRIGGER_TYPE())) {
			//更新到流程定义表中 - 触发器规则，触发器类型
			processDao.updateTriggerToProcess(autoProcess);
		}
		return "success";
	}

	@Override
	public void createJob(String processCode) {
		//通过prosscode获取流程信息，并以按消息创建job的形式执行
		AutoProcess autoProcess = this.queryProcessConfigWithOutTaskDetailByProcessCode(processCode);
		this.createJob(autoProcess);
	}

	@Override
    public void createJob(AutoProcess autoProcess) {
		// Hands the process to the message producer, which creates its schedule through a message
		// rather than directly here.
		AutomaticMessageProductor.getInstance().addScheduleByMessage(autoProcess);
	}

	@Override
	public AutoProcess queryAutoProcessTrigger(String processCode) {
		// Reads the trigger row of one process code; callers use it to copy the trigger type and
		// schedule rule, and a null result means no trigger row.
		return processDao.queryAutoProcessTrigger(processCode);
	}

	/**
	 * 验证手工启动流程时 是否已经存在同日期的未完成操作
	 * @param autoProcess
	 * @param bizBeginDate
	 * @return
	 */
	@Override
	public String validateTimeSlot(AutoProcess autoProcess ,String bizBeginDate){
		String result = "";
		// Start type 0 checks single-instance overlap and 1 checks per-port overlap; any other
		// value leaves the result empty, which means no conflict.
		if (0 == autoProcess.getStartType()) {
			result = instanceService.validateTimeSlotSingle(autoProcess, bizBeginDate);
		} else if (1 == autoProcess.getStartType()) {
			result = instanceService.validateTimeSlotMutil(autoProcess, bizBeginDate);
		}

		// An empty result is returned as is and means the start may go ahead; otherwise the
		// instance service's text is wrapped with the start date, telling the user to wait for the
		// running batch.
		if(StringUtil.IsNullOrEmpty(result)){
			return result;
		}else{
			return "你启动的"+bizBeginDate+"日的流程目前正在"+result+"批量运行中，请等批量运行完成后再执行！";
		}
	}

	/**
	 * 验证执行流程时 是否已经存在同日期的未完成操作
	 * @param autoProcess
	 * @param bizBeginDate
	 * @return
	 */
	@Override
	public String validateTimeSlot(AutoProcess autoProcess ,String bizBeginDate,String bizEndDate){
		String result = "";
		// Same dispatch on start type as the single-date check, but over the begin-to-end date
		// range.
		if (0 == autoProcess.getStartType()) {
			result = instanceService.validateTimeSlotSingle(autoProcess, bizBeginDate,bizEndDate);
		} else if (1 == autoProcess.getStartType()) {
			result = instanceService.validateTimeSlotMutil(autoProcess, bizBeginDate,bizEndDate);
		}

		if(StringUtil.IsNullOrEmpty(result)){
			return result;
		}else{
			// The returned message quotes the requested date range and the instances found, for
			// example "[begin到 end]" followed by the service's result.
			return "您启动日期段["+bizBeginDate+"到 "+bizEndDate+"] 流程时，系统检查到"+result+"有实例在运行，请等待该实例运行完成后，再执行日期段！";
		}
	}

	/**
	 * 验证执行流程时 是否存在子流程 正在启动
	 * @param processCode
	 * @return
	 */
	@Override
	public String validateSubProcessIsStarted(String processCode){
		// Checks, from the cached template, that every sub-process it uses is deployed. A fresh
		// visited list is passed so each sub-process is examined once; any problem is prefixed
		// with the process name.
		AutoProcess autoProcessTemp = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		// The visited list is filled as sub-processes pass, so a shared sub-process is not checked
		// twice within this call.
		String valiRes = validateSubProcessIsStarted(autoProcessTemp,new ArrayList<String>());
		if (!StringUtil.IsNullOrEmpty(valiRes)) {
			return "流程启动失败："+autoProcessTemp.getProcessName()+"["+valiRes+"]";
		}
		return "";
	}

	@Override
	public String validateProcessBeforeStarted(AutoProcess autoProcess, String beginDate){

		// An instance already running for the date blocks execution first; only then are
		// sub-processes checked. An empty return means the process may run.
		String result = validateExistingInstance(autoProcess,beginDate);

		if(!StringUtil.IsNullOrEmpty(result)){
			return "流程执行失败："+result;
		}

		// 如果涉及到子流程情况，需要对子流程是否存在正在启动的进行校验
		AutoProcess autoProcessTemp = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoProcess.getProcessCode());
		// The template is read from the cache by versioned code; a missing entry would fail here.
		String valiRes = validateSubProcessIsStarted(autoProcessTemp,new ArrayList<String>());

		if (!StringUtil.IsNullOrEmpty(valiRes)) {
			return "流程执行失败："+autoProcessTemp.getProcessName()+"["+valiRes+"]";
		}
		return "";
	}

	@Override
	public String startProcessManual(AutoProcess autoProcess, String beginDate, String endDate) {
		// The existing-instance check does not stop this start; its message is only returned in
		// place of "SUCCESS". Undeployed sub-processes do block the start.
		String result = validateExistingInstance(autoProcess,beginDate);

		// 如果涉及到子流程情况，需要对子流程是否存在正在启动的进行校验
		AutoProcess autoProcessTemp = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoProcess.getProcessCode());
		String valiRes = validateSubProcessIsStarted(autoProcessTemp,new ArrayList<String>());

		if (!StringUtil.IsNullOrEmpty(valiRes)) {
			return "流程启动失败："+autoProcessTemp.getProcessName()+"["+valiRes+"]";
		}


		// The begin date must be in yyyy-MM-dd form, because manualStart receives it as a Date.
		Date objBeginDate = DateUtil.stringtoDate(beginDate,"yyyy-MM-dd");
		AppContext context = (AppContext) ContextFactory.getContext();
		// The range values below are written into the dimension map, so a missing map is created
		// first.
		if(null==autoProcess.getDataDimensionMap()){
			autoProcess.setDataDimensionMap(new HashMap<String, List<String>>());
		}

		LoggingInfo info = context.getLogInfo();
		// The executing user comes from the login context, when there is one, and travels to the
		// engine as the ExecUser dimension.
		if(info!=null&&!StringUtil.IsNullOrEmpty(info.getLoggingUserCode())){
			autoProcess.getDataDimensionMap().put(ParamConstants.ExecUser.toString(), new ArrayList<String>(){{add(info.getLoggingUserCode());}});
		}

		// Begin and end dates go in as single-element lists, the form every dimension entry takes.
		autoProcess.getDataDimensionMap().put(ParamConstants.InputBeginDate.toString(), Arrays.asList(beginDate));
		autoProcess.getDataDimensionMap().put(ParamConstants.InputEndDate.toString(), Arrays.asList(endDate));
		// Sets the process instance id on the object handed to manualStart; the value "1" is what
		// this method passes there.
		autoProcess.setProcessInstId("1");
		// The scheduler holder starts the run; this method does not wait for it.
		AutomaticSchedulerHolder.getInstance().manualStart(autoProcess,objBeginDate);
		// The process is re-read from the service so the log holds the stored definition rather
		// than the caller's partial object.
		AutoProcess auto = processService.queryProcessByProcessCode(autoProcess.getProcessCode());

		// 记录流程手动执行日志
		AutoProcessLog log = new AutoProcessLog();
		log.setC_PROCESS_CODE_NOVERSION(auto.getC_PROCESS_CODE_NOVERSION());
		log.setC_PROCESS_CODE(auto.getProcessCode());
		log.setC_NAME(auto.getProcessName());
		log.setC_LOG_TYPE("0");
		log.setC_PARAM(JsonUtil.toString(auto));
		log.setC_OPER_TIME(new Date());
		log.setC_USER_CODE(YssContextFactory.getInstance().getUserCode());
		log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
		log.setC_OPER("EXE");
		log.setC_RESULT("执行成功");
		AutoProcessLogFactory.getInstance().offer(log);
		// "SUCCESS" when no running instance was found, otherwise the running-instance notice; the
		// start has happened in both cases.
		return StringUtil.IsNullOrEmpty(result)?"SUCCESS":result;
	}
	@Override
	public String startProcessManual(AutoProcess autoProcess, String bizDate) {
		// Unlike the range variant, this method neither checks sub-processes nor creates a missing
		// dimension map, so the caller must supply one.
		String result = validateExistingInstance(autoProcess,bizDate);

		// The business date must be in yyyy-MM-dd form.
		Date dBizDate = DateUtil.stringtoDate(bizDate,"yyyy-MM-dd");
		AppContext context = (AppContext) ContextFactory.getContext();
		LoggingInfo info = context.getLogInfo();
		if(info!=null&&!StringUtil.IsNullOrEmpty(info.getLoggingUserCode())){
			autoProcess.getDataDimensionMap().put(ParamConstants.ExecUser.toString(), new ArrayList<String>() {{add(info.getLoggingUserCode());}});
		}
		// Marks the run as manual through the "Exec_Type" dimension.
		autoProcess.getDataDimensionMap().put("Exec_Type", new ArrayList<String>() {{add("manual");}});
		autoProcess.setProcessInstId("1");
		AutomaticSchedulerHolder.getInstance().manualStart(autoProcess,dBizDate);
		AutoProcess auto = processService.queryProcessByProcessCode(autoProcess.getProcessCode());

		// 记录流程手动执行日志
		AutoProcessLog log = new AutoProcessLog();
		log.setC_PROCESS_CODE_NOVERSION(auto.getC_PROCESS_CODE_NOVERSION());
		log.setC_PROCESS_CODE(auto.getProcessCode());
		log.setC_NAME(auto.getProcessName());
		log.setC_LOG_TYPE("0");
		log.setC_PARAM(JsonUtil.toString(auto));
		log.setC_OPER_TIME(new Date());
		log.setC_USER_CODE(YssContextFactory.getInstance().getUserCode());
		log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
		log.setC_OPER("EXE");
		log.setC_RESULT("执行成功");
		AutoProcessLogFactory.getInstance().offer(log);
		// Returns "SUCCESS", or the running-instance notice when one was found; the start is made
		// either way.
		return "".equals(result)?"SUCCESS":result;
	}

	private String validateExistingInstance(AutoProcess autoProcess, String bizDate) {
		String result ="";
		// Single-instance processes (start type 0) look for any instance of the code on the date;
		// multi-instance ones (1) look only at the ports in the Datas dimension.
		if (0 == autoProcess.getStartType()) {
			result = instanceService.queryExistingInstanceByDateAndProcessCode(autoProcess.getProcessCode(),bizDate);
		} else if (1 == autoProcess.getStartType()) {
			// The Datas entry of the dimension map supplies the ports; the map must be non-null
			// for multi-instance processes.
			result = instanceService.queryExistingInstanceByDateAndProcessCodeAndPort(autoProcess.getProcessCode(),bizDate,autoProcess.getDataDimensionMap().get(ParamConstants.Datas.name()));
		}
		// A running instance "X" becomes "(X)正在运行中不进行处理.", and no result becomes the empty string.
		return StringUtil.IsNullOrEmpty(result) ? "" : "("+result+")正在运行中不进行处理.";
	}

	@Override
	public String stopProcessManual(String processCode, String processInstId) {
		try {
			// File-scan schedules are deleted first, while the instance still reports which task
			// nodes are running.
			this.deleteFileScanScheduleInInstance(processCode, processInstId);
			TaskCompleteService.manualStop(processInstId);
			autoTodoDao.deleteByProcInstId(processInstId);
			AutoProcess processToStop = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
					.getCacheByKey(processCode);
			
			// Sub-process instances started by this instance are also stopped, which the cached
			// template's sub-process nodes identify.
			if (hasSubProcessTaskNode(processToStop)) {
				for (AutoProcessTask procTask : processToStop.getProcessTaskList()) {
					if ("SUB".equalsIgnoreCase(procTask.getAuditPostUser())) {
						// The sub-process template is read by versionless code, since the node's
						// task code holds that code.
						AutoProcess procTaskProcess = (AutoProcess) CacheManager.getInstance()
								.getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + procTask.getTaskCode());
						IProcessInstanceService processInstService = YssServiceFactory
								.getInstance().createService(IProcessInstanceService.class);
						List<ProcessInstance> subProcInsts = processInstService
								.queryProcessByProcessCodeAndParentProcessInstId(procTaskProcess.getProcessCode(),
										processInstId);
						List<InstanceManager> results = new ArrayList<>();
						InstanceManager tempInst = null;
						for (ProcessInstance processInstance : subProcInsts) {
							// Only children in these four results are stopped; children already
							// finished or stopped are left alone.
							if ("EXECUTEING".equalsIgnoreCase(processInstance.getC_RESULT())
									|| "FAIL".equalsIgnoreCase(processInstance.getC_RESULT())
									|| "SUSPEND".equalsIgnoreCase(processInstance.getC_RESULT())
									|| "USERTASK".equalsIgnoreCase(processInstance.getC_RESULT())) {
								tempInst = new InstanceManager();
								tempInst.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
								tempInst.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
								results.add(tempInst);
							}
						}
						// Stops the collected children through the list overload, which calls back
						// into this method per child, so nested sub-processes are stopped level by
						// level.
						this.stopProcessManual(results);
					}
				}
			}
			// "success" once all steps ran; any exception is logged and "false" is returned, and
			// later steps are then skipped.
			return "success";
		} catch (Exception e) {
			logger.log("停用实例失败。", e);
		} 
		return "false";
	}

	/**
	 * 手动停止流程实例时，如果其中存在相关的 FileScanStart 任务节点的话，需要停止该任务对应的全明细文件扫描任务调度
	 * @param processCode
	 * @param processInstId
	 */
	private void deleteFileScanScheduleInInstance(String processCode, String processInstId) {
		// For each running node that is a type "A" task in the template, deletes the file-scan
		// start schedule registered for that task instance.
		IProcMonitorService monitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		// Running nodes are matched to template tasks by task id; a node with no match is ignored.
		List<ProcessInstanceTaskNode> runningTasks = monitorService.listRunningTaskNodeOfSpecProcInst(processInstId);
		if (runningTasks != null && !runningTasks.isEmpty()) {
			if (objAutoProcess.getProcessTaskList() != null && !objAutoProcess.getProcessTaskList().isEmpty()) {
				for (ProcessInstanceTaskNode processInstanceTaskNode : runningTasks) {
					for (AutoProcessTask autoProcessTask : objAutoProcess.getProcessTaskList()) {
						// The template's task item must be loaded (non-null) for the type to be
						// checked.
						if (processInstanceTaskNode.getTaskId().equals(autoProcessTask.getTaskId()) 
								&& autoProcessTask.getTaskItem() != null
								&& "A".equals(autoProcessTask.getTaskItem().getTaskType())) {
							// 设置定时任务数据实体
							TaskObject taskObject = new TaskObject();
							taskObject.setTaskCode("fileScanStartTask");
							// The schedule key is "fileScanStartTask" plus the task instance id,
							// the same key reDoScanFileImmediately deletes.
							taskObject.setUniqueCode("fileScanStartTask" + processInstanceTaskNode.getTaskInstId());
							// 删除定时任务
							AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject.getUniqueCode());
						}
					}
				}
			}
		}
	}

	@Override
	public String disableAutoProcess(String processCode) {
		 Connection c = null;
         boolean bTrans = false;
         String result = "成功";
         String resForReturn = "SUCCESS";
         
         // The process row is loaded before the try block, because the log written at the end
         // needs its name and codes.
         AutoProcess auto = this.processService.queryProcessByProcessCode(processCode);
         try {
        	 // A sub-process that other templates still reference may not be removed; the refusal
        	 // is raised as a runtime exception and turned into the returned message below.
        	 if ("1".equalsIgnoreCase(auto.getSubProcFlag())) {
        		 List<String> codeList = new ArrayList<>();
        		 codeList.add(processCode);
        		 String validateResult = this.validateSubProcessIsUsedInOtherProcess(codeList);
        		 if (!StringUtil.IsNullOrEmpty(validateResult)) {
        			 throw new YssRuntimeException(validateResult);
        		 }
        	 }
        	 // All versions' rows are deleted in one transaction through
        	 // deleteProcessAndTaskConfig; the bTrans flag marks it open until commit.
        	 c = DbPoolFactory.getInstance().getPool().getConnection();
             c.setAutoCommit(bTrans);
             bTrans = true;
             deleteProcessAndTaskConfig(processCode, c);
             c.commit();
             c.setAutoCommit(bTrans);
             bTrans = false;
         } catch( Exception ex ) {
             // Framework runtime exceptions, such as the reference refusal above, are logged and
             // returned as the result text, and the log records a failure.
             if( ex instanceof YssRuntimeException ) {
            	 logger.error(ex.getMessage());
            	 resForReturn = ex.getMessage();
            	 result = "失败";
             } else {
            	 // Other exceptions are logged and rethrown wrapped; the log entry after the
            	 // finally block is then not written.
            	 logger.log(ex.getMessage());
            	 result = "失败";
                 throw new ErrorMessageException( ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr,super.menuId));
             }
         } finally {
        	 // Ends an unfinished transaction and returns the connection on every path.
        	 DbFun.endTransFinal(c, bTrans);
             DbFun.releaseConnection(c); 
         }
         // 生成一条流程日志记录
         AutoProcessLog log = new AutoProcessLog();
         log.setC_PROCESS_CODE_NOVERSION(auto.getC_PROCESS_CODE_NOVERSION());
         log.setC_PROCESS_CODE(auto.getProcessCode());
         log.setC_NAME(auto.getProcessName());
         log.setC_LOG_TYPE("0");
         log.setC_PARAM(JsonUtil.toString(auto));
         log.setC_OPER_TIME(new Date());
         log.setC_USER_CODE(YssContextFactory.getInstance().getUserCode());
        log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
         log.setC_OPER("DEL");
         log.setC_RESULT("删除["+log.getC_NAME()+"]" + result);
         AutoProcessLogFactory.getInstance().offer(log);
         // "SUCCESS" after a completed delete, otherwise the refusal text; a log entry with "DEL"
         // is queued in both cases.
         return resForReturn;
	}
	
	/**
	 * 查询流程绑定的数据维度
	 * @param processCode
	 * @return
	 */
	@Override
	public Map<String, List<String>> queryBindedDataDimension(String processCode){
		// Map from dimension key to bound values, read straight from the dimension DAO for one
		// versioned process code.
		return this.processDimensionDao.queryProcessDimensionListByProcessCode(processCode);
	}

	/**
	 * 根据接口树结构，获取接口code信息，查询接口规则
	 * @param intGroupList 接口树结构
	 * @return 查询的导入文件列表集合
	 */
	@Override
	public List<DataImpInterfaceInfo> queryDataImpFileList(List<String> intGroupList, int daysOffset,
			boolean isFilterPort, boolean isFilterZjzh, boolean isMutiInstance, HashMap<String, String> taskParams) {
		// Returns an empty list without calling the import service when no interface groups are
		// given.
		IAutomaticDataImpService service = YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);
		//传入值判空
		if (intGroupList == null || intGroupList.size() == 0) {
			return new ArrayList<>();
		}
		// The group list is reduced to its leaf interface nodes by AutomaticHepler before the
		// import service looks up files.
		Map<String, List<String>> req = AutomaticHepler.getLeafNodeMap(intGroupList);
		// Passes an empty port list, so no explicit port restriction is sent with this variant.
		return service.queryDataImpFileListByGroupInterface(req, daysOffset, new ArrayList<>(), isFilterPort, isFilterZjzh, isMutiInstance, taskParams);
	}

	@Override
	public List<DataImpInterfaceInfo> queryDataImpFileList(List<String> intGroupList, Date date, int daysOffset, boolean isFilterPort, boolean isFilterZjzh, boolean isMutiInstance, HashMap<String, String> taskParams){
		IAutomaticDataImpService service = YssServiceFactory.getInstance().createService(IAutomaticDataImpService.class);
		//传入值判空
		if (intGroupList == null || intGroupList.size() == 0) {
			return new ArrayList<>();
		}
		Map<String, List<String>> req = AutomaticHepler.getLeafNodeMap(intGroupList);
		// Same as the overload above, but the processing date is formatted as yyyy-MM-dd and sent
		// along with the offset.
		return service.queryDataImpFileListByGroupInterface(req, DateUtil.dateToString(date, "yyyy-MM-dd"), daysOffset, new ArrayList<>(), isFilterPort, isFilterZjzh, isMutiInstance, taskParams);
	}

	/**
	 * 发送监控消息给机器人
	 * <br>type为0时查询所有的监控文件，并发送开启监控消息
	 * <br>type为其他值时发送停止监控消息
	 * @param processList 需要处理的流程代码列表
	 * @param type 开启0/停止其他
	 * @param taskId 不为空时只处理该任务ID对应的节点
	 */
	@Override
	public String sendMonitorMsgToRobot(List<String> processList, int type, String taskId) {
		// Returns "1" on every path; each early return only logs why no monitor message was sent.
		String retStr = "1";
		if (processList == null || processList.size() == 0) {
			logger.log("消息发机器人，需要处理的流程列表为空");
			return retStr;
		}
		// Map<TaskCode,接口参数代码>
		Map<String, String> itemMap = new HashMap<>();
		// Every task item is loaded once to find the data-import items, type "I" with an interface
		// code.
		List<TaskItem> itemList = queryAllTaskItemBaseInfo();
		if (itemList == null || itemList.size() == 0) {
			logger.log("消息发机器人，没有查到自动化任务信息");
			return retStr;
		}
		
		for (TaskItem itemInfo : itemList) {
			// Maps task code to the parameter code that holds its interfaces; the name
			// interfaceCode is used as a parameter code further down.
			if ("I".equals(itemInfo.getTaskType()) && !StringUtil.IsNullOrEmpty(itemInfo.getInterfaceCode())) {
				itemMap.put(itemInfo.getTaskCode(), itemInfo.getInterfaceCode());
			}
		}
		if (itemMap.isEmpty()) {
			logger.log("消息发机器人，没有规范的数据导入任务");
			return retStr;
		}
		
		// Map<processCode,taskId, task>
		Map<String, AutoProcessTask> targetTaskMap = new HashMap<>();
		// Templates with no tasks are skipped; the others contribute their import nodes.
		for (String processCode : processList) {
			List<AutoProcessTask> taskList = taskService
					.queryTaskListByProcessCode(processCode);
			if (taskList == null || taskList.size() == 0) {
				continue;
			}
			for (AutoProcessTask taskInfo : taskList) {
				// 取出数据导入自定义执行节点信息
				if (itemMap.containsKey(taskInfo.getTaskCode())
						&& taskInfo.getMessageMatchType() == 0) {
					// Only import nodes with message match type 0 are monitored; the key
					// "processCode,taskId" ties later maps and the monitor id to the node.
					targetTaskMap.put(taskInfo.getProcessCode() + "," + taskInfo.getTaskId(), taskInfo);
				}
			}
		}
		
		if (targetTaskMap.isEmpty()) {
			logger.log("消息发机器人，未配置数据导入任务");
			return retStr;
		}
		
		// Map<Process_TaskID,[接口]>
		Map<String, List<String>> processInterfaceMap = new HashMap<>();
		// The task filter applies only when taskId is non-empty; otherwise every collected node is
		// processed.
		for (AutoProcessTask taskInfo : targetTaskMap.values()) {
			if (!StringUtil.IsNullOrEmpty(taskId)) {
				if (!taskId.equals(taskInfo.getTaskId())) {
					continue;
				}
			}
			String paramCode = itemMap.get(taskInfo.getTaskCode());
			// Reads the node's parameter rows named by the item's interface parameter code; each
			// row describes one interface.
			List<AutoTaskConfigParam> paramList = taskParamService
					.queryTaskParamListByTaskIdAndProcessCodeAndParamName(
							taskInfo.getTaskId(), taskInfo.getProcessCode(), paramCode);
			if (paramList == null || paramList.size() == 0) {
				continue;
			}
			List<String> interfaceList = new ArrayList<String>();
			for (AutoTaskConfigParam paramInfo : paramList) {
				// Each interface is passed on as "value:valueP"; for example value "G01" and
				// valueP "I05" give "G01:I05".
				interfaceList.add(paramInfo.getParamValue() + ":" + paramInfo.getParamValueP());
			}
			processInterfaceMap.put(taskInfo.getProcessCode() + "," + taskInfo.getTaskId(), interfaceList);
		}
		
		if (processInterfaceMap.isEmpty()) {
			logger.log("消息发机器人，未查询到机器人任务配置的数据导入接口");
			return retStr;
		}
		
		// Map<Process_TaskID,[导入规则]>
		Map<String, List<DataImpInterfaceInfo>> impMap = new HashMap<>();
		//<processCode, processBaseInfo>
		Map<String, AutoProcess> processMap = new HashMap<>();
		for (String key : processInterfaceMap.keySet()) {
			// The process code is the part of the key before the comma.
			String processCode = key.split(",")[0];
			/*
			 * 流程偏移日默认取统一流程定义的偏移日配置，不取任务的配置。
			 */
			AutoProcess processInfo = this.processService.queryProcessByProcessCode(processCode);
			// The process offset is used, not the task's, and stays 0 when the process row is
			// missing.
			int daysOffset = 0;
			if (processInfo != null) {
				daysOffset = processInfo.getDaysOffset();
				processMap.put(processCode, processInfo);
			}
			// Without a process row the current date is used unchanged.
			Date dealDate = new Date();
			if (processInfo != null) {
				try {
					// Today is shifted by the process offset through the process's holiday
					// calendar; a failure skips this node only.
					String strDealDate = AutomaticHepler.getDateStr(YssFun.toDate(DateUtil.getCurrDate("yyyy-MM-dd")),
							processInfo.getHdaycode(), processInfo.getDaysOffset(), "yyyy-MM-dd");
					dealDate = DateUtil.stringtoDate(strDealDate, "yyyy-MM-dd");
				} catch (Exception e) {
					logger.error("消息发机器人，流程" + processCode + "偏移日期计算出错", e);
					continue;
				}
			}
			// The date is already shifted, so the file query itself gets offset 0 and no port,
			// fund-account or multi-instance filtering.
			List<DataImpInterfaceInfo> impList = queryDataImpFileList(processInterfaceMap.get(key), dealDate, 0, false, false, false, new HashMap<>());
			if (impList != null && impList.size() > 0) {
				impMap.put(key, impList);
			}
		}
		
		if (impMap.isEmpty()) {
			logger.log("消息发机器人，根据接口未找到导入接口规则");
			return retStr;
		}
		
		// 用来保存所有待发送的消息
		List<MonitorRequestMess> sendMsgList = new ArrayList<>();
		
		// Type 0 builds start-monitor messages with file paths; any other type only needs stop
		// messages with the same monitor ids.
		if (type == 0) {
			for (String key : impMap.keySet()) {
				String processCode = key.split(",")[0];
				MonitorRequestMess sendMsgInfo = new MonitorRequestMess();
				// The monitor id is the "processCode,taskId" key, which the stop message must
				// repeat to end the same monitor.
				sendMsgInfo.setMonitorId(key);
				sendMsgInfo.setMonitorType(MonitorTypeCons.START_PERSIST_MONITOR);
				
				// 默认超时时间为23:00:00
				String overTime = null;
				// A node without its own overtime monitors until 23:00:00; otherwise its overtime
				// is used.
				if (StringUtil.IsNullOrEmpty(targetTaskMap.get(key).getTaskOverTime())) {
					overTime = "23:00:00";
				} else {
					overTime = targetTaskMap.get(key).getTaskOverTime();
				}
				// End time is today's date in yyyyMMdd form, a space and the overtime, so
				// monitoring never runs past the current day.
				sendMsgInfo.setEndTime(DateUtil.getCurrDate("yyyyMMdd") + " " + overTime);
				List<DataImpInterfaceInfo> impList = impMap.get(key);
				List<PathMessage> pathList = new ArrayList<>();
				for (DataImpInterfaceInfo impInfo : impList) {
					// Only interfaces of type "0" that list files are watched; the rest are
					// skipped.
					if (!"0".equals(impInfo.getType())
							||impInfo.getFileList() == null 
							|| impInfo.getFileList().size() == 0) {
						continue;
					}
					// The path is marked as a file path only when the interface has file prefix
					// entries; otherwise it stays false.
					boolean fileFlag = true;
					if (impInfo.getFilePreList() == null 
							|| impInfo.getFilePreList().size() == 0) {
						fileFlag = false;
					}
					
					for (DataImpFileInfo fileInfo : impInfo.getFileList()) {
						PathMessage pathInfo = new PathMessage();
						pathInfo.setFile(fileFlag);
						pathInfo.setFilePath(fileInfo.getPathStr());
						// Files without FTP details are watched on the local server; others carry
						// their FTP details for the robot.
						if (fileInfo.getFtpInfo() == null) {
							pathInfo.setServerType(ServerTypeCons.SERVER_TYPE_LOCAL);
						} else {
							pathInfo.setServerType(ServerTypeCons.SERVER_TYPE_FTP);
							pathInfo.setFtpMessage(fileInfo.getFtpInfo());
						}
						pathList.add(pathInfo);
					}
				}
				// A node with no watchable file sends no start message, but the other nodes are
				// still processed.
				if (pathList.isEmpty()) {
					logger.log("接口{}未查询到应检查的文件", key);
					continue;
				}
				
				sendMsgInfo.setPathMessageList(pathList);
				sendMsgList.add(sendMsgInfo);
			}
		} else {
			// Stop messages carry only the type and monitor id; they are built for every node
			// whose files were found above.
			for (String key : impMap.keySet()) {
				MonitorRequestMess info = new MonitorRequestMess();
				info.setMonitorType(MonitorTypeCons.STOP_MONITOR);
				info.setMonitorId(key);
				sendMsgList.add(info);
			}
		}
		
		// All messages go out in a single producer call.
		if (!sendMsgList.isEmpty()) {
			sendMsg(sendMsgList);
		} else {
			logger.warn("消息发机器人，未正确构造出应发机器人的消息");
		}
		
		return retStr;
	}

	@Override
	public  void sendMsg(List<MonitorRequestMess> msgList){
		// Opens a producer on the robot monitor request topic for this call only; failures are
		// logged, not thrown.
		IProducer pService = YssServiceFactory.getInstance().createService(IProducer.class);
		ProducerReqInfo req = new ProducerReqInfo(TopicConstants.ROBOT_MONITOR_REQ);
		try {
			// The started producer is stored on the request, so the finally block can shut down
			// that same producer.
			req.setProducer(pService.start(req));
			List<String> msgStrList = new ArrayList<>();
			for(MonitorRequestMess msgInfo : msgList){
				String str = JsonUtil.toString(msgInfo);
				logger.log("消息发送机器人：" + str);
				msgStrList.add(str);
			}
			req.setMsgs(msgStrList);
			// Every message is serialized to JSON and sent in one batch.
			pService.produceMultiMsg(req);
		}catch(Exception e){
			logger.error("消息发送监控机器人出错" + e.getMessage());
		}finally {
			try {
				// The producer is shut down even after a send failure; a failure to shut down is
				// only logged.
				pService.shutdown(req.getProducer());
			} catch (Exception e){
				logger.log("关闭生产者异常.", e);
			}
		}
	}

    /**
     * @param item
     * @return com.brabelor.framework.api.task.xmlPojo.TaskItem
     * @description 初始化任务动态数据。
     */
    @Override
    public TaskItem queryItemDynamicData(TaskItem item) {
        //判断如果基础信息为空，则直接返回
        if (item == null || ((item.getCustomParam() == null || item.getCustomParam().size() == 0) && !"depandOtherProcess".equalsIgnoreCase(item.getTaskCode()))) {
            // Returns the item untouched when it is null, or when it has no custom parameters and
            // is not the depandOtherProcess task, which fills its options without parameters.
            return item;
        }
        //遍历item的基础信息
        if (null != item && null != item.getCustomParam()) {
            // Only select-box and combo-box parameters that name an implementation class load
            // options, and only when the item does not already hold options for that parameter
            // code.
            for (CustomParam pInfo : item.getCustomParam()) {
                //判断类型  必须是下拉框类型的  才需要配置动态数据
                if (("SelectBox".equals(pInfo.getType()) || "ComBox".equals(pInfo.getType())) && !StringUtil.IsNullOrEmpty(pInfo.getImplClass())) {
                    //判断参数的动态数据是否在配置信息中有
                    if (item.getDynamicParamDataMap() == null || item.getDynamicParamDataMap().isEmpty() || !item.getDynamicParamDataMap().containsKey(pInfo.getCode())) {
                        try {
                            // Stays null when loading fails, so nothing is stored for that
                            // parameter.
                            List<TaskDynamicData> paramDataList = null;
                            // Task types "O" and "S" run in another application, so their options
                            // come over HTTP from that application's base URL plus the
                            // implementation class path.
                            if ("O".equals(item.getTaskType()) || "S".equals(item.getTaskType())) {
                                //外部任务，远程获取动态数据

                                String baseUrl = OutTaskExecuteService.getBaserUrlByAppName(item.getAppName());
                                // The implementation class field holds a URL path here, not a
                                // class name.
                                String fullUrl = baseUrl + pInfo.getImplClass();
                                AppContext context = (AppContext) ContextFactory.getContext();//获取appContext
                                LoggingInfo info = context.getLogInfo();
                                if(info != null && !StringUtil.IsNullOrEmptyT(info.getLoggingUserCode())){
                                    // The logged-in user code is appended as the userID query
                                    // parameter when one is known.
                                    fullUrl = fullUrl + "?userID=" + info.getLoggingUserCode();
                                }
                                //创建httpclient实例
                                try (CloseableHttpClient client = HttpClients.createDefault()) {
                                    //创建httpGet远程连接实例
                                    HttpGet get = new HttpGet(fullUrl);
                                    // Client, response and content stream are all closed by
                                    // try-with-resources; the body is read as UTF-8 JSON.
                                    try (CloseableHttpResponse response = client.execute(get)) {
                                        //获取响应
                                        HttpEntity entity = response.getEntity();
                                        //获取响应体内容
                                        try (InputStream content = entity.getContent()) {
                                            String result = IOUtils.toString(content, "UTF-8");

                                            // The body must be a JSON array of TaskDynamicData, or
                                            // parsing throws into the catch below.
                                            paramDataList = JsonUtil.toList(result, TaskDynamicData.class);
                                        }
                                    }
                                }
                            } else {
                                // Other task types load the named implementation class locally
                                // through the service factory and ask it for options.
                                IAutomaticTaskDynamicService service = YssServiceFactory
                                    .getInstance().createServiceByImplClass(IAutomaticTaskDynamicService.class,
                                        pInfo.getImplClass());
                                paramDataList = service.getParamDynamicData();
                            }
                            // Empty or null option lists are not stored, so the parameter keeps no
                            // entry and the next call loads again.
                            if (paramDataList != null && !paramDataList.isEmpty()) {
                                //把数据加入到dynamicParamDataMap示例参数中
                                if (item.getDynamicParamDataMap() == null || item.getDynamicParamDataMap().isEmpty()) {
                                    // A null or empty map is replaced by a new one holding this
                                    // parameter; otherwise the existing map gets the entry added.
                                    HashMap<String, List<TaskDynamicData>> tdMap = new HashMap<>();
                                    tdMap.put(pInfo.getCode(), paramDataList);
                                    item.setDynamicParamDataMap(tdMap);
                                } else {
                                    item.getDynamicParamDataMap().put(pInfo.getCode(), paramDataList);
                                }
                            }
                        } catch (Exception e) {
                            // A failure for one parameter is logged and the loop goes on with the
                            // next.
                            logger.error("任务【" + item.getTaskCode() + "】的动态参数【" + pInfo.getCode() + "】获取动态数据失败，失败原因" + e.getMessage());
                        }
                    }
                }
            }
        }
        // The dependency task offers upstream processes and tasks; both lists come from one call
        // to the process service implementation.
        if ("depandOtherProcess".equalsIgnoreCase(item.getTaskCode())) {
            //依赖上游流程属性，对动态参数进行初始化补齐（上游流程与上游任务）
            if ((item.getDynamicParamDataMap() == null || item.getDynamicParamDataMap().isEmpty() || (!item.getDynamicParamDataMap().containsKey("relaProcess") && !item.getDynamicParamDataMap().containsKey("relaTask")))) {
                // This runs only when neither "relaProcess" nor "relaTask" options exist yet.
                try {
                    List<TaskDynamicData> paramDataList = null;

                    // The implementation class is named here by its full class name and created
                    // through the factory.
                    IAutomaticTaskDynamicService service = YssServiceFactory
                        .getInstance().createServiceByImplClass(IAutomaticTaskDynamicService.class,
                        "com.brabelor.fast.task.automatic.process.service.impl.AutomaticProcessService");
                    paramDataList = service.getParamDynamicData();


                    // Both lists start empty, so the split below always yields both keys, even if
                    // one list stays empty.
                    List<TaskDynamicData> relaProcessDataList = new ArrayList<>();
                    List<TaskDynamicData> relaTaskDataList = new ArrayList<>();

                    if (paramDataList != null && !paramDataList.isEmpty()) {
                        // Entries whose extInfo is "PROCESS" or empty are processes; every other
                        // entry is a task.
                        for (TaskDynamicData taskDynamicData : paramDataList) {
                            //paramDataList  extInfo为“PROCESS”属于流程  否则属于任务
                            if ("PROCESS".equalsIgnoreCase(taskDynamicData.getExtInfo()) || StringUtil.IsNullOrEmpty(taskDynamicData.getExtInfo())) {
                                relaProcessDataList.add(taskDynamicData);
                            } else {
                                relaTaskDataList.add(taskDynamicData);
                            }
                        }
                    }
                    // The two keys are stored only when the service returned options at all.
                    if (paramDataList != null && !paramDataList.isEmpty()) {
                        //把数据加入到dynamicParamDataMap示例参数中
                        if (item.getDynamicParamDataMap() == null || item.getDynamicParamDataMap().isEmpty()) {
                            HashMap<String, List<TaskDynamicData>> tdMap = new HashMap<>();
                            tdMap.put("relaProcess", relaProcessDataList);
                            tdMap.put("relaTask", relaTaskDataList);
                            item.setDynamicParamDataMap(tdMap);
                        } else {
                            item.getDynamicParamDataMap().put("relaProcess", relaProcessDataList);
                            item.getDynamicParamDataMap().put("relaTask", relaTaskDataList);
                        }
                    }
                } catch (Exception e) {
                    // Loading failures are logged with the task code; the item is still returned.
                    logger.error("任务【" + item.getTaskCode() + "】的动态参数【relaProcess/relaTask】获取动态数据失败，失败原因" + e.getMessage());
                }
            }
        }
        // Returns the same object the caller passed in, with its option map filled or extended.
        return item;
    }

    @Override
    public List<BEN_RECORD> queryTaskLogByTaskIdAndProcessInstId(String processInstId, String taskInstId, String taskid) {

        // The instance must exist, since its process code drives both lookups; a null instance
        // would fail here.
        ProcessInstance processInstance = instanceService.queryDataByProcInstId(processInstId);
        AutoProcess objAutoProcess = this.queryProcessConfigWithOutTaskDetailByProcessCode(processInstance.getC_PROCESS_CODE());
        // The task is loaded from the database with its item, so the item's type can pick where
        // the log lives.
        AutoProcessTask objAutoProcessTask = this.queryTaskWithItemConfigByTaskIdAndProcessCode(taskid, processInstance.getC_PROCESS_CODE());
        //如果是本地机运行
        if (!("O".equals(objAutoProcessTask.getTaskItem().getTaskType()) || "S".equals(objAutoProcessTask.getTaskItem().getTaskType()))) {
            // Task types other than "O" and "S" run in this platform: a task execution service for
            // the item's application is created with polling balance and asked for the log.
            IAutomaticTaskExecuteService exeService = YssServiceFactory.getInstance()
                .createServiceByCustom(IAutomaticTaskExecuteService.class, objAutoProcessTask.getTaskItem().getAppName(),
                    BalanceProtocol.POLLING);

            // A local item service is fetched here that shadows the field of the same name.
            ITaskItemService itemService = YssServiceFactory.getInstance()
                .getSingletonService(ITaskItemService.class);

            TaskItem itemInfo = itemService.getTaskItemWithOutParamByItemCode(objAutoProcessTask.getTaskCode());

            // The log query gets the item without parameters and the task code.
            return exeService.queryTaskLog(processInstId, taskInstId, itemInfo, objAutoProcessTask.getTaskCode());
        } else {
            // Outside tasks ("O" or "S") are asked for their log through OutTaskExecuteService.
            return OutTaskExecuteService.queryTaskLog(objAutoProcess, objAutoProcessTask, processInstId, taskInstId);
        }
    }

    @Override
    public List<BEN_RECORD> queryTaskLog(String procId, String procInstId, String taskInstId, String taskId) {
        // Returns an empty list, never null, including when the process is not cached or the node
        // is a sub-process.
        List<BEN_RECORD> returnList = new ArrayList<>();
        try {
            // The template comes from the cache by versioned code; an uncached code yields no log.
            AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procId);
            //获取【执行流程编号】对应任务
            if (pInfo == null) {
                return returnList;
            }
            // The task and its item are taken from the cached template, with no database query.
            AutoProcessTask tInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, procId);
            // Sub-process nodes have no task log of their own.
            if (tInfo == null || "SUB".equals(tInfo.getAuditPostUser())) {
                return returnList;
            }

            //如果是本地机运行
            if (!("O".equals(tInfo.getTaskItem().getTaskType()) || "S".equals(tInfo.getTaskItem().getTaskType()))) {
                // Task types other than "O" and "S" are asked through the task execution service
                // of the item's application, chosen by polling.
                IAutomaticTaskExecuteService exeService = YssServiceFactory.getInstance()
                    .createServiceByCustom(IAutomaticTaskExecuteService.class, tInfo.getTaskItem().getAppName(),
                        BalanceProtocol.POLLING);
                returnList = exeService.queryTaskLog(procInstId, taskInstId, tInfo.getTaskItem(), tInfo.getTaskCode());
            } else {
                // Outside tasks ("O" or "S") are asked through OutTaskExecuteService with the
                // cached process and task.
                returnList = OutTaskExecuteService.queryTaskLog(pInfo, tInfo, procInstId, taskInstId);
            }
        } catch (Exception e) {
            logger.error("获取任务日志出错,任务实例id：" + taskInstId, e);
            try {
                // On any failure the business run log is read instead, by instance, task instance
                // and the instance's start time parsed as yyyy-MM-dd HH:mm:ss.
                IBizRunLogService logService = YssServiceFactory.getInstance()
                    .createService(IBizRunLogService.class);

                IProcessInstanceService instanceService = YssServiceFactory.getInstance()
                    .createService(IProcessInstanceService.class);
                ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(procInstId);

                // The run log returns base records that are cast one by one to BEN_RECORD.
                List<BasePojo> logs = logService.queryDetailByProcessInstIdAndTaskInstId(procInstId, taskInstId,
                    DateUtil.stringtoDate(objProcessInstance.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss"));
                returnList = new ArrayList<>();
                for (BasePojo basePojo : logs) {
                    returnList.add((BEN_RECORD) basePojo);
                }
            } catch (Exception e2) {
                logger.error("获取任务日志出错,任务实例id：" + taskInstId, e2);
            }
        }
        // Guards against a null list from any of the sources above.
        if (returnList == null) {
            returnList = new ArrayList<>();
        }
        return returnList;
    }

    @Override
    public String queryExeUserBytaskIdAndProcessCode(String taskId, String processCode) {
        // Returns null unless a process code is given; a task id without a process code is not
        // enough.
        if (StringUtil.IsNullOrEmpty(taskId) && StringUtil.IsNullOrEmpty(processCode)) {
            return null;
        }
        if (StringUtil.IsNullOrEmpty(processCode)) {
            return null;
        }
        String exeUser = null;
        // The template comes from the cache; a missing entry gives null unless a task-level user
        // exists.
        AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        // Without a task id the first execute user granted on the process is returned.
        if (StringUtil.IsNullOrEmpty(taskId)) {
            if (pInfo != null) {
                try {
                    IAutomaticProcessRightService service = YssServiceFactory.getInstance()
                            .createService(IAutomaticProcessRightService.class);
                    exeUser = service.getFirstExeUserCodeByProcessRight(pInfo);
                } catch (Exception e) {
                    logger.log("queryExeUserBytaskIdAndProcessCode 查询用户出错。", e);
                }
            }
        } else {
            // A node's own execute user takes priority; when it is empty the first execute user of
            // the process is used instead.
            AutoProcessTask taskInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, processCode);
            if (taskInfo != null && !StringUtil.IsNullOrEmpty(taskInfo.getExecuteUser())) {
                exeUser = taskInfo.getExecuteUser();
            } else if (pInfo != null) {
                try {
                    IAutomaticProcessRightService service = YssServiceFactory.getInstance()
                            .createService(IAutomaticProcessRightService.class);
                    exeUser = service.getFirstExeUserCodeByProcessRight(pInfo);
                } catch (Exception e) {
                    logger.log("queryExeUserBytaskIdAndProcessCode 查询用户出错。", e);
                }
            }
        }
        return exeUser;
    }

    @Override
    public String dealWithAutoRunForProcessCodeList(List<String> pCodeList, int type) {
        // Type 0 removes the schedule job of each listed process; any other type creates it.
        // Returns "0" in every case.
        String returnFlag = "0";
        if (pCodeList == null || pCodeList.size() == 0) return returnFlag;
        for (String pCode : pCodeList) {
            // Only processes with a trigger row are scheduled or unscheduled; the others are
            // skipped.
            AutoProcess pInfo = this.queryAutoProcessTrigger(pCode);
            if (pInfo != null) {
                // Deletion is sent as a message carrying the process with its trigger details.
                if (type == 0) {
                    AutomaticMessageProductor.getInstance().deleteScheduleByMessage(pInfo);
                } else {
                    // createJob(AutoProcess) sends the schedule through the message producer.
                    createJob(pInfo);
                }
            }
        }
        return returnFlag;
    }

    /***
     *
     * 启动流程模板
     */
    @Override
    public String startAutoMaticProcessTemplate(List<String> pCodeList) {
        // Starts the runtime side of the listed templates: node overtime timers for all of them,
        // schedule jobs for timed ones and robot monitoring for robot ones. Returns "" or the
        // error message.
        String retStr = "";
        if (pCodeList == null || pCodeList.size() == 0) return retStr;
        List<String> monitorPCodeList = new ArrayList<>();
        List<String> autoPCodeList = new ArrayList<>();
        // Codes with no process row are left out of both lists but still get overtime timers.
        for (String pCode : pCodeList) {
            AutoProcess pInfo = processService.queryProcessByProcessCode(pCode);
            if (pInfo != null) {
                // Trigger flag "3" means robot monitoring and "1" means timed schedule; other
                // flags get neither.
                if ("3".equals(pInfo.getMsgTriggerFlag())) {
                    monitorPCodeList.add(pCode);
                } else if ("1".equals(pInfo.getMsgTriggerFlag())) {
                    autoPCodeList.add(pCode);
                }
            }
        }
        IBPMService wfService = YssServiceFactory.getInstance().createService(IBPMService.class);
        try {
            // Overtime timers are started first, for every listed code.
            startOverTimeSchedule(pCodeList);
            if (autoPCodeList.size() > 0) {
                // Type 1 makes dealWithAutoRunForProcessCodeList create the schedule jobs.
                dealWithAutoRunForProcessCodeList(autoPCodeList, 1);
                logger.log("定时调度启动成功" + autoPCodeList.toString());
            }

            if (monitorPCodeList.size() > 0) {
                // Type 0 asks for start-monitor messages across all monitored nodes of these
                // processes.
                sendMonitorMsgToRobot(monitorPCodeList, 0, null);
                logger.log("机器人启动监控成功：" + monitorPCodeList.toString());
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            // The first exception ends the remaining steps, and its message becomes the return
            // value.
            retStr = ex.getMessage();
            logger.error("startAutoMaticProcessTemplate失败：",ex);
        }
        return retStr;
    }
	
	@Override
	public String startOrStopAutoMaticProcessTemplate(List<String> pCodeList,int type) {
		// Both failure maps are instance state shared with the validation helpers, so they are
		// emptied before this call fills them.
		failStartOrStopMainProcessMap.clear();
		failStartSubProcessMap.clear();
		int successStartProcessCount=0;
		int successStopProcessCount=0;
		String retStr="";
		String result="成功";
		
		if(pCodeList==null||pCodeList.size()==0){
			return retStr;
		}
		
		List<String> monitorPCodeList=new ArrayList<String>();
		List<String> autoPCodeList=new ArrayList<String>();
		List<AutoProcessLog> logs=new ArrayList<AutoProcessLog>();
		// One log entry is prepared per listed code found in the process table; its result text is
		// set at the end from the outcome.
		for(String pCode:pCodeList){
			AutoProcess pInfo=processService.queryProcessByProcessCode(pCode);
			if(pInfo!=null){
				if("3".equals(pInfo.getMsgTriggerFlag())){//3为机器人监控，1为定时调度
					monitorPCodeList.add(pCode);
				}else if("1".equals(pInfo.getMsgTriggerFlag())){
					autoPCodeList.add(pCode);
				}
				// The log takes its user code from the process row, not from the login context.
				AutoProcessLog log=new AutoProcessLog();
				log.setC_PROCESS_CODE_NOVERSION(pInfo.getC_PROCESS_CODE_NOVERSION());
				log.setC_PROCESS_CODE(pInfo.getProcessCode());
				log.setC_NAME(pInfo.getProcessName());
				log.setC_LOG_TYPE("0");
				log.setC_PARAM(JsonUtil.toString(pInfo));
				log.setC_OPER_TIME(new Date());
				log.setC_USER_CODE(pInfo.getUserCode());
				log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
				// "StopU" records a disable (type 0) and "StartU" an enable.
				log.setC_OPER(type==0?"StopU":"StartU");
				logs.add(log);
			}
		}
		
		IBPMService wfService = YssServiceFactory.getInstance().createService(IBPMService.class);
		IProcDefService procDefService=YssServiceFactory.getInstance().createService(IProcDefService.class);
		
		try {
			// Type 0 disables the listed templates; any other value enables them.
			if(type==0){
				//禁用流程
				for(String processCode:pCodeList){
					//1.判断是否有正在运行实例流程。
					String runningInstanceResult=existRunningInstances(processCode);
					// The cached template supplies the name used in failure messages; the code
					// must be cached.
					AutoProcess pInfo=(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
					// "0" from existRunningInstances means no running instance. Only then is a
					// sub-process checked for running parents; any other answer is quoted as the
					// dates with instances running.
					if("0".equalsIgnoreCase(runningInstanceResult)){
						//2.判断待停用的子流程对应的主流程是否存在正在运行的实例。
						String validateRes=validateSubProcessIsUsedInRunningProcess(processCode);
						// A sub-process still used by running instances of other processes cannot
						// be disabled.
						if(!StringUtil.IsNullOrEmpty(validateRes)){
							failStartOrStopMainProcessMap.put(processCode, "["+pInfo.getProcessCode()+pInfo.getProcessName()+"]流程无法停用"+validateRes);
						}
					}else{
						// The message quotes the running-instance result returned by the instance
						// service.
						failStartOrStopMainProcessMap.put(processCode, "["+pInfo.getProcessCode()+pInfo.getProcessName()+"]流程无法停用,在 "+runningInstanceResult+" 有实例在运行]");
					}
				}
				// Failed codes are removed from the caller's own list through its iterator, so the
				// list must support removal and the caller sees the reduced list.
				for(Iterator<String> iterator=pCodeList.iterator();iterator.hasNext();){
					String processCode=iterator.next() ;
					if(failStartOrStopMainProcessMap.containsKey(processCode)){
						iterator.remove();
					}
				}
				
				// Nothing further happens when every code failed; only the summary is built.
				if(pCodeList.size()>0){
					for(String processCode:pCodeList){
						// The definition is read per code; only deployed definitions (deploy state
						// 1) are suspended, yet every code that reaches the counter counts as a
						// success.
						ProcessInfo processInfo=procDefService.getProcessInfo(processCode);
						try {
							if(processInfo.getN_DEPLOY_STATE()==1){
								wfService.suspendProcessDefinitionByKey(processCode);
							}
							// Reached only when the state check and the suspend did not throw; a
							// failure is recorded in the map instead.
							successStopProcessCount++;
						} catch (Exception e) {
							logger.error("undeploy process "+processInfo.getC_PROCESS_NAME()+", caused by "+e.getMessage());
							failStartOrStopMainProcessMap.put(processCode, "["+processInfo.getC_PROCESS_CODE()+processInfo.getC_PROCESS_NAME()+"]流程停用失败"+e.getMessage());
						}
					}
					
					// Monitors are stopped with type 1 and schedule jobs removed with type 0.
					if(monitorPCodeList.size()>0){
						sendMonitorMsgToRobot(monitorPCodeList,1,null);
						logger.log("机器人停止监控成功："+monitorPCodeList.toString());
					}
					if(autoPCodeList.size()>0){
						dealWithAutoRunForProcessCodeList(autoPCodeList,0);
						logger.log("定时调度停止成功"+autoPCodeList.toString());
					}
					
					// Node overtime timers are removed for the codes still in the list.
					stopOverTimeSchedule(pCodeList);
				}
				
				// Summary such as "您已成功停用3个流程模板,停用失败1个!", followed by one failure reason per line.
				String pcMsgMain="您已成功停用"+(successStopProcessCount)+"个流程模板,停用失败"+(failStartOrStopMainProcessMap.size())+"个!";
				StringBuilder bf=new StringBuilder();
				if(failStartOrStopMainProcessMap.size()>0){
					for(Map.Entry<String, String> row:failStartOrStopMainProcessMap.entrySet()){
						// Each reason is ended with the line separator unless it already ends with
						// one, so reasons never run together.
						if(!row.getValue().endsWith(YssConstant.LINE_SEPARATOR)){
							bf.append(row.getValue()+YssConstant.LINE_SEPARATOR);
						}else{
							bf.append(row.getValue());
						}
					}
				}
				// The result is JSON with pcMsgMain as the summary and pcMsgDetail as the reasons.
				HashMap<String,String> resultMap=new HashMap<String,String>();
				resultMap.put("pcMsgMain", pcMsgMain);
				resultMap.put("pcMsgDetail",bf.toString());
				retStr=JsonUtil.toString(resultMap);
			}else{
				//启用流程
				validateProcess(pCodeList);
				
				// validateProcess has recorded templates that failed checks or whose sub-processes
				// could not be started; they are removed from the list before deployment.
				for(Iterator<String> iterator=pCodeList.iterator();iterator.hasNext();){
					String processCode=iterator.next() ;
					if(failStartOrStopMainProcessMap.containsKey(processCode)){
						iterator.remove();
					}
				}
				
				// Timers, schedules and monitors are started before deployment, for the codes
				// still in the list.
				if(pCodeList.size()>0){
					// Overtime timers are started for the codes that passed validation.
					startOverTimeSchedule(pCodeList);
					
					//重新更新流程涉及到的定时调度作业
					if(autoPCodeList.size()>0){
						dealWithAutoRunForProcessCodeList(autoPCodeList,1);
						logger.log("定时调度启动成功"+autoPCodeList.toString());
					}
					//重新更新流程涉及到的机器人监控作业
					if(monitorPCodeList.size()>0){
						sendMonitorMsgToRobot(monitorPCodeList,0,null);
						logger.log("机器人启动监控成功："+monitorPCodeList.toString());
					}
					
					// Each remaining template is redeployed from its stored process file.
					for(String processCode:pCodeList){
						ProcessInfo processInfo=procDefService.getProcessInfo(processCode);
						// A missing definition counts as a failure with its own message.
						if(processInfo!=null){
							//去除流程文件中的显示属性后重新部署流程模板
							try {
								// Display-only attributes of the designer (showDescOnLine,
								// textAlign, textDirection) are removed from the file before
								// deployment.
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("showDescOnLine=\"true\"", ""));
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("showDescOnLine=\"false\"", ""));
								
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("textAlign=\"Left\"", ""));
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("textAlign=\"Center\"", ""));
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("textAlign=\"Right\"", ""));
								
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("textDirection=\"Horizontal\"", ""));
								processInfo.setC_PROCESS_FILE(processInfo.getC_PROCESS_FILE().replaceAll("textDirection=\"Vertical\"", ""));
								// Deploys the cleaned file under the process code; a failure here
								// is recorded and the loop continues.
								wfService.deployProcess(processInfo.getC_PROCESS_CODE(), processInfo.getC_PROCESS_FILE());
								logger.log("流程模板启用成功："+processCode);
								successStartProcessCount++;
							} catch (Exception e) {
								logger.log("流程模板启用失败："+processCode+e.getMessage());
								failStartOrStopMainProcessMap.put(processCode,"["+processInfo.getC_PROCESS_CODE()+processInfo.getC_PROCESS_NAME()+"]流程模板启用失败"+e.getMessage());
							}
						}else{
							// The message uses the bare code because no definition was found to
							// give a name.
							failStartOrStopMainProcessMap.put(processCode,"["+processCode+"]流程模板启用失败,流程模板不存在");
						}
					}
				}
				
				// The failure count includes validation failures and deployment failures, since
				// both land in the same map.
				String pcMsgMain="您已成功启用"+successStartProcessCount+"个流程模板,启用失败"+(failStartOrStopMainProcessMap.size())+"个!";
				StringBuilder bf=new StringBuilder();
				if(failStartOrStopMainProcessMap.size()>0){
					// Failed templates are listed under one heading and failed sub-process nodes
					// under a second.
					bf.append("勾选的流程:"+YssConstant.LINE_SEPARATOR);
					for(Map.Entry<String, String> row:failStartOrStopMainProcessMap.entrySet()){
						if(!row.getValue().endsWith(YssConstant.LINE_SEPARATOR)){
							bf.append(row.getValue()+YssConstant.LINE_SEPARATOR);
						}else{
							bf.append(row.getValue());
						}
					}
				}
				
				// Sub-process failures come from validateAndStartedSubProcess during validation.
				if(failStartSubProcessMap.size()>0){
					bf.append(YssConstant.LINE_SEPARATOR+"请检查勾选的流程的子流程节点:"+YssConstant.LINE_SEPARATOR);
					for(Map.Entry<String, String> row:failStartSubProcessMap.entrySet()){
						if(!row.getValue().endsWith(YssConstant.LINE_SEPARATOR)){
							bf.append(row.getValue()+YssConstant.LINE_SEPARATOR);
						}else{
							bf.append(row.getValue());
						}
					}
				}
				
				// Same JSON shape as the disable branch.
				HashMap<String,String> resultMap=new HashMap<String,String>();
				resultMap.put("pcMsgMain", pcMsgMain);
				resultMap.put("pcMsgDetail",bf.toString());
				retStr=JsonUtil.toString(resultMap);
			}
		}catch (Exception ex) {
			logger.error(ex.getMessage());
			// An unexpected exception marks every log entry as failed and returns a JSON error
			// with the exception message as detail.
			result="失败";
			HashMap<String,String> resultMap=new HashMap<String,String>();
			resultMap.put("pcMsgMain", "流程模板"+(type==0?"停用":"启用")+"失败");
			resultMap.put("pcMsgDetail",ex.getMessage());
			retStr=JsonUtil.toString(resultMap);
		}
		
		// The result text is set for each prepared log entry, e.g. "启用[name]成功".
		for(AutoProcessLog log:logs){
			//设置操作结果。
			log.setC_RESULT((type==0?"停用":"启用")+"["+log.getC_NAME()+"]"+result);
		}
		// All entries are queued in a single call.
		AutoProcessLogFactory.getInstance().offer(logs);
		
		return retStr;
	}
	
	/**
	 * 验证是否存在子流程模播是否在正行流程中使用
	 * @param pCodeList
	 * @return
	 */
	private String validateSubProcessIsUsedInRunningProcess(List<String> pCodeList){
		String result="";
		for(String pCode:pCodeList){
			AutoProcess pInfo=(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(pCode);
			if("1".equalsIgnoreCase(pInfo.getSubProcFlag())){
				//被子流程引用
				String valiRes = processDao.queryIsHasRunningProcessInstanceBySubProcCode(pInfo.getC_PROCESS_CODE_NOVERSION());
				if(!StringUtil.IsNullOrEmpty(valiRes)){
					result+="子流程模板["+pInfo.getProcessName() + "-" + pCode+"]被在途实例["+valiRes+"]引用";
				}
			}
		}
		return result;
	}
	/**
	 * 验证是否存在子流程模播是否在正行流程中使用
	 * @param processCode
	 * @return
	 */
	private String validateSubProcessIsUsedInRunningProcess(String processCode){
		// Only sub-processes (flag "1") are checked; for a main process the empty string is
		// returned. The code must be in the cache.
		String result="";
		AutoProcess pInfo=(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		// The DAO is asked by versionless code whether running instances of any parent process use
		// this sub-process.
		if("1".equalsIgnoreCase(pInfo.getSubProcFlag())){
			//被子流程引用
			String valiRes = processDao.queryIsHasRunningProcessInstanceBySubProcCode(pInfo.getC_PROCESS_CODE_NOVERSION());
			// The message names the sub-process and the running instance text returned by the DAO.
			if(!StringUtil.IsNullOrEmpty(valiRes)){
				result="子流程模板["+pInfo.getProcessName() + "-" + processCode+"]被在途实例["+valiRes+"]引用";
			}
		}
		return result;
	}
	/**
	 * 验证是否存在子流程模播是否被其它流程模板引用
	 * @param pCodeList
	 * @return
	 */
	private String validateSubProcessIsUsedInOtherProcess(List<String> pCodeList){
		// Searches every available template for a sub-process node that reaches one of the given
		// codes and reports the first reference found; an empty string means none.
		String result="";
		/*
		 * Step1.查询可用的流程列表。
		 */
		IAutomaticProcessGroupService automaticProcessGroupService=YssServiceFactory.getInstance().createService(IAutomaticProcessGroupService.class);
		// The candidate parents come from the process service's list of available processes.
		List<AutoProcess> availableProcesses=processService.queryAvailableProcesses();
		if(availableProcesses.size()>0){
			// For each target code every candidate is checked; the first hit returns immediately.
			for(String code:pCodeList){
				for(AutoProcess autoSubProcess:availableProcesses){
					// Candidates are read from the cache by versioned code; uncached ones are
					// skipped by the null check below.
					AutoProcess autoProcess=(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(autoSubProcess.getProcessCode());
					if(null!=autoProcess&&hasSubProcessTaskNode(autoProcess)){
						// The search also descends through nested sub-processes, so indirect use
						// counts as a reference.
						String validateRes = validateProcessHasTargetSubPorcess(autoProcess, code);
						AutoProcess targetProcess=processService.queryProcessByProcessCode(code);
						if(!StringUtil.IsNullOrEmpty(validateRes)){
							// The target's name comes from a fresh process-service query and the
							// referring node from the recursive search.
							result+="流程模板删除失败！子流程模板["+targetProcess.getProcessName() + "-" + code+"]被流程模板"+validateRes+"引用";
							return result;
						}
					}
				}
			}
		}
		return result;
	}
	/**
	 * 流程模板是否有目标子流程
	 * @param autoProcess
	 * @param targetSubPorcessCode
	 * @return
	 */
	private String validateProcessHasTargetSubPorcess(AutoProcess autoProcess,String targetSubPorcessCode){
		// Returns a description of the first sub-process node that refers to the target template,
		// searching this template's nodes and then nested sub-processes. The empty string means no
		// reference.
		String result="";
		//可以校验流程模板对应的节点是否存在，再在便利流程模板对应的节点
		if(null!=autoProcess){
			// The task list must be non-null for any template reached here.
			List<AutoProcessTask> processTaskList=autoProcess.getProcessTaskList();
			for(AutoProcessTask autoProcessTask:processTaskList){
				// Only sub-process nodes are followed.
				if("SUB".equalsIgnoreCase(autoProcessTask.getAuditPostUser())){
					
// The target is re-read on each node; its versionless code is what node task codes store.
AutoProcess targetSubPorcess=processService.queryProcessByProcessCode(targetSubPorcessCode);
// A direct match returns at once with this template's name and the node's name and code.
if(targetSubPorcess.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(autoProcessTask.getTaskCode())){
	result+="["+autoProcess.getProcessName()+"]的任务节点:["+autoProcessTask.getTaskName()+autoProcessTask.getTaskCode()+"]";
	return result;
}else{
	// Otherwise the node's own sub-process is loaded by versionless code through its latest
	// version and searched in turn.
	AutoProcess lastAutoProcess=queryProcessConfigWithOutTaskDetailByProcessCodeNoversion(autoProcessTask.getTaskCode());
	// The latest version's full cached entry is used, since it holds the tasks to search.
	AutoProcess subAutoProcess=(AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(lastAutoProcess.getProcessCode());
	// Results from deeper levels are appended, so a referencing path can add several fragments.
	result+=validateProcessHasTargetSubPorcess(subAutoProcess,targetSubPorcessCode);
}
				}
			}
		}
		return result;
	}

	// 校验所有子流程节点的结果,若存在子流程未启用或为空等问题
	private String validateSubProcessIsStarted(AutoProcess processInfo, List<String> checkedSupPorcess) {
		// Depth-first check that every sub-process used by the template, and every sub-process
		// inside those, is deployed. It returns at the first problem; checked node codes are kept
		// in checkedSupPorcess so shared sub-processes are checked once.
		String result = "";
		// 流程服务引用
		IProcDefService procDefService = YssServiceFactory.getInstance()
				.createService(IProcDefService.class);
		// The task list must be non-null; size() is called on it.
		if (processInfo.getProcessTaskList().size() > 0) {
			if (hasSubProcessTaskNode(processInfo)) {
				// Only sub-process nodes not yet checked in this call are looked at.
				for (AutoProcessTask task : processInfo.getProcessTaskList()) {
					if ("SUB".equalsIgnoreCase(task.getAuditPostUser())
							&& !checkedSupPorcess.contains(task.getTaskCode())) {
						// The sub-process template is read from the cache by "PROCNOV-" plus the
						// node's task code.
						AutoProcess subProcessTaskProc = (AutoProcess) CacheManager.getInstance()
								.getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + task.getTaskCode());
						// 递推检查子流程的子流程
						if (null != subProcessTaskProc) {
							// Nested sub-processes are checked first and their messages added to
							// the result; the checks of this node still follow.
							result += validateSubProcessIsStarted(subProcessTaskProc, checkedSupPorcess);
						}

						// 查询下子流程是否已启用
						// is_DEPLOYTYPE=0/undepoly-0;1/depoly-1
						if (null == subProcessTaskProc) {
							// A node whose target is not in the cache counts as an undeployed
							// sub-process.
							result += "子流程模板未启用: " + task.getTaskName() + "-" + task.getTaskCode() + ";";
							return result;
						}
						// The deploy state comes from the workflow definition of the sub-process's
						// versioned code.
						ProcessInfo process = procDefService.getProcessSimpleInfoByCode(subProcessTaskProc.getProcessCode());
						// Deploy state 0 means not deployed; the definition's name is used when it
						// has one.
						if (0 == process.getN_DEPLOY_STATE()
								&& !StringUtil.IsNullOrEmpty(process.getC_PROCESS_NAME())) {
							// 子流程模板未启用
							result += "子流程模板未启用: " + process.getC_PROCESS_NAME() + "-"
									+ process.getC_PROCESS_CODE() + ";";
							return result;
						}

						// Without a definition name the node's name and code identify the missing
						// sub-process instead.
						if (0 == process.getN_DEPLOY_STATE()) {
							result += "子流程模板未启用: " + task.getTaskName() + "-" + task.getTaskCode() + ";";
							return result;
						}

						// 无问题子流程合集
						checkedSupPorcess.add(task.getTaskCode());
					}
				}
			}
		}
		// Empty when every reachable sub-process is deployed.
		return result;
	}

	// 递推校验子流程,未启用的子流程先行校验并启用,返回是否全部成功
	private boolean validateAndStartedSubProcess(AutoProcess processInfo, List<String> checkedSupPorcess,
												 List<String> failStartSubProcess) {
		// Checks every sub-process reachable from the template and deploys those not yet deployed,
		// after they pass validation and get their timers, schedules and monitors. Returns false
		// when any fails; failures go into failStartSubProcess and failStartSubProcessMap.
		boolean resultFlag = true;
		String result = "";
		// 流程服务引用
		IProcDefService procDefService = YssServiceFactory.getInstance()
				.createService(IProcDefService.class);
		// The task list must be non-null, because size() is called on it.
		if (processInfo.getProcessTaskList().size() > 0) {
			// 存在子流程任务节点，校验其是否启用
			if (hasSubProcessTaskNode(processInfo)) {
				// Each sub-process node is handled once per call, tracked by its task code in
				// checkedSupPorcess.
				for (AutoProcessTask task : processInfo.getProcessTaskList()) {
					if ("SUB".equalsIgnoreCase(task.getAuditPostUser())
							&& !checkedSupPorcess.contains(task.getTaskCode())) {
						// The sub-process template is read by versionless code from the cache.
						AutoProcess subProcessTaskProc = (AutoProcess) CacheManager.getInstance()
								.getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + task.getTaskCode());
						// 递推检查子流程的子流程
						if (null != subProcessTaskProc) {
							// Children are handled before this node, so nested sub-processes are
							// deployed first.
							boolean chekcFlg = validateAndStartedSubProcess(subProcessTaskProc, checkedSupPorcess,
									failStartSubProcess);
							// resultFlag only ever moves from true to false, so one failing child
							// marks the whole call as failed.
							if (resultFlag) {
								resultFlag = chekcFlg;
							}
						}
						// If the sub-process itself failed to start deeper in the walk, this node
						// is also marked failed and its code recorded, so parents see the failure.
						if (failStartSubProcess.contains(subProcessTaskProc.getProcessCode())) {
							resultFlag = false;
							// The node's task code is added as well, letting a parent that refers
							// to this node see the failure.
							failStartSubProcess.add(task.getTaskCode());
							// 子流程启用失败，记录失败信息
							failStartSubProcessMap.put(task.getTaskCode(),
									"[" + task.getTaskCode() + task.getTaskName() + "]" + subProcessTaskProc.getProcessCode() + "启用失败");
						} else {
							// 查询下子流程是否已启用
							// is_DEPLOYTYPE=0/undepoly-0;1/depoly-1
							ProcessInfo process = procDefService.getProcessInfo(subProcessTaskProc.getProcessCode());

							// 子流程模板不存在或不对应
							if (StringUtil.IsNullOrEmpty(process.getC_PROCESS_CODE())) {
								// An empty code on the definition means the sub-process definition
								// no longer exists.
								resultFlag = false;
								failStartSubProcess.add(subProcessTaskProc.getProcessCode());
								failStartSubProcessMap.put(subProcessTaskProc.getProcessCode(),
										"[" + subProcessTaskProc.getC_PROCESS_CODE_NOVERSION() + "]" + subProcessTaskProc.getProcessName() + " 此子流程节点对应的子流程已不存在，请检查子流程是否存在或流程号是否对应!");
							} else {
								// The two tests below both clear the flag when the deploy state is
								// 0; the first one alone also requires a name.
								boolean flag = true;
								// Deploy state 0 means not deployed.
								if (0 == process.getN_DEPLOY_STATE()
										&& !StringUtil.IsNullOrEmpty(process.getC_PROCESS_NAME())) {
									flag = false;
								}

								// Catches the case the first test misses: state 0 with no process
								// name.
								if (0 == process.getN_DEPLOY_STATE()) {
									flag = false;
								}

								// 子流程未启用
								if (!flag) {
									// The undeployed sub-process must pass the same checks as a
									// main template before it is deployed.
									result = validateProcess(process);
									// 校验通过则启用子流程
									if (StringUtil.IsNullOrEmpty(result)) {
										// A one-code list is built so the shared timer, schedule
										// and monitor helpers can be reused.
										List<String> pCodeList = new ArrayList<>();
										pCodeList.add(process.getC_PROCESS_CODE());

										List<String> monitorPCodeList = new ArrayList<>();
										List<String> autoPCodeList = new ArrayList<>();

										List<AutoProcessLog> logs = new ArrayList<>();
										// The trigger flag decides whether the sub-process gets a
										// schedule ("1") or robot monitoring ("3").
										AutoProcess pInfo = processService
												.queryProcessByProcessCode(process.getC_PROCESS_CODE());
										if (pInfo != null) {
											if ("3".equals(pInfo.getMsgTriggerFlag())) {
												monitorPCodeList.add(process.getC_PROCESS_CODE());
											} else if ("1".equals(pInfo.getMsgTriggerFlag())) {
												autoPCodeList.add(process.getC_PROCESS_CODE());
											}

											AutoProcessLog log = new AutoProcessLog();
											log.setC_PROCESS_CODE_NOVERSION(pInfo.getC_PROCESS_CODE_NOVERSION());
											log.setC_PROCESS_CODE(pInfo.getProcessCode());
											log.setC_NAME(pInfo.getProcessName());
											log.setC_LOG_TYPE("0");
											log.setC_PARAM(JsonUtil.toString(pInfo));
											log.setC_OPER_TIME(new Date());
											log.setC_USER_CODE(pInfo.getUserCode());
											log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
											log.setC_OPER("StartU");
											logs.add(log);
										}

										// Timers, schedules and monitors are started before the
										// deployment below.
										startOverTimeSchedule(pCodeList);
										if (autoPCodeList.size() > 0) {
											dealWithAutoRunForProcessCodeList(autoPCodeList, 1);
											logger.log("定时调度启动成功" + autoPCodeList.toString());
										}
										if (monitorPCodeList.size() > 0) {
											sendMonitorMsgToRobot(monitorPCodeList, 0, null);
											logger.log("机器人启动监控成功：" + monitorPCodeList.toString());
										}

										IBPMService wfService = YssServiceFactory.getInstance()
												.createService(IBPMService.class);
										// The same display attributes as in the main enable path
										// are removed before deploying.
										try {

											// 部署前去掉模板文件中的显示布局参数
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("showDescOnLine=\"true\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("showDescOnLine=\"false\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("textAlign=\"Left\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("textAlign=\"Center\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("textAlign=\"Right\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("textDirection=\"Horizontal\"", ""));
											process.setC_PROCESS_FILE(process.getC_PROCESS_FILE()
													.replaceAll("textDirection=\"Vertical\"", ""));

											// A failed deploy marks this branch as failed and
											// records the sub-process code with the exception
											// message.
											wfService.deployProcess(process.getC_PROCESS_CODE(),
													process.getC_PROCESS_FILE());
											this.logger.log("流程模板启用成功：" + process.getC_PROCESS_CODE());
										} catch (Exception e) {
											// Only the deploy failure is recorded here; the timers
											// and schedules already started stay as they are.
											resultFlag = false;
											this.logger.log("流程模板启用失败：" + pCodeList.toString());
											failStartSubProcess.add(process.getC_PROCESS_CODE());
											failStartSubProcessMap.put(process.getC_PROCESS_CODE(),
													"[" + process.getC_PROCESS_CODE() + process.getC_PROCESS_NAME() + "]" + e.getMessage());
										}

									} else {
										// A sub-process that failed validation is not deployed;
										// its messages become the recorded reason.
										resultFlag = false;
										failStartSubProcess.add(process.getC_PROCESS_CODE());
										failStartSubProcessMap.put(process.getC_PROCESS_CODE(),
												result);
									}
								}
							}
						}
						// 已检查的子流程合集
						checkedSupPorcess.add(task.getTaskCode());
					}
				}
			}
		}
		// True only when every reachable sub-process was already deployed or was deployed here
		// without error.
		return resultFlag;
	}

	// 校验流程模板数据
	private String validateProcess(ProcessInfo process) {
		// Validates one workflow definition and returns the combined messages of the configuration
		// and user-task checks; an empty string means it passed.
		String result = "";
		IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
		List<Map<String, String>> conditionExps = new ArrayList<>();
		// The last argument true selects the validation mode used for enabling; the call also
		// fills conditionExps.
		String tempResult = bpmService.validateProcessTextMap(conditionExps, process.getC_PROCESS_FILE(), true);
		// 校验通过的流程保存网关条件数据
		if ("".equals(tempResult) && CollectionUtils.isNotEmpty(conditionExps)) {
			// Condition variables are saved only when the engine's check returned the empty string
			// and conditions were found.
			saveProcessConditionMap(process, conditionExps);
		}

		// 工作区校验赋值校验
		AutoProcess procrssInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
				.getCacheByKey(process.getC_PROCESS_CODE());
		// The configuration checks run on the cached template with its tasks and parameters, found
		// by versioned code.
		result += validateProcessInfo(procrssInfo);

		// 校验流程模板节点赋值合法性
		result += validateAllUserTaskInfo(process.getC_PROCESS_CODE());
		// The engine's own message is not part of the returned text; only the two checks above
		// are.
		return result;
	}

	// 是否存在子流程任务节点
	private boolean hasSubProcessTaskNode(AutoProcess processInfo) {
		// True when any task of the template is a sub-process node. The task list must be
		// non-null.
		boolean flag = false;
		// The loop stops at the first "SUB" node.
		for (AutoProcessTask task : processInfo.getProcessTaskList()) {
			if ("SUB".equalsIgnoreCase(task.getAuditPostUser())) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * 校验流程模板并启用其子流程，失败信息记入 failStartOrStopMainProcessMap
	 *
	 * @param processCodes 流程编号
	 * @return 始终返回空串
	 */
	public String validateProcess(List<String> processCodes) {
		// Returns right away for a null or empty list, leaving both failure maps unchanged.
		if (processCodes == null || processCodes.size() == 0) return "";
		// One BPM service instance validates all the definitions.
		IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
		//流程服务引用
		IProcDefService procDefService = YssServiceFactory.getInstance().getSingletonService(IProcDefService.class);
		//查询流程模板
		List<ProcessInfo> lstProcessInfo = procDefService.getProcessInfosByIds(processCodes.toArray(new String[processCodes.size()]));
		//校验所有模板数据
		for (ProcessInfo porcess : lstProcessInfo) {
			//错误信息
			String result = "";
			// Each definition gets a fresh condition list, so conditions never leak between
			// templates.
			List<Map<String, String>> conditionExps = new ArrayList<>();
			// The engine's message is kept for this template, prefixed with its code and name.
			String tempResult = bpmService.validateProcessTextMap(conditionExps, porcess.getC_PROCESS_FILE(), true);
			if (!StringUtil.IsNullOrEmpty(tempResult)) {
				// For code "P01" and name "Daily" an engine message M becomes "[P01Daily]M".
				result += "[" + porcess.getC_PROCESS_CODE() + (StringUtil.IsNullOrEmpty(porcess.getC_PROCESS_NAME()) ? "" : porcess.getC_PROCESS_NAME()) + "]" + tempResult;
			}

			// 校验通过的流程保存网关条件数据
			if ("".equals(tempResult) && CollectionUtils.isNotEmpty(conditionExps)) {
				// Condition variables are stored even when later checks in this loop fail.
				saveProcessConditionMap(porcess, conditionExps);
			}

			// 工作区校验赋值校验
			AutoProcess procrssInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
					.getCacheByKey(porcess.getC_PROCESS_CODE());
			// Configuration messages are appended without the code prefix, since
			// validateProcessInfo adds its own.
			result += validateProcessInfo(procrssInfo);

			// 校验流程模板节点赋值合法性
			String tempStr = validateAllUserTaskInfo(porcess.getC_PROCESS_CODE());
			// User-task messages get the same "[code name]" prefix as the engine message.
			if (!StringUtil.IsNullOrEmpty(tempStr)) {
				result += "[" + porcess.getC_PROCESS_CODE() + (StringUtil.IsNullOrEmpty(porcess.getC_PROCESS_NAME()) ? "" : porcess.getC_PROCESS_NAME()) + "]" + tempStr;
			}

			// 校验通过后校验并启用子流程
			if (StringUtil.IsNullOrEmpty(result)) {
				// Only templates without errors get their sub-processes checked and, where needed,
				// deployed.
				boolean resultFlag = validateAndStartedSubProcess(procrssInfo, new ArrayList<>(), new ArrayList<>());
				// A failed sub-process marks the parent as failed, with a short reason, so the
				// enable skips it.
				if (!resultFlag) {
					failStartOrStopMainProcessMap.put(porcess.getC_PROCESS_CODE(),
							"[" + porcess.getC_PROCESS_CODE() + (StringUtil.IsNullOrEmpty(porcess.getC_PROCESS_NAME()) ? "" : porcess.getC_PROCESS_NAME()) + "]启用失败");
					result = "流程模板启用失败";
				}
			} else {
				// Templates with errors are recorded with the full text of their errors.
				failStartOrStopMainProcessMap.put(porcess.getC_PROCESS_CODE(), result);
			}
		}
		// Results travel through failStartOrStopMainProcessMap, not through this return value.
		return "";
	}

	/**
	 * 保存流程网关条件中的变量到数据库
	 */
	private void saveProcessCondition(String porcessCode, List<String> conditionExps) {
		List<BasePojo> autoProcessVars = new ArrayList<>();
		//产品成立、清算、结账、终止日期只存一条
		boolean isAddcustom_productCreateDate = false;
		//最终总集合
		Set<String> conditionSet = new HashSet<>();
		//每个条件
		//util.selectCountFromRedemptionProcess==0&&cusExpFun.evaluate(execution,"custom_QdiiRedemption","3下基金赎回","<",1)&&cusExpFun.evaluate(execution,"custom_dateDiff","总产品清算<总产品结账<系统日期<=D1<=D2","<=",0)
		for (String conditionExp : conditionExps) {
			conditionExp = conditionExp.substring(conditionExp.indexOf("{") + 1, conditionExp.indexOf("}"));
			//["util.selectCountFromRedemptionProcess==0","cusExpFun.evaluate(execution,\"custom_QdiiRedemption\",\"3下基金赎回\",\"<\",1)","cusExpFun.evaluate(execution,\"custom_dateDiff\",\"总产品清算<总产品结账<系统日期<=D1<=D2\",\"<=\",0)"]
			String[] conditionExpArray = conditionExp.split("\\&\\&|\\|\\|");

			//过滤客制化条件
			for (String oneCondition : conditionExpArray) {
				//一个普通控制: cusExpFun.evaluate(execution,"custom_QdiiRedemption","3下基金赎回","<",1)
				if (oneCondition.startsWith("cusExpFun.evaluate(execution")) {
					String[] parts = oneCondition.split(",");
					//取按逗号拆分后的第四段作为值
					String value = parts[3].substring(0, parts[3].length() - 1).replace("\"", "");
					String var = parts[1].replace("\"", "");
					if (!conditionSet.contains(var)) {
						conditionSet.add(var);
						AutoProcessVar objAutoProcessVar = new AutoProcessVar();
						objAutoProcessVar.setC_PROCESS_CODE(porcessCode);
						objAutoProcessVar.setC_VAR_CODE(var);
						autoProcessVars.add(objAutoProcessVar);
					}

					if (ParamConstants.custom_productCreateDate.name().equals(var) ||
							ParamConstants.custom_productClearDate.name().equals(var) ||
							ParamConstants.custom_productCloceAccDate.name().equals(var) ||
							ParamConstants.custom_productCloseDate.name().equals(var)) {
						List<String> valueList = AutomaticHepler.listStringToList(value, null);
						if (valueList != null) {
							for (String code : valueList) {
								if (!conditionSet.contains(code)) {
									conditionSet.add(code);
									AutoProcessVar objAutoProcessVar = new AutoProcessVar();
									objAutoProcessVar.setC_PROCESS_CODE(porcessCode);
									objAutoProcessVar.setC_VAR_CODE(code);
									autoProcessVars.add(objAutoProcessVar);
								}
							}
						}
					}
				} else {
					//一个普通日期表达式 D1<=D2
					String[] values = oneCondition.split(">=|<=|==|!=|>|<");
					String left = values[0];
					if (left.equals(ParamConstants.custom_productCreateDate.name()) ||
							left.equals(ParamConstants.custom_productClearDate.name()) ||
							left.equals(ParamConstants.custom_productCloceAccDate.name()) ||
							left.equals(ParamConstants.custom_productCloseDate.name())) {
						if (!isAddcustom_productCreateDate) {
							AutoProcessVar objAutoProcessVar = new AutoProcessVar();
							objAutoProcessVar.setC_PROCESS_CODE(porcessCode);
							objAutoProcessVar.setC_VAR_CODE(left);
							autoProcessVars.add(objAutoProcessVar);
							isAddcustom_productCreateDate = true;
						}
						if (!conditionSet.contains(values[1])) {
							conditionSet.add(values[1]);
							AutoProcessVar objAutoProcessVarRight = new AutoProcessVar();
							objAutoProcessVarRight.setC_PROCESS_CODE(porcessCode);
							objAutoProcessVarRight.setC_VAR_CODE(values[1]);
							autoProcessVars.add(objAutoProcessVarRight);
						}
					} else {
						if (!conditionSet.contains(left)) {
							conditionSet.add(left);
							AutoProcessVar objAutoProcessVar = new AutoProcessVar();
							objAutoProcessVar.setC_PROCESS_CODE(porcessCode);
							objAutoProcessVar.setC_VAR_CODE(left);
							autoProcessVars.add(objAutoProcessVar);
						}
					}
				}
			}
		}
		IAutomaticProcessVarService varService = YssServiceFactory.getInstance()
				.createService(IAutomaticProcessVarService.class);
		varService.deleteAndInsert(porcessCode, autoProcessVars);
		//刷新流程缓存（带版本号的和无版本号的）
		AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
				.getCacheByKey(porcessCode);
		if (null != pInfo) {
			CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(),
					Arrays.asList(new String[]{porcessCode, "PROCNOV-" + pInfo.getC_PROCESS_CODE_NOVERSION()}));
		} else {
			CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(),
					Arrays.asList(new String[]{porcessCode}));
		}
	}

	/**
	 * 拼接变量与行代码，格式为 变量#行代码
	 */
	private String lineCodeVar(String var, String lineCode) {
		// The joined value is a dedup key, so a variable is stored once per line; for example "D1"
		// on line "flow3" gives "D1#flow3".
		return var + "#" + lineCode;
	}

	// 是否为产品日期类变量
	private Boolean isProductDate(String var) {
		// True for the four product date variables: creation, clearing, account closing and close.
		return ParamConstants.custom_productCreateDate.name().equals(var) ||
				ParamConstants.custom_productClearDate.name().equals(var) ||
				ParamConstants.custom_productCloceAccDate.name().equals(var) ||
				ParamConstants.custom_productCloseDate.name().equals(var);
	}
	
	
	



	
	private void addAutoProcessVar(List<BasePojo> autoProcessVars, String var,
			String processCode, String lineCode, String lineName) {
		// Builds one variable row tied to the process and to the line whose condition uses it.
		AutoProcessVar objAutoProcessVar = new AutoProcessVar();
		objAutoProcessVar.setC_PROCESS_CODE(processCode);
		objAutoProcessVar.setC_VAR_CODE(var);
		objAutoProcessVar.setC_LINE_CODE(lineCode);
		objAutoProcessVar.setC_LINE_NAME(lineName);
		autoProcessVars.add(objAutoProcessVar);
	}
	
	/**
	 * 流程条件关联到流程变量
	 * @param processInfo
	 */
	private void saveProcessConditionMap(ProcessInfo processInfo,
			List<Map<String, String>> conditionExpMaps) {
		// Extracts the variables used in each conditional line and replaces the stored variables
		// of the process with them, one row per variable and line.
		List<BasePojo> autoProcessVars = new ArrayList<BasePojo>();
		// A product date on the left of a plain comparison is stored once for the whole process,
		// not once per line.
		boolean isAddcustom_productCreateDate = false;

		// Holds "variable#lineCode" keys, so a variable appearing twice on one line is stored
		// once.
		Set<String> conditionSet = new HashSet<String>();
		for (Map<String, String> conditionExpMap : conditionExpMaps) {
			// Each map carries the expression text and the code and name of its line.
			String conditionExp = conditionExpMap.get("conditionExpression");
			String lineCode = conditionExpMap.get("lineCode");
			String lineName = conditionExpMap.get("lineName");
			// Only the text between the first "{" and the first "}" is parsed; an expression
			// without braces would fail here.
			conditionExp = conditionExp.substring(
					conditionExp.indexOf("{") + 1,
					conditionExp.indexOf("}"));

			// Splits on "&&" and "||", so each part is one comparison or one custom function call.
			String[] conditionExpArray = conditionExp.split("\\&\\&|\\|\\|");

			for (String oneCondition : conditionExpArray) {
				// Custom function calls name their variable as the second argument.
				if (oneCondition.startsWith("cusExpFun.evaluate(execution")) {
					// Arguments are split on commas, so arguments containing commas would shift
					// the positions.
					String[] parts = oneCondition.split(",");
					// The fourth comma-separated part, minus its last character and quotes, is the
					// value: in cusExpFun.evaluate(execution,"custom_x","a","b",1) it gives b.
					String value = parts[3].substring(0,
							parts[3].length() - 1).replace("\"", "");
					// The second part without quotes is the variable; in the same example it gives
					// custom_x.
					String var = parts[1].replace("\"", "");
					// The variable is added once per line.
					if (!conditionSet.contains(lineCodeVar(var, lineCode))) {
						conditionSet.add(lineCodeVar(var, lineCode));
						addAutoProcessVar(autoProcessVars, var,
								processInfo.getC_PROCESS_CODE(), lineCode, lineName);
					}
					// For product date variables the value is read as a list of further variable
					// codes, each stored for this line as well.
					if (isProductDate(var)) {
						List<String> valueList = AutomaticHepler
						.listStringToList(value, null);
						if (valueList != null) {
							for (String code : valueList) {
								if (!conditionSet
										.contains(lineCodeVar(code, 
												lineCode))) {
									conditionSet.add(
											lineCodeVar(code, 
													lineCode));
									addAutoProcessVar(autoProcessVars, code,
											processInfo.getC_PROCESS_CODE(), lineCode, lineName);
								}
							}
						}
					}
				} else {
					// The operators are listed longest first, so ">=" is matched before ">";
					// "D1<=D2" splits into "D1" and "D2".
					String[] values = oneCondition
					.split(">=|<=|==|!=|>|<");
					// The left side is the variable being compared.
					String left = values[0];
					// A product date on the left is stored once per call; the right side, another
					// date variable, is stored once per line.
					if (isProductDate(left)) {
						// The flag is never reset, so only the first line that uses a product date
						// gets the left-side row.
						if (!isAddcustom_productCreateDate) {
							addAutoProcessVar(autoProcessVars, left,
									processInfo.getC_PROCESS_CODE(), lineCode, lineName);
							isAddcustom_productCreateDate = true;
						}
						// The right side of a product date comparison must exist, i.e. the
						// comparison must contain an operator.
						if (!conditionSet.contains(
								lineCodeVar(values[1], 
										lineCode))) {
							conditionSet.add(
									lineCodeVar(values[1], 
											lineCode));
							addAutoProcessVar(autoProcessVars, values[1],
									processInfo.getC_PROCESS_CODE(), lineCode, lineName);
						}
					} else {
						// For ordinary comparisons only the left side is stored; the right side is
						// taken as a literal.
						if (!conditionSet
								.contains(lineCodeVar(left, lineCode))) {
							conditionSet.add(lineCodeVar(left, lineCode));
							addAutoProcessVar(autoProcessVars, left,
									processInfo.getC_PROCESS_CODE(), lineCode, lineName);
						}
					}
				}
			}
		}
		// All previous variables of the process are deleted and the collected list inserted in
		// their place.
		IAutomaticProcessVarService varService = YssServiceFactory
		.getInstance().createService(IAutomaticProcessVarService.class);
		//先删除原来的条件变量，重新插入
		varService.deleteAndInsert(processInfo.getC_PROCESS_CODE(),
				autoProcessVars);
		// Both cache keys are refreshed when the process is cached; otherwise only the versioned
		// key is refreshed.
		AutoProcess pInfo = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInfo.getC_PROCESS_CODE());
		if(null != pInfo){
			CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(), Arrays.asList(processInfo.getC_PROCESS_CODE(),"PROCNOV-"+pInfo.getC_PROCESS_CODE_NOVERSION()));
		}else{
			CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(), Arrays.asList(processInfo.getC_PROCESS_CODE()));
		}
	}
	private String validateAllUserTaskInfo(String c_PROCESS_CODE) {
		// The DAO returns the names of user-task nodes lacking a user or post, or the empty string
		// when all are set.
		String result = taskDao.validateAllUserTaskInfo(c_PROCESS_CODE);
		// An empty DAO result passes through; otherwise the names are wrapped in the "user/post
		// not maintained" message.
		return "".equals(result) ? result : "用户任务节点" + result + "[用户/岗位]未维护";
	}

    /**
     * 功能描述:校验流程，返回未维护或不一致的配置信息
     */
    private String validateProcessInfo(AutoProcess procrssInfo) {
        // Returns every configuration problem of the template as text, one per line; a few rules
        // return as soon as they fail, dropping any later checks.
        String result = "";
        // Messages start with "[code]", or "[code name]" once the name is known to be present.
        String commonStr = "["+procrssInfo.getProcessCode()+"]";
        if(StringUtil.IsNullOrEmpty(procrssInfo.getProcessName())){
            result += commonStr+"流程信息【流程名称】未维护 " + YssConstant.LINE_SEPARATOR;
        }else{
            // With code "P01" and name "Daily" the prefix becomes "[P01Daily]".
            commonStr = "["+procrssInfo.getProcessCode()+procrssInfo.getProcessName()+"]";
        }
        if(StringUtil.IsNullOrEmpty(procrssInfo.getViewUserListStr())){
            result+=commonStr+"流程信息【浏览用户】未维护 " + YssConstant.LINE_SEPARATOR;
        }
        if(StringUtil.IsNullOrEmpty(procrssInfo.getEditUserListStr())){
            result+=commonStr+"流程信息【编辑用户】未维护 " + YssConstant.LINE_SEPARATOR;
        }
        // Execute users and trigger mode are required only for main processes, not for
        // sub-processes (flag "1").
        if(!"1".equals(procrssInfo.getSubProcFlag())){
            if(StringUtil.IsNullOrEmpty(procrssInfo.getExeUserListStr())){
                result+=commonStr+"流程信息【执行用户】未维护 " + YssConstant.LINE_SEPARATOR;
            }
            if(StringUtil.IsNullOrEmpty(procrssInfo.getMsgTriggerFlag())){
                result+=commonStr+"流程信息【触发方式】未维护 " + YssConstant.LINE_SEPARATOR;
            }
        }
        // Task rules run only when the template has tasks.
        List<AutoProcessTask> taskList = procrssInfo.getProcessTaskList();
        if(taskList != null && taskList.size() > 0){
            for(AutoProcessTask task : taskList){
                // Nodes without a task item, such as sub-process nodes, are skipped by the item
                // check below.
                TaskItem item = task.getTaskItem();
                List<AutoTaskConfigParam> paramList = task.getParamList();
                // Each rule below is keyed by the item's code or type.
                if(item != null){
                    //单实例主流程中不允许使用只适用于多实例流程的任务节点
                    if("0".equals(procrssInfo.getSubProcFlag()) && ("automaticImpTaskJKZXQH".equalsIgnoreCase(item.getCode())||"fileScanMutiTask".equalsIgnoreCase(item.getCode())) && procrssInfo.getStartType() == 0) {
                        // Single-instance main processes (start type 0) may not contain these two
                        // multi-instance-only nodes.
                        result+=commonStr+"任务【"+task.getTaskName()+" 】节点只允许绘制到多实例流程中！";
                    }
                    
                    //用于验证SetGloabVarTask任务是否维护了【变量名称】和【变量值】
                    boolean hasGloabVariableNameFlag = false;
                    // Both flags are set only by the SetGloabVarTask rule below.
                    boolean hasGloabVariableValueFlag = false;

                    //拖入了启动其他流程任务
                    if("startUpOtherProcess".equalsIgnoreCase(item.getCode())) {
                        // Port filter defaults to ALL_PORT when the parameter is absent or empty.
                        String portFilterType = "ALL_PORT";
                        List<String> relaProcess = new ArrayList<>();
                        // The parameter list must be non-null for this item.
                        for(AutoTaskConfigParam param : paramList) {
                            if("portFilterType".equals(param.getParamCode())
                                    && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                portFilterType = param.getParamValue();
                            }
                            else if("relaProcess".equals(param.getParamCode())
                                    && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                relaProcess.add(param.getParamValue());
                            }
                        }
                        //单实例主流程只允许按全部组合或数据源关键字筛选启动实例
                        if("0".equals(procrssInfo.getSubProcFlag()) && procrssInfo.getStartType() == 0 && !"ALL_PORT".equals(portFilterType) && !"DBSOURCE_KEY_PORT".equals(portFilterType)) {
                            // A single-instance main process can only start other processes by all
                            // ports or by data source key; other filters return at once.
                            result+="本 "+"流程为单实例，找不到本实例对应的组合代码，请检查任务【" + task.getTaskName()+ "】参数【启动实例组合筛选方式】的设置！";
                            return result;
                        }

                        //启动日期包含当日时，启动流程不允许为本流程
                        if(("0").equalsIgnoreCase(task.getExeDateFrom()) || ("0").equalsIgnoreCase(task.getExeDateTo())) {
                            // When the start range includes the current day ("0"), starting this
                            // same process would loop, so that setting is refused.
                            for(String processCode : relaProcess) {
                                // The configured codes are versionless, so they are compared with
                                // this template's versionless code.
                                if (procrssInfo.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(processCode)) {
                                    result += "任务【" + task.getTaskName() + "】当前选中的启动流程为本实例，且启动时间包含当日，可能会造成流程死循环，不允许启用，请检查设置！";
                                    return result;
                                }
                            }
                        }
                    }
                    //拖入了启动流程任务
                    else if("sourceKeyStartUpOtherProcTask".equalsIgnoreCase(item.getCode())) {
                        //首先保存流程代码到 relaProcess
                        List<String> relaProcess = new ArrayList<>();
                        // The parameter list must be non-null for this item.
                        for(AutoTaskConfigParam param : paramList) {
                            if("relaProcess".equals(param.getParamCode())
                                    && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                relaProcess.add(param.getParamValue());
                            }
                        }

                        //启动流程类型是否为多实例流程的判断
                        for(AutoTaskConfigParam taskParam : paramList) {
                            // Each configured target is looked up by its latest version.
                            if("relaProcess".equalsIgnoreCase(taskParam.getParamCode())) {
                                //获取启动流程的流程代码
                                String startProcNovCode = taskParam.getParamValue();
                                // Returns at once when the target does not exist or is
                                // single-instance (start type 0).
                                AutoProcess procRes = processService.queryLastFlagProcesseByProcessCodeNoverson(startProcNovCode);
                                if (null == procRes) {
                                    result += "找不到流程代码[" + startProcNovCode + "]对应的流程，请检查任务【" + task.getTaskName()+ "】参数【启动流程】的设置！";
                                    return result;
                                }
                                //启动流程为单实例时提示用户
                                if (procRes.getStartType() == 0) {
                                    // Start type 0 is single-instance, which this item does not
                                    // accept.
                                    result += "【" + task.getTaskName() + "】只适用启动多实例流程，"
                                            + "【" + procRes.getProcessName() + "】为单实例流程不符合要求，"
                                            + "请检查任务【" + task.getTaskName() + "】参数【启动流程】的设置！";
                                    return result;
                                }
                            }
                        }

                        //启动流程不允许为本流程
                        for(String processCode : relaProcess) {
                            // A template may not start itself through this node.
                            if (procrssInfo.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(processCode)) {
                                result += "任务【" + task.getTaskName() + "】当前选中的启动流程为本实例，可能会造成流程死循环，不允许启用，请检查设置！";
                                return result;
                            }
                        }
                    }
                    //拖入了全局变量设置任务
                    else if("SetGloabVarTask".equalsIgnoreCase(item.getCode())) {
                        // A missing parameter list is reported, and both required values are then
                        // reported missing as well.
                        if(paramList == null) {
                            result+=commonStr+"任务【"+task.getTaskName()+"】参数未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        else {
                            //全局变量 校验
                            for(AutoTaskConfigParam param : paramList) {
                                // Both the variable name and the variable value must be non-empty.
                                if("gloabVariableName".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                    hasGloabVariableNameFlag = true;
                                }
                                if("gloabVariableValue".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                    hasGloabVariableValueFlag = true;
                                }
                            }
                        }
                        // Each missing value is reported on its own line.
                        if(!hasGloabVariableNameFlag) {
                            result+=commonStr+"任务【"+task.getTaskName()+"】参数【变量名称】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        if(!hasGloabVariableValueFlag) {
                            result+=commonStr+"任务【"+task.getTaskName()+"】参数【变量值】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                    }
                    //判断必录的自定义参数
                    List<CustomParam> cusParams = item.getCustomParam();
                    // Every required custom parameter (Must "1") of the item must have a non-empty
                    // value among the node's parameters.
                    if(cusParams != null && cusParams.size() > 0){
                        for(CustomParam cus : cusParams){
                            boolean find = false;
                            // Optional parameters are not checked.
                            if("1".equals(cus.getMust())){//自定义参数为必录，为空的情况
                                if(paramList != null && paramList.size() > 0){
                                    for(AutoTaskConfigParam param : paramList){
                                        // Parameters are matched by exact code.
                                        if(param.getParamCode().equals(cus.getCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                            find = true;
                                            break;
                                        }
                                    }
                                }
                                // The message names the missing parameter by its display name.
                                if(!find){
                                    result+=commonStr+"任务【"+task.getTaskName()+"】参数【"+cus.getName()+"】未维护 ."+ YssConstant.LINE_SEPARATOR;
                                }
                            }
                        }
                    }
                    //校验参数【应用流程】与流程配置信息中【实例个数】是否匹配
                    if("automaticMonitor".equalsIgnoreCase(item.getCode()) || "AllClrItemTask".equalsIgnoreCase(item.getCode()) || "ClearPlanTask".equalsIgnoreCase(item.getCode())) {
                        // The node's effective process setting defaults to "0" and must equal the
                        // main process's start type as text; start type 1 with setting "0" is
                        // refused.
                        String effectiveProcess = "0";
                        for(AutoTaskConfigParam param : paramList) {
                            if("effectiveProcess".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                effectiveProcess = param.getParamValue();
                            }
                        }
                        // The start type is compared as a string, so only "0" and "1" can match
                        // it.
                        if("0".equalsIgnoreCase(procrssInfo.getSubProcFlag()) && !(procrssInfo.getStartType()+"").equalsIgnoreCase(effectiveProcess)){
                            result+=commonStr+"该流程中任务【 "+task.getTaskName()+" 】中参数“应用流程”与流程配置信息的“实例个数”不匹配，请确认后再重试！";
                            return result;
                        }
                    }
                    // Import nodes check scope against instance mode and the parameters their
                    // completion flag needs.
                    if("automaticImpTask".equalsIgnoreCase(item.getCode())) {//判断组合代码是否维护
                        boolean hasCompletFlag = false;//判断是否含有完成标志设置
                        boolean hasJsbh = false;//判断是否含有自定义结算编号
                        boolean hasSelectData = false;//组合代码
                        String portCheckType = "";
                        //获取流程应用范围是否一致
                        String appScope = "0";
                        String completFlag = "";
                        // The parameter list must be non-null for this item.
                        for(AutoTaskConfigParam param : paramList) {
                            if("completFlag".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                hasCompletFlag = true;
                                completFlag = param.getParamValue();
                            } else if("selectData".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                hasSelectData = true;
                            } else if("appScope".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())) {
                                appScope = param.getParamValue();
                            }else if("portCheckType".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                portCheckType = param.getParamValue();
                            }  else if("jsbh".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //结算编号
                                hasJsbh = true;
                            }
                        }
                        
                        // A single-instance main process may not use scope "1", and a
                        // multi-instance one may not use scope "0"; either mismatch returns at
                        // once.
                        if("0".equalsIgnoreCase(procrssInfo.getSubProcFlag()) && procrssInfo.getStartType() == 0){//单实例
                            if("1".equalsIgnoreCase(appScope)){
                                result+=commonStr+"该流程中任务【 "+task.getTaskName()+" 】中参数“应用流程”与流程配置信息的“实例个数”不匹配，请确认后再重试！";
                                return result;
                            }
                        }else if("0".equalsIgnoreCase(procrssInfo.getSubProcFlag()) && procrssInfo.getStartType() == 1){//多实例
                            if("0".equalsIgnoreCase(appScope)){
                                result+=commonStr+"该流程中任务【 "+task.getTaskName()+" 】中参数“应用流程”与流程配置信息的“实例个数”不匹配，请确认后再重试！";
                                return result;
                            }
                        }
                        // Scope "0" with completion flag "8" needs a settlement number.
                        if("0".equalsIgnoreCase(appScope) && "8".equalsIgnoreCase(completFlag) && !hasJsbh){
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数【结算编号】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        // Scope "1" with completion flag "5" and port check type "2" needs
                        // portfolio codes.
                        if("1".equalsIgnoreCase(appScope) && "5".equalsIgnoreCase(completFlag)){//combCode 组合代码
                            if("2".equalsIgnoreCase(portCheckType) && !hasSelectData){
                                result+=commonStr+"任务【"+ task.getTaskName()+"】参数【组合代码】未维护 ."+ YssConstant.LINE_SEPARATOR;
                            }
                        }
                    }
    
                    // Type "A" nodes with parameters need start and end times, a completion flag,
                    // and whatever extra parameters that flag requires.
                    if("A".equalsIgnoreCase(item.getTaskType()) && paramList != null && paramList.size() > 0){
                        boolean hasStartTime = false;
                        boolean hasEndTime = false;
                        boolean hasCompletFlag = false;
                        boolean hasCmpFileDir = false;//标志文件路径
                        boolean hasJsbh = false;//结算编号
                        boolean hasCmpFile = false;//标志文件名称
                        boolean hasConditionFlag = false;//条件
                        boolean hasSelectData = false;//组合代码
                        String portCheckType = "";
                        //获取流程应用范围是否一致
                        String appScope = "0";

                        String startTime = "";
                        String endTime = "";
                        //完成标志
                        String completFlag = "";

                        // Each known parameter code sets its presence flag and, where needed, its
                        // value.
                        for(AutoTaskConfigParam param : paramList){
                            if("startTime".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                hasStartTime = true;
                                startTime = param.getParamValue();
                            }
                            else if("endTime".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                hasEndTime = true;
                                endTime = param.getParamValue();
                            }
                            else if("completFlag".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                hasCompletFlag = true;
                                completFlag = param.getParamValue();
                            }
                            else if("completFlagFlagFileDir".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //标志文件路径
                                hasCmpFileDir = true;
                            }
                            else if("completFlagFlagFile".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //标志文件名称
                                hasCmpFile = true;
                            }
                            else if("jsbh".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //结算编号
                                hasJsbh = true;
                            }
                            else if("completFlagCondition".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //条件
                                hasConditionFlag = true;
                            }
                            else if("selectData".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //组合代码
                                hasSelectData = true;
                            }
                            else if("appScope".equals(param.getParamCode())  && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //应用范围
                                appScope = param.getParamValue();
                            }else if("portCheckType".equals(param.getParamCode()) && !StringUtil.IsNullOrEmpty(param.getParamValue())){
                                //端口校验
                                portCheckType = param.getParamValue();
                            }
                        }
                        // The file scan task must agree with the instance mode in the same way as
                        // the import node.
                        if("fileScanTask".equalsIgnoreCase(item.getCode())){//如果是文件扫描任务
                            if("0".equalsIgnoreCase(procrssInfo.getSubProcFlag()) && procrssInfo.getStartType() == 0){//单实例
                                if("1".equalsIgnoreCase(appScope)){
                                    result+=commonStr+"该流程中任务【 "+task.getTaskName()+" 】中参数“应用流程”与流程配置信息的“实例个数”不匹配，请确认后再重试！";
                                    return result;
                                }
                            }else if("0".equalsIgnoreCase(procrssInfo.getSubProcFlag()) && procrssInfo.getStartType() == 1){//多实例
                                if("0".equalsIgnoreCase(appScope)){
                                    result+=commonStr+"该流程中任务【 "+task.getTaskName()+" 】中参数“应用流程”与流程配置信息的“实例个数”不匹配，请确认后再重试！";
                                    return result;
                                }
                            }
                        }
                        if(!hasStartTime){
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数【开始时间】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        if(!hasEndTime){
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数【结束时间】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        // Times are compared as strings, which orders them correctly only in the
                        // same fixed-width format; "08:00:00" before "17:30:00" passes.
                        if(hasStartTime && hasEndTime && startTime.compareTo(endTime) > 0){
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数维护错误：开始时间大于结束时间 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        if(!hasCompletFlag){
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数【完成标志】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                        // Completion flag "2" needs the flag file directory and name, "5" needs
                        // portfolio codes, "8" needs a settlement number, and "0" or "1" need a
                        // condition.
                        if(hasCompletFlag && "2".equals(completFlag)){//完成标志
                            if(!hasCmpFileDir){
                                result+=commonStr+"任务【"+ task.getTaskName()+"】参数【标志文件路径】未维护 ."+ YssConstant.LINE_SEPARATOR;
                            }
                            if(!hasCmpFile){
                                result+=commonStr+"任务【"+ task.getTaskName()+"】参数【标志文件】未维护 ."+ YssConstant.LINE_SEPARATOR;
                            }
                        }else if(hasCompletFlag && "5".equals(completFlag)){
                            //流程是单实例 或者公共任务任务且端口校验方式=组合时
                            if("0".equalsIgnoreCase(appScope) || ("1".equalsIgnoreCase(appScope) && "2".equalsIgnoreCase(portCheckType))){
                                if(!hasSelectData) {//组合代码为空
                                    result += commonStr + "任务【" + task.getTaskName() + "】参数【组合代码】未维护 ." + YssConstant.LINE_SEPARATOR;
                                }
                            }
                        }else if(hasCompletFlag && "8".equals(completFlag)){
                            if(!hasJsbh){
                                result+=commonStr+"任务【"+ task.getTaskName()+"】参数【结算编号】未维护 ."+ YssConstant.LINE_SEPARATOR;
                            }
                        } else if(hasCompletFlag && !hasConditionFlag && ("0".equals(completFlag) || "1".equals(completFlag))) {
                            result+=commonStr+"任务【"+ task.getTaskName()+"】参数【条件】未维护 ."+ YssConstant.LINE_SEPARATOR;
                        }
                    }
                }
            }
        }
        
        return result;
    }


    /**
     * 启动节点超时调度
     */
    private void startOverTimeSchedule(List<String> pCodeList) {
        // Loads every task with an overtime setting in the listed processes and registers their
        // timers with a new timer manager.
        List<AutoProcessTask> listAutoProcessTask = taskService.queryAllOverTimeTaskInfoByProcessCodeList(pCodeList);
        // A new manager is created on each call; the timers themselves live beyond it.
        NodeTimerManager objNodeTimerManager = new NodeTimerManager();
        objNodeTimerManager.update(listAutoProcessTask);
    }

    /**
     * 停止节点超时调度
     */
    private void stopOverTimeSchedule(List<String> pCodeList) {
        // Same task query as the start method, but the timers are removed.
        List<AutoProcessTask> listAutoProcessTask = taskService.queryAllOverTimeTaskInfoByProcessCodeList(pCodeList);
        NodeTimerManager objNodeTimerManager = new NodeTimerManager();
        objNodeTimerManager.delete(listAutoProcessTask);
    }


    /**
     * 根据流程code判断是流程实例是否还有运行中的实例
     */
    @Override
    public String existRunningInstances(String processCode) {
        // Returns the instance service's answer unchanged; the disable path reads "0" as no
        // running instance.
        return instanceService.existRunningInstances(processCode);
    }

    /***
     * 完成
     */
    @Override
    public String completeTodoTask(String todoId) {
        try {

            // The login context supplies the handler's user code; a null log info would fail
            // further down.
            AppContext context = (AppContext) ContextFactory.getContext();
            LoggingInfo info = context.getLogInfo();

            todoService.setServiceBindingClass(AutoTodo.class);

            List<AutoTodo> todoList = todoService.queryByIds(new String[]{todoId});
            String taskId = "";
            if (todoList != null && !todoList.isEmpty()) {
                AutoTodo autoTodo = todoList.get(0);

                IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);

                // The engine maps the task instance to its task id; an empty id means the task is
                // no longer active.
                taskId = bpmService.queryTaskId(autoTodo.getC_TASK_INSTANCE_ID());
                //判断是否是手动任务，如果是手动任务，重新执行一边该任务
                if (2 == autoTodo.getN_TYPE() &&
                        !StringUtil.IsNullOrEmpty(autoTodo.getC_INSTANCE_ID()) &&
                        !StringUtil.IsNullOrEmpty(autoTodo.getC_TASK_INSTANCE_ID())) {
                    //手动任务重新执行时，发送告警信息
                    sendMessage(autoTodo.getC_INSTANCE_ID(), autoTodo.getC_TASK_INSTANCE_ID(), "taskManulExec");
                    //手动任务重新执行的时候，先清除相关的任务的执行结果，然后让引擎去执行该任务
                    AutoTaskExeResult taskExeResult = new AutoTaskExeResult();
                    // The old result is deleted first so the re-run's result is not mixed with the
                    // previous one.
                    taskExeResult.setProcInstId(autoTodo.getC_INSTANCE_ID());
					taskExeResult.setTaskInstId(autoTodo.getC_TASK_INSTANCE_ID());
                    // Deleting through the result factory lets the engine execute the task afresh.
                    AutoTaskExeResultFactory.getInstance().deleteTaskExeResult(taskExeResult);
                    // Runs the task instance again within the same process instance.
                    TaskExecuteService.execute(autoTodo.getC_INSTANCE_ID(),autoTodo.getC_TASK_INSTANCE_ID());
                }

                autoTodo.setC_HANDLER_RESULT("4");
                autoTodo.setC_HANDLER(info.getLoggingUserCode());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");

                todoService.update(autoTodo);

                // The static policy service is created on first use and shared by all instances.
                if(policyService == null){
                    policyService = YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
                }
                // Notifies the policy service that the task was re-executed.
                policyService.taskReExe(taskId, autoTodo.getC_INSTANCE_ID());

                IAutomaticOperLogService service = YssServiceFactory
                        .getInstance().createService(IAutomaticOperLogService.class);
                OperLogBean operLog = new OperLogBean();
                operLog.setC_PROC_INST_ID(autoTodo.getC_INSTANCE_ID());
                operLog.setC_TASK_ID(taskId);
                operLog.setC_TASK_INST_ID(autoTodo.getC_TASK_INSTANCE_ID());
                operLog.setC_UPDATE_BY(info.getLoggingUserCode());
                operLog.setC_OPER(OperLogType.RE_EXECUTE.toString());
                operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
                // The operation log records RE_EXECUTE with the task id, instance ids and user.
                service.insertOperLog(operLog);

            }

        } catch (Exception e) {
            logger.log("完成任务出错", e);
        }


        return "";
    }


    @Override
    public String dealAutoSystemTask(String handleType, List<String> todoIds, HashMap<String, String> paramMap) {
        String retStr = "0";
        // Other handle types, or an empty list, do nothing.
        if ("3".equals(handleType) && todoIds != null && !todoIds.isEmpty()) {
            for (String id : todoIds) {
                this.skipAutomaticTask(id, paramMap);
            }

        }

        return retStr;
    }

    /***
     * 跳过
     */
    private String skipAutomaticTask(String todoId, HashMap<String, String> paramMap) {
        try {

            todoService.setServiceBindingClass(AutoTodo.class);

            List<AutoTodo> todoList = todoService.queryByIds(new String[]{todoId});

            if (todoList == null || todoList.isEmpty()) {
                return "";
            }

            AutoTodo autoTodo = todoList.get(0);

            IBPMService bpmService = null;
            // The singleton BPM service is used here.
            bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);

            // An empty task id means the engine no longer has this task instance running, which
            // returns a message instead.
            String taskId = bpmService.queryTaskId(autoTodo.getC_TASK_INSTANCE_ID());
            if (!StringUtil.IsNullOrEmpty(taskId)) {
                AppContext context = (AppContext) ContextFactory.getContext();
                LoggingInfo info = context.getLogInfo();
                String reason = "";
                String result = "";

                // Status and reason come from paramMap; when absent they stay empty.
                if (paramMap != null && paramMap.containsKey("status")) {
                    result = paramMap.get("status");
                }
                if (paramMap != null && paramMap.containsKey("reason")) {
                    reason = paramMap.get("reason");
                }

                autoTodo.setC_HANDLER_RESULT(result);
                autoTodo.setC_REASON(reason);
                autoTodo.setC_HANDLER(info.getLoggingUserCode());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");

                todoService.update(autoTodo);

                // 手动任务跳过时发送信息
                sendMessage(autoTodo.getC_INSTANCE_ID(), autoTodo.getC_TASK_INSTANCE_ID(), "taskForceSkip");

                // The instance is reloaded to see whether it has already failed.
                ProcessInstance procInstInfo = instanceService.queryDataByProcInstId(autoTodo.getC_INSTANCE_ID());
                // 如果流程实例状态已经是失败状态，进行中心日志的更新
                if (procInstInfo != null && "FAIL".equals(procInstInfo.getC_RESULT())) {
                    // A failed instance also gets its start-up log updated.
                    TaskStartUpLogService.updateLog(procInstInfo);
                }

                // 增加操作日志
                IAutomaticOperLogService service = YssServiceFactory
                        .getInstance().createService(IAutomaticOperLogService.class);
                OperLogBean operLog = new OperLogBean();
                operLog.setC_PROC_INST_ID(autoTodo.getC_INSTANCE_ID());
                operLog.setC_REASON(reason);
                operLog.setC_TASK_ID(taskId);
                operLog.setC_TASK_INST_ID(autoTodo.getC_TASK_INSTANCE_ID());
                operLog.setC_UPDATE_BY(info.getLoggingUserCode());
                operLog.setC_OPER(OperLogType.SKIP.toString());
                operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
				service.insertOperLog(operLog);
				//查询中心日志中存不存在，如果存在跳过时将跳过标志单独设置为SKIP_TASK
				AutoTaskExeResult autoTaskExeResult = AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(autoTodo.getC_INSTANCE_ID(),autoTodo.getC_TASK_INSTANCE_ID());
				// Only a result with code "100000" is marked SKIP_TASK and saved again; other
				// results are left as they are.
				if(autoTaskExeResult!=null&&"100000".equals(autoTaskExeResult.getResultCode()))
				{
                    autoTaskExeResult.setSkipFlag("SKIP_TASK".toString());
					AutoTaskExeResultFactory.getInstance().saveTaskExeResult(autoTaskExeResult);
				}

                // Completing the task in the engine moves the instance past this node.
                bpmService.completeSpecUserTask(autoTodo.getC_INSTANCE_ID(), autoTodo.getC_TASK_INSTANCE_ID());
                // 图感知进行任务节点跳过的处理
                if(policyService == null){
                    policyService = YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
                }
                // The policy service is notified with the instance loaded above, which may be
                // null.
                policyService.taskForceSkip(taskId, procInstInfo);
            } else {
                // Returned only when the task is no longer active; errors elsewhere are logged and
                // yield "".
                return "任务实例不在运行中";
            }
        } catch (Exception e) {
            logger.log("完成任务出错", e);
        }
        return "";
    }

    /***
     * 发送消息
     */
    private void sendMessage(String processInstanceId, String taskInstanceId, String type,String triggerUserCode) {
        // Builds a message for a task instance and sends it through MessageSendService. The text
        // depends on type: re-execute, skip request, skip approved, or "9" for skip denied. Errors
        // are logged, not thrown.
        ProcessInstance processInstance = instanceService.queryDataByProcInstId(processInstanceId);
        String triggerUser = "";
        try {
            // The trigger user's display name is used in the skip-request text; an unknown user
            // leaves it empty.
            if(!StringUtil.IsNullOrEmpty(triggerUserCode)) {
                IUserDataService userService = YssServiceFactory.getInstance().createService(IUserDataService.class);
                User userByCode = userService.getUserByCode(triggerUserCode);
                if(null!=userByCode) {
                    triggerUser = userByCode.getC_USER_NAME();
                }
            }
            IBPMService bpmService = null;

            //判断是否是集群环境
            if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
                // In a cluster with the workflow service the BPM call is made remotely with
                // polling balance; otherwise the local singleton is used.
                bpmService = HttpServiceFactory.getInstance().createRemoteService(IBPMService.class, BalanceProtocol.POLLING);
            } else {
                bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
            }
            // The engine's task id for the instance; an empty one means the task has ended, and no
            // message is sent.
            String instanceName = bpmService.queryTaskId(taskInstanceId);
            if(StringUtil.IsNullOrEmpty(instanceName)){
                logger.warn("任务已非在途，任务实例id："+taskInstanceId+"操作类型："+type);
                return;
            }

            // Template and task come from the cache to give the task's name.
            AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());
            AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, instanceName, processInstance.getC_PROCESS_CODE());
            String taskName = objAutoProcessTask.getTaskName();
            String messsage = "";
            // The message text depends on type; an unknown type sends an empty text.
            if (type.equals("taskManulExec")) {
                messsage = "提示：【" + taskName + "】任务手动重新执行！[" + processInstance.getC_INSTANCE_NAME() + "]";
            } else if (type.equals("taskForceSkip")) {
                messsage = "审批：【" + taskName + "】节点由【"+triggerUser+"】申请跳过，请审批！[" + processInstance.getC_INSTANCE_NAME() + "]";
                messsage = messsage + "MSG_RED_MARK";
            } else if (type.equals("taskApproveSkip")) {
                messsage = "提示：任务【" + taskName + "】审批通过！[" + processInstance.getC_INSTANCE_NAME() + "]";
            } else if(type.equals("9")){
                messsage = "异常：任务【" + taskName + "】审批不通过批！[" + processInstance.getC_INSTANCE_NAME() + "]";
                messsage = messsage + "MSG_RED_MARK";
                // Reassigning type here makes the deny message use the approval type's send path.
                type = "taskApproveSkip";
            }

            // Instance id, task instance id and, when set, the bound data travel as single-element
            // lists keyed by parameter constants.
            Map<String, List<String>> messgeparams = new HashMap<String, List<String>>();
            // The Datas entry is added only when the instance has bound data.
            if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA()))
                messgeparams.put(ParamConstants.Datas.toString(), new ArrayList<String>() {{
                    add(processInstance.getC_BIND_DATA());
                }});
            messgeparams.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {{
                add(processInstanceId);
            }});
            messgeparams.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {{
                add(taskInstanceId);
            }});

            // The last argument 1 is passed on to MessageSendService as given.
            MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, messgeparams, type, messsage, 1);

        } catch (Exception e) {

            logger.log("消息推送出错", e);
        }

    }

    private void sendMessage(String processInstanceId, String taskInstanceId, String type) {
        // Sends with no trigger user, so skip-request texts name an empty user.
        this.sendMessage(processInstanceId,taskInstanceId,type,"");
    }
    /***
     * 批量完成普通用户的待办
     */
    @Override
    public String completeNomalUserTask(List<String> todoIds, HashMap<String, String> paramMap, String executeId) {
        if (null != todoIds && !todoIds.isEmpty()) {
            // Element 1 of the current thread's stack trace is this method, so the batch threads
            // receive the name "completeNomalUserTask".
            String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();

            // Each batch gets its own pool; the static map keeps it only when an executeId is
            // given.
            final BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
            // Without an executeId the pool runs but cannot be polled for progress.
            if (!StringUtil.IsNullOrEmpty(executeId)) {
                pools.put(executeId, pool);
            }
            List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
            for (String todoId : todoIds) {
                BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName, todoId, paramMap, true);
                threads.add(thread);
            }
            // All threads are added before the pool starts.
            pool.join(threads);
            pool.start();

            // A background thread keeps sending button-update messages until the batch finishes or
            // the poll limit is reached.
            handBatchOperKjdpBtnMsg(executeId);
            return "";
        }
        return "";
    }

    public String completeNomalUserTask(String todoId, HashMap<String, String> paramMap, Boolean isBatchOper) {
        ProcessInstance processInstanceForLog = null;
        String status = null;
        AutoTodo autoTodoForLog = null;
        String taskName = null;
        String taskId = null;
        try {
            AppContext context = (AppContext) ContextFactory.getContext();
            LoggingInfo info = context.getLogInfo();

            todoService.setServiceBindingClass(AutoTodo.class);
            List<AutoTodo> todoList = todoService.queryByIds(new String[]{todoId});

            if (todoList == null || todoList.isEmpty())
                return "";
            AutoTodo autoTodo = todoList.get(0);
            autoTodoForLog = autoTodo;
            if (3 == autoTodo.getN_TYPE() && !StringUtil.IsNullOrEmpty(autoTodo.getC_INSTANCE_ID()) && !StringUtil.IsNullOrEmpty(autoTodo.getC_TASK_INSTANCE_ID())) {
                // paramMap must hold "status" and "reason"; "1" counts as approval in the texts
                // below.
                status = paramMap.get("status");
                String reason = paramMap.get("reason");
                autoTodo.setC_HANDLER_RESULT(OperLogType.COMPLETE_USERTASK.toString());
                autoTodo.setC_REASON(reason);
                autoTodo.setC_HANDLER(info.getLoggingUserCode());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");
                IBPMService bpmService = null;
                bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
                taskId = bpmService.queryTaskId(autoTodo.getC_TASK_INSTANCE_ID());
                // An empty task id means the task is no longer active, so nothing else is done for
                // it.
                if (!StringUtil.IsNullOrEmptyT(taskId)) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put(taskId, status);
                    // The decision is written as a process variable named by the task id, for use
                    // by gateways after the node.
                    bpmService.setVariableByProcessId(autoTodo.getC_INSTANCE_ID(), taskId, status);
                    //添加操作日志
                    IAutomaticOperLogService service = YssServiceFactory.getInstance()
                            .createService(IAutomaticOperLogService.class);
                    OperLogBean operLog = new OperLogBean();
                    operLog.setC_PROC_INST_ID(autoTodo.getC_INSTANCE_ID());
                    operLog.setC_REASON(reason);
                    operLog.setC_TASK_ID(taskId);
                    operLog.setC_TASK_INST_ID(autoTodo.getC_TASK_INSTANCE_ID());
                    operLog.setC_UPDATE_BY(info.getLoggingUserCode());
                    operLog.setC_OPER(OperLogType.COMPLETE_USERTASK.toString());
                    operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    service.insertOperLog(operLog);
                    //修改任务执行结果
                    AutoTaskExeResult autoTaskExeResult = new AutoTaskExeResult();
                    autoTaskExeResult.setProcInstId(autoTodo.getC_INSTANCE_ID());
                    ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(autoTodo.getC_INSTANCE_ID());
                    autoTaskExeResult.setProcessCode(objProcessInstance.getC_PROCESS_CODE());
                    autoTaskExeResult.setTaskInstId(autoTodo.getC_TASK_INSTANCE_ID());
                    autoTaskExeResult.setTaskId(taskId);
                    // The task result is saved with code "000000" and "通过" or "不通过" as message.
                    autoTaskExeResult.setResultCode("000000");
                    autoTaskExeResult.setResultMsg(("1".equals(status) ? "通过" : "不通过"));
                    autoTaskExeResult.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
                    autoTaskExeResult.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
                    AutoTaskExeResultFactory.getInstance().saveTaskExeResult(autoTaskExeResult);
                    // The user task is completed in the engine after the result is saved.
                    bpmService.completeSpecUserTask(autoTodo.getC_INSTANCE_ID(), autoTodo.getC_TASK_INSTANCE_ID());

                    IProcessInstanceService processInstanceService = YssServiceFactory.getInstance()
                            .createService(IProcessInstanceService.class);
                    ProcessInstance processInstance =
                            processInstanceService.queryDataByProcInstId(autoTodo.getC_INSTANCE_ID());
                    processInstanceForLog = processInstance;
                    AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());

                    AutoProcessTask objAutoProcessTask = new AutoProcessTask();
                    objAutoProcessTask.setTaskId(taskId);
                    objAutoProcessTask.setExecuteUser(info.getLoggingUserCode());
                    objAutoProcessTask.setTaskCode("");
                    TaskItem ojbTaskItem = new TaskItem();
                    ojbTaskItem.setTaskCode("");
                    ojbTaskItem.setName("用户任务");
                    objAutoProcessTask.setTaskItem(ojbTaskItem);

                    IProcDefService procDefService = YssServiceFactory.getInstance()
                            .getSingletonService(IProcDefService.class);
                    // The node definition gives the node name used in the message.
                    NodeInfo nodeInfo = procDefService.queryNodeInfoByProcessCodeAndTaskId(processInstance.getC_PROCESS_CODE(), taskId);
                    // The node detail map may name a form and whether the node sets global
                    // parameters; both default to "".
                    Map<String, String> nodeDetailMap = procDefService.getTaskNodeDetail(processInstance.getC_PROCESS_CODE(), taskId);
                    String menuCode = "";
                    if (nodeDetailMap.containsKey("form"))
                        menuCode = nodeDetailMap.get("form");
                    String C_IS_SET_GLOAB_PARAM = "";
                    if (nodeDetailMap.containsKey("C_IS_SET_GLOAB_PARAM"))
                        C_IS_SET_GLOAB_PARAM = nodeDetailMap.get("C_IS_SET_GLOAB_PARAM");

                    // The workflow node's name, not the template task's, is used in the message
                    // and in the log.
                    taskName = nodeInfo.getC_NODE_NAME();
                    String messsage = "提示：【" + taskName + "】任务执行完成！[" + processInstance.getC_INSTANCE_NAME() + "]";
                    Map<String, List<String>> messgeparams = new HashMap<>();
                    // 替换msg中，短信参数
                    if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())) {
                        messgeparams.put(ParamConstants.Datas.toString(), new ArrayList<String>() {{
                            add(processInstance.getC_BIND_DATA());
                        }});
                    }
                    messgeparams.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {{
                        add(autoTodo.getC_INSTANCE_ID());
                    }});
                    messgeparams.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {{
                        add(autoTodo.getC_TASK_INSTANCE_ID());
                    }});

                    // The message is sent with a fresh task object carrying the node's global
                    // parameters, form code and set-parameter flag.
                    objAutoProcessTask = new AutoProcessTask();

                    // Global parameters of this node in the process.
                    AutoGloabParamVals autoGloabParamVals = autoGloabParamValService.queryProcessTaskParams(processInstance.getC_PROCESS_CODE(), taskId);
                    objAutoProcessTask.setAutoGloabParamVals(autoGloabParamVals);
                    objAutoProcessTask.setMenuCode(menuCode);
                    objAutoProcessTask.setC_IS_SET_GLOAB_PARAM(C_IS_SET_GLOAB_PARAM);
                    // The message type is "taskExecComplete".
                    MessageSendService.sendMessage(objAutoProcess, objAutoProcessTask, messgeparams, "taskExecComplete", messsage, 1);
                }
            }
            todoService.update(autoTodo);

            // Batch calls skip this message; the batch thread sends it instead.
            if (!isBatchOper) {
                sendKjdpBtnUpdateMsg();
            }
        } catch (Exception e) {
            logger.log("完成普通任务出错", e);
        }
        // A log entry is written only when the engine step was reached, i.e. a task id and the
        // instance were found.
        if (!StringUtil.IsNullOrEmptyT(taskId) && processInstanceForLog != null) {
            AutoProcessLog log = new AutoProcessLog();
            log.setC_PROCESS_CODE_NOVERSION(processInstanceForLog.getC_PROCESS_CODE_NOVERSION());
            log.setC_PROCESS_CODE(processInstanceForLog.getC_PROCESS_CODE());
            log.setC_INSTANCE_CODE(processInstanceForLog.getC_INSTANCE_ID());
            log.setC_TASK_CODE(autoTodoForLog.getC_INSTANCE_ID());
            log.setC_NAME(processInstanceForLog.getC_INSTANCE_NAME());
            log.setC_SUBNAME(taskName);
            log.setC_LOG_TYPE("1");
            log.setC_PORT(processInstanceForLog.getC_BIND_DATA());
            log.setC_PARAM(JsonUtil.toString(processInstanceForLog));
            log.setC_OPER_TIME(new Date());
            log.setC_USER_CODE(processInstanceForLog.getC_USER_CODE());
            log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
            // "PAS" for status "1", otherwise "FAIL".
            log.setC_OPER(("1".equals(status) ? "PAS" : "FAIL"));
            log.setC_RESULT("[" + log.getC_NAME() + "][" + log.getC_SUBNAME() + "]" + ("1".equals(status) ? "审核通过" : "审核不通过"));
            AutoProcessLogFactory.getInstance().offer(log);
        }
        return "";
    }

    @Override
    public String completeNomalUserTask(String todoId, HashMap<String, String> paramMap) {
        return completeNomalUserTask(todoId, paramMap, false);
    }

    @Override
    public WFTaskInfo getWFTaskInfoById(String todoId) {
        WFTaskInfo objReturn = new WFTaskInfo();
        try {
            todoService.setServiceBindingClass(AutoTodo.class);
            List<AutoTodo> todoList = todoService.queryByIds(new String[]{todoId});

            if (todoList == null || todoList.isEmpty())
                return objReturn;
            AutoTodo autoTodo = todoList.get(0);

            // Only the process code and the instance id are filled.
            if (!StringUtil.IsNullOrEmpty(autoTodo.getC_INSTANCE_ID())) {
                ProcessInstance objProcessInstance = instanceService.queryDataByProcInstId(autoTodo.getC_INSTANCE_ID());
                objReturn.setC_PROCESS_CODE(objProcessInstance.getC_PROCESS_CODE());
                objReturn.setC_PROCESS_INST_CODE(autoTodo.getC_INSTANCE_ID());
            }

        } catch (Exception e) {
            logger.log("完成任务出错", e);
        }
        return objReturn;

    }

    @Override
    public List<AutoTaskConfigParam> listAutoTaskConfigParam(String planCode, String itemCode) {
        // Note the argument order: itemCode is passed as the task id and planCode as the process
        // code.
        return taskParamDao.queryTaskParamListByTaskIdAndProcessCode(itemCode, planCode);
    }

    @Override
    public List<AutoTaskConfigParam> listAutoTaskConfigParamByTaskCategory(String planCode, String itemCode, String taskCategory) {
        // Same swap as above, with the task category added as a filter.
        return taskParamDao.listTaskParamByTaskIdAndProcessCodeWithCategory(itemCode, planCode, taskCategory);
    }

    @Override
    public String saveAutoTaskConfigParam(String planCode, String itemCode, List<AutoTaskConfigParam> paramList) {
        // The DAO writes the list for this process and task; "SUCCESS" is returned whatever it
        // does internally.
        taskParamDao.saveAutoTaskConfigParam(planCode, itemCode, paramList);
        return "SUCCESS";
    }

    @Override
    public String execOnePort(AutoProcess autoProcess, DataimpTriggerMessage resultMsg, String port) {
        // Hands one port of a data-import trigger message to DataimpTriggerHandleService; the
        // result is always "".
        DataimpTriggerHandleService.execOnePort(autoProcess, resultMsg, port);
        return "";
    }

    @Override
    public String redoProcessIns(List<InstanceManager> insmgrs, String bizDate) {

        // Restarts instances: running ones are stopped first, then one manual start is made per
        // process with all ports of that process combined. Returns "true" or "false" as text.
        if (insmgrs == null || insmgrs.size() == 0)
            return Boolean.TRUE.toString();
        try {
            // 先停止正在执行的实例
            Map<String, AutoProcess> processMap = new HashMap<>();
            // When the first entry's error description is "redoRestartStop" the instances are
            // taken as already stopped and are not stopped again.
            if (!"redoRestartStop".equalsIgnoreCase(insmgrs.get(0).getErrDesc()))
                stopProcessManual(insmgrs);
            for (InstanceManager ins : insmgrs) {
                // Later instances of the same process add their bound data to the Datas list of
                // the first, so three instances of P1 on ports A, B and C give one start with [A,
                // B, C].
                if (processMap.containsKey(ins.getC_PROCESS_CODE())) {
                    // The Datas list exists only when the first instance of the process had bound
                    // data.
                    List<String> data = processMap.get(ins.getC_PROCESS_CODE()).getDataDimensionMap().get(ParamConstants.Datas.name());
                    data.add(ins.getC_BIND_DATA());
                } else {
                    // The first instance of a process creates a partial AutoProcess holding just
                    // the code and the dimensions.
                    AutoProcess pro = new AutoProcess();
                    pro.setProcessCode(ins.getC_PROCESS_CODE());
                    HashMap<String, List<String>> dataDimensionMap = new HashMap<>();
                    // The list is copied into an ArrayList so later instances can add to it.
                    if (!StringUtil.IsNullOrEmpty(ins.getC_BIND_DATA()))
                        dataDimensionMap.put(ParamConstants.Datas.name(), new ArrayList<>(Arrays.asList(ins.getC_BIND_DATA())));
                    if (!StringUtil.IsNullOrEmpty(ins.getC_EXEC_TYPE()))
                        dataDimensionMap.put(ParamConstants.Exec_Type.name(), new ArrayList<>(Arrays.asList(ins.getC_EXEC_TYPE())));
                    AppContext context = (AppContext) ContextFactory.getContext();
                    LoggingInfo info = context.getLogInfo();
                    // The executing user comes from the login context; without one the instance's
                    // own user is used, except in the "redoRestartStop" case.
                    if (info != null && !StringUtil.IsNullOrEmpty(info.getLoggingUserCode()))
                        dataDimensionMap.put(ParamConstants.ExecUser.toString(), new ArrayList<String>() {{add(info.getLoggingUserCode());}});
                    else {
                        if (!"redoRestartStop".equalsIgnoreCase(insmgrs.get(0).getErrDesc()))
                            dataDimensionMap.put(ParamConstants.ExecUser.toString(), new ArrayList<String>() {{add(ins.getC_USER_CODE());}});
                    }
                    pro.setDataDimensionMap(dataDimensionMap);
                    processMap.put(ins.getC_PROCESS_CODE(), pro);
                }
            }
            // Each start goes through startProcessManual(process, bizDate), with its
            // running-instance check and log.
            for (AutoProcess process : processMap.values()) {
                startProcessManual(process, bizDate);
            }
        } catch (Exception e) {
            logger.log("重新执行实例出错", e);
            // Any failure stops the remaining restarts and returns "false".
            return Boolean.FALSE.toString();
        }
        return Boolean.TRUE.toString();
    }

    @Override
    public List<BEN_RECORD> queryInterfaceLogByTaskIdAndProcess(String taskCode, String taskInsId, String processCode, String impClass, String paramCode, String exeDateStr) {
        // Returns interface log records with item names filled from the named dynamic-data class;
        // failures are logged and give what was collected so far.
        List<BEN_RECORD> logs = new ArrayList<>();
        try {
            // The option provider is created from the implementation class name supplied by the
            // caller.
            IAutomaticTaskDynamicService service = YssServiceFactory.getInstance()
                    .createServiceByImplClass(IAutomaticTaskDynamicService.class, impClass);
            List<TaskDynamicData> paramDataList = service.getParamDynamicData();
            // Log rows are read by task code, task instance, process, parameter code and execution
            // date.
            logs = taskDao.queryInterfaceLogByTaskIdAndProcess(taskCode, taskInsId, processCode, paramCode, exeDateStr);

            // Names are filled only when both options and log rows exist.
            if (paramDataList != null && paramDataList.size() > 0 && logs != null && logs.size() > 0) {
                for (BEN_RECORD record : logs) {
                    for (TaskDynamicData data : paramDataList) {
                        // Codes are matched without regard to case; each record takes the name of
                        // its matching option.
                        if (record.getC_Item_Code().equalsIgnoreCase(data.getCode())) {
                            record.setC_Item_Name(data.getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.log("queryInterfaceLogByTaskIdAndProcess出错", e);
        }
        return logs;
    }

	@Override
	public AutoProcessTask queryTaskDetailByTaskInstIdAndProcessCode(String taskInstId) {
		// Finds which template and task a task instance belongs to, then returns that task from
		// the cached template with its item and parameters.
		AutoProcessTask objAutoProcessTask = taskService.queryTaskDetailByTaskInstIdAndProcessCode(taskInstId);
		// An unknown task instance gives an empty task object rather than null.
		if(objAutoProcessTask==null)
			return new AutoProcessTask();
		
		AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(objAutoProcessTask.getProcessCode());
		
		// The cached template supplies the full task, so the result reflects the cache.
		return AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, objAutoProcessTask.getTaskId(), objAutoProcessTask.getProcessCode());
	}

	@SuppressWarnings("unchecked")
	@Override
	public String queryProcessDownloadInfo(List<String> processCodeList) {
		//拷贝一份包含子流程数据的流程code集合
		List<String> processCodeListTemp = new ArrayList<>();
		// Builds the export list: each requested code plus every sub-process it reaches, without
		// duplicates and in discovery order.
		for(String processCode : processCodeList){
			if(!processCodeListTemp.contains(processCode)){
				processCodeListTemp.add(processCode);
			}
			//递归查询所有子流程code
			AutoProcess processInfo = queryProcessConfigWithTaskDetailByProcessCode(processCode);
			if(null != processInfo){
				// Sub-process codes are added to the temporary list, which also serves as the
				// visited set.
				getProcCodeListWithSubProc(processInfo, processCodeList, processCodeListTemp);
			}
		}
		// The expanded list replaces the parameter for the rest of the method.
		processCodeList = processCodeListTemp;
		
		List<AutoProcess> result = new ArrayList<AutoProcess>();
		
		IProcDefService procDefService = YssServiceFactory.getInstance().getSingletonService(IProcDefService.class);
		// All workflow definitions are fetched in one call and matched to templates by code below.
		List<ProcessInfo> lstProcessInfo = procDefService.getProcessInfosByIds(processCodeList.toArray(new String[processCodeList.size()]));
		for(String processCode : processCodeList) {
			// Each exported template carries its tasks, variables, node list and group codes.
			AutoProcess objAutoProcessDetail = queryProcessConfigWithTaskDetailByProcessCode(processCode);
			//获取分组信息
			String processGroupCode = queryProcessGroupCodeStr(processCode);
			// Group codes are stored as given by the group service; import reads them back as a
			// JSON list.
			objAutoProcessDetail.setProcessGroupCode(processGroupCode);
			try {
				// The matching definition replaces the node-only ProcessInfo set by the detail
				// query.
				for(ProcessInfo processInfo : lstProcessInfo) {
					if(processInfo.getC_PROCESS_CODE().equals(processCode)) {
						objAutoProcessDetail.setProcessInfo(processInfo);
						break;
					}
				}
				result.add(objAutoProcessDetail);
			} catch (Exception e) {
				logger.log("导出流程失败", e);	
			}
		}
		// The export is a JSON array of AutoProcess objects.
		return JsonUtil.toString(result);
	}
	
	/**
	 * 获取当前流程及子流程集合
	 * @param processInfo
	 * @param processCodeList
	 * @param processCodeListTemp
	 */
	private void getProcCodeListWithSubProc(AutoProcess processInfo, List<String> processCodeList, List<String> processCodeListTemp){
		// Adds the versioned code of each sub-process reachable from the template, recursing
		// through nested sub-processes.
		if(hasSubProcessTaskNode(processInfo)){
			for(AutoProcessTask procTask : processInfo.getProcessTaskList()){
				if("SUB".equalsIgnoreCase(procTask.getAuditPostUser())){
					// The node's task code is the sub-process's versionless code.
					AutoProcess procTaskProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-"+procTask.getTaskCode());
					// The full detail of the sub-process is loaded so its own nodes can be
					// followed.
					AutoProcess subProcessInfo = queryProcessConfigWithTaskDetailByProcessCode(procTaskProcess.getProcessCode());
					// Codes are added only once, but recursion continues into each sub-process
					// reached.
					if(!processCodeListTemp.contains(procTaskProcess.getProcessCode())){
						processCodeListTemp.add(procTaskProcess.getProcessCode());
					}
					//递归调用
					getProcCodeListWithSubProc(subProcessInfo, processCodeList, processCodeListTemp);
				}
			}
		}
	}

	@Override
	public String uploadProcess(List<String> jsonContent) {
		// Imports templates from the first element of jsonContent, a JSON array of exported
		// processes. Each is saved as a new undeployed definition; failures are listed per process
		// and do not stop the others.
		List<AutoProcess> result = JsonUtil.toList(jsonContent.get(0),AutoProcess.class);
		IProcDefService procDefService = YssServiceFactory.getInstance().getSingletonService(IProcDefService.class);
		StringBuffer successResults= new StringBuffer();
		StringBuffer errorResults = new StringBuffer();
		IAutomaticProcessGroupService processGroupService = YssServiceFactory.getInstance().createService(IAutomaticProcessGroupService.class);
		// Existing group codes, used to tell which imported groups must be created.
		HashMap<String, String> processGroupMap = processGroupService.queryAllProcessGroupCodeAndName();
		HashMap<String, ProcessGroup> tempProcessGroupMap = new HashMap<String, ProcessGroup>();
		// The platform line separator ends each line of the result text.
		final String NEW_LINE = System.getProperty("line.separator");
		for(AutoProcess autoProcess : result){
			try {
				//检查流程组是否存在 
				if(StringUtil.IsNullOrEmpty(autoProcess.getProcessGroupCode())){
					// A process without groups goes to "UNGROUP".
					autoProcess.setProcessGroupCode("UNGROUP");
				}else{
					try {
						// The group field holds a JSON list of groups; unknown groups are
						// collected once for a batch save after the loop.
						List<ProcessGroup> list=JsonUtil.toList(autoProcess.getProcessGroupCode(),ProcessGroup.class);
						for(ProcessGroup group:list){
							// A group is new only if it is neither stored nor already collected.
							if(!processGroupMap.containsKey(group.getProcessGroupCode()) && !tempProcessGroupMap.containsKey(group.getProcessGroupCode())){
								tempProcessGroupMap.put(group.getProcessGroupCode(), group);
							}
							//保存最后一个分组
							autoProcess.setProcessGroupCode(group.getProcessGroupCode());
						}
					} catch (RuntimeException e) {
						logger.debug("分组数据转换出错,流程分组默认为未分组",e);
						// Unparseable group data falls back to "UNGROUP" and the import continues.
						autoProcess.setProcessGroupCode("UNGROUP");
					}
				}
				//task配置保存
				saveProcessAndTaskConfig(autoProcess);
				//流程基本信息保存(生成流程ID)
				ProcessInfo objProcessInfo = autoProcess.getProcessInfo();
				// Imported definitions start undeployed (deploy state 0).
				objProcessInfo.setN_DEPLOY_STATE(0);
				// The insert returns the framework's JSON reply; the new id is read from it below.
				String ret = procDefService.insert(objProcessInfo);
				// The text after the return-info key and the two characters that follow it is
				// taken as the JSON of the return object.
				ret = ret.substring(ret.indexOf(MvcConstant._JSONRetInfoObjKey) + MvcConstant._JSONRetInfoObjKey.length() + 2);
				// The first entry of the reply's id list is the new definition id.
				RetInfo ojb = JsonUtil.toBean(ret,RetInfo.class);
				// The id is set so the update below changes the row just inserted.
				objProcessInfo.setId(ojb.getCidenList().get(0));
				//保存操作员信息
				String modifier=YssContextFactory.getInstance().getLogInfo().getLoggingUserCode();
				// The modifier is the logged user, or empty when none is known.
				objProcessInfo.setModifier(StringUtil.IsNullOrEmpty(modifier)?"":modifier);
				objProcessInfo.setModifyDate(DateUtil.getCurrDate("yyyyMMdd HH:mm:ss"));
				// Saves the id, modifier and modify time in yyyyMMdd HH:mm:ss form.
				procDefService.updateProcessInfo(objProcessInfo);
				successResults.append(autoProcess.getProcessName()+";"+NEW_LINE);
			} catch (Exception e) {
				logger.log("导入流程失败",e);	
				// A failed process is logged and listed by name; the loop goes on.
				errorResults.append(autoProcess.getProcessName()+";"+NEW_LINE);
			}
		}
		//批量保存流程分组
		if(!tempProcessGroupMap.isEmpty()){
			// New groups are saved after every process has been attempted, in one call.
			processGroupService.batchSaveProcessGroupInfo(tempProcessGroupMap);
		}
		
		if(successResults.length()>0){
			successResults.append("流程导入成功。"+NEW_LINE);
		}
		if(errorResults.length()>0){
			errorResults.append("流程导入失败。");
		}
		
		// The result lists successes, then failures, each block ending with its summary line.
		successResults.append(errorResults.toString());
		
		return successResults.toString();
	}

	@Override
	public String createSchedule(String taskCode, String timeStr) {
		try {
			// Creates a schedule for a task code through the message producer; "SUCCESS" or
			// "FAIL".
			TaskObject taskObject = new TaskObject();
			taskObject.setTaskCode(taskCode);
			taskObject.setScheduleTrigerStr(timeStr);
			taskObject.setRunningParams(new HashMap<String,String>());
			// The task code is the schedule's unique code, so a second create with the same code
			// targets the same schedule.
			taskObject.setUniqueCode(taskCode);
			// The schedule uses the given trigger string and empty running parameters.
			AutomaticMessageProductor.getInstance().addScheduleByMessage(taskObject);
			return "SUCCESS";
		} catch (Exception e) {
			logger.log("创建定时任务失败", e);	
			return "FAIL";
		}
		
	}

	@Override
	public String deleteSchedule(String taskCode) {
		try {
			// Builds the same key as createSchedule so that schedule is the one deleted.
			TaskObject taskObject = new TaskObject();
			taskObject.setTaskCode(taskCode);
			taskObject.setRunningParams(new HashMap<String,String>());
			taskObject.setUniqueCode(taskCode);
			// Deletion is sent as a message; "FAIL" only when building or sending throws.
			AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject);
			return "SUCCESS";
		} catch (Exception e) {
			logger.log("删除定时任务失败", e);	
			return "FAIL";
		}
		
	}

	/**
	 * 根据流程实例ID和用户代码重新执行待办任务
	 */
	@Override
	public String redoExceptionalTask(List<String> processInsIds, String userCode) {
		// Returns "false" without doing anything when no instance ids or no user code is given.
		if(processInsIds == null || processInsIds.size() == 0 || StringUtil.IsNullOrEmpty(userCode)){
			return Boolean.FALSE.toString();
		}
		try{
			List<String> todoIds = todoService.queryTodoByInstanceIdAndUserCode(processInsIds, userCode);
			if(todoIds != null && todoIds.size() > 0){
				for(String todoId : todoIds){
					completeTodoTask(todoId);
				}
			}
		}catch(Exception e){
			logger.log("重新执行异常任务出错", e);	
			return Boolean.FALSE.toString();
		}
		return Boolean.TRUE.toString();
	}

	public QueryRes queryCustomParamData(HashMap<String,Object> paraMap) {
		// Builds a tree for workspace parameter selection: product groups under "[root]" and task
		// items under their product, or under "[root]" when they have none.
		QueryRes queryRes = new QueryRes();
		try{
			// All task items are loaded once.
			List<TaskItem> items = queryAllTaskItemBaseInfo();
			List<BasePojo> list = new ArrayList<BasePojo>();
			if(items != null && items.size() > 0){
				// Maps product code to its dimension name; the first item seen for a product
				// decides the name.
				Map<String, String> productDimensions = new HashMap<String,String>();
				for(TaskItem itemInfo : items){
					//过滤内部任务
					if("0".equals(itemInfo.getTaskType()))
						continue;
					WorkSpaceConfigBasePojo item = null;
					// Task type "0" items are left out of the tree.
					if(!StringUtil.IsNullOrEmpty(itemInfo.getProductCode()) && !productDimensions.containsKey(itemInfo.getProductCode())){
						productDimensions.put(itemInfo.getProductCode(), itemInfo.getProductDimension());
					}
					item = new WorkSpaceConfigBasePojo();
					item.setC_Code(itemInfo.getTaskCode());
					item.setC_DisplayCode(itemInfo.getTaskCode());
					item.setC_DisplayName(itemInfo.getName());
					// Items without a product hang directly under the root node.
					item.setC_Parent_Code(StringUtil.IsNullOrEmpty(itemInfo.getProductCode()) ? "[root]" : itemInfo.getProductCode());
					item.setC_PARAMCODE("Process_Task");
					list.add(item);
				}
				
				// One node per product is added after all items, each under the root.
				for(String groupCode : productDimensions.keySet()){
					WorkSpaceConfigBasePojo item = new WorkSpaceConfigBasePojo();
					item.setC_Code(groupCode);
					item.setC_DisplayName(productDimensions.get(groupCode));
					item.setC_PARAMCODE("Process_Task");
					item.setC_Parent_Code("[root]");
					list.add(item);
				}
			}
			// Fills the result with the list from offset 0 under the "IAutomaticService" name.
			fillResultObject(queryRes,list, 0, null, "IAutomaticService");
		}catch(Exception e){
			// Every exception is rethrown as ServiceException; others are logged first.
			if(e instanceof YssRuntimeException)
				throw new ServiceException(e);
			else{
				logger.log(e.getMessage());
				throw new ServiceException(e);
			}
		}
		
		return queryRes;
	}

	@Override
	public List<TaskItem> queryAllSelectedTaskItemBaseInfo() {
		// Returns the selected task items from the task item service.
		return itemService.getAllSelectedTaskItems();
	}
	
	@Override
	public List<InstanceManager> stopProcessManual(List<InstanceManager> dataList) {
		// Returns the instances that could not be stopped: empty on success, the whole input when
		// an exception occurs before the threads are queued.
		List<InstanceManager> results = new ArrayList<InstanceManager>();
		// An empty or null list returns an empty result without any work.
		if(dataList == null || dataList.isEmpty()){
			return results;
		}
		// The pool is created inside the try so the finally block can shut it down.
		ExecutorService stopProcessManualExecutor = null;
		try{
			//1. 关闭所有子流程
			processInstanceDao.stopProcessInstance(dataList);
			//2. 关闭当前流程
			String result = null;
			// At most 8 threads, fewer for short lists; each thread runs the per-instance stop
			// with its schedule cleanup and sub-process stop.
			stopProcessManualExecutor = Executors.newFixedThreadPool(Math.min(8, dataList.size()), new YSSThreadFactory("Automatic_stopProcessManualExecutor"));
			// The instance rows are stopped in the DAO first, then each instance is stopped in the
			// engine on the pool.
			for(final InstanceManager instanceManager : dataList){
				stopProcessManualExecutor.execute(new Runnable() {
					@Override
					public void run() {
						stopProcessManual(instanceManager.getC_PROCESS_CODE(), instanceManager.getC_INSTANCE_ID());
					}
				});
			}
		}catch(Exception e){
			logger.log("停用实例失败。", e);
			// On failure every input is reported as not stopped.
			results = dataList;
		}finally{
			try{
				if(stopProcessManualExecutor != null){
					// shutdown lets queued stops finish but does not wait for them, so this method
					// returns before they complete.
					stopProcessManualExecutor.shutdown();
				}
			}catch(Exception ex){
				logger.log("线程池关闭失败。", ex);
			}
		}
		return results;
	}

	@SuppressWarnings("null")
	@Override
	public HashMap<String, String> queryNodeItem(String procInstanceId, String taskInstId, String taskId, String userCode) {
		// Returns the operation buttons offered for a node of a running instance: continue, set
		// valid, suspend or set invalid, keyed by operation name.
		HashMap<String, String> results = new HashMap<String,String>();
		// An id of form "parent/child" is checked by its parent part.
		String checkInstId=procInstanceId;
		if(!StringUtil.IsNullOrEmpty(procInstanceId) && procInstanceId.indexOf("/")>0){
			checkInstId=procInstanceId.split("/")[0];
		}
		// The instance must exist and be "EXECUTEING", otherwise no operation is offered.
		ProcessInstance processInstance = instanceService.queryDataByProcInstId(checkInstId);
		if(processInstance == null || !("EXECUTEING".equals(processInstance.getC_STATUS()))){
			return results;
		}
		//根据操作日志表，进行动态显示
		IAutomaticOperLogService automaticOperLogService=YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
		// The latest operation log entry for this instance and task decides the state.
		OperLogBean  operLog=automaticOperLogService.queryOperLogByInstIdAndTaskCode(procInstanceId,taskId);
		//判断该节点是否暂停,继续
		if(!StringUtil.IsNullOrEmpty(taskInstId)){
			IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
			// With a task instance id, the engine tells whether the task is still active.
			String strTaskId = bpmService.queryTaskId(taskInstId);
			// A running system task can only be continued, and only when it is suspended.
			if(!StringUtil.IsNullOrEmptyT(strTaskId)){
				// User-task nodes, whose ids start with "userTask", are never offered continue
				// here.
				if(!taskId.startsWith("userTask") && operLog!=null&& OperLogType.SUSPEND.toString().equals(operLog.getC_OPER()))//如果是SUSPEND状态下的系统任务节点,只能继续
					results.put(OperLogType.CONTINUE.name(),"继续");
			}
		}else{
			// Without a task instance a suspended node offers continue and an invalid one offers
			// set valid; otherwise suspend and set invalid are offered.
			if(operLog!=null && OperLogType.SUSPEND.toString().equals(operLog.getC_OPER()))
				results.put(OperLogType.CONTINUE.name(),"继续");
			else if(operLog!=null && OperLogType.INVALID.toString().equals(operLog.getC_OPER()))//已失效的节点,只提供设置生效
				results.put(OperLogType.VALID.name(),"设置生效");
			else{
				// User-task nodes are not offered suspend.
				if(!taskId.startsWith("userTask"))//用户节点，不显示暂停
					results.put(OperLogType.SUSPEND.name(),"暂停");
				// Set invalid is offered in the default case for every node type.
				results.put(OperLogType.INVALID.name(),"设置失效");
			}

		}
		return results;
	}

    /**
     *
     * 失效实例任务
     *
     * @param operLog
     * @return
     */
    @Override
    public String invalidInstanceTask(OperLogBean operLog) {
        // Marks a task not yet run as invalid for a running instance. Already-run, suspended or
        // invalid tasks are refused with a message, and "SUCCESS" means the INVALID entry was
        // written.
        String checkInstId = operLog.getC_PROC_INST_ID();
        // An id of form "parent/child" is checked against its parent part.
        if (!StringUtil.IsNullOrEmpty(operLog.getC_PROC_INST_ID()))
            if (operLog.getC_PROC_INST_ID().indexOf("/") > 0) checkInstId = (operLog.getC_PROC_INST_ID().split("/")[0]);
        //查询实例状态
        ProcessInstance instance = instanceService.queryDataByProcInstId(checkInstId);
        // Only "EXECUTEING" instances accept the change; all others return "实例状态错误".
        if (instance != null && "EXECUTEING".equals(instance.getC_STATUS())) {
            //查询是否执行完成 完成退出
            IAutomaticMonitorService monitorService = YssServiceFactory.getInstance().createService(IAutomaticMonitorService.class);
            // Any execution result for this task means it already ran, so it can no longer be
            // invalidated.
            List<AutoTaskExeResult> lstAutoTaskExeResult = monitorService.queryTaskExeResultListByProcInstId(operLog.getC_PROC_INST_ID());
            if (lstAutoTaskExeResult != null && !lstAutoTaskExeResult.isEmpty()) {
                for (AutoTaskExeResult autoTaskExeResult : lstAutoTaskExeResult) {
                    if (autoTaskExeResult.getTaskId().equals(operLog.getC_TASK_ID())) {
                        return "任务不为未执行状态。";
                    }
                }
            }
            IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            // The latest operation entry for this task decides whether it is suspended or already
            // invalid.
            OperLogBean temp = service.queryOperLogByInstIdAndTaskCode(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_ID());
            if (temp != null) {
                if (OperLogType.SUSPEND.toString().equals(temp.getC_OPER())) {
                    return "任务当前为暂停状态，不能设置为失效。";
                } else if (OperLogType.INVALID.toString().equals(temp.getC_OPER())) {
                    return "任务当前已经为失效状态，设置失效失败。";
                }
            }
            // The caller's log object is turned into the INVALID entry.
            operLog.setC_OPER(OperLogType.INVALID.toString());
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            List<OperLogBean> operLogs = new ArrayList<OperLogBean>();
            operLogs.add(operLog);
            // Written to both the operation log and its history.
            service.insertOperLogAndHis(new ArrayList<OperLogBean>(operLogs));
            return "SUCCESS";
        }
        return "实例状态错误";
    }


    /**
     *
     * 生效实例任务
     *
     * @param operLog
     * @return
     */
    @Override
    public String validInstanceTask(OperLogBean operLog) {
        // Reverses invalidation: the task must not have run and its latest entry must be INVALID.
        // That entry is deleted and a VALID one inserted.
        String checkInstId = operLog.getC_PROC_INST_ID();
        if (!StringUtil.IsNullOrEmpty(operLog.getC_PROC_INST_ID()))
            if (operLog.getC_PROC_INST_ID().indexOf("/") > 0) checkInstId = (operLog.getC_PROC_INST_ID().split("/")[0]);
        //查询实例状态
        ProcessInstance instance = instanceService.queryDataByProcInstId(checkInstId);
        if (instance != null && "EXECUTEING".equals(instance.getC_STATUS())) {
            //查询是否执行完成 完成退出
            IAutomaticMonitorService monitorService = YssServiceFactory.getInstance().createService(IAutomaticMonitorService.class);
            List<AutoTaskExeResult> lstAutoTaskExeResult = monitorService.queryTaskExeResultListByProcInstId(operLog.getC_PROC_INST_ID());
            if (lstAutoTaskExeResult != null && !lstAutoTaskExeResult.isEmpty()) {
                for (AutoTaskExeResult autoTaskExeResult : lstAutoTaskExeResult) {
                    if (autoTaskExeResult.getTaskId().equals(operLog.getC_TASK_ID())) {
                        return "任务不为未执行状态。";
                    }
                }
            }
            IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            OperLogBean temp = service.queryOperLogByInstIdAndTaskCode(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_ID());
            if (temp != null) {
                // Any latest state other than INVALID refuses the change.
                if (!OperLogType.INVALID.toString().equals(temp.getC_OPER())) {
                    return "任务当前不为失效状态，不能设置生效。";
                }
                // The INVALID entry is deleted first so VALID becomes the task's current state.
                operLog.setC_OPER(OperLogType.VALID.toString());
                operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                //删除原来失效标志位
                service.deleteOperLog(operLog);
                // The new entry goes to the operation log only, not its history.
                service.insertOperLog(operLog);
                return "SUCCESS";
            }
            // No entry at all means the task was never invalidated.
            return "任务当前为生效状态，设置生效失败";
        }
        return "实例状态错误";
    }

    /**
     *
     * 暂停实例任务
     *
     * @param operLog
     * @return
     */
    @Override
    public String suspendInstanceTask(OperLogBean operLog) {
        // Suspends a task not yet run in a running instance; suspended or invalid tasks are
        // refused.
        String checkInstId = operLog.getC_PROC_INST_ID();
        if (!StringUtil.IsNullOrEmpty(operLog.getC_PROC_INST_ID()))
            if (operLog.getC_PROC_INST_ID().indexOf("/") > 0) checkInstId = (operLog.getC_PROC_INST_ID().split("/")[0]);
        //查询实例状态
        ProcessInstance instance = instanceService.queryDataByProcInstId(checkInstId);
        if (instance != null && "EXECUTEING".equals(instance.getC_STATUS())) {
            //查询是否执行完成 完成退出
            IAutomaticMonitorService monitorService = YssServiceFactory.getInstance().createService(IAutomaticMonitorService.class);
            List<AutoTaskExeResult> lstAutoTaskExeResult = monitorService.queryTaskExeResultListByProcInstId(operLog.getC_PROC_INST_ID());
            if (lstAutoTaskExeResult != null && !lstAutoTaskExeResult.isEmpty()) {
                for (AutoTaskExeResult autoTaskExeResult : lstAutoTaskExeResult) {
                    if (autoTaskExeResult.getTaskId().equals(operLog.getC_TASK_ID())) {
                        return "任务不为未执行状态。";
                    }
                }
            }
            IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            OperLogBean temp = service.queryOperLogByInstIdAndTaskCode(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_ID());
            if (temp != null) {
                // Tasks already suspended or invalid cannot be suspended again.
                if (OperLogType.SUSPEND.toString().equals(temp.getC_OPER())) {
                    return "任务当前为暂停状态，设置暂停失败。";
                } else if (OperLogType.INVALID.toString().equals(temp.getC_OPER())) {
                    return "任务当前已经为失效状态，设置暂停失败。";
                }
            }
            // The SUSPEND entry is written to the log and its history, like the invalidate path.
            operLog.setC_OPER(OperLogType.SUSPEND.toString());
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            List<OperLogBean> operLogs = new ArrayList<OperLogBean>();
            operLogs.add(operLog);
            service.insertOperLogAndHis(new ArrayList<OperLogBean>(operLogs));
            return "SUCCESS";
        }
        return "实例状态错误";
    }

    /**
     *
     * 继续实例任务
     *
     * @param operLog
     * @return
     */
    @Override
    public String continueInstanceTask(OperLogBean operLog) {
        // Lifts a suspension. The task must not have failed (result code "100000") and must be
        // SUSPEND. For a top-level instance id, running nodes of this task are cleared of
        // fail-suspend state and executed again.
        String checkInstId = operLog.getC_PROC_INST_ID();
        if (!StringUtil.IsNullOrEmpty(operLog.getC_PROC_INST_ID()))
            if (operLog.getC_PROC_INST_ID().indexOf("/") > 0) checkInstId = (operLog.getC_PROC_INST_ID().split("/")[0]);
        //查询实例状态
        ProcessInstance instance = instanceService.queryDataByProcInstId(checkInstId);
        if (instance != null && "EXECUTEING".equals(instance.getC_STATUS())) {
            //查询是否执行失败 执行失败无法继续
            IAutomaticMonitorService monitorService = YssServiceFactory.getInstance().createService(IAutomaticMonitorService.class);
            List<AutoTaskExeResult> lstAutoTaskExeResult = monitorService.queryTaskExeResultListByProcInstId(operLog.getC_PROC_INST_ID());
            if (lstAutoTaskExeResult != null && !lstAutoTaskExeResult.isEmpty()) {
                for (AutoTaskExeResult autoTaskExeResult : lstAutoTaskExeResult) {
                    // A result with code "100000" for this task blocks continuing.
                    if (autoTaskExeResult.getTaskId().equals(operLog.getC_TASK_ID()) && "100000".equals(autoTaskExeResult.getResultCode())) {
                        return "任务执行失败，不能继续";
                    }
                }
            }
            IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            OperLogBean temp = service.queryOperLogByInstIdAndTaskCode(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_ID());
            if (temp != null) {
                // Only a suspended task can continue.
                if (!OperLogType.SUSPEND.toString().equals(temp.getC_OPER())) {
                    return "任务当前不为暂停状态，不能继续。";
                }
                // The SUSPEND entry is replaced by a CONTINUE entry.
                operLog.setC_OPER(OperLogType.CONTINUE.toString());
                operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                //删除原来暂停标志位
                service.deleteOperLog(operLog);
                service.insertOperLog(operLog);
                // Ids of form "parent/child" differ from checkInstId and are not re-executed here.
                if (operLog.getC_PROC_INST_ID().equals(checkInstId)) {
                    //子过程不主动更新
                    IProcMonitorService procMonitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
                    // Only nodes currently running in the engine for this task are restarted.
                    List<ProcessInstanceTaskNode> lstExecTask = procMonitorService.listRunningTaskNodeOfSpecProcInst(operLog.getC_PROC_INST_ID());
                    if (lstExecTask != null && !lstExecTask.isEmpty()) {
                        for (ProcessInstanceTaskNode processInstanceTaskNode : lstExecTask) {
                            if (processInstanceTaskNode.getTaskId().equals(operLog.getC_TASK_ID())) {
                                //执行错误 恢复continue操作
                                AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(instance.getC_PROCESS_CODE());
                                // The task code from the cached template is passed to the
                                // fail-suspend handler, or null when the task is not found.
                                AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, operLog.getC_TASK_ID(), instance.getC_PROCESS_CODE());
                                AutoTaskExeResultFactory.getInstance().checkAndHandleFailSuspendUserTask(instance, processInstanceTaskNode.getTaskInstId(), false, objAutoProcessTask == null ? null : objAutoProcessTask.getTaskCode());
                                // Executes the node again with its own instance and task instance
                                // ids.
                                TaskExecuteService.execute(processInstanceTaskNode.getProcInstId(), processInstanceTaskNode.getTaskInstId());
                            }
                        }
                    }
                }
                return "SUCCESS";
            }
            return "任务当前为生效状态，设置继续执行失败";
        }
        return "实例状态错误";
    }

    /**
     *
     * 强制逃过实例任务
     *
     * @param operLog
     * @return
     */
    @Override
    public String forceCompleteInstanceTask(OperLogBean operLog) {
        IProcessInstanceService instanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        //查询实例状态
        ProcessInstance instance = instanceService.queryDataByProcInstId(operLog.getC_PROC_INST_ID());
        // Instances already stopped, completed, restart-stopped or failed to start cannot be
        // changed.
        if (instance == null || "STOP".equals(instance.getC_RESULT()) || "COMPLETED".equals(instance.getC_RESULT()) || "RESTARTSTOP".equals(instance.getC_RESULT()) || "STARTERROR".equals(instance.getC_RESULT())) {
            return "实例状态错误";
        }
        //查询任务
        if (StringUtil.IsNullOrEmptyT(operLog.getC_TASK_INST_ID())) {
            // A task instance id is required to address the node.
            return "实例ID不存在不能继续执行";
        }
        IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
        // An empty engine task id means the node is no longer running.
        String taskId = bpmService.queryTaskId(operLog.getC_TASK_INST_ID());
        if (StringUtil.IsNullOrEmptyT(taskId)) {
            return "实例任务不在运行中";
        }
        //查询是否执行失败 执行失败需要跳过
        IAutomaticMonitorService monitorService = YssServiceFactory.getInstance().createService(IAutomaticMonitorService.class);
        List<AutoTaskExeResult> lstAutoTaskExeResult = monitorService.queryTaskExeResultListByProcInstId(operLog.getC_PROC_INST_ID());
        if (lstAutoTaskExeResult != null && !lstAutoTaskExeResult.isEmpty()) {
            for (AutoTaskExeResult autoTaskExeResult : lstAutoTaskExeResult) {
                if (autoTaskExeResult.getTaskId().equals(operLog.getC_TASK_ID()) && "100000".equals(autoTaskExeResult.getResultCode())) {
                    //执行失败时按待办跳过任务
                    IAutoTodoService autoTodoService = YssServiceFactory.getInstance().createService(IAutoTodoService.class);
                    AutoTodo todo = autoTodoService.queryTodoByProcInstIdAndTaskInstId(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID());
                    if (todo == null) {
                        return "任务没有待办，不能跳过";
                    }
                    HashMap<String, String> paramMap = new HashMap<String, String>();
                    // The operator's reason is passed on to the skip as given.
                    paramMap.put("status", "3");
                    paramMap.put("reason", operLog.getC_REASON());
                    skipAutomaticTask(todo.getId(), paramMap);
                    return "SUCCESS";
                }
            }
        }
        // For non-failed tasks the SKIP operation is written first.
        IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
        operLog.setC_OPER(OperLogType.SKIP.toString());
        operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        service.insertOperLog(operLog);
        // The result is saved with code "100000", a forced-skip description and the SKIP_TASK
        // flag.
        AutoTaskExeResult info = new AutoTaskExeResult();
        info.setProcInstId(operLog.getC_PROC_INST_ID());
        info.setProcessCode(instance.getC_PROCESS_CODE());
        info.setTaskInstId(operLog.getC_TASK_INST_ID());
        info.setTaskId(taskId);
        info.setResultCode("100000");
        info.setErrorDesc("强制逃过运行中的任务");
        info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
        info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
        service.deleteOperLog(operLog);
        info.setSkipFlag("SKIP_TASK");
        // The result is saved before the engine completes the task.
        AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
        //任务逃过
        bpmService.completeSpecUserTask(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID());
        if (taskId.startsWith("userTask")) {
            //修改todo状态
            AutoTodo autoTodo = todoService.queryTodoByProcInstIdAndTaskInstId(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID());
            if (autoTodo != null) {
                autoTodo.setC_REASON("强制逃过运行中的任务");
                autoTodo.setC_HANDLER(operLog.getC_UPDATE_BY());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");//todo完成
                todoService.update(autoTodo);
            }
        }
        return "SUCCESS";
    }

    @Override
    public String applySkip(OperLogBean operLog, String todoId, String userCodeStr) {
        return applySkip(operLog, todoId, userCodeStr,false);
    }

    public String applySkip(OperLogBean operLog, String todoId, String userCodeStr, Boolean isBatchOper) {
        String result = "SUCCESS";
        // A null log object is refused before any lookup.
        if (operLog == null) {
            return "入参错误";
        }
        //1.判断接口入参 子流程实例ID，任务实例ID
        ProcessInstance instInfo = instanceService.queryDataByProcInstId(operLog.getC_PROC_INST_ID());
        //2.判断实例信息
        if (instInfo != null && "EXECUTEING".equals(instInfo.getC_STATUS())) {
            // The engine must still report the task as active; otherwise it counts as already
            // handled.
            IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
            String taskId = bpmService.queryTaskId(operLog.getC_TASK_INST_ID());
            if (StringUtil.IsNullOrEmpty(taskId)) {
                return "任务已处理";
            }
            if (!StringUtil.IsNullOrEmpty(todoId)) {
                List<AutoTodo> todoList = todoService.queryDataByIds(new String[]{todoId});
                if (todoList != null && todoList.size() > 0) {
                    AutoTodo autoTodo = todoList.get(0);
                    //立即跳过与申请跳过的处理结果不同
                    if (!isImmediatePassOper(operLog)) {
                        autoTodo.setC_HANDLER_RESULT("3");
                    } else {
                        autoTodo.setC_HANDLER_RESULT("12");
                    }
                    autoTodo.setC_HANDLER_REASON(operLog.getC_REASON());
                    autoTodo.setC_HANDLER(operLog.getC_UPDATE_BY());
                    autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                    autoTodo.setC_STATE("Z");
                    todoService.update(autoTodo);
                }
            }
            //非立即跳过时，发审批待办
            if (!isImmediatePassOper(operLog)) {
                //获取过程和任务的信息，用于构造待办触发后，待办完成时的后续操作
                AutoProcess pInfo = (AutoProcess) (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)).getCacheByKey(instInfo.getC_PROCESS_CODE());
                // The task's name and callback data come from the cached template.
                AutoProcessTask tInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, instInfo.getC_PROCESS_CODE());
                //创建审批待办
                HashMap<String, List<String>> req = new HashMap<String, List<String>>(); //构造待办的回调方法参数
                req.put(ParamConstants.ProcessInstanceId.toString(), Arrays.asList(operLog.getC_PROC_INST_ID()));
                req.put(ParamConstants.TaskInstanceId.toString(), Arrays.asList(operLog.getC_TASK_INST_ID()));
                req.put("taskForceSkip", Arrays.asList("ApproveSkip"));
                req.put("TASK_HANDLE_REASON", Arrays.asList(operLog.getC_REASON()));
                List<String> targetList = new ArrayList<>();
                // Approvers are the listed user codes, or the instance's user when none are given.
                if (StringUtil.IsNullOrEmpty(userCodeStr)) {
                    targetList.add(instInfo.getC_USER_CODE());//审批岗位人员
                } else {
                    targetList.addAll(AutomaticHepler.listStringToList(userCodeStr, null));//审批岗位人员
                }
                StringBuilder sb = new StringBuilder();
                sb.append("实例【" + instInfo.getC_INSTANCE_NAME() + "】");
                sb.append("任务【" + tInfo.getTaskName() + "】已申请跳过，待审批");

                MessageSendService.sendTodo(tInfo, req, sb.toString(), operLog.getC_UPDATE_BY(), targetList, 2);
            }

            //3.操作表营运情况表新增skip记录
            IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            //立即跳过时不设置为SKIP操作
            if (!isImmediatePassOper(operLog)) {
                // Requests are logged as SKIP; immediate skips keep the operation already on the
                // log object.
                operLog.setC_OPER(OperLogType.SKIP.toString());
            }
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            // Written to the operation log only, not its history.
            service.insertOperLog(operLog);
            //创建一条消息
            if (policyService == null) {
                policyService = YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
            }
            //有待办时发送跳过消息
            if (!StringUtil.IsNullOrEmpty(todoId)) {
                policyService.taskForceSkip(taskId, instInfo);
            }
            //待办处理后的消息逻辑
            sendMessage(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID(), "taskForceSkip", operLog.getC_UPDATE_BY());

            //判断立即同意才做操作
            if (isImmediatePassOper(operLog)) {
                // Immediate skips look up the task to see whether it is a sub-process node.
                AutoProcess autoProcess = (AutoProcess) (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)).getCacheByKey(instInfo.getC_PROCESS_CODE());
                AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, taskId, instInfo.getC_PROCESS_CODE());

                //是否是pct子流程，结束子流程实例
                if ("SUB".equalsIgnoreCase(objAutoProcessTask.getAuditPostUser())) {
                    // For a sub-process node the child instance started by this task instance is
                    // stopped first.
                    ProcessInstance currSubProc = processInstanceDao.queryDataByParentInstId(operLog.getC_TASK_INST_ID(), instInfo.getC_INSTANCE_ID());
                    stopProcessManual(currSubProc.getC_PROCESS_CODE(), currSubProc.getC_INSTANCE_ID());
                }

                // 重置 计算结果变量
                reSetInstanceVariable(objAutoProcessTask, operLog, taskId);

                //5.完成任务
                bpmService.completeSpecUserTask(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID());
                //7.添加执行结果
                AutoTaskExeResult info = new AutoTaskExeResult();
                // The result is saved after the engine step with code "100000" and the SKIP_TASK
                // flag.
                info.setProcInstId(operLog.getC_PROC_INST_ID());
                info.setProcessCode(instInfo.getC_PROCESS_CODE());
                info.setTaskInstId(operLog.getC_TASK_INST_ID());
                info.setTaskId(taskId);
                info.setResultCode("100000");
                info.setErrorDesc("任务审批通过");
                info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
                info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
                info.setSkipFlag("SKIP_TASK");
                //申请跳过的判断标识
                operLog.setC_OPER(OperLogType.APPROVESKIP.toString());
                operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                // The operation is changed to APPROVESKIP on the object only; it is not written
                // again.
                AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);
            }

            // Batch calls skip the button update; the batch thread sends it.
            if (!isBatchOper) {
                sendKjdpBtnUpdateMsg();
            }
        } else {
            return "实例数据查询错误或流程实例状态错误";
        }

        return result;
    }

    /**
     * 判断是否为立即同意操作
     */
    private boolean isImmediatePassOper(OperLogBean operLog) {
        // True only for IMMEDIATE_SKIP; a null operation counts as a normal request.
        return operLog.getC_OPER() != null && operLog.getC_OPER().equals(OperLogType.IMMEDIATE_SKIP.toString());
    }

    @Override
    public String approveSkip(OperLogBean operLog, String todoId) {

        // Non-batch entry point, so the button update is sent.
        return approveSkip(operLog, todoId, false);
    }

    public String approveSkip(OperLogBean operLog, String todoId, Boolean isBatchOper) {
        String result = "SUCCESS";
        if (operLog == null) {
            return "入参错误";
        }
        //1.判断接口入参 子流程实例ID，任务实例ID
        ProcessInstance instInfo = instanceService.queryDataByProcInstId(operLog.getC_PROC_INST_ID());
        //2.判断实例信息
        if (instInfo != null && "EXECUTEING".equals(instInfo.getC_STATUS())) {
            IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
            // An inactive task is reported as already handled and nothing changes.
            String taskId = bpmService.queryTaskId(operLog.getC_TASK_INST_ID());
            if (StringUtil.IsNullOrEmpty(taskId)) {
                return "任务已处理";
            }
            //4.更新待办
            List<AutoTodo> todoList = todoService.queryDataByIds(new String[]{todoId});
            if (todoList != null && todoList.size() > 0) {
                AutoTodo autoTodo = todoList.get(0);
                autoTodo.setC_HANDLER_RESULT("8");
                autoTodo.setC_HANDLER_REASON(operLog.getC_REASON());
                autoTodo.setC_HANDLER(operLog.getC_UPDATE_BY());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");
                todoService.update(autoTodo);
            }
            //5.创建运营情况跟踪表记录

            IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            //5.添加执行结果
            AutoTaskExeResult info = new AutoTaskExeResult();
            info.setProcInstId(operLog.getC_PROC_INST_ID());
            info.setProcessCode(instInfo.getC_PROCESS_CODE());
            info.setTaskInstId(operLog.getC_TASK_INST_ID());
            info.setTaskId(taskId);
            info.setResultCode("100000");
            info.setErrorDesc("任务审批通过");
            info.setUpdateDate(DateUtil.getCurrDate("yyyy-MM-dd"));
            info.setUpdateTime(DateUtil.getCurrDate("HH:mm:ss"));
            info.setSkipFlag("SKIP_TASK");
            //申请跳过的判断标识
            operLog.setC_OPER(OperLogType.APPROVESKIP.toString());
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            // The earlier operation entry is deleted before the APPROVESKIP entry is inserted
            // further down.
            service.deleteOperLog(operLog);
            // The result is saved before the engine moves on.
            AutoTaskExeResultFactory.getInstance().saveTaskExeResult(info);

            //6.消除流程失败相关的挂起任务
            AutoProcess objAutoProcess = (AutoProcess) (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)).getCacheByKey(instInfo.getC_PROCESS_CODE());
            AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, info.getTaskId(), instInfo.getC_PROCESS_CODE());
            // Clears the user task that holds the failed instance, using the task code from the
            // cache.
            AutoTaskExeResultFactory.getInstance().checkAndHandleFailSuspendUserTask(instInfo, operLog.getC_TASK_INST_ID(), false,
                    objAutoProcessTask == null? null:objAutoProcessTask.getTaskCode());
            //是否是pct子流程，结束子流程实例
            if ("SUB".equalsIgnoreCase(objAutoProcessTask.getAuditPostUser())) {
                // A sub-process node's running child instance is stopped before the parent node
                // completes.
                ProcessInstance currSubProc = processInstanceDao.queryDataByParentInstId(operLog.getC_TASK_INST_ID(), instInfo.getC_INSTANCE_ID());
                stopProcessManual(currSubProc.getC_PROCESS_CODE(), currSubProc.getC_INSTANCE_ID());
            }
            // 重置 计算结果变量
            reSetInstanceVariable(objAutoProcessTask, operLog, taskId);

            //7.完成任务
            bpmService.completeSpecUserTask(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID());
            //8.记录申请跳过审批通过的营运情况表记录
            service.insertOperLog(operLog);
            // Batch calls skip the button update.
            if (!isBatchOper) {
                sendKjdpBtnUpdateMsg();
            }
            //7.创建一条消息
            if (policyService == null) {
                policyService = YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
            }
            // The policy service and the users are told the skip was approved.
            policyService.taskApproveSkip(taskId, instInfo);
            // Type "taskApproveSkip" selects the approval text in sendMessage.
            sendMessage(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID(), "taskApproveSkip");

            return result;
        }

        return "实例数据查询错误或流程实例状态错误";
    }
    /**
     * When the global parameter approveSkipResultSet is "success", sets the skipped task's result
     * variable so gateways after the node see a successful outcome. Sub-process nodes are left
     * alone.
     */
    private void reSetInstanceVariable(AutoProcessTask objAutoProcessTask, OperLogBean operLog, String taskId) {
        // 全局参数approveSkipResultSet为success且非子流程审批时，将任务结果变量重置为成功
        if (autoGloabParamValService == null) {
            // The field can be null only if it was never created; it is created on demand.
            autoGloabParamValService = YssServiceFactory.getInstance().createService(IAutoGloabParamValService.class);
        }
        IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
        // Read fresh on each call, so a changed setting applies to the next approval.
        String taskSkipStatus = autoGloabParamValService.queryGloalParamValueByParamCode("approveSkipResultSet");
        if (!StringUtil.IsNullOrEmpty(taskSkipStatus) && "success".equalsIgnoreCase(taskSkipStatus) && !"SUB".equalsIgnoreCase(objAutoProcessTask.getAuditPostUser())) {
            // Type "M" tasks store their outcome in the variable named by the route parameter
            // whose dict code is CheckTaskResult.
            if ("M".equals(objAutoProcessTask.getTaskItem().getTaskType())) {
                List<RouteParam> routeParams = objAutoProcessTask.getTaskItem().getRouteParam();
                String routeParamCode = "";
                // The first CheckTaskResult route parameter gives the code; none leaves it empty.
                for (RouteParam routeParam : routeParams) {
                    if ("CheckTaskResult".equalsIgnoreCase(routeParam.getDictCode())) {
                        routeParamCode = routeParam.getCode();
                        break;
                    }
                }
                // Variable taskId_code (e.g. "serviceTask3_result", passed through filterString)
                // is set to "0".
                bpmService.setVariableByProcessId(operLog.getC_PROC_INST_ID(), AutomaticHepler.filterString(taskId + "_" + routeParamCode), "0");
            } else if ("T".equals(objAutoProcessTask.getTaskItem().getTaskType())) {
                // Type "T" tasks use taskId_indexMonitorResult and get "Success".
                bpmService.setVariableByProcessId(operLog.getC_PROC_INST_ID(), AutomaticHepler.filterString(taskId + "_" + "indexMonitorResult"), "Success");
            }

        }
    }

    @Override
    public String denySkip(OperLogBean operLog, String todoId) {
        // Non-batch entry point, so the button update is sent.
        return denySkip(operLog, todoId, false);
    }

    public String denySkip(OperLogBean operLog, String todoId, Boolean isBatchOper) {
        String result = "SUCCESS";
        if (operLog == null) {
            return "入参错误";
        }
        //1.判断接口入参 子流程实例ID，任务实例ID
        ProcessInstance instInfo = instanceService.queryDataByProcInstId(operLog.getC_PROC_INST_ID());
        //2.判断实例信息
        if (instInfo != null && "EXECUTEING".equals(instInfo.getC_STATUS())) {
            IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);

            //3.判断任务是否已经处理
            String taskId = bpmService.queryTaskId(operLog.getC_TASK_INST_ID());
            if (StringUtil.IsNullOrEmpty(taskId)) {
                return "任务已处理";
            }
            //4.更新待办
            List<AutoTodo> todoList = todoService.queryDataByIds(new String[]{todoId});
            if (todoList != null && todoList.size() > 0) {
                AutoTodo autoTodo = todoList.get(0);
                autoTodo.setC_HANDLER_RESULT("9");
                autoTodo.setC_HANDLER_REASON(operLog.getC_REASON());
                autoTodo.setC_HANDLER(operLog.getC_UPDATE_BY());
                autoTodo.setC_END_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
                autoTodo.setC_STATE("Z");
                todoService.update(autoTodo);
            }

            //5.查找已处理的申请跳过待办
            todoList = todoService.queryTodoByTaskInstId(operLog.getC_TASK_INST_ID());
            AutoTodo todoInfo = null;
            if (todoList.size() > 0) {
                for (AutoTodo info : todoList) {
                    // The first match is used.
                    if ("Z".equals(info.getC_STATE()) && "3".equals(info.getC_HANDLER_RESULT())) {
                        todoInfo = info;
                        break;
                    }
                }
            }
            if (todoInfo != null) {
                List<String> userCodes = todoService.queryTodoMemByTodoId(todoInfo.getId());
                //6.创建一条系统提醒待办
                    AutoProcess pInfo = (AutoProcess) (CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)).getCacheByKey(instInfo.getC_PROCESS_CODE());
                    AutoProcessTask tInfo = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(pInfo, taskId, instInfo.getC_PROCESS_CODE());
                    HashMap<String, List<String>> req = new HashMap<String, List<String>>();  //构造待办的回调方法参数
                    req.put(ParamConstants.ProcessInstanceId.toString(), Arrays.asList(operLog.getC_PROC_INST_ID()));
                    req.put(ParamConstants.TaskInstanceId.toString(), Arrays.asList(operLog.getC_TASK_INST_ID()));
                    // The last argument 2 is passed to MessageSendService as given.
                    MessageSendService.sendTodo(tInfo, req, todoInfo.getC_NAME(), operLog.getC_UPDATE_BY(), userCodes, 2);
            }
            //7.记录拒绝申请跳过的营运情况表记录
            IAutomaticOperLogService service = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
            // DENYSKIP is written to the operation log only.
            operLog.setC_OPER(OperLogType.DENYSKIP.toString());
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            service.insertOperLog(operLog);

            //8.创建一条消息
            if (policyService == null) {
                policyService = YssServiceFactory.getInstance().createService(IAutoMsgPolicyService.class);
            }
            // The policy service is notified only when the original request was found.
            if (todoInfo != null) {
                policyService.taskApproveSkip(taskId, instInfo);
            }
            //待办处理后的消息逻辑
            sendMessage(operLog.getC_PROC_INST_ID(), operLog.getC_TASK_INST_ID(), "9");

            if (!isBatchOper) {
                sendKjdpBtnUpdateMsg();
            }

            return result;
        }


        return "实例数据查询错误或流程实例状态错误";
    }

	@Override
	public String saveJumpFormOperLog(OperLogBean operLog) {
		// Writes the caller's log entry with the current time; "入参错误" for null input, otherwise
		// "success".
		if (operLog == null) {
			return "入参错误";
		}
		IAutomaticOperLogService service = YssServiceFactory.getInstance()
				.createService(IAutomaticOperLogService.class);
		// Time is stamped here in yyyy-MM-dd HH:mm:ss form.
		operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		service.insertOperLog(operLog);
		return "success";
	}

	@Override
	public String stopProcessInstanceManual(AutoProcess autoProcess, String bizBeginDate) {
		// Stops every instance of the process on the business date; "" when none exist, otherwise
		// "success" even after errors.
		List<ProcessInstance> instances = processInstanceDao.queryInnstnceByPCodeAndDate(autoProcess, bizBeginDate);
		// Instances found by the DAO become InstanceManager entries, the form the stop code uses.
		if (instances != null && !instances.isEmpty()) {
			ExecutorService stopProcessManualExecutor = null;
			try {
				List<InstanceManager> dataList = new ArrayList<InstanceManager>();
				for (ProcessInstance processInstance : instances) {
					InstanceManager ojbInstanceManager = new InstanceManager();
					ojbInstanceManager.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
					ojbInstanceManager.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
					dataList.add(ojbInstanceManager);
				}
				// Instance rows are stopped first, then each instance in the engine.
				processInstanceDao.stopProcessInstance(dataList);
				// A fixed pool of 8 threads is used; shutdown does not wait, so the method returns
				// before the stops finish.
				stopProcessManualExecutor = Executors.newFixedThreadPool(8, new YSSThreadFactory("Automatic_stopProcessInstanceManual"));
				for (final InstanceManager instanceManager : dataList) {
					stopProcessManualExecutor.execute(new Runnable(){
						@Override
						public void run(){
							stopProcessManual(instanceManager.getC_PROCESS_CODE(), instanceManager.getC_INSTANCE_ID());
						}
					});
				}
			} catch (Exception e) {
				logger.log("停用实例失败。", e);
				// Errors are logged and still reported as "success".
				return "success";
			} finally {
				try {
					if (stopProcessManualExecutor != null) {
						stopProcessManualExecutor.shutdown();
					}
				} catch (Exception e) {
					logger.log("线程池关闭失败。", e);
				}
			}
			return "success";
		} else {
			// Empty string when the process has no instance on that date.
			return "";
		}
	}

	@Override
	public String redoProcessInstanceManual(AutoProcess autoProcess, String bizBeginDate) {
		try {
			// Restarts every instance of the process on the business date, keeping each one's
			// bound data and execution type so the restart uses the same ports.
			List<ProcessInstance> instances = processInstanceDao.queryInnstnceByPCodeAndDate(autoProcess, bizBeginDate);
			if (instances != null && !instances.isEmpty()) {
				List<InstanceManager> dataList = new ArrayList<InstanceManager>();
				for (ProcessInstance processInstance : instances) {
					InstanceManager ojbInstanceManager = new InstanceManager();
					ojbInstanceManager.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
					ojbInstanceManager.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
					// Bound data and execution type feed the Datas and Exec_Type dimensions in
					// redoProcessIns.
					ojbInstanceManager.setC_BIND_DATA(processInstance.getC_BIND_DATA());
					ojbInstanceManager.setC_EXEC_TYPE(processInstance.getC_EXEC_TYPE());
					dataList.add(ojbInstanceManager);
				}
				// redoProcessIns stops and restarts them; its own result is not inspected.
				redoProcessIns(dataList, bizBeginDate);
			} else {
				return "";
			}
		} catch (Exception e) {
			logger.log("重新执行实例失败。", e);
			// Errors are logged and still reported as "success".
			return "success";
		}
		return "success";
	}

	@Override
	public String redoOneProcessExceptionTaskManual(AutoProcess autoProcess, String bizBeginDate) {
		try {
			List<ProcessInstance> instances = processInstanceDao.queryInnstnceByPCodeAndDate(autoProcess, bizBeginDate);
			if (instances != null && !instances.isEmpty()) {
				List<String> processInsIds = new ArrayList<String>();
				for (ProcessInstance processInstance : instances) {
					processInsIds.add(processInstance.getC_INSTANCE_ID());
				}
				AppContext context = (AppContext)ContextFactory.getContext();
				LoggingInfo info = context.getLogInfo();
				if(info != null && !StringUtil.IsNullOrEmpty(info.getLoggingUserCode())){
					// Without a logged-in user nothing is re-executed, yet "success" is returned.
					redoExceptionalTask(processInsIds, info.getLoggingUserCode());
				}
			} else {
				return "";
			}
		} catch (Exception e) {
			logger.log("重新执行实例失败。", e);
			return "success";
		}
		return "success";
	}

	/**
	 * 自动流程获取关联字段
	 * @param processCode
	 * @param processInstid
	 * @param taskId
	 * @return
	 */
	@Override
	public List<String> getParamsForDependPorcDisplay(String processCode,String processInstid,String taskId) {
		// Returns the values a dependency node displays: first the related execution date, then
		// "sourceKey" or a comma list of the versioned codes of the processes it depends on.
		List<String> resParams = new ArrayList<String>();
		// 获取流程实例
		ProcessInstance processInstance = instanceService.queryDataByProcInstId(processInstid);
		// No instance means no date can be computed, so an empty list is returned.
		if(null == processInstance){
			return resParams;//如果流程实例为空
		}
		// 获取流程配置
		AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		// 获取当前选择的任务
		AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(autoProcess, taskId, processCode);
		// The node's parameters come from the cached template and must be non-null.
		List<AutoTaskConfigParam> paramList = objAutoProcessTask.getParamList();
		// Defaults: day type "0", business-date base "0", relation type "0" and no dependency
		// type.
		String dayType = "0";
		String dependType = "";
		String dateCaluType = "0";
		String relaTypeInfo = "0";
		for(AutoTaskConfigParam autoTaskConfigParam:paramList){
			if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaExeDate")){
				dayType = autoTaskConfigParam.getParamValue();
			}
			if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("dependType")){
				dependType = autoTaskConfigParam.getParamValue();
			}
			// The base date type is read only from parameters whose task id matches this node.
			if(objAutoProcessTask.getTaskId().equalsIgnoreCase(autoTaskConfigParam.getTaskId()) && autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaExeDateType")){
				dateCaluType = autoTaskConfigParam.getParamValue();
			}
			if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaTypeInfo")){
				relaTypeInfo = autoTaskConfigParam.getParamValue();
			}
		}
		
		String relaExeDate = "";
		String basicDate = "";
		// Base "1" uses the instance's execution date; anything else uses its business start date.
		if("1".equalsIgnoreCase(dateCaluType)){//1，执行日期
			basicDate = processInstance.getC_EXEC_DATE();
		}else{//0,业务日期
			basicDate = processInstance.getC_BIZ_START_TIME();
		}
		//计算关联执行日期
		relaExeDate = AutomaticHepler.relaExeDateCalculate(dayType,basicDate,autoProcess.getHdaycode());
		// The related date is computed from the day type, the base date and the process's holiday
		// calendar.
		resParams.add(relaExeDate);
		// Relation type "1" means the dependency is by source key, so no process list follows.
		if("1".equalsIgnoreCase(relaTypeInfo)){
			resParams.add("sourceKey");
			return resParams;
		}
		// Dependency types other than "Process", when set, read task parameters; "Process" or
		// empty reads the relaProcess values.
		if(!StringUtil.IsNullOrEmpty(dependType) && !"Process".equalsIgnoreCase(dependType)){
			// "MutiTask" reads relaMutiTask and any other type reads relaTask; only the part
			// before the first comma is used as the versionless code, so "PROC_A,serviceTask2"
			// looks up PROC_A.
			if("MutiTask".equalsIgnoreCase(dependType)){
				String procCodes = "";
				for(AutoTaskConfigParam autoTaskConfigParam:paramList){
					if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaMutiTask")){
						IAutomaticProcessService automaticProcessService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
						// Each versionless code is mapped to a process code; unknown codes are
						// dropped.
						AutoProcess autoProcessRela = automaticProcessService.queryProcessByProcessCodeNoverson(autoTaskConfigParam.getParamValue().split(",")[0]);
						if(null != autoProcessRela){
							procCodes = procCodes + autoProcessRela.getProcessCode() + ",";
						}
					}
				}
				// Codes are joined with commas and the trailing comma removed, e.g. "P01,P02".
				procCodes = StringUtil.delLastSplitMark(procCodes, ",");
				resParams.add(procCodes);
			}else{
				String procCodes = "";
				for(AutoTaskConfigParam autoTaskConfigParam:paramList){
					if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaTask")){
						IAutomaticProcessService automaticProcessService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
						// Same lookup as above for relaTask values.
						AutoProcess autoProcessRela = automaticProcessService.queryProcessByProcessCodeNoverson(autoTaskConfigParam.getParamValue().split(",")[0]);
						if(null != autoProcessRela){
							procCodes = procCodes + autoProcessRela.getProcessCode() + ",";
						}
					}
				}
				procCodes = StringUtil.delLastSplitMark(procCodes, ",");
				resParams.add(procCodes);
			}
		}else{
			String procCodes = "";
			for(AutoTaskConfigParam autoTaskConfigParam:paramList){
				if(autoTaskConfigParam.getParamCode().equalsIgnoreCase("relaProcess")){
					IAutomaticProcessService automaticProcessService = YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
					// relaProcess values are whole versionless codes, not comma pairs.
					AutoProcess autoProcessRela = automaticProcessService.queryProcessByProcessCodeNoverson(autoTaskConfigParam.getParamValue());
					if(null != autoProcessRela){
						procCodes = procCodes + autoProcessRela.getProcessCode() + ",";
					}
				}
			}
			// Empty when none of the configured processes exists.
			procCodes = StringUtil.delLastSplitMark(procCodes, ",");
			resParams.add(procCodes);
		}
		return resParams;
	}

	/**
	 * <p>Description: 根据流程实例管理器列表中的流程代码和业务日期停用批流程实例</p>
	 * @param instList 流程实例管理器列表
	 * @param bizBeginDate 业务开始日期
	 * @param bizEndDate 业务结束日期
	 */
	@Override
	public List<InstanceManager> stopProcessInstanceManual(List<InstanceManager> instList, String bizBeginDate, String bizEndDate) {
		// Collects the instances of each listed process within the date range and stops them
		// through stopProcessManual(list), whose failures it returns.
		List<InstanceManager> tempList = new ArrayList<InstanceManager>();
		List<ProcessInstance> instances = new ArrayList<ProcessInstance>();	
		
		for (InstanceManager instMgr : instList) {
			// The DAO finds the instances matching each manager entry and the date range.
			List<ProcessInstance> resList = processInstanceDao.queryInnstnceByInstMgrListAndDateNew(instMgr, bizBeginDate, bizEndDate);
			if (null != resList && resList.size() > 0) {
				instances.addAll(resList);
			}
		}

		for (ProcessInstance processInstance : instances) {
			InstanceManager tempInst = new InstanceManager();
			tempInst.setC_PROCESS_CODE(processInstance.getC_PROCESS_CODE());
			tempInst.setC_INSTANCE_ID(processInstance.getC_INSTANCE_ID());
			tempInst.setC_BIZ_START_TIME(processInstance.getC_BIZ_START_TIME());
			tempList.add(tempInst);
		}
		
		// Business start times are copied along but the stop uses only process and instance ids.
		return stopProcessManual(tempList);
	}
	
	@Override
	public String queryInstCountByInstMgrListAndDate(List<InstanceManager> dataList, String bizBeginDate, String bizEndDate) {
		// Counts instances across all entries in the range and returns the number as text; an
		// instance matched by two entries counts twice.
		List<ProcessInstance> instances = new ArrayList<ProcessInstance>();	
		for (InstanceManager instMgr : dataList) {
			List<ProcessInstance> resList = processInstanceDao.queryInnstnceByInstMgrListAndDateNew(instMgr, bizBeginDate, bizEndDate);
			if (null != resList && resList.size() > 0) {
				instances.addAll(resList);
			}
		}
		// Returned as text, e.g. "3".
		return instances.size() + "";
	}

	/**
	 * <p>Description: 创建消息推送—定时推送任务调度job</p>
	 * @param processCode 流程代码
	 * @param triggerRule 定时规则
	 */
	@Override
	public String createMsgTimerSendTaskJob(String processCode, String triggerRule) {
		//触发表达式非空时，设定调度job
		if (!StringUtil.IsNullOrEmpty(triggerRule)) {
			// A schedule is created only when a trigger rule is given; the result is always "".
			TaskObject taskObject = new TaskObject();
			taskObject.setTaskCode("AutoMsgTimerSendTask");
			taskObject.setScheduleTrigerStr(triggerRule);
			//传入了流程代码就拼进去，否则设定为公共
			String uniqueCodeSuffix = StringUtil.IsNullOrEmpty(processCode) ? "global" : processCode;
			// The job key is "AutoMsgTimerSendTask_" plus the process code, or
			// "AutoMsgTimerSendTask_global" when none is given.
			taskObject.setUniqueCode("AutoMsgTimerSendTask_" + uniqueCodeSuffix);
			// The job is created directly in the scheduler holder, with a NormalTaskJob wrapping
			// the task object.
			AutomaticSchedulerHolder.getInstance().createJob(taskObject, new NormalTaskJob(taskObject));
		}
		return "";
	}

	/**
	 * <p>Description: 停止消息推送—定时推送任务调度job</p>
	 * @param processCode 流程代码
	 */
	@Override
	public String stopMsgTimerSendTaskJob(String processCode) {
		// Stops the timed-send job for every version of a versionless code, or the global job when
		// no code is given.
		List<String> uniqueCodeList = new ArrayList<String>();
		// An empty code targets the global job only.
		if (StringUtil.IsNullOrEmpty(processCode)) {
			uniqueCodeList.add("AutoMsgTimerSendTask_global");
		} else {
			// Each stored version contributes its own job key.
			List<AutoProcess> tempList = processService.queryProcessesByProcessCodeNoverson(processCode);
			if (tempList != null && tempList.size() > 0) {
				for (AutoProcess autoProcess : tempList) {
					uniqueCodeList.add("AutoMsgTimerSendTask_" + autoProcess.getProcessCode());
				}
			}
		}
		// All collected keys are stopped in one call; an unknown code stops nothing.
		AutomaticSchedulerHolder.getInstance().stopScheduler(uniqueCodeList);
		return "";
	}

	@Override
	public String suspendBatchInstanceTask(List<OperLogBean> operLogList, String executeId) {
		// Runs suspendInstanceTask for each log entry on a batch pool registered under executeId,
		// so getBatchHandleTaskProgress can report on it. Returns "" at once.
		String methodName = "suspendInstanceTask";
		// An empty list starts no pool.
		if(operLogList != null && !operLogList.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				// The pool is kept only when an executeId is given; otherwise it runs without
				// progress tracking.
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(OperLogBean operLog : operLogList){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog);
				threads.add(thread);
			}
			// All threads are added before the pool starts.
			pool.join(threads);
			pool.start();
		}
		return "";
	}

	@Override
	public String invalidBatchInstanceTask(List<OperLogBean> operLogList, String executeId) {
		// Same batch pattern as suspend, running invalidInstanceTask per entry.
		String methodName = "invalidInstanceTask";
		if(operLogList != null && !operLogList.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(OperLogBean operLog : operLogList){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog);
				threads.add(thread);
			}
			pool.join(threads);
			pool.start();
		}
		return "";
	}

	@Override
	public String validBatchInstanceTask(List<OperLogBean> operLogList, String executeId) {
		// Same batch pattern, running validInstanceTask per entry.
		String methodName = "validInstanceTask";
		if(operLogList != null && !operLogList.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(OperLogBean operLog : operLogList){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog);
				threads.add(thread);
			}
			pool.join(threads);
			pool.start();
		}
		return "";
	}

	@Override
	public String continueBatchInstanceTask(List<OperLogBean> operLogList, String executeId) {
		// Same batch pattern, running continueInstanceTask per entry.
		String methodName = "continueInstanceTask";
		if(operLogList != null && !operLogList.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(OperLogBean operLog : operLogList){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog);
				threads.add(thread);
			}
			pool.join(threads);
			pool.start();
		}
		return "";
	}

	@Override
	public String forceCompleteBatchInstanceTask(List<OperLogBean> operLogList, String executeId) {
		// Same batch pattern, running forceCompleteInstanceTask per entry.
		String methodName = "forceCompleteInstanceTask";
		if(operLogList != null && !operLogList.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(OperLogBean operLog : operLogList){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog);
				threads.add(thread);
			}
			pool.join(threads);
			pool.start();
		}
		return "";
	}

	@Override
	public String completeBatchTodoTask(List<String> todoIds, String executeId) {
		String methodName = "completeTodoTask";
		if(todoIds != null && !todoIds.isEmpty()){
			BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
			if(!StringUtil.IsNullOrEmpty(executeId)){
				pools.put(executeId, pool);
			}
			List<BatchHandleTaskThread> threads = new ArrayList<BatchHandleTaskThread>();
			for(String todoId : todoIds){
				BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,todoId);
				threads.add(thread);
			}
			pool.join(threads);
			pool.start();
		}
		return "";
	}

    @Override
    public String approveBatchSkip(List<OperLogBean> operLogList, String executeId) {
        String methodName = "approveSkip";
        if (null != operLogList && !operLogList.isEmpty()) {
            BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
            if (!StringUtil.IsNullOrEmpty(executeId)) {
                pools.put(executeId, pool);
            }
            List<BatchHandleTaskThread> threads = new ArrayList<>();
            for (OperLogBean operLog : operLogList) {
                AutoTodo autoTodo = todoService.queryTodoByProcInstIdAndTaskInstId(operLog.getC_PROC_INST_ID(),operLog.getC_TASK_INST_ID());
                // The last argument true marks a batch call, so the per-call button update is
                // skipped.
                BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName,operLog,autoTodo == null ? "":autoTodo.getId(),true);
                threads.add(thread);
            }
            pool.join(threads);
            pool.start();

            // Button updates come from a polling thread while the batch runs.
            handBatchOperKjdpBtnMsg(executeId);
        }

        return "";
    }

    /**
     * Starts a thread that sends button-update messages while a batch runs, up to about five
     * minutes.
     */
    private void handBatchOperKjdpBtnMsg(String executeId) {
        // 创建Runnable对象
        Runnable taskRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Nothing is sent when no query parameters are registered for "automaticKJDP".
                    Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode("automaticKJDP");
                    // No parameters means no subscriber, so the thread ends.
                    if (null == queryParams || queryParams.size()<=0) {
                        return;
                    }
                    // 等待
                    Thread.sleep(2000);
                    // 最多循环60次
                    int countNum = 0;
                    // At most 60 rounds, 5 seconds apart after a 2-second start, about 302 seconds
                    // in all.
                    while (countNum < 60) {
                        BatchHandleTaskThreadPool batchHandleTaskThreadPool = pools.get(executeId);
                        // A pool that is gone (removed after its progress showed completion) or
                        // marked done gets one last update and ends the loop.
                        if(null == batchHandleTaskThreadPool || batchHandleTaskThreadPool.getThreadJobIsDone()){
                            sendKjdpBtnUpdateMsg();
                            return;
                        }
                        sendKjdpBtnUpdateMsg();
                        countNum++;
                        // Waits between updates while the batch still runs.
                        Thread.sleep(5000);
                    }
                } catch (Exception e) {
                    logger.error("批量操作减少消息发送出错！", e);
                }

            }
        };

        // 创建线程并传入Runnable对象
        Thread handleThread = new Thread(taskRunnable);

        // 启动线程
        handleThread.start();
    }

    /**
     * Sends a single empty log object; it serves only as a signal to refresh the buttons.
     */
    private void sendKjdpBtnUpdateMsg(){
        List<AutomaticKJDPLogPojo> models = new ArrayList<AutomaticKJDPLogPojo>();
        AutomaticKJDPLogPojo applyMsg = new AutomaticKJDPLogPojo();
        models.add(applyMsg);
        // Sent through the shared KJDP message utility.
        KjdpTaskHandleMsgSendUtil.getInstance().sendMessage(models);
    }

    @Override
    public String applyBatchSkip(List<OperLogBean> operLogList, String userCodeStr, String executeId) {
        // Same batch pattern as approveBatchSkip, with the approver list passed to each thread.
        String methodName = "applySkip";
        if (null != operLogList && !operLogList.isEmpty()) {
            BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
            if (!StringUtil.IsNullOrEmpty(executeId)) {
                pools.put(executeId, pool);
            }
            List<BatchHandleTaskThread> threads = new ArrayList<>();
            for (OperLogBean operLog : operLogList) {
                AutoTodo autoTodo = todoService.queryTodoByProcInstIdAndTaskInstId(operLog.getC_PROC_INST_ID(),operLog.getC_TASK_INST_ID());
                BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName, operLog,autoTodo == null ? "":autoTodo.getId(), userCodeStr, true);
                threads.add(thread);
            }
            pool.join(threads);
            pool.start();

            // The polling thread sends button updates while the batch runs.
            handBatchOperKjdpBtnMsg(executeId);
        }

        return "";
    }

    @Override
    public String denyBatchSkip(List<OperLogBean> operLogList, String executeId) {
        String methodName = "denySkip";
        if (null != operLogList && !operLogList.isEmpty()) {
            BatchHandleTaskThreadPool pool = new BatchHandleTaskThreadPool();
            if (!StringUtil.IsNullOrEmpty(executeId)) {
                pools.put(executeId, pool);
            }
            List<BatchHandleTaskThread> threads = new ArrayList<>();
            for (OperLogBean operLog : operLogList) {
                AutoTodo autoTodo = todoService.queryTodoByProcInstIdAndTaskInstId(operLog.getC_PROC_INST_ID(),operLog.getC_TASK_INST_ID());
                BatchHandleTaskThread thread = new BatchHandleTaskThread(methodName, operLog,autoTodo == null ? "":autoTodo.getId(), true);
                threads.add(thread);
            }
            pool.join(threads);
            pool.start();

            handBatchOperKjdpBtnMsg(executeId);
        }

        return "";
    }

    @Override
    public AutoProcess queryProcessConfigWithTaskDetailLastFlagByProcessCodeNoversion(
            String processNoversion) {
            //构建流程信息对象
        AutoProcess processInfo = this.queryProcessConfigWithOutTaskDetailByProcessCodeNoversion(processNoversion);
        if(processInfo != null){
            //查询流程任务信息列表
            processInfo.setProcessTaskList(this.queryTaskDetailInfoListByProcessCode(processInfo.getProcessCode()));
            if(null == processInfo.getProcessTaskList()){
                processInfo.setProcessTaskList(new ArrayList<>());
            }
        }

        if(processInfo != null) {
            //流程变量查询并赋值
            processInfo.setProcessVarList(varDao.queryVarByProcessCode(processInfo.getProcessCode()));
        }

        if(processInfo != null) {
            //查询动态流程，并赋值给流程定义

            IProcDefService procDefService = YssServiceFactory
                    .getInstance().createService(IProcDefService.class);
            // Only the node list of the workflow definition is attached.
            List<NodeInfo> nodeInfoList = procDefService.queryNodeInfoByProcessCode(processInfo.getProcessCode());
            ProcessInfo proInfo = new ProcessInfo();
            proInfo.setNodeInfoList(nodeInfoList);
            processInfo.setProcessInfo(proInfo);
        }
        return processInfo;
    }

    /**
     * Latest version of a versionless code, with trigger, dimensions, view users and global
     * parameters; null when no latest version exists.
     */
    private  AutoProcess queryProcessConfigWithOutTaskDetailByProcessCodeNoversion(String processNoversion){
        //构建流程信息对象
        AutoProcess processInfo = processService.queryLastFlagProcesseByProcessCodeNoverson(processNoversion);
        // An unknown code ends here with null.
        if(null == processInfo) return  null;
        // Trigger type and rule are copied from the trigger row when one exists.
        AutoProcess processInfoTrigger = this.queryAutoProcessTrigger(processInfo.getProcessCode());
        if(processInfoTrigger!=null){
            processInfo.setC_TRIGGER_TYPE(processInfoTrigger.getC_TRIGGER_TYPE());
            processInfo.setC_SCHEDULE_RULE(processInfoTrigger.getC_SCHEDULE_RULE());
        }
        if(processInfo != null){
            //查询流程维度信息列表
            processInfo.setDataDimensionMap(processDimensionService.queryProcessDimensionListByProcessCode(processInfo.getProcessCode()));
            //查询查看人员信息
            processInfo.setViewUserList(processUserService.queryProcessUserListByProcessCode(processInfo.getProcessCode()));
            //查询全局参数列表
            processInfo.setAutoGloabParamVals(autoGloabParamValService.queryProcessGlobalParams(processInfo.getProcessCode()));
        }
        return processInfo;
    }

    /**
     * 立即重新扫描
     *
     * @param processCode
     * @param procInstId
     * @param taskId
     * @param taskInstId
     */
    @Override
    public String reDoScanFileImmediately(String processCode, String procInstId,
                                          String taskId, String taskInstId) {
        // Restarts a running file scan: stops its robot monitor, removes its start and stop
        // schedules, executes the task again and logs REDO_SCAN. It returns "fail" for missing ids
        // or when the task already has a result, otherwise "success" even after errors.
        if (StringUtil.IsNullOrEmpty(processCode) || StringUtil.IsNullOrEmpty(procInstId) ||
                StringUtil.IsNullOrEmpty(taskId) || StringUtil.IsNullOrEmpty(taskInstId)) {
            return "fail";
        }

        //若任务扫描已结束则不再执行立即扫描逻辑
        AutoTaskExeResult taskExeResut = AutoTaskExeResultFactory.getInstance().queryInfoByProcInstIdAndTaskInstId(procInstId, taskInstId);
        // A saved result means the scan has ended, so it is not restarted.
        if (null != taskExeResut) {
            return "fail";
        }

        try {
            IAutomaticOperLogService service = YssServiceFactory
                    .getInstance().createService(IAutomaticOperLogService.class);

            // The monitor key has the form "processCode,taskId,procInstId,taskInstId", e.g.
            // "P1,fileScan1,i9,t42".
            String key = processCode + "," + taskId + "," + procInstId + "," + taskInstId;
            List<MonitorRequestMess> sendMsgList = new ArrayList<>();
            MonitorRequestMess info = new MonitorRequestMess();
            // A stop message for that monitor is sent first.
            info.setMonitorType(MonitorTypeCons.STOP_MONITOR);
            info.setMonitorId(key);
            sendMsgList.add(info);
            if (!sendMsgList.isEmpty()) {
                this.sendMsg(sendMsgList);
            } else {
                logger.warn(" 消息发机器人，未正确构造出应发机器人的消息");
            }

            // Waits 2 seconds after the stop message before the schedules are removed and the task
            // restarts.
            Thread.sleep(2000);

            //清除文件扫描开始任务的延时消息
            TaskObject taskObject = new TaskObject();
            // Schedule keys are the task code plus the task instance id, for both the start and
            // stop tasks.
            taskObject.setTaskCode("fileScanStartTask");
            taskObject.setUniqueCode("fileScanStartTask" + taskInstId);
            // Removes the start schedule, the same key the instance stop path deletes.
            AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject);
            //清除文件扫描结束任务的延时消息
            TaskObject taskObject1 = new TaskObject();
            // The stop schedule of the same scan is removed as well.
            taskObject1.setTaskCode("fileScanStopTask");
            taskObject1.setUniqueCode("fileScanStopTask" + taskInstId);
            AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject1);

            AppContext context = (AppContext) ContextFactory.getContext();
            LoggingInfo logInfo = context.getLogInfo();

            //执行任务调度
            TaskExecuteService.execute(procInstId, taskInstId);
            // The execution is logged, then recorded as REDO_SCAN with the logged user.
            logger.log("执行了立即重新扫描    procInstId: " + procInstId + ",taskInstId: " + taskInstId);
            OperLogBean operLog = new OperLogBean();
            operLog.setC_PROC_INST_ID(procInstId);
            operLog.setC_TASK_ID(taskId);
            operLog.setC_TASK_INST_ID(taskInstId);
            operLog.setC_UPDATE_BY(logInfo.getLoggingUserCode());
            // The REDO_SCAN operation records who restarted the scan.
            operLog.setC_OPER(OperLogType.REDO_SCAN.toString());
            operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
            service.insertOperLog(operLog);
        } catch (Exception e) {
            logger.log("TaskExecuteService.execute立即重新扫描执行出错: " + e.getMessage(), e);
        }
        // Failures are only logged; the caller still gets "success".
        return "success";
    }

    @Override
    public String batchReDoScanFileImmediately(String processCode, String procInstId, HashMap<String, String> taskIdAndInstId) {
        // Runs the single rescan for each task id and task instance pair and returns the last
        // result; an empty map gives "".
        String res = "";
        // Map keys are task ids and values their task instance ids.
        for (String key:taskIdAndInstId.keySet()) {
            String taskId = key;
            String taskInstId = taskIdAndInstId.get(key);
            // Earlier results are overwritten, so only the last one is returned.
            res = this.reDoScanFileImmediately(processCode,procInstId,taskId,taskInstId);
        }
        return res;
    }

    @Override
    public String updateProcessDatas(AutoProcess tmpProc) {
        // Replaces only the dimension rows of one process version in a transaction, then refreshes
        // the cache and logs the change.
        if (tmpProc == null) {
            return ReturnInfoGenerator.getOperErrMsg("流程信息为空");
        }
        // 获取连接 前期准备
        Connection c = null;
        String retInfo = "";
        boolean bTrans = false;
        String result = "成功";
        try {
            // Auto-commit off, then bTrans true until the commit below has finished.
            c = DbPoolFactory.getInstance().getPool().getConnection();
            c.setAutoCommit(bTrans);
            bTrans = true;
            // 删除原有信息
            processDimensionDao.deleteByProcessCode(
                    tmpProc.getProcessCode(), c);

            //更新流程信息维度
            processDimensionDao.insert(tmpProc, c);
            // Commits, restores auto-commit and clears bTrans so the finally block sees a finished
            // transaction.
            c.commit();
            c.setAutoCommit(bTrans);
            bTrans = false;
            // 返回结果提示
            retInfo = "success";
        } catch (Exception ex) {
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            } else {
                logger.log(ex.getMessage());
                result = "失败";
                retInfo = "fail";
                throw new ErrorMessageException(ex,
                        ReturnInfoGenerator.getOperErrMsg(
                                MvcConstant._CodeSaveErr, menuId));
            }

        } finally {
            DbFun.endTransFinal(c, bTrans);
            DbFun.releaseConnection(c);
        }
        //更新缓存中的processConfig
        String processCode = tmpProc.getProcessCode();
        // Both cache keys are refreshed after the commit.
        CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(),
                Arrays.asList(processCode,"PROCNOV-" +tmpProc.getC_PROCESS_CODE_NOVERSION()));
        AutoProcessLog log = new AutoProcessLog();
        log.setC_PROCESS_CODE_NOVERSION(tmpProc.getC_PROCESS_CODE_NOVERSION());
        log.setC_PROCESS_CODE(tmpProc.getProcessCode());
        log.setC_NAME(tmpProc.getProcessName());
        log.setC_LOG_TYPE("0");
        log.setC_PARAM(JsonUtil.toString(tmpProc));
        log.setC_OPER_TIME(new Date());
        log.setC_USER_CODE(tmpProc.getUserCode());
        log.setC_IP(YssContextFactory.getInstance().getLogInfo()
                .getClientPCAddr());
        log.setC_OPER("UPD");
        // The log text names the portfolio application scope that was changed.
        log.setC_RESULT("修改[" + tmpProc.getProcessName() +"]组合应用范围 "+ result);
        AutoProcessLogFactory.getInstance().offer(log);// 加入日志队列
        return retInfo;
    }

    //校验是否设定稽核状态 默认是true
    @Override
    public String isCheckRight(){
        // 获取配置文件的读取对象
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        // Defaults to "true"; a missing property or any read failure also gives "true".
        String result = "true";
        try {
            // 获取配置文件对象
            Properties properties = propertiesUtil.getRuntimeProperties();
            //获取自动化配置的稽核权限
           result = properties.getProperty("com.brabelor.fast.task.automatic.isCheckRight", "true");
        } catch (Exception e) {
            // A read failure keeps the default.
            result = "true";
        }
        // 直接返回字符串类型的结果
        return result;
    }
    /**
     * 查询用户配置的数据导入任务自动获取文件扫描中间路径配置，指定业务日期的数据导入任务文件信息列表
     *
     * @param intGroupList 接口分组(根组)集合
     * @param procDate     业务日期
     * @param taskParams 任务变量参数(key:paramCode value:paramVal)
     */
    @Override
    public List<DataImpInterfaceInfo> queryDataImpFileListZDF(
            List<String> intGroupList, Date procDate,
            HashMap<String, String> taskParams) {
        // Finds the files of the leaf interfaces of the given groups for the processing date,
        // using the intermediate scan path configuration.
        IAutomaticDataImpService service = YssServiceFactory
                .getInstance().createService(IAutomaticDataImpService.class);
        // An empty or null group list returns an empty list.
        if (intGroupList == null || intGroupList.size() == 0) {
            return new ArrayList<>();
        }

        // Group codes are reduced to leaf interface nodes first.
        Map<String, List<String>> req = AutomaticHepler.getLeafNodeMap(intGroupList);

        // The date is passed as a Date, not as a formatted string.
        return service.queryDataImpFileListByGroupInterfaceZDF(req, procDate,taskParams);
    }

    /**
     * 查询流程组合应用范围组
     *
     * @param processCode 流程编码
     * @return 流程组合应用范围组
     */
    public String queryProcessGroupCodeStr(String processCode) {
        // Delegates to the group service and returns its text for the process code.
        IAutomaticProcessGroupService processGroupService = YssServiceFactory
                .getInstance().createService(IAutomaticProcessGroupService.class);
        return processGroupService.queryProcessGroupCodeStr(processCode);
    }

    @Override
    public String getBatchHandleTaskProgress(String executeId) {
        // Returns "" for a missing id or a batch that is not (or no longer) registered.
        if (StringUtil.IsNullOrEmpty(executeId) || !pools.containsKey(executeId)) {
            return "";
        }

        BatchHandleTaskThreadPool pool =  pools.get(executeId);
        // The pool reports progress as JSON holding completeNum and total.
        String progress =  pool.getProgress();
        // Both values must be numeric strings, or parsing throws.
        Map<String, String> map = JsonUtil.toMap(progress, String.class);

        //向前端返回进度时，若已执行完毕则将进度数据缓存清理
        if(Integer.parseInt(map.get("completeNum"))>=
           Integer.parseInt(map.get("total"))){
            // Once complete (e.g. completeNum "5" of total "5") the pool is removed, so the next
            // poll returns "" and the button thread stops.
            pools.remove(executeId);
        }
        return progress;
    }

	@Override
	public AutoProcessTask queryProcessTaskInfoByTaskIdAndProcessCode(String taskId, String processCode) {
		// Single task detail by task id and versioned process code.
		return taskService.queryTaskDetailByTaskIdAndProcessCode(taskId, processCode);
	}

	@Override
	public List<String> queryExclusiveInstanceInfo(String processCode, AutoProcess processData) {
		// Lists the running instances of processes exclusive with this one, as "[instance
		// name][execution date]"; errors are logged and give what was collected.
		List<String> resInfo = new ArrayList<String>();
		// An uncached code gives an empty list.
		AutoProcess process = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		IAutomaticProcessExclusiveService exclusiveService = YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessExclusiveService.class);
		if (null != process) {
			try {
				// The versionless codes of the exclusive processes.
				List<String> procNoverCodeList = exclusiveService.queryExclusiveProcNoversionCode(process.getC_PROCESS_CODE_NOVERSION());
				if (procNoverCodeList.size() > 0) {
					List<String> portCodes = null;
					// Multi-instance processes (start type 1) check only the ports of the request;
					// single-instance ones pass null ports.
					if (process.getStartType() == 1) {
						portCodes = AutomaticProcessExclusiveScheduleHelper.generateDimensionDatas(processData);
					}
					// Running instances of the exclusive processes, restricted to the ports when
					// given.
					List<ProcessInstance> runningProcInsts = instanceService.queryRunningProcessByProcessCodeNoversion(procNoverCodeList, portCodes);
					if (null != runningProcInsts && runningProcInsts.size() > 0) {
						for (ProcessInstance processInstance : runningProcInsts) {
							// Each running instance is listed by name and execution date.
							resInfo.add("[" + processInstance.getC_INSTANCE_NAME() + "][" + processInstance.getC_EXEC_DATE() + "]");
						}
					}
				}
			} catch (Exception ex) {
				logger.log("查询出错", ex);
			}
		}
		return resInfo;
	}

	@Override
	public List<String> buildWaitProcForExclusive(AutoProcess exeProcess, String bizBeginDate, String bizEndDate) {
		// Decides which ports of a multi-instance run may start now. Ports blocked by a running
		// exclusive instance get a wait-and-check task instead, and the free ports are returned.
		// Single-instance runs always wait.
		List<String> resList = new ArrayList<String>();
		AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(exeProcess.getProcessCode());
		IAutomaticProcessExclusiveService exclusiveService = YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessExclusiveService.class);
		// An uncached process cannot be checked, so nothing may start.
		if (null == processCache) {
			logger.log("创建互斥等待流程任务失败，流程不存在：ProcessCode = " + exeProcess.getProcessCode());
			return resList;
		}
		try {
			List<String> portCodes = null;
			// Multi-instance processes (start type 1) check per port.
			if (processCache.getStartType() == 1) {
				// The ports come from the dimensions of the requested run.
				portCodes = AutomaticProcessExclusiveScheduleHelper.generateDimensionDatas(exeProcess);
				if (null != portCodes && portCodes.size() > 0) {
					List<String> procNoverCodeList = exclusiveService.queryExclusiveProcNoversionCode(processCache.getC_PROCESS_CODE_NOVERSION());
					List<ProcessInstance> runningProcInsts = instanceService.queryRunningProcessByProcessCodeNoversion(procNoverCodeList, portCodes);
					HashSet<String> exclusivePortCodes = new HashSet<String>();
					// Set when a running exclusive instance has no bound data, i.e. it covers all
					// ports.
					boolean haveSingleExclusiveInstance = false;
					// For ports [A, B, C] with an exclusive instance running on B, B waits and [A,
					// C] is returned.
					for (ProcessInstance procInst : runningProcInsts) {
						// One all-port instance blocks every port.
						if (StringUtil.IsNullOrEmpty(procInst.getC_BIND_DATA())) {
							haveSingleExclusiveInstance = true;
							break;
						} else {
							exclusivePortCodes.add(procInst.getC_BIND_DATA());
						}
					}
					// Every port gets a check task and none is returned to start.
					if (haveSingleExclusiveInstance) {
						for (String portCode : portCodes) {
							AutomaticProcessExclusiveScheduleHelper.creatCheckTask(processCache.getC_PROCESS_CODE_NOVERSION(), bizBeginDate, bizEndDate, portCode);
						}
						return resList;
					} else {
						// Only ports with a running exclusive instance wait.
						for (String portCode : portCodes) {
							if (exclusivePortCodes.contains(portCode)) {
								AutomaticProcessExclusiveScheduleHelper.creatCheckTask(processCache.getC_PROCESS_CODE_NOVERSION(), bizBeginDate, bizEndDate, portCode);
							} else {
								resList.add(portCode);
							}
						}
						return resList;
					}
				}
			} else {
				// Single-instance processes always get one check task with no port and return an
				// empty list.
				AutomaticProcessExclusiveScheduleHelper.creatCheckTask(processCache.getC_PROCESS_CODE_NOVERSION(), bizBeginDate, bizEndDate, null);
			}
		} catch (Exception e) {
			logger.log("创建互斥等待任务失败!", e);
		}
		// Reached for single-instance runs, runs with no ports, or after an error; the list is
		// empty in all three.
		return resList;
	}

	@Override
	public String queryExclusiveInstanceInfoByNoversion(String processCodeNoversion, String portCode) {
		IAutomaticProcessExclusiveService exclusiveService = YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessExclusiveService.class);
		// Versionless codes of processes exclusive with this one; none means no conflict.
		List<String> procNoverCodeList = exclusiveService.queryExclusiveProcNoversionCode(processCodeNoversion);
		if (procNoverCodeList.size() > 0) {
			List<String> portList = null;
			// A port restricts the check to that port; none checks every instance.
			if (!StringUtil.IsNullOrEmpty(portCode)) {
				portList = new ArrayList<String>();
				portList.add(portCode);
			}
			// Running instances of those processes, limited to the port when given.
			List<ProcessInstance> runningProcInsts = instanceService.queryRunningProcessByProcessCodeNoversion(procNoverCodeList, portList);
			if (null != runningProcInsts && runningProcInsts.size() > 0) {
				// Any match returns this non-empty marker; callers only test emptiness.
				return "have exclusive processInst";
			}
			return "";
		} else {
			return "";
		}
	}

	@Override
	public List<String> queryDueplicateWaitProcess(String processCode, AutoProcess process) {
		// Returns the wait keys already queued for this run: the versionless code for
		// single-instance processes, or versionless code plus "_" plus port for multi-instance
		// ones.
		List<String> resList = new ArrayList<String>();
		AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		if (null == processCache) {
			return resList;
		}
		String keyCode = null;
		// Single-instance processes (start type 0) have one key, e.g. "PROC_A".
		if (processCache.getStartType() == 0) {
			// The key is the versionless code.
			keyCode = processCache.getC_PROCESS_CODE_NOVERSION();
			if (AutomaticProcessExclusiveScheduleHelper.exclusiveTasks.containsKey(keyCode)) {
				resList.add(keyCode);
			}
			return resList;
		}
		// A run without dimensions cannot be matched to ports, so nothing is returned.
		if (null == process.getDataDimensionMap()) {
			return resList; // 数据维度异常
		}
		// Ports come from the requested run's dimensions.
		List<String> portCodes = AutomaticProcessExclusiveScheduleHelper.generateDimensionDatas(process);
		for (String portCode : portCodes) {
			// Multi-instance keys look like "PROC_A_P001".
			keyCode = processCache.getC_PROCESS_CODE_NOVERSION() + "_" + portCode;
			if (AutomaticProcessExclusiveScheduleHelper.exclusiveTasks.containsKey(keyCode)) {
				resList.add(keyCode);
			}
		}
		return resList;
	}

	@Override
	public String removeDueplicateWaitProcess(List<String> resInfos) {
		// Queues a remove message for each key that is still waiting; "success" in every case.
		for (String keyCode : resInfos) {
			if (AutomaticProcessExclusiveScheduleHelper.exclusiveTasks.containsKey(keyCode)) {
				// Keys no longer in the map are skipped.
				AutomaticProcessExclusiveScheduleHelper.createExclusiveProcessRemoveMsg(keyCode);
			}
		}
		return "success";
	}

	@Override
	public List<String> queryExistProcessInst(String processCode, AutoProcess process, String bizBeginDate) {
		// Reports what already runs on the business date: the instance text for single-instance
		// processes, or all requested ports for multi-instance ones.
		List<String> resList = new ArrayList<String>();
		AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
		if (null == processCache) {
			return resList;
		}

		// Single-instance processes (start type 0) return the instance service's text when an
		// instance exists.
		if (processCache.getStartType() == 0) {
			String res = instanceService.queryExistingInstanceByDateAndProcessCode(processCode, bizBeginDate);
			if (!StringUtil.IsNullOrEmpty(res)) {
				resList.add(res);
			}
			return resList;
		}
		// A run without dimensions cannot be matched to ports.
		if (null == process.getDataDimensionMap()) {
			return resList; // 数据维度异常
		}
		List<String> portCodes = AutomaticProcessExclusiveScheduleHelper.generateDimensionDatas(process);
		// Instances on the requested ports for that date.
		List<String> resInst = instanceService.queryExistingInstancePortsByDateAndProcessCodeAndPort(processCode, bizBeginDate, portCodes);
		// Any existing instance makes the whole requested port list be returned, not only the
		// matching ports.
		if (resInst.size() > 0) {
			resList.addAll(portCodes);
		}
		return resList;
	}

	@Override
	public List<List<String>> queryExclusiveProcessInfo(List<String> processCodes) {
		// Describes how the listed processes are exclusive with each other: a two-element list of
		// group texts (names joined by "和") and of versioned codes involved.
		List<List<String>> resList = new ArrayList<List<String>>();
		if (null == processCodes || processCodes.size() == 0) {
			return resList;
		}
		List<String> resTextList = new ArrayList<String>();
		List<String> resCodeList = new ArrayList<String>();

		IAutomaticProcessExclusiveService exclusiveService = YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessExclusiveService.class);
		List<String> codeNoverList = new ArrayList<String>();
		List<String> excusiveIdList = new ArrayList<String>();
		// Every code must be cached; exclusive group ids and versionless codes are collected once
		// each.
		for (String processCode : processCodes) {
			AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
			List<AutoExclusiveProcess> subExcusiveList = exclusiveService.queryExclusiveProcessInfo(processCache.getC_PROCESS_CODE_NOVERSION());
			// Each group id is kept once even when several listed processes belong to it.
			for (AutoExclusiveProcess autoExclusiveProcess : subExcusiveList) {
				if (!excusiveIdList.contains(autoExclusiveProcess.getId())) {
					excusiveIdList.add(autoExclusiveProcess.getId());
				}
			}
			// Versionless codes of the listed processes, used to filter each group's members.
			if (!codeNoverList.contains(processCache.getC_PROCESS_CODE_NOVERSION())) {
				codeNoverList.add(processCache.getC_PROCESS_CODE_NOVERSION());
			}
		}
		// Each group yields one text naming its members among the listed processes.
		for (String exclusiveId : excusiveIdList) {
			// All versionless codes of the group.
			List<String> codes = exclusiveService.queryExclusiveProcNoversionCodesById(exclusiveId);
			StringBuffer info = new StringBuffer();
			for (String novCode : codes) {
				// Members outside the request are ignored.
				if (codeNoverList.contains(novCode)) {
					AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey("PROCNOV-" + novCode);
					if (null != processCache) {
						if (!resCodeList.contains(processCache.getProcessCode())) {
							resCodeList.add(processCache.getProcessCode());
						}
						// Names are joined with "和", e.g. "Daily和Close".
						info.append(processCache.getProcessName() + "和");
					}
				}
			}
			// The trailing "和" is removed.
			info = StringUtil.delLastSplitMark(info, "和");
			resTextList.add(info.toString());
		}
		// First element holds the texts and second the codes.
		resList.add(resTextList);
		resList.add(resCodeList);
		return resList;
	}

	@Override
	public List<String> queryUnExclusiveProcessInfo(List<String> processCodes) {
		// Returns the latest versioned codes of listed processes that are not exclusive with any
		// other listed process.
		List<String> resList = new ArrayList<String>();
		if (null == processCodes || processCodes.size() == 0) {
			return resList;
		}
		IAutomaticProcessExclusiveService exclusiveService = YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessExclusiveService.class);
		List<String> codeNoverList = new ArrayList<String>();

		// Uncached codes are skipped.
		for (String procCode : processCodes) {
			AutoProcess processCache = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procCode);
			if (null != processCache) {
				codeNoverList.add(processCache.getC_PROCESS_CODE_NOVERSION());
			}
		}

		IAutomaticProcessService automaticProcessService = YssServiceFactory.getInstance()
		        .createService(IAutomaticProcessService.class);
		// Each process is tested against all the others in the request.
		for (String novCode : codeNoverList) {
			List<String> codeNoverListNew = new ArrayList<String>();
			// A copy of the list without the current code.
			codeNoverListNew.addAll(codeNoverList);
			// Removes the current code from the copy.
			codeNoverListNew.remove(novCode);
			// A lone process has nothing to conflict with and is always returned.
			if (codeNoverListNew.size() != 0) { // 还有其他流程时才需要判断互斥
				List<AutoExclusiveProcess> subExcusiveList = exclusiveService.queryExcusiveInfoInProcList(novCode, codeNoverListNew);
				// No exclusive rule with the others means the process can run alongside them.
				if (subExcusiveList.size() == 0) { // 与其他流程没有互斥时加入到执行列表
					AutoProcess processCache = automaticProcessService.queryLastFlagProcesseByProcessCodeNoverson(novCode);
					resList.add(processCache.getProcessCode());
				}
			} else {
				// Latest version of the lone process.
				AutoProcess processCache = automaticProcessService.queryLastFlagProcesseByProcessCodeNoverson(novCode);
				resList.add(processCache.getProcessCode());
			}
		}
		return resList;
	}

	@Override
	public String redoProcessTaskFromHere(String procInstId, String procCode, String taskId) {
		// Moves a running instance back to a node and re-runs from there, clearing logs and
		// results of the nodes rolled back and stopping sub-process instances under them. "fail"
		// only when the instance is unknown.
		ProcessInstance procInst = instanceService.queryDataByProcInstId(procInstId);
		if (null == procInst) {
			return "fail";
		}
		// The instance's own process code replaces the argument for every lookup below.
		procCode = procInst.getC_PROCESS_CODE();
		AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procCode);
		IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
		IAutomaticOperLogService operLogService = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
		// The engine moves the instance back to the node and returns the keys of the nodes it
		// rolled back.
		List<String> deletedTaskNodeKeys = bpmService.moveToAdvanced(procInstId, taskId);
		// Cleanup runs only when nodes were rolled back.
		if (deletedTaskNodeKeys.size() > 0) {
			// 删除操作日志记录
			operLogService.deleteOperLogHisByProcInstIdAndTaskNodeKey(procInstId, deletedTaskNodeKeys);
			// 删除执行结果
			AutoTaskExeResultFactory.getInstance().deleteTaskExeResultByProcInstIdAndTaskNodeKey(procInstId, deletedTaskNodeKeys, taskId);
			// 停止并清理子流程
			if (hasSubProcessTaskNode(objAutoProcess)) {
				// Children are stopped on up to 8 threads; shutdown does not wait for them.
				ExecutorService stopProcessManualExecutor = Executors.newFixedThreadPool(8, new YSSThreadFactory("Automatic_stopProcessManualExecutor"));
				for (String nodeKey : deletedTaskNodeKeys) {
					for (AutoProcessTask task : objAutoProcess.getProcessTaskList()) {
						if ("SUB".equalsIgnoreCase(task.getAuditPostUser()) && nodeKey.equalsIgnoreCase(task.getTaskId())) {
							// A child instance is addressed by parent instance id and full code
							// "processCode/nodeKey".
							ProcessInstance subProcInst = instanceService.queryInstByParentInstIdAndFullProcCode(procInstId, procCode + "/" + nodeKey);
							// 只停止执行中或启动失败的子流程
							if (null != subProcInst && (subProcInst.getC_STATUS().equalsIgnoreCase("EXECUTEING") || subProcInst.getC_STATUS().equalsIgnoreCase("STARTERROR"))) {
								// Only children that are "EXECUTEING" or "STARTERROR" are stopped,
								// each on the pool.
								stopProcessManualExecutor.execute(new Runnable() {
									public void run() {
										List<InstanceManager> results = new ArrayList<InstanceManager>();
										InstanceManager tempInst = new InstanceManager();
										tempInst.setC_INSTANCE_ID(subProcInst.getC_INSTANCE_ID());
										tempInst.setC_PROCESS_CODE(subProcInst.getC_PROCESS_CODE());
										results.add(tempInst);
										// The child's results are deleted before it is stopped and
										// its log history removed after.
										AutoTaskExeResultFactory.getInstance().deleteTaskExeResultByProcInstId(subProcInst.getC_INSTANCE_ID());
										stopProcessManual(results);
										operLogService.deleteOperLogHisByInstId(subProcInst.getC_INSTANCE_ID());
									}
								});
							}
						}
					}
				}
				// No more children are queued after this; running stops finish on their own.
				stopProcessManualExecutor.shutdown();
			}
			// 处理无效节点
			AutomaticHepler.handleSubProcInvalidNode(objAutoProcess, procInstId, procInst.getC_USER_CODE());
		}
		// The node's name, when found in the cache, goes into the log reason.
		NodeInfo nodeInfo = AutomaticHepler.queryTaskNodeInfoFromCache(objAutoProcess, taskId, procCode);
		AppContext c = (AppContext) ContextFactory.getContext();
		LoggingInfo logInfo = c.getLogInfo();
		OperLogBean operLog = new OperLogBean();
		operLog.setC_PROC_INST_ID(procInstId);
		operLog.setC_TASK_ID(taskId);
		operLog.setC_UPDATE_BY(logInfo.getLoggingUserCode());
		// Logged as SKIP_REDO with the logged user.
		operLog.setC_OPER(OperLogType.SKIP_REDO.toString());
		operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// Without node information the reason stays empty.
		if (null != nodeInfo) {
			operLog.setC_REASON("跳转到【" + nodeInfo.getC_NODE_NAME() + "】节点重新执行");
		}
		operLogService.insertOperLog(operLog);
		// A background thread sends the button update after 2 seconds; its errors are ignored.
		Thread delayThread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(2 * 1000);
					sendKjdpBtnUpdateMsg();
				} catch (Exception e) {

				}
			}
		});
		delayThread.start();
		return "success";
	}

	@Override
	public String setGlobalVariable(OperLogBean operLog) {
		// Sets one process variable in the engine, then writes the change to the operation log and
		// its history.
		IBPMService ibpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
		// The log's operation name is the variable name and its operation value the variable
		// value.
		ibpmService.setVariableByProcessId(operLog.getC_PROC_INST_ID(), operLog.getC_OPER_NAME(), operLog.getC_OPER_VALE());
		IAutomaticOperLogService operLogService = YssServiceFactory.getInstance().createService(IAutomaticOperLogService.class);
		operLog.setC_UPDATE_TIME(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		List<OperLogBean> operLogs = new ArrayList<OperLogBean>();
		operLogs.add(operLog);
		// Written with history, like the suspend and invalidate entries.
		operLogService.insertOperLogAndHis(new ArrayList<OperLogBean>(operLogs));
		return "success";
	}


    @Override
    public String setGlobalVariable(List<OperLogBean> operLogList) {
        // Sets a variable per entry and logs them all in one call, every entry with the same
        // timestamp.
        IBPMService ibpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
        // One time string is shared by all entries.
        String currentTime = YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        for (OperLogBean operLog : operLogList) {
            operLog.setC_UPDATE_TIME(currentTime);
            ibpmService.setVariableByProcessId(operLog.getC_PROC_INST_ID(), operLog.getC_OPER_NAME(),
                    operLog.getC_OPER_VALE());
        }
        IAutomaticOperLogService operLogService = YssServiceFactory.getInstance()
                .createService(IAutomaticOperLogService.class);
        // The whole list is logged at once after all variables were set.
        operLogService.insertOperLogAndHis(operLogList);
        return "success";
    }

    @Override
    public ParamProperty queryParamProperties(TaskItem taskItem, CustomParam param,
                                              HashMap<String, String> depandValues) {
        // Parameter properties come from the task execution service of the item's application,
        // chosen by polling.
        IAutomaticTaskExecuteService exeService = YssServiceFactory.getInstance()
                .createServiceByCustom(IAutomaticTaskExecuteService.class, taskItem.getAppName(),
                        BalanceProtocol.POLLING);
        return exeService.queryParamProperties(taskItem, param, depandValues);
    }

    @Override
    public List<DataImpInterfaceInfo> queryDataImpFileList(List<String> intGroupList, Date date, int daysOffset,
                                                           List<Port> ports, boolean isFilterPort, boolean isFilterZjzh, boolean isMutiInstance,
                                                           HashMap<String, String> taskParams) {
        // Same as the dated overload, with an explicit port list.
        IAutomaticDataImpService service = YssServiceFactory.getInstance()
                .createService(IAutomaticDataImpService.class);
        // An empty group list returns an empty list without calling the service.
        if (intGroupList != null && intGroupList.size() != 0) {
            Map<String, List<String>> req = AutomaticHepler.getLeafNodeMap(intGroupList);
            return service.queryDataImpFileListByGroupInterface(req, DateUtil.dateToString(date, "yyyy-MM-dd"),
                    daysOffset, ports, isFilterPort, isFilterZjzh, isMutiInstance, taskParams);
        }
        return new ArrayList<DataImpInterfaceInfo>();
    }

    @Override
    public String stopProcessInstanceByNoVersionCode(String processNoVersionCode) {
        // Stops every instance of all versions of the process; "" when none exist, "fail" on
        // error, otherwise "success".
        List<ProcessInstance> instances = processInstanceDao.queryInnstnceByProcNoVCode(processNoVersionCode);
        if (instances == null || instances.isEmpty()) {
            return "";
        }

        ExecutorService stopProcessManualExecutor = null;
        try {
            List<InstanceManager> dataList = new ArrayList<InstanceManager>();
            for (ProcessInstance processInstance : instances) {
                InstanceManager ojbInstanceManager = new InstanceManager();
                ojbInstanceManager.setC_INSTANCE_ID(processInstance
                        .getC_INSTANCE_ID());
                ojbInstanceManager.setC_PROCESS_CODE(processInstance
                        .getC_PROCESS_CODE());

                dataList.add(ojbInstanceManager);
            }
            // Instance rows are stopped in the DAO before the engine stops run.
            processInstanceDao.stopProcessInstance(dataList);

            // Up to 8 threads; shutdown does not wait for the stops to finish.
            stopProcessManualExecutor = Executors.newFixedThreadPool(8,
                    new YSSThreadFactory("Automatic_stopProcessInstanceManual"));


            for (final InstanceManager instanceManager : dataList) {
                stopProcessManualExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        stopProcessManual(
                                instanceManager.getC_PROCESS_CODE(), instanceManager.getC_INSTANCE_ID());
                    }
                });
            }
        } catch (Exception e) {
            logger.log("停用实例失败。", e);
            // Unlike the date variant, an error is reported as "fail".
            return "fail";
        } finally {
            try {
                if (stopProcessManualExecutor != null)
                    stopProcessManualExecutor.shutdown();
            } catch (Exception e) {
                logger.log("线程池关闭失败。", e);
            }
        }
        // "success" means the stops were queued, not that they finished.
        return "success";
    }

    @Override
    public String redoProcessTaskFromHereForKJDP(List<String> ports, String procCode, String taskId, String date) {
        // Re-runs from the node in every running instance of the process on the date for the given
        // ports; "success" in every case.
        List<String> procInstIdList = instanceService.queryRunningInstanceByDateAndProcessCodeAndPorts(procCode, date, ports);
        for (String instId : procInstIdList) {
            redoProcessTaskFromHere(instId, procCode, taskId);
        }
        return "success";
    }

    @Override
    public String validataNodeRedoFromHere(String procInstId, String procCode, String targetNodeKey) {
        // The engine decides whether the instance may be moved back to the target node.
        IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
        return bpmService.validataNodeRedoFromHere(procInstId, procCode, targetNodeKey);
    }

    @Override
    public String validataNodeRedoFromHereKJDP(String procCode, String targetNodeKey) {
        // Same engine check without an instance, by process code and node.
        IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
        return bpmService.validataNodeRedoFromHereKJDP(procCode, targetNodeKey);
    }

    @Override
    public int isTaskInstRunning(String taskInstantId) {
        // 1 when the engine still reports the task instance as active, otherwise 0.
        IBPMService bpmService = null;
        bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);

        // An empty task id means the task has ended.
        String taskId = bpmService.queryTaskId(taskInstantId);
        if (StringUtil.IsNullOrEmpty(taskId)) {
            return 0;
        }
        return 1;
    }

    @Override
    public List<String> buildWaitProcForExclusiveOneDay(AutoProcess exeProcess, String exeDate) {
        // "ONEDAYEXE" is passed as the end date of the single-day variant.
        return buildWaitProcForExclusive(exeProcess, exeDate, "ONEDAYEXE");
    }

    @Override
    public HashMap<String, List<String>> queryDepandTaskDepandInfos(String procInstId, String bindData, String procCode,
                                                                    String taskId) {
        // Returns, for a dependency node of a running instance, the ports of each upstream process
        // keyed by versionless code; errors are logged and yield what was built.
        HashMap<String, List<String>> procNoverPortMap = new HashMap<String, List<String>>();
        try {
            AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
                    .getCacheByKey(procCode);
            AutoProcessTask objAutoProcessTask = AutomaticHepler
                    .queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, taskId, procCode);
            // Whether the node checks several upstream processes.
            boolean isRelaMutiProcChecked = AutomaticDependTaskParamsHelper.isRelaMutiProcessGenerate(objAutoProcessTask);
            ProcessInstance processInstance = instanceService.queryDataByProcInstId(procInstId);

            DepandOtherProcessTaskHandle handle = new DepandOtherProcessTaskHandle();
            // The related date is computed for this instance as the handler does when the node
            // runs.
            String relaExeDate = handle.relaExeDateGenerate(objAutoProcessTask, objAutoProcess, processInstance);
            String portFilterType = AutomaticDependTaskParamsHelper
                    .generatePortFilterType(objAutoProcessTask);
            // Upstream process codes configured on the node.
            HashSet<String> procCodeSet = AutomaticDependTaskParamsHelper.generateDepandProcList(objAutoProcessTask);



            // Ports per upstream process code for that date and port filter.
            HashMap<String, List<String>> procPortMap = AutomaticDependTaskParamsHelper.generateProcPortMap(
                    objAutoProcess, processInstance, objAutoProcessTask, null, relaExeDate, procCodeSet,
                    portFilterType, isRelaMutiProcChecked);


            for (Map.Entry<String, List<String>> procPortMapEntry : procPortMap.entrySet()) {
                // Each process code is mapped to its versionless code through the dimension cache
                // helper.
                AutoProcess procCodeKey = AutomaticDimensionCacheHelper.getProcessFromCacheByProcCode(procPortMapEntry
                        .getKey());
                // Keys become versionless codes; the port lists are kept as given.
                procNoverPortMap.put(procCodeKey.getC_PROCESS_CODE_NOVERSION(), procPortMapEntry.getValue());
            }

            return procNoverPortMap;
        } catch (Exception e) {
            logger.error("queryDepandTaskDepandInfos出错！", e);
            return procNoverPortMap;
        }
    }


    @Override
    public String updateProcessInfoForProcessTab(AutoProcess autoProcess) {
        // Saves the process tab in one transaction: base row, users, dimensions, global parameters
        // and, for timed processes with a rule and type, the trigger. Then it refreshes the cache,
        // restarts schedule and monitor, and logs. Returns "" on success or "fail".
        String res = "";
        if (null == autoProcess) {
            return res;
        }
        Connection c = null;
        boolean bTrans = false;
        try {
            // Auto-commit off with bTrans false, then bTrans set true.
            c = DbPoolFactory.getInstance().getPool().getConnection();
            c.setAutoCommit(bTrans);
            bTrans = true;
            // 基本更新
            processDao.updateForProcTabModify(autoProcess, c);
            // 流程授权
            processUserDao.updateForProcTabModify(autoProcess, c);
            // 流程维度
            processDimensionDao.deleteByProcessCode(autoProcess.getProcessCode(), c);
            // Dimensions are replaced: deleted by process code, then inserted from the object.
            processDimensionDao.insert(autoProcess, c);
            // 流程参数维护
            autoGloabParamValDao.deleteByProcessCodeForProcModify(autoProcess.getProcessCode(), c);
            // Global parameters are replaced in the same way with the tab's values.
            autoGloabParamValDao.insetProcessTaskParamForProcTabModify(autoProcess, c);
            // 流程监听触发设置更新
            if (autoProcess != null && "1".equals(autoProcess.getMsgTriggerFlag()) && autoProcess != null
                    && !StringUtil.IsNullOrEmpty(autoProcess.getC_SCHEDULE_RULE())
                    && !StringUtil.IsNullOrEmpty(autoProcess.getC_TRIGGER_TYPE())) {
                // Trigger data is written only for timed processes ("1") with both a rule and a
                // type.
                processDao.updateTriggerToProcess(autoProcess, c);
            }
            // Commit, auto-commit restored and bTrans cleared in that order.
            c.commit();
            c.setAutoCommit(bTrans);
            bTrans = false;
        } catch (Exception e) {
            // Errors are logged and reported as "fail"; the cache refresh, schedule and log still
            // follow.
            res = "fail";
            logger.error("保存流程信息失败,updateProcessInfo出错！", e);
        } finally {
            // bTrans is true from turning auto-commit off until the commit has finished, so this
            // call receives true exactly when the transaction did not complete.
            DbFun.endTransFinal(c, bTrans);
            DbFun.releaseConnection(c);
        }
        // 刷新流程缓存
        CacheManager
                .getInstance()
                .refreshByIds(
                        CacheGroup.AUTOPRPCESS.toString(),
                        Arrays.asList(new String[]{autoProcess.getProcessCode(),
                                "PROCNOV-" + autoProcess.getC_PROCESS_CODE_NOVERSION()}));

        // Both lists always contain the process code, so schedule and monitor are refreshed
        // whatever the trigger flag.
        List<String> monitorPCodeList = new ArrayList<String>();
        List<String> autoPCodeList = new ArrayList<String>();
        // dealWithAutoRunForProcessCodeList skips codes without a trigger row.
        autoPCodeList.add(autoProcess.getProcessCode());
        monitorPCodeList.add(autoProcess.getProcessCode());
        if (autoPCodeList.size() > 0) {
            // Type 1 recreates the schedule job.
            dealWithAutoRunForProcessCodeList(autoPCodeList, 1);
            logger.log("ProcTab修改流程信息，定时调度启动成功" + autoPCodeList.toString());
        }
        if (monitorPCodeList.size() > 0) {
            // Type 0 asks the robot to start monitoring this process's import nodes.
            sendMonitorMsgToRobot(monitorPCodeList, 0, null);
            logger.log("ProcTab修改流程信息，机器人启动监控成功：" + monitorPCodeList.toString());
        }
        AutoProcessLog log = new AutoProcessLog();
        log.setC_PROCESS_CODE_NOVERSION(autoProcess.getC_PROCESS_CODE_NOVERSION());
        log.setC_PROCESS_CODE(autoProcess.getProcessCode());
        log.setC_NAME(autoProcess.getProcessName());
        log.setC_LOG_TYPE("0");
        log.setC_PARAM(JsonUtil.toString(autoProcess));
        log.setC_OPER_TIME(new Date());
        log.setC_USER_CODE(YssContextFactory.getInstance().getLogInfo().getLoggingUserCode());
        log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
        log.setC_OPER("UPD");
        // The log text says success or failure by whether res is empty.
        if (StringUtil.IsNullOrEmpty(res)) {
            log.setC_RESULT("修改[" + autoProcess.getProcessName() + "]成功!");
        } else {
            log.setC_RESULT("修改[" + autoProcess.getProcessName() + "]失败!");
        }
        AutoProcessLogFactory.getInstance().offer(log);

        return res;

    }


    @Override
    public AutoTaskExeResult queryAutoTaskExeResultByProcInstIdAndTaskInstId(String procInstId, String taskInstId) {
        // Looks up the result by instance and task instance id.
        AutoTaskExeResult result = AutoTaskExeResultFactory.getInstance()
                .queryInfoByProcessInstIdAndTaskId(procInstId, taskInstId);
        // A missing result becomes an empty object, so callers never get null.
        if (result == null) {
            result = new AutoTaskExeResult();
        }
        return result;
    }

}
