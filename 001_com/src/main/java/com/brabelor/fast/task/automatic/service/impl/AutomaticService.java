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
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;
import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;
import com.brabelor.uco.workflow.support.wf.designer.pojo.ProcessInfo;
import com.brabelor.uco.workflow.support.wf.designer.service.IProcDefService;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Service for automatic process templates: querying templates with their tasks, parameters and
 * node info, deleting custom tasks, and saving a template as a new version inside one transaction.
 * Field initializers run before the constructor body, so every service below exists before the
 * DAOs are built.
 */
public class AutomaticService extends ServiceBus<AutomaticService> implements IAutomaticService,IWorkSpaceCustomParamDataService {
    /**
     * The global parameter and task item services are singletons taken from the factory, while the
     * services from line 76 on are created anew for each instance of this class.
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

    private AutomaticProcessVarDao varDao = null;
    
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

    private HashMap<String,String> failStartSubProcessMap = new HashMap<String,String>();
    
    private HashMap<String,String> failStartOrStopMainProcessMap = new HashMap<String,String>();
    

    /**
     * 批量任务线程池map
     */
    private static Map<String, BatchHandleTaskThreadPool> pools = new HashMap<String, BatchHandleTaskThreadPool>();
    /*
     * ---------------------------- 接口实现--------------------------------------
     */
    
    public AutomaticService(){
        // Every DAO takes the same connection pool; each has its own SQL builder.
        taskDao = new AutoProcessTaskDao(DbPoolFactory.getInstance().getPool(),new AutoProcessTaskSqlBuilder());
        processDao = new AutoProcessDao(DbPoolFactory.getInstance().getPool(),new AutoProcessSqlBuilder());
        processUserDao = new AutoProcessUserDao(DbPoolFactory.getInstance().getPool(),new AutoProcessUserSqlBuilder());
        processDimensionDao = new AutoProcessDimensionDao(DbPoolFactory.getInstance().getPool(),new AutoProcessDimensionSqlBuilder());
        taskParamDao=new AutoTaskConfigParamDao(DbPoolFactory.getInstance().getPool(),new AutoTaskConfigParamSqlBuilder());
        autoGloabParamValDao=new AutoGloabParamValDao(DbPoolFactory.getInstance().getPool(),new AutoGloabParamValSqlBuilder());
        // The inherited dao field points at the process DAO, so generic operations of the base
        // class act on process records.
        dao = processDao;
        processInstanceDao=new ProcessInstanceDao(DbPoolFactory.getInstance().getPool(),new ProcessInstanceSqlBuilder());
        autoTodoDao=new AutoTodoDao(DbPoolFactory.getInstance().getPool(),new AutoTodoSqlBuilder());
        varDao = new AutomaticProcessVarDao(DbPoolFactory.getInstance().getPool(),new AutomaticProcessVarSqlBuilder());
    }

    /**
     * On any exception the error message is logged and the result comes back marked "Fault" with
     * no data list or header keys set.
     */
    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        try {
            String menuId = "autoProcess";
            List<BasePojo> basePojos = processDao.queryByCondition(paraMap, AutoProcess.class);
            queryRes.setDataList(basePojos);

            List<String> keyCols = ServiceAssistance.getListHead(menuId, TaskActivator.class);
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
        String retInfo = "";
        //判断能否删除
        String canDeleteFlag = checkCustomTaskIsUsed(taskCode);
        // "1" means the task is used in some template; in that case nothing is deleted and a
        // delete-failure message is returned.
        if ("1".equals(canDeleteFlag)) {
            String msg = "本任务已在其它流程模板中使用，不可删除";
            return ReturnInfoGenerator.getCustomerInfoStr(msg, MvcConstant._CodeDelFualt, MvcConstant._SYS_INFO);
        }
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
        List<String> processCodeList = taskService.queryProcessCodeListByTaskCode(taskCode);
        // Only a null list counts as unused; any non-null list, an empty one included, yields "1".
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
        AutoProcessTask taskInfo = queryTaskWithoutItemConfigByTaskIdAndProcessCode(taskId,processCode);
        if (taskInfo == null){
            return taskInfo;
        }
        // Nodes whose audit post user is "SUB" are sub-process nodes and get no task item
        // configuration.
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
        AutoProcessTask taskInfo = taskService.queryProcessTaskInfoByTaskIdAndProcessCode(taskId,processCode);		
        if (taskInfo == null){
            return taskInfo;
        }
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
        // Returns null when no process exists for the code; each later step runs only for a found
        // process.
        AutoProcess processInfo = queryProcessConfigWithOutTaskDetailByProcessCode(processCode);
        if (processInfo != null){
            //任务明细信息
            processInfo.setProcessTaskList(queryTaskDetailInfoListByProcessCode(processCode));
            // Callers get an empty task list rather than null.
            if(processInfo.getProcessTaskList() == null){
                processInfo.setProcessTaskList(new ArrayList<AutoProcessTask>());
            }
        }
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

        AutoProcess processInfo = processService.queryProcessByProcessCode(processCode);
        AutoProcess processInfoTrigger =  queryAutoProcessTrigger(processCode);
        // When a trigger record exists, its trigger type and schedule rule replace those on the
        // process record.
        if(processInfoTrigger!=null) {
        	processInfo.setC_TRIGGER_TYPE(processInfoTrigger.getC_TRIGGER_TYPE());
        	processInfo.setC_SCHEDULE_RULE(processInfoTrigger.getC_SCHEDULE_RULE());
        }
        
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
        return taskService.queryTaskListByProcessCode(processCode);
    }

    /**
     * 通过流程模板代码查询任务信息（包含任务明细信息）
     * @param processCode 流程code
     * @return 流程任务列表
     */
    @Override
    public List<AutoProcessTask> queryTaskDetailInfoListByProcessCode(String processCode) {
        List<AutoProcessTask> taskList = taskService.queryTaskListByProcessCode(processCode);
        AutoProcessTask taskInfo;
        // A null or empty list is returned as it is, without loading the parameter map.
        if(taskList==null || taskList.isEmpty()){
            return taskList;
        }
        HashMap<String, List<AutoTaskConfigParam>> paramMap = taskParamService.getProcessTaskParamMap(processCode);
        int sizeList = taskList.size();
        for (int i=0;i<sizeList;i++){
            //获取流程中相关任务的配置详细信息
            taskInfo=taskList.get(i);
            // Parameter lists are attached to every task, sub-process nodes included; item
            // configuration and global parameter values go only to non-"SUB" tasks.
            if (paramMap !=null && paramMap.containsKey(taskInfo.getTaskId())){
                taskInfo.setParamList(paramMap.get(taskInfo.getTaskId()));
            }
            if (!"SUB".equals(taskInfo.getAuditPostUser())){
                taskInfo.setTaskItem(itemService.getTaskItemWithParamByItemCode(taskInfo.getTaskCode()));
                taskInfo.setAutoGloabParamVals(autoGloabParamValService.queryProcessTaskParams(processCode,taskInfo.getTaskId()));
            }

        }	
        return taskList;
    }


    @Override
    public String checkProcessHaveRunInstance(String processCode) {
        String retStr = "0";
        return retStr;
    }

    @Override
    public String saveProcessVarLine(ProcessInfo processInfo) {
        IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
        List<Map<String,String>> conditionExps = new ArrayList<>();
        // The validation fills conditionExps; an empty result string means the process text is
        // valid, and only then are condition expressions saved.
        String tempResult = bpmService.validateProcessTextMap(conditionExps,processInfo.getC_PROCESS_FILE(),false);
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
        // A null process yields an error message string instead of an exception.
        if(p==null){return ReturnInfoGenerator.getOperErrMsg("流程信息为空");}
        String retInfo = "";
        Connection c = null;
        boolean bTrans = false;
        int count = 0;
        String result = "成功";
        boolean subChanged = false;
        try {
        	AutoProcess dbProcess = processService.queryProcessByProcessCodeNoverson(p.getC_PROCESS_CODE_NOVERSION());
        	List<String> codeList = new ArrayList<String>(){
        	};
        	// A change of sub-process flag is checked only against an existing stored version with
        	// the same unversioned code.
        	if(null!=dbProcess){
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
                    // The shared validation reports a deletion failure; the wording is swapped so
                    // it reads as a save failure.
                    validateRes = validateRes.replaceAll("流程模板删除失败", "流程模板保存失败");
                    if(!StringUtil.IsNullOrEmpty(validateRes)){
                        return ReturnInfoGenerator.getSaveWarnStr(validateRes, menuId);
                    }
        		}
        		/**
        		 * 由主流程变为子流程时，判断是否被别的流程依赖
        		 */
                if("1".equalsIgnoreCase(p.getSubProcFlag())){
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

            // setAutoCommit(bTrans) with bTrans still false turns auto-commit off; bTrans then
            // becomes true to mark an open transaction, so the finally block can end it if any
            // step fails.
            c = DbPoolFactory.getInstance().getPool().getConnection();
            c.setAutoCommit(bTrans);
            bTrans = true;

            //1.删除流程及任务配置信息
            deleteProcessAndTaskConfigWithProcessCode(p.getProcessCode(),c);

            //2.更新流程历史版本最新标志
            count = processDao.updateProcessLatestFlag(p.getC_PROCESS_CODE_NOVERSION(), c);

            //3.增加流程基本信息
            p.setN_LATERST_FLAG(0);
            insertProcessAndTaskConfig(p,c);

            c.commit();
            // bTrans is still true here, so auto-commit is switched back on before the flag is
            // cleared.
            c.setAutoCommit(bTrans);
            bTrans = false;
            retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
        } catch (Exception ex) {
            // Framework runtime exceptions are rethrown unchanged; any other failure is logged and
            // wrapped in a generic save error for this menu.
            if(ex instanceof YssRuntimeException){
                throw (ServiceException)ex;
            }
            logger.log(ex.getMessage());
            result = "失败";
            throw new ErrorMessageException(ex,
                    ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        } finally {
            // Runs on success and on failure; with bTrans true the open transaction is ended
            // before the connection is released.
            DbFun.endTransFinal(c, bTrans);
            DbFun.releaseConnection(c);
        }
        retInfo = ReturnInfoGenerator.getSaveOKStr(menuId);
        String processCode = p.getProcessCode();
        // Runs only after a successful commit, since every failure throws. Both cache keys are
        // refreshed: the versioned code and the unversioned code with the "PROCNOV-" prefix.
        CacheManager.getInstance().refreshByIds(CacheGroup.AUTOPRPCESS.toString(), Arrays.asList(processCode,"PROCNOV-"+p.getC_PROCESS_CODE_NOVERSION()));
        AutoProcessLog log = new AutoProcessLog();
        log.setC_PROCESS_CODE_NOVERSION(p.getC_PROCESS_CODE_NOVERSION());
        log.setC_PROCESS_CODE(p.getProcessCode());
        log.setC_NAME(p.getProcessName());
        log.setC_LOG_TYPE("0");
        // The log parameter holds the whole process, tasks included, as JSON.
        log.setC_PARAM(JsonUtil.toString(p));
        log.setC_OPER_TIME(new Date());
        log.setC_USER_CODE(p.getUserCode());
        log.setC_IP(YssContextFactory.getInstance().getLogInfo().getClientPCAddr());
        // count is the number of rows the latest-flag update touched; any earlier version (count >
        // 0) logs the save as "UPD", otherwise "ADD".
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
        String result = "";
        for(String procCode : codeList){
            // Each code must have an entry in the process cache, because the unversioned code is
            // read from the cached object.
            AutoProcess autoProcess = (AutoProcess) CacheManager.getInstance()
                    .getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(procCode);
            List<AutoProcess> resList = processService.queryRelaProcessByCodeIgnoreDeployState(autoProcess.getC_PROCESS_CODE_NOVERSION());
            // A code that no process depends on is skipped; an empty result string means no
            // dependency was found.
            if(null == resList || resList.size() <= 0 ){ continue;}
            String temp="";
            for(AutoProcess autoProc : resList){
                // Name and code are joined without a separator, e.g. "Daily"+"P001" and
                // "Month"+"P002" give "DailyP001,MonthP002," before the trailing comma is removed.
                temp += (autoProc.getProcessName()+autoProc.getProcessCode()+",");
            }
            temp = StringUtil.delLastSplitMark(temp, ",");
            result = "流程模板保存失败：其被流程 "+temp+"依赖，不能设置为子流程";
            // Only the first code that has dependents is reported.
            break;
        }
        return result;
    }

}
