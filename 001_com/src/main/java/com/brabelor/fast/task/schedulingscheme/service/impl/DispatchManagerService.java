/*
 * Manages dispatch plans: it saves a plan's task rows, custom parameters, data dimensions,
 * relations and navigation in one JDBC transaction, then registers the plan with the task
 * scheduler and sends a sync message on the task-scheduler topic. gainTaskMetaByDispatchManager
 * builds the TaskMeta used by every scheduling path: save, startup loading and manual starts.
 * Other methods resolve which ports and port groups a plan covers, filtered by product state and
 * by data rights; start, stop or event-fire plan runs; and check plan dependencies for cycles.
 * Shared state is the static UUIDS list of sent sync-message ids, the static message producer and
 * DAOs built once per instance. Database writes always commit before the scheduler is touched or
 * any message is sent.
 */
package com.brabelor.fast.task.schedulingscheme.service.impl;

import com.brabelor.datacheck.annotation.CommonDataCheck;
import com.brabelor.datacheck.annotation.DefaultDataCheck;
import com.brabelor.datacheck.enums.CheckFuncGroup;
import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.automatic.process.task.param.dao.AutoTaskConfigParamDao;
import com.brabelor.fast.task.automatic.process.task.param.dao.AutoTaskConfigParamSqlBuilder;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.schedulingscheme.dao.DispatchDao;
import com.brabelor.fast.task.schedulingscheme.dao.DispatchSqlBuilder;
import com.brabelor.fast.task.support.automatic.ConvertTgr;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchItem;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.task.navigation.pojo.TaskNavigation;
import com.brabelor.fast.task.support.task.pojo.DispatchStopMessage;
import com.brabelor.fast.task.support.task.pojo.TaskEvent;
import com.brabelor.fast.task.support.task.pojo.TaskMessageInfo;
import com.brabelor.fast.task.support.task.pojo.TaskOperationMessage;
import com.brabelor.fast.task.task.navigation.dao.TaskNavigationDao;
import com.brabelor.fast.task.task.navigation.dao.TaskNavigationSqlBuilder;
import com.brabelor.fast.task.task.navigation.util.DispatchTaskToNaviUtil;
import com.brabelor.fast.task.task.navigation.util.TaskNaviToProcessUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.commonInfo.pojo.FastPortData;
import com.brabelor.framework.api.commonInfo.service.IFastHolidayService;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.msgcenter.UserInfoProducer;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.api.TaskTriggerStrategyLoader;
import com.brabelor.framework.api.task.pojo.JobDesc;
import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.auto.TaskGroupPojo;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.pojo.task.TaskParam;
import com.brabelor.framework.api.task.pojo.trigger.TriggerDesc;
import com.brabelor.framework.api.task.service.ITaskDescService;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.Param;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.task.job.TaskPublisher;
import com.brabelor.framework.task.job.dao.JobDescDao;
import com.brabelor.framework.task.job.dao.JobDescSqlBuilder;
import com.brabelor.framework.task.job.service.ISchedulerService;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.platform.support.dataservice.service.IRightManageDataService;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;

/**
 * Extends ServiceBus, which supplies the inherited dao, menuId, logger, fillResultObject and
 * getDefaultPageInation used below.
 */
public class DispatchManagerService  extends ServiceBus<DispatchManagerService>  implements IDispatchManagerService
{
    /**
     * Every sync message that sendSyncMsg sends adds its random UUID here; the copy-on-write list
     * lets threads add and iterate without locking.
     */
    public static List<String> UUIDS = new CopyOnWriteArrayList<String>();
    /**
     * Main DAO for plan rows; the constructor also stores it as the inherited dao, so base-class
     * operations such as deleteById act on the same tables.
     */
    private DispatchDao dispDao = null;
    /**
     * Re-resolved on each gainTaskMetaByDispatchManager call and kept on the instance, so a later
     * call reuses the field only until it is overwritten.
     */
    private IFastHolidayService hdayService = null;
    private JobDescDao jobDescDao = null;
    private AutoTaskConfigParamDao autoTaskConfigParamDao;
    /**
     * Re-fetched from the service factory by each method that uses it, so no method depends on
     * another having set it first.
     */
    private ITaskItemService taskItemService = null;
    
    private static boolean initAutoExecute = false;

    /**
     * Static, so the constructor of each new instance reassigns it; messageNotie sends user
     * notices through it.
     */
    private static UserInfoProducer  topicProduce = null;
    
    
    /**
     * 构造函数，指定Dao
     * @throws MessageQueueException
     */
    public DispatchManagerService() throws MessageQueueException {
        // All three DAOs share the pool from DbPoolFactory; each pairs a DAO with its SQL builder.
        dispDao = new DispatchDao(DbPoolFactory.getInstance().getPool(),new DispatchSqlBuilder());
        // Setting the inherited dao makes ServiceBus methods and deleteById's dao.deleteById
        // operate on dispatch-plan tables.
        this.dao = dispDao;
        
        jobDescDao = new JobDescDao(DbPoolFactory.getInstance().getPool(), new JobDescSqlBuilder());
        autoTaskConfigParamDao =  new AutoTaskConfigParamDao(DbPoolFactory.getInstance().getPool(), new AutoTaskConfigParamSqlBuilder());
        topicProduce = UserInfoProducer.getInstance();
    }
    /**
     * 对调度方案中的任务生成导航
     */
    private void generateNaviForDispatch(){
        // Fetches plan task rows that have no navigation yet, grouped under string keys.
        Map<String, List<DispatchManager>> map =dispDao.getAllDispatchManagerWithoutNavi();
        // The entry keyed "automateTest_SP" is dropped, so startup never generates navigation for
        // it; initAutomatedTestProcess reaches single plans through the overload below, which does
        // not filter.
        if(map.containsKey("automateTest_SP")){
        	map.remove("automateTest_SP");
        }
        // Builds navigation for every remaining group in the map.
        DispatchTaskToNaviUtil.generateNavigatioin(map);
    }
    /**
     * 对调度方案中的任务生成导航
     * @param planCode
     */
    private void generateNaviForDispatch(String planCode){
        // Unlike the no-argument overload, nothing is removed from the map, so any plan code
        // passed here is processed.
        Map<String, List<DispatchManager>> map =dispDao.getAllDispatchManagerWithoutNavi(planCode);
        DispatchTaskToNaviUtil.generateNavigatioin(map);
    }

    @Override
	public String savePlanDataDimDatas(HashMap<String, String> dimDatas,String planCode){
       dispDao.savePlanDataDimDatas(dimDatas,planCode);
       return ReturnInfoGenerator.getSaveOKStr(menuId);
	}
    /**
     * 加载全部定时任务信息
     */
    @Override
    public void initTimedTask() {
        //初始化时，判断是否有启用任务，若有，则加载到系统中
        generateNaviForDispatch();
        // Plans to be registered at startup as returned by the DAO; each is loaded without a sync
        // message so starting one node does not broadcast updates to the others.
        List<DispatchManager> list = dispDao.initTimedTask();
        for(int i = 0 ; i < list.size();i ++){
            // updatePlanToTaskNoMessage logs and swallows its own failures, so one bad plan does
            // not stop the rest from loading.
            updatePlanToTaskNoMessage(list.get(i));
        }
        ITaskDescService taskDescService =
            YssServiceFactory.getInstance().getSingletonService(ITaskDescService.class);
        // Remind tasks are reloaded into the scheduler as they are; a null list is skipped.
        List<TaskMeta> remindTasks = taskDescService.queryAllRemindTask();
        if(remindTasks != null){
            for(int i = 0 ; i < remindTasks.size();i ++){
                taskDescService.reloadTaskItem(remindTasks.get(i));
            }
        }
        // Navigation generation runs a second time, after all plans and remind tasks have been
        // registered.
        generateNaviForDispatch();
    }
    /**
     * 插入数据
     * @return 插入结果
     * @exception/throws ServiceException
     */
    @Override
    public String insert(List<BasePojo> pojoList){
        // Saves a whole plan as one unit: pojoList holds every task row of one plan, and the first
        // row's plan code identifies the plan. An empty or null list still commits and returns the
        // save message.
        String retInfo = "";
        Connection conn = null;
        // bTrans stays true from opening the transaction until just after commit; finally hands it
        // to endTransFinal, so it is true there only when an exception came before the commit
        // finished.
        boolean bTrans = false;
        try{
            conn = dispDao.loadNewConnection();
            //transaction management
            conn.setAutoCommit(bTrans);
            // Set right after auto-commit is turned off, marking the transaction as open.
            bTrans = true;
            if(pojoList != null && pojoList.size() > 0){
                DispatchManager dispatchManager = (DispatchManager)pojoList.get(0);
                // All existing rows for the plan code are deleted first, so saving acts as a full
                // replace of the plan's task rows.
                dispDao.delete(dispatchManager.getC_PLAN_CODE(),conn);
                
                TaskNavigation navi = null;
                Map<String,String > planDataDimension = new HashMap();
                // Becomes true if any row with items or dimensions has an empty plan-dimension
                // map; that then forces the plan's dimension rows to be deleted rather than
                // written.
                boolean allPorts = false;
                for(BasePojo basePojo : pojoList){
                    DispatchManager dispatch = (DispatchManager)basePojo;
                    //保存动态参数
                    if(!dispatch.getTaskDynamicParams().isEmpty()) {
                      // Dynamic task parameters are stored only when the row has some; here this
                      // happens before the row insert, while updateById does it after.
                      dispDao.insertTaskItemParam(dispatch, conn);
                    }
                    // Inserts the task row and returns its generated id, which links the relation
                    // rows written below.
                    String id = dispDao.insertReturnId(dispatch,conn);
                    List<AutoTaskConfigParam> autoTaskParamList = dispatch.getCustomParamList();
                    if(autoTaskParamList != null){
                        String taskCategory=dispatch.getC_Task_Category();
                        //生成任务配置参数表
                        for(AutoTaskConfigParam param : autoTaskParamList){
                            // A non-blank task category is copied into each parameter's
                            // extendInfo; a blank one leaves extendInfo as it was.
                            if(!StringUtil.IsNullOrEmptyT(taskCategory)) {
                                param.setExtendInfo(taskCategory);
                            }
                            // The parameter value moves into the CLOB field and the plain value
                            // field is emptied, so the value is stored once, in the CLOB column.
                            param.setParamValueClob(param.getParamValue());
                            param.setParamValue("");
                        }
                        autoTaskConfigParamDao.insert(autoTaskParamList,conn); 
                    }
                    // A row with neither an item list nor data dimensions still gets its row and
                    // parameters saved, but adds no relations, dimensions or navigation.
                    if(dispatch.getDisItemList() == null && dispatch.getC_DATA_DIMENSIONS() == null){
                        continue;
                    }
                    // Each qualifying row overwrites the map, so the last qualifying row decides
                    // the dimensions. Example: rows with maps {1=A}, {}, {1=B} end with map {1=B}
                    // but allPorts true, so dimensions are deleted.
                    planDataDimension = dispatch.getC_PLAN_DIMENSION_DATA();
                    if(planDataDimension.size()==0){
                        allPorts = true;
                    }
                    // Writes the row's view users, execute user and function code against the new
                    // row id and plan code; the null argument is passed as is.
                    dispDao.insertDipacthRelaN2(dispatch.getC_VIEW_USERS(),dispatch.getC_EXECUTE_USER(),dispatch.getC_FUN_CODE(),id,dispatch.getC_PLAN_CODE(),null,conn);
                    // Also overwritten per qualifying row, so the navigation of the last such row
                    // is the one saved.
                    navi = dispatch.getTaskNavigation();
                }
                
                
                // Dimension rows are written only when a non-empty map remains and no qualifying
                // row had an empty map; otherwise the plan's stored dimensions are removed.
                if(planDataDimension.size()>0 && !allPorts){
                    dispDao.insertPlanDataDimension(dispatchManager.getC_PLAN_CODE(),planDataDimension,conn);
                }else{
                    dispDao.deletePlanDataDimension(dispatchManager.getC_PLAN_CODE(),conn);
                }
                
                //如果有导航
                if(navi != null){
                    // The id is blanked so the insert treats the navigation as new; the generated
                    // id is then set back on it.
                    navi.setId("");
                    TaskNavigationDao naviDao = new TaskNavigationDao(DbPoolFactory.getInstance().getPool(),new TaskNavigationSqlBuilder());
                    // Runs on the transaction's connection, so the navigation row commits or fails
                    // with the plan rows.
                    String naviCiden = naviDao.insert(navi, conn);
                    navi.setId(naviCiden);
                    // Generates and deploys a process from the navigation; the returned process
                    // code is then saved on the navigation through the same connection.
                    String processCode = TaskNaviToProcessUtil.generateAndDeployProcess(navi);
                    navi.setC_PROCESS_CODE(processCode);
                    naviDao.updateById(navi, conn);
                }
                
            }

            retInfo = ReturnInfoGenerator.getSaveOKStr(menuId);
            // Commit happens before the scheduler is touched, so scheduler work only ever sees a
            // saved plan.
            conn.commit();
            //恢复默认事务管理
            conn.setAutoCommit(bTrans);
            // Cleared after commit so endTransFinal in finally gets false.
            bTrans = false;
            if(pojoList != null && pojoList.size() > 0){
                BasePojo basePojo = pojoList.get(0);
                DispatchManager dispatch = (DispatchManager)basePojo;
                // Registers the plan from the first row with the scheduler and sends the UPD sync
                // message; updatePlanToTask catches its own errors, so a scheduler failure does
                // not turn a committed save into an error.
                updatePlanToTask(dispatch);
            }
        }catch(Exception ex){
            // Framework runtime exceptions are rethrown unchanged; any other error is logged and
            // wrapped in an ErrorMessageException with the save-error text for this menu.
            if(ex instanceof YssRuntimeException){
                throw (ServiceException)ex;
            }
            logger.log(ex.getMessage()); 
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        }finally{
            // Runs for success and failure alike; the connection is always released after
            // endTransFinal.
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
        return retInfo;
    }
    /**
     * 修改
     * @return 详细信息
     * @exception/throws ServiceException
     */
    @DefaultDataCheck
    @Override
    public String updateById(List<BasePojo> pojoList){
        // Replaces a whole plan like insert, with three differences: each row's custom parameters
        // are deleted by plan and item code before re-insert, the first row with a non-empty
        // dimension map decides the dimensions, and the all-ports flag comes from C_APPLY_PORT.
        String retInfo = "";
        Connection conn = null;
        boolean bTrans = false;
        try{
            conn = dispDao.loadNewConnection();
            //transaction management
            conn.setAutoCommit(bTrans);
            // Marks the transaction as open; the plan's old task rows are then deleted through
            // this connection so the loop rewrites them from scratch.
            bTrans = true;
            if(pojoList != null && pojoList.size() > 0){
                Map<String,String > planDataDimension = new HashMap();
                TaskNavigation navi = null;
                DispatchManager dispatchManager = (DispatchManager)pojoList.get(0);
                //1.删除之前的任务信息
                dispDao.delete(dispatchManager.getC_PLAN_CODE(),conn);
                boolean allPorts = false;
                //2.插入新的信息
                for(BasePojo basePojo : pojoList){
                    // Rows are inserted in list order; each row's generated id is used for its
                    // relation rows below.
                    DispatchManager dispatch = (DispatchManager)basePojo;
                    //2.1 插入调度方案主表信息并生成ID
                    String id = dispDao.insertReturnId(dispatch,conn);
                    //保存动态参数
                    if(!dispatch.getTaskDynamicParams().isEmpty()) {
                      // Dynamic parameters are written after the row insert here, the reverse of
                      // the order in insert.
                      dispDao.insertTaskItemParam(dispatch, conn);
                    }
                    //2.2 插入相关参数信息
                    autoTaskConfigParamDao.deleteByProcessCodeAndTaskId(dispatch.getC_PLAN_CODE(), dispatch.getC_ITEM_CODE(), conn);
                    // The row's custom parameters were deleted by plan code and item code just
                    // before, so re-saving a row does not duplicate them.
                    List<AutoTaskConfigParam> autoTaskParamList = dispatch.getCustomParamList();
                    if(autoTaskParamList!=null){
                        String taskCategory=dispatch.getC_Task_Category();
                        for(AutoTaskConfigParam param : autoTaskParamList){
                            if(!StringUtil.IsNullOrEmptyT(taskCategory)) {
                                param.setExtendInfo(taskCategory);
                            }
                            param.setParamValueClob(param.getParamValue());
                            param.setParamValue("");
                        }
                        autoTaskConfigParamDao.insert(autoTaskParamList, conn);
                    }
                    if(dispatch.getDisItemList() == null && dispatch.getC_DATA_DIMENSIONS() == null){
                        continue;
                    }
                    // The map is taken only while it is still empty, so the first row with a
                    // non-empty map wins. Example: rows with maps {}, {1=A}, {1=B} end with {1=A}.
                    if(planDataDimension.size()==0){
                        planDataDimension = dispatch.getC_PLAN_DIMENSION_DATA();
                        // Compared ignoring case, so "ALL" or "All" also set allPorts, which then
                        // makes the dimension rows be deleted.
                        if("all".equalsIgnoreCase(dispatch.getC_APPLY_PORT())){
                           allPorts = true; 
                        }
                    }
                    // 2.3 插入调度方案关系信息
                    dispDao.insertDipacthRelaN2(dispatch.getC_VIEW_USERS(),dispatch.getC_EXECUTE_USER(),dispatch.getC_FUN_CODE(),id,dispatch.getC_PLAN_CODE(),null,conn);
                    navi = dispatch.getTaskNavigation();
                }
                
                // Same rule as in insert: dimension rows are written only for a non-empty map with
                // allPorts false.
                if(planDataDimension.size()>0 && !allPorts){
                    dispDao.insertPlanDataDimension(dispatchManager.getC_PLAN_CODE(),planDataDimension,conn);
                }else{
                    dispDao.deletePlanDataDimension(dispatchManager.getC_PLAN_CODE(),conn);
                }
                
                //如果有导航
                if(navi != null){
                    // Unlike insert, the navigation id is not cleared before the insert, and it is
                    // replaced only when the insert returns a non-blank id.
                    TaskNavigationDao naviDao = new TaskNavigationDao(DbPoolFactory.getInstance().getPool(),new TaskNavigationSqlBuilder());
                    String taskNaviId = naviDao.insert(navi, conn);
                    if(!StringUtil.IsNullOrEmpty(taskNaviId)) navi.setId(taskNaviId);
                    String processCode = TaskNaviToProcessUtil.generateAndDeployProcess(navi);
                    navi.setC_PROCESS_CODE(processCode);
                    naviDao.updateById(navi, conn);
                }
            }
            // Commit comes first; auto-commit is then restored (bTrans is still true) and bTrans
            // cleared so finally sees a committed transaction.
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
            if(pojoList != null && pojoList.size() > 0){
                BasePojo basePojo = pojoList.get(0);
                DispatchManager dispatch = (DispatchManager)basePojo;
                // Scheduler reload and the UPD sync message happen outside the transaction, from
                // the first row of the list.
                updatePlanToTask(dispatch);
            }
            retInfo=ReturnInfoGenerator.getUpdateOKStr(menuId);
        }catch(Exception ex){
        	if(ex instanceof YssRuntimeException){
                throw (ServiceException)ex;
            }
        	logger.log(ex.getMessage()); 
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        }finally{
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
        return retInfo;
    }
    
    private void setDispacthRelaId(String id, List<DispatchItem> itemList) {
      for(DispatchItem item:itemList) {
        item.setC_IDEN_RELA(id);
      }
    }
    public String unAuditById(List<BasePojo> pojoList){
        String retInfo = "";
        try{
            if(pojoList != null && pojoList.size() > 0){
                DispatchManager dispatch = (DispatchManager)pojoList.get(0);
                // Sets the plan's audit value to 0; only the first row's plan code is used, and an
                // empty list changes nothing but still returns the OK message.
                dispDao.update(dispatch.getC_PLAN_CODE(),0);
            }
            retInfo=ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeUnCheckOK, MvcConstant._OPER_UNAUDIT, menuId);
        }catch(Exception ex){
            if(ex instanceof YssRuntimeException){
                throw (ServiceException)ex;
            }
            logger.log(ex.getMessage()); 
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUnCheckErr, menuId));
        }
        return retInfo;
    }
    public String auditById(List<BasePojo> pojoList){
        String retInfo = "";
        try{
            if(pojoList != null && pojoList.size() > 0){
            	 DispatchManager dispatch = (DispatchManager)pojoList.get(0);
                // Sets the plan's audit value to 1 for the first row's plan code; an empty list
                // changes nothing.
                dispDao.update(dispatch.getC_PLAN_CODE(),1);
            }
            retInfo=ReturnInfoGenerator.getOperOKStr(MvcConstant._CodeUnCheckOK, MvcConstant._OPER_UNAUDIT, menuId);
        }catch(Exception ex){
        	if(ex instanceof YssRuntimeException){
                throw (ServiceException)ex;
            }
        	logger.log(ex.getMessage()); 
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeUnCheckErr, menuId));
        }
        return retInfo;
    }
    @OperLog(Ignore = true)
    @Override
    public QueryRes getAllPlan() throws ServiceException {
        QueryRes res = new QueryRes();
        try {
            HashMap<String, Object> hmparam = new HashMap<String, Object>();
            // The empty parameter map is passed as is; results fill the response starting at
            // offset 0 with the default page settings under the key "dispatch_Plan".
            fillResultObject(res,dispDao.getAllPlan(hmparam),0,getDefaultPageInation(),"dispatch_Plan");
            // The menu id is fixed to "dispatchExecute" whatever menu this service instance
            // serves.
            res.setMenuId("dispatchExecute");
        } catch (Exception ex) {
            throw new ServiceException(ex);
        }
        return res;
    }
    @Override
    public QueryRes getPlanSubItems(String planCode) throws ServiceException {
        QueryRes res = new QueryRes();
        try {
            fillResultObject(res,dispDao.getPlanSubItems(planCode),0,getDefaultPageInation(),
                             "dispatchExecute");
            res.setMenuId("dispatchExecute");
        } catch (Exception ex) {
            throw new ServiceException(ex);
        }
        return res;
    }
    @Override
    public List<BasePojo> getPlanSubItemList(String planCode) throws ServiceException {
        return dispDao.getPlanSubItems(planCode);
    }
    @Override
    public String checkPlanExist(String planCode) throws ServiceException {
        return dispDao.checkPlanExist(planCode);
    }
    @OperLog(Ignore = true)
    @Override
    public DispatchManager getPlanInfo(String planCode) throws ServiceException {
        return dispDao.getPlanInfo(planCode);
    }
    @Override
    public QueryRes getPlanSubDetailItems(String planCode,String funCode,String index) throws ServiceException {
        QueryRes res = new QueryRes();
        try {
            // index must parse as an integer; a non-numeric value throws and is wrapped in a
            // ServiceException.
            fillResultObject(res,dispDao.getPlanSubDetailItems(planCode,funCode,Integer.valueOf(index).intValue()),
                             0,getDefaultPageInation(),"dispatchExecute");
            res.setMenuId("dispatchExecute");
        } catch (Exception ex) {
            throw new ServiceException(ex);
        }
        return res;
    }
    
    @Override
    public QueryRes getPlanSubDetailItems(String planCode,String funCode,String index,String taskCategory) throws ServiceException {
        QueryRes res = new QueryRes();
        try {
            fillResultObject(res,dispDao.getPlanSubDetailItems(planCode,funCode,Integer.valueOf(index).intValue(),taskCategory),
                             0,getDefaultPageInation(),"dispatchExecute");
            res.setMenuId("dispatchExecute");
        } catch (Exception ex) {
            throw new ServiceException(ex);
        }
        return res;
    }
    @Override
    public List<DispatchManager> getFunCodeByPlan(String planCode) throws ServiceException {
        return dispDao.getFunCodeByPlan(planCode);
    }
    
    @OperLog(Ignore = true)
    @Override
    public String getNextExecTime(String c_PLAN_CODE) {
        ITaskDescService taskDescService =
            YssServiceFactory.getInstance().getSingletonService(ITaskDescService.class);
        // Asks the task-description service for the plan's next fire time; a null date means no
        // pending run and yields an empty string.
        Date date = taskDescService.getNextExecTime(c_PLAN_CODE);
        if(date != null){
            return DateUtil.dateToString(date,"yyyy-MM-dd HH:mm:ss");
        }
        return "";
    }
    
    @OperLog(Ignore = true)
    @Override
    public List<DispatchItem> getAllEnablePlanInfo(){
        return dispDao.getAllEnablePlanInfo();
    }
    @Override
    public String checkPlanEnable(String planCode) throws ServiceException {
        // The DAO's boolean is returned as the text "true" or "false".
        return Boolean.toString(dispDao.checkPlanEnable(planCode));
    }
    @Override
    public LinkedHashMap<String, List<String>> getAutoExecuteItems(String planCode) throws ServiceException {
       return dispDao.getAutoExecuteItems(planCode);
    }
    @Override
    public LinkedHashMap<String, List<String>> getAutoExecuteItemsWithCategory(String planCode,String taskCategory) throws ServiceException {
       return dispDao.getAutoExecuteItemsWithCategory(planCode,taskCategory);
    }
    
    private void setUserToThread(String userId){
        try {
            AppContext context = (AppContext)ContextFactory.getContext();
            IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
            User user = userDataService.getUserByCode(userId);
            if(user != null){
                LoggingInfo info = new LoggingInfo();
                info.setLoggingUserCode(userId);
                info.setLogUser(user);
                info.setLoggingUserName(user.getC_USER_NAME());
                context.setLocalLogInfo(info);
            }else{
                logger.warn("净值确认事件消息中传递的执行用户在系统中不存在，将不进行设置");
            }
        } catch (Exception e) {
            logger.log("查询用户出错",e);
        }
    }
    /**
     * Builds the scheduler's TaskMeta for a plan: code, name, enabled flag (N_ENABLE equal to 1),
     * owning bundle, executing user, holiday calendar, trigger and the single PLAN parameter. Any
     * failure is wrapped in a ServiceException.
     */
    @Override
    public TaskMeta gainTaskMetaByDispatchManager(DispatchManager dispatch) {
        TaskMeta taskMeta = new TaskMeta();
        try{
            
            ITaskItemService taskItemService =
                YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
            //设置编号
            taskMeta.setCode(dispatch.getC_PLAN_CODE());
            taskMeta.setName(dispatch.getC_PLAN_NAME());
            taskMeta.setEnable(dispatch.getN_ENABLE() == 1);
            // The system code is the owning OSGi bundle's symbolic name up to the first ';'; the
            // cast requires the class to be loaded by the Equinox DefaultClassLoader, and a failed
            // cast surfaces as a ServiceException.
            taskMeta.setSysCode(((DefaultClassLoader)this.getClass().getClassLoader()).getBundle().getSymbolicName().split(";")[0]);
            // The logged-in user code from the current context takes part in choosing the
            // executing user below.
            LoggingInfo loginInfo = ContextFactory.getContext().getLogInfo();
            String loggingUserCode=loginInfo.getLoggingUserCode();
            
            
            // The plan's modifier is the default user, kept when no executor can be chosen.
            taskMeta.setUserId(dispatch.getModifier());

            // 从方案执行人中随机选取执行用户
            String plan_CODE=dispatch.getC_PLAN_CODE();
            // Candidate executing users configured for the plan.
            List<String> executors=dispDao.getExecutorsByPlancode(plan_CODE);
            // Picks a uniform random index in 0..size-1. Example: 3 executors and Math.random()
            // 0.7 give 2.1, floor 2, so the third executor. With no executors the index is 0 but
            // is never used.
            double random=Math.random();
            random*=executors.size();
            Double floor=Math.floor(random);
            int index=floor.intValue();
   
                // No logged-in user: a random executor is used when any exist, otherwise the
                // modifier.
                if (StringUtil.IsNullOrEmpty(loggingUserCode)) {
                    if (executors.size() > 0) {
                    taskMeta.setUserId(executors.get(index));
                    }else {
                        taskMeta.setUserId(dispatch.getModifier());
                    }
                }else {
                    // A logged-in user who is not an executor is replaced by a random executor;
                    // with no executors the modifier default stays.
                    if (!executors.contains(loggingUserCode)) {
                        if (executors.size() > 0) {
                            taskMeta.setUserId(executors.get(index));
                        }
                    }else {
                        // A logged-in user who is one of the plan's executors runs the task.
                        taskMeta.setUserId(loggingUserCode);
                    }
                }

            
            
            //设置任务类型为系统任务
            taskMeta.setType(TaskType.SYSTEM);
            //根据编号和运行类设置任务的运行类
            TaskItem taskItem = taskItemService.getTaskItem(taskMeta.getSysCode(),"dispatchExecute");
            // Without the "dispatchExecute" task item the method returns early, so the meta has no
            // holidays, task item, trigger or parameters.
            if(taskItem == null){
                logger.warn("获取dispatchExecute的TaskItem为空！");
                return taskMeta;
            }

            // The holiday service may not be published yet; only when this first lookup throws
            // does the loop below retry.
            try{
                hdayService = YssServiceFactory.getInstance().createService(IFastHolidayService.class);
            }catch(Exception e){
                // 多次尝试，防止服务没有来得及发布，导致无法正常获取节假日服务。 最长尝试时间60S
                int count = 0;
                // Retries once per second for at most 60 attempts and stops as soon as the service
                // is obtained; only the 60th failure is logged.
                while(++count <=60 && hdayService==null ){
                    try{
                        TimeUnit.SECONDS.sleep(1);
                        hdayService = YssServiceFactory.getInstance().createService(IFastHolidayService.class);
                    }catch(Exception e2)
                    {
                        if(count==60)
                        logger.error("未设置节假日，请先启动IFastHolidayService服务"+e2.getMessage());
                    }
                }
            }
            // Missing holiday service is logged but not fatal; the meta is simply built without
            // holidays.
            if(hdayService == null){
                logger.error("容器中未获取到IFastHolidayService服务，请确定该服务是否成功注册");
            }
            // Holidays are attached only when the service exists and the plan has a holiday code.
            if(hdayService != null && dispatch.getC_HDAY_CODE() != null) {
                List<Date> holiday = hdayService.getHoidayByCode(dispatch.getC_HDAY_CODE());
                taskMeta.setHoliday(holiday);
            }
            // The task item is set only after the holiday step, so the early return above leaves
            // it unset.
            taskMeta.setTaskItem(taskItem);

            // A trigger is built only when C_AUTO_EXECUTE is non-null and not blank after
            // trimming; otherwise the meta has no trigger and does not fire on its own.
            if(dispatch.getC_AUTO_EXECUTE() != null &&!"".equalsIgnoreCase(dispatch.getC_AUTO_EXECUTE().trim())){
                TaskGroupPojo taskPojo = new TaskGroupPojo();
                // The auto-execute text is loaded into a TaskGroupPojo, which convertTrigger turns
                // into a single TriggerDesc.
                taskPojo.set(dispatch.getC_AUTO_EXECUTE());
                taskMeta.setTriggerDesc(convertTrigger(taskPojo,taskMeta));    
            }
            // Parameters always hold exactly one entry, carrying the plan code.
            Map<String, TaskParam> params = getParam(taskItem,dispatch);
            taskMeta.setParams(params);
        }catch(Exception ex){
            throw new ServiceException(ex);
        }
        return taskMeta;
    }
    /**
     * Rebuilds the plan's TaskMeta, reloads it into the scheduler, stores the plan's auto-execute
     * text and enable flag, then sends the UPD sync message. Any failure is logged with plan code
     * and name, and the method still returns "Success".
     */
    @OperLog(Ignore = true)
    @Override
    public String updatePlanToTask(DispatchManager dispatch) throws ServiceException {
        try{
            ITaskDescService taskDescService =
                YssServiceFactory.getInstance().getSingletonService(ITaskDescService.class);
            // The meta is built first because both the reload and the sync message's task id
            // depend on it.
            TaskMeta taskMeta = gainTaskMetaByDispatchManager(dispatch);
            taskDescService.reloadTaskItem(taskMeta);
            // Runs after the reload; the UPD sync message then carries taskMeta.getId() as read
            // after the reload.
            dispDao.updateAutoExecute(dispatch.getC_PLAN_CODE(),dispatch.getC_AUTO_EXECUTE(),dispatch.getN_ENABLE());
            //发送同步信息
            sendSyncMsg("UPD",dispatch,taskMeta.getId());
        }catch(Exception ex){
            // Swallowing the error here is what lets insert and updateById report success once
            // their transaction has committed.
            logger.log("加载定时任务失败。调度方案代码：" + dispatch.getC_PLAN_CODE() + "调度方案名称：" + dispatch.getC_PLAN_NAME(),ex);
        }
        return "Success";
    }
    
    /**
     * Same steps as updatePlanToTask without the sync message; used by initTimedTask so startup
     * loading broadcasts nothing.
     */
    private String updatePlanToTaskNoMessage(DispatchManager dispatch) throws ServiceException {
        try{
            ITaskDescService taskDescService =
                YssServiceFactory.getInstance().getSingletonService(ITaskDescService.class);
            TaskMeta taskMeta = gainTaskMetaByDispatchManager(dispatch);
            taskDescService.reloadTaskItem(taskMeta);
            dispDao.updateAutoExecute(dispatch.getC_PLAN_CODE(),dispatch.getC_AUTO_EXECUTE(),dispatch.getN_ENABLE());
        }catch(Exception ex){
            logger.log("加载定时任务失败。调度方案代码：" + dispatch.getC_PLAN_CODE() + "调度方案名称：" + dispatch.getC_PLAN_NAME(),ex);
        }
        return "Success";
    }
    
    
    
    
    /**
     * Publishes one JSON TaskOperationMessage with tag OPERATION on the task-scheduler topic. Only
     * MQClientException is caught and logged; any other exception reaches the caller.
     */
    private void sendSyncMsg(String action,DispatchManager dispatch,String taskId){
        try {
            IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
            ProducerReqInfo producerReqInfo=
                new ProducerReqInfo(TopicConstants.TASKSCHEDULER);
            TaskOperationMessage objTaskOperationMessage=new TaskOperationMessage();
            String uuid = UUID.randomUUID().toString();
            // The id is recorded in the shared static list before sending, so it is present even
            // if sending then fails.
            UUIDS.add(uuid);
            objTaskOperationMessage.setUuid(uuid);
            objTaskOperationMessage.setAction(action);
            objTaskOperationMessage.setDispatch(dispatch);
            objTaskOperationMessage.setTaskId(taskId);
            String message = JsonUtil.toString(objTaskOperationMessage);
            List<String> msgList = new ArrayList<String>();
            msgList.add(message);
            producerReqInfo.setMsgs(msgList);
            // The OPERATION tag distinguishes these sync messages from the STOP_DISPATCH messages
            // sent by doSendTaskExecuteMessage on the same topic.
            producerReqInfo.setTag("OPERATION");
            producer.produceMsg(producerReqInfo);
            logger.log("发送同步任务调度消息成功{}",dispatch.getC_PLAN_CODE());
        } catch (MQClientException e) {
            logger.log("发送同步任务调度消息失败{}",dispatch.getC_PLAN_CODE());
        }
        
    }
    
    /**
     * Returns a one-entry map under key "PLAN": a TaskParam with code "PLANCODE", key "CODE", the
     * single value of the plan code, and the task item's id.
     */
    private Map<String, TaskParam> getParam(TaskItem taskItem, DispatchManager dispatch) {
        Map<String, TaskParam> params = null;
        TaskParam param = null;
        params = new HashMap<String, TaskParam>();
        //dispatchExecute任务只需要一个参数PLANCODE
        param = new TaskParam();
        param.setCode("PLANCODE");
        param.setKey("CODE");
        List<String> list = new ArrayList<String>();
        list.add(dispatch.getC_PLAN_CODE());
        param.setValues(list);
        param.setItemParamID(taskItem.getId());
        params.put("PLAN",param);
        return params;
    }
    
    /**
     * Converts one TaskGroupPojo into one TriggerDesc, bound to whatever id taskMeta holds at call
     * time, and returns it in a one-element list.
     */
    private List<TriggerDesc> convertTrigger(TaskGroupPojo taskPojo, TaskMeta taskMeta) throws Exception {
        List<TriggerDesc> list = new ArrayList<TriggerDesc>();
        ConvertTgr cvtTgr = new ConvertTgr();
        TriggerDesc triDesc = cvtTgr.Convert(taskPojo);
        triDesc.setTaskDesc(taskMeta.getId());
        list.add(triDesc);
        return list;
    }
    /**
     * Returns code-to-name entries for the plan's directly configured ports, filtered by the
     * plan's product-state list.
     */
    @Override
    public HashMap<String, String> getPortCodeByPlan(String planCode) throws ServiceException 
    {
        IFastPortService fastPortService = YssServiceFactory.getInstance().createService(IFastPortService.class);
        List<String> portCodes=new ArrayList<String>();
        portCodes=dispDao.getAllPortCodesByPlanCode(planCode);
        
        // The stored state string is split on the literal '|' (escaped, as split takes a regex).
        // Example: "A|B" gives [A, B].
        String planPortState = dispDao.getPlanPortState(planCode);
        List<String>productStateList = new ArrayList<String>();
        if(!StringUtil.IsNullOrEmpty(planPortState)){
            try{
                // If splitting throws, the error is logged and the list stays empty, which is
                // passed to queryPortMap as is.
                productStateList = StringUtil.split(planPortState,"\\|");
            }catch(Exception e){
                logger.error("查询方案设置的组合状态信息出错",e);
            }
        }else{
            // A plan with no stored state string filters on the single state "PS4".
            productStateList.add("PS4");
        }
        
        return fastPortService.queryPortMap(portCodes, productStateList);
    }
    
    @Override
    public HashMap<String, List<String>> getAllPlanDimensions(String planCode,boolean excludePort,boolean excludePortGroup) {
        // A null from the DAO becomes an empty map so callers never get null.
        HashMap<String, List<String>> map =   dispDao.getAllPlanDimensions(planCode, excludePort, excludePortGroup);
        if(map==null){
            map = new HashMap<>();
        }
        return map;
    }
    
    @Override
    public HashMap<String, String> getAllPortCodeByPlan(String planCode) throws ServiceException,Exception{
        // Directly configured ports come first; a null result is replaced by an empty map below.
        HashMap<String, String> map=getPortCodeByPlan(planCode);
        // Ports reached through the plan's port groups, already state-filtered.
        Map<String,String> groupPort=getPortCodesByGroupCodeByPlan(planCode);
        if(null==map){
            map=new HashMap<String, String>();
        }
        // Group ports are added after direct ports, so for the same code the group entry's name
        // wins.
        map.putAll(groupPort);
        // The merged map is then cut down to the ports the plan modifier may see.
        return  filterRightsForPorts(map, planCode);
    }
    
    /**
     * Keeps only the ports whose code is in the data rights of the plan's modifier; map2 stays
     * null when no rights list is returned.
     */
    private HashMap<String, String> filterRightsForPorts(HashMap<String, String> map, String planCode) throws Exception {
        DispatchManager dispatchManager = getPlanInfo(planCode);
        // Rights are those of the user who last modified the plan, not of the current caller.
        String userCode = dispatchManager.getModifier();
        IRightManageDataService rms = YssServiceFactory.getInstance().createService(IRightManageDataService.class);
        // The empty second argument is passed to the rights service as is.
        List<String> rights = rms.getUserDataRight(userCode, "");
        HashMap<String, String> map2 = null;
        if (null != rights) {
            map2 = new HashMap();
            Set<String> set = map.keySet();
            for (String portCode : set) {
                // Matching is exact on the port code key; the port name is copied unchanged.
                if (rights.contains(portCode)) {
                    map2.put(portCode, map.get(portCode));
                }
            }
        }
        return map2;
    }

    @Override
    public HashMap<String, String> getViewUserByPlan(String planCode) throws ServiceException {
        return dispDao.getViewUserByPlan(planCode);
    }
    @Override
    public HashMap<String, String> getPortCodeByUserAndPost(String userCode,String postCodes) throws ServiceException {
        IFastPortService portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
        List<Port> pstList = portDataService.getPortByUserAndPost(userCode, postCodes);
        HashMap<String, String> map = new HashMap<String, String>();
        for(Port port:pstList){
            // Ports whose parent code is "[root]" (any case) are left out; all others map code to
            // name.
            if("[root]".equalsIgnoreCase(port.getC_PORT_CODE_P())){
                continue;
            }
            map.put(port.getC_PORT_CODE(), port.getC_PORT_NAME());
        }
        
        return map;
    }
    /**
     * Same as getPortCodeByUserAndPost, but also filtered by the plan's product-state list,
     * defaulting to "PS4" when the plan stores none.
     */
    @Override
    public HashMap<String, String> getPortCodeByUserAndPostAndState(String userCode,String postCodes,String planCode) throws ServiceException {
        IFastPortService portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);
        List<Port> pstList = portDataService.getPortByUserAndPost(userCode, postCodes);
        HashMap<String, String> map = new HashMap<String, String>();
        
        // The state string is split on '|'; a split that throws leaves the list empty, and the
        // loop below then keeps every non-root port.
        String planPortState = dispDao.getPlanPortState(planCode);
        List<String>productStateList = new ArrayList<String>();
        if(!StringUtil.IsNullOrEmpty(planPortState)){
            try{
                productStateList = StringUtil.split(planPortState,"\\|");
            }catch(Exception e){
                logger.error("处理查询方案设置的组合状态信息出错" + planPortState,e);
            }
        }else{
            productStateList.add("PS4");
        }
        for(Port port:pstList){
            if("[root]".equalsIgnoreCase(port.getC_PORT_CODE_P())){
                continue;
            }
            String state = port.getC_DV_PROD_STATE();
            // An empty state list disables state filtering for every port.
            if(productStateList==null || productStateList.isEmpty()){
                map.put(port.getC_PORT_CODE(), port.getC_PORT_NAME());
                continue;
            }
            
            // Otherwise a port is kept only when its product state is in the list.
            if(productStateList.contains(state)){
                map.put(port.getC_PORT_CODE(), port.getC_PORT_NAME());
            }
        }
        
        return map;
    }
    @Override
    public QueryRes getSubItems(String planCode,String funCode,String index) throws ServiceException {
        QueryRes res = new QueryRes();
        try {
            // index must parse as an integer; a bad value becomes a ServiceException.
            fillResultObject(res,dispDao.getSubItems(planCode,funCode,Integer.valueOf(index)),0,getDefaultPageInation(),"dispatchExecute");
            res.setMenuId("dispatchExecute");
        } catch (Exception ex) {
            throw new ServiceException(ex);
        }
        return res;
    }
    @OperLog(Ignore = true)
    @Override
    public List<String> getExeUserStr(DispatchItem item) throws ServiceException {
        return dispDao.getExeUserStr(item);
    }
    @Override
    public String messageNotie(String msgTxt, List<String> users) throws Exception {
        // Each code becomes a User carrying only its code; no lookup is done, so unknown codes are
        // passed through.
        List<User> userList = new ArrayList<User>();
        User user = null;
        for(String userCode : users) {
            user = new User();
            user.setC_USER_CODE(userCode);
            userList.add(user);
        }
        user = new User();
        // The sender is the user of the current application context.
        user.setC_USER_CODE(AppContext.getInstance().getUserCode());
        UserMessage msg = UserInfoProducer.createMessage(msgTxt, user, null, "");
        // Sent through the static producer set by the constructor; the method always returns an
        // empty string.
        topicProduce.sendtoUsers(msg, userList);
        return "";
    }
    
    @Override
    public String savePortRela(List<String> portList,
                               String planCode,String dataDimensionType) throws Exception {
        List<DispatchItem> itemList =dispDao.getPlanItemInfo(planCode);
        // A blank dimension type defaults to "1".
        dataDimensionType = StringUtil.IsNullOrEmpty(dataDimensionType)?"1":dataDimensionType;
        for(DispatchItem item:itemList) {
          // Every task item of the plan is stamped with the same type before the port relations
          // are saved.
          item.setC_TYPE(dataDimensionType);
        }
        // The DAO receives the port list, the stamped items and the plan code together.
        dispDao.savePortRela(portList, itemList, planCode);
        return ReturnInfoGenerator.getSaveOKStr(menuId);
    }
    
    @Override
    @CommonDataCheck(checkFuncGroup = CheckFuncGroup.Delete)
    public String deleteById(List<BasePojo> pojoList) {
        String retInfo ="";
        Connection conn = null;
        boolean bTrans = false;
        try{
            conn = dispDao.loadNewConnection();
            //transaction management
            conn.setAutoCommit(false);
            bTrans = true;
            // An empty list does nothing and returns an empty string; only the first element's
            // plan is deleted.
            if(!pojoList.isEmpty()){
                DispatchManager dipatchManager = (DispatchManager)pojoList.get(0);
                // Deletes the plan row through the inherited dao on the transaction's connection.
                dao.deleteById(dipatchManager, conn);
                
                TaskNavigationDao naviDao = new TaskNavigationDao(DbPoolFactory.getInstance().getPool(),new TaskNavigationSqlBuilder());
                
                // The navigation is looked up by plan code; with none found, only the parameter
                // cleanup below runs.
                TaskNavigation taskNavi = naviDao.queryNavByPlanCode(dipatchManager.getC_PLAN_CODE());
                if(taskNavi != null){
                    String processCode = taskNavi.getC_PROCESS_CODE();
                    // A deployed process is removed through the BPM service only when the
                    // navigation holds a non-blank process code.
                    if(!StringUtil.IsNullOrEmpty(processCode)){
                        IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
                        bpmService.deleteProcess(processCode);
                    }
                    naviDao.deleteById(taskNavi, conn);
                }
                // Custom task parameters and dynamic task-item parameters are deleted by plan code
                // in the same transaction.
                autoTaskConfigParamDao.deleteByProcessCode(dipatchManager.getC_PLAN_CODE(), conn);
                dispDao.deleteTaskItemParam(dipatchManager.getC_PLAN_CODE(), conn);
                // Commit precedes scheduler removal and messaging, so those only happen for a plan
                // whose rows are gone.
                conn.commit();
                
                TaskHolder holder= TaskHolder.getInstance();
                // The plan's scheduler is removed from the local holder, then a DEL sync message
                // with an empty task id is sent.
                holder.removerSchedulerByCode(dipatchManager.getC_PLAN_CODE());
                
                // 发送同步信息
                sendSyncMsg("DEL",dipatchManager,"");
                
                // Auto-commit is restored and bTrans cleared so finally sees a committed
                // transaction.
                conn.setAutoCommit(true);
                bTrans = false;
                retInfo = "Success";
                // getDelInfo from the base class builds the returned delete message from
                // "Success".
                retInfo = getDelInfo(retInfo);
            }
        }catch(Exception ex){
            if(ex instanceof YssRuntimeException){
                throw (ServiceException)ex;
            }
            logger.log(ex.getMessage()); 
            String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeDelErr, menuId);
            throw new ErrorMessageException(ex, errorMess);
        }finally{
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
        return retInfo;
    }
    
    @Override
    public String saveDetailItems(HashMap<String, String> map, DispatchItem item)
            throws Exception {
        dispDao.saveDetailItems(map, item);
        return ReturnInfoGenerator.getSaveOKStr(menuId);
    }
    @Override
    public List<BasePojo> getDispatchManagerByPlanCode(String planCode) {
        return dispDao.getDispatchManagerByPlanCode(planCode);
    }
    @Override
    public List<BasePojo> getDispatchManagerByPlanCodeAndItemCode(String planCode, String itemCode) {
        return dispDao.getDispatchManagerByPlanCodeAndItemCode(planCode, itemCode);
    }
    
    @Override
    public List<String> getExeUserByPlanAndFun(String planCode, String funCode) throws ServiceException {
        return dispDao.getExeUserByPlanAndFun(planCode, funCode);
    }

    @Override
    public String startScheduleManual(String planCode, String bizDate, String executeId,
                                      ArrayList<String> selectedTasks) {
        // Both plan code and business date must be non-blank, otherwise "Fail" is logged and
        // returned.
        if(!StringUtil.IsNullOrEmpty(planCode) && !StringUtil.IsNullOrEmpty(bizDate)){
            IDispatchManagerService dispatchService =
                YssServiceFactory.getInstance().getSingletonService(IDispatchManagerService.class);
            // The plan is read through the registered singleton service rather than this instance;
            // a missing plan returns "Fail".
            DispatchManager dispatchManager = dispatchService.getPlanInfo(planCode);
            if(dispatchManager == null){
                logger.error("任务触发失败，参数[" + planCode + "," + bizDate+"]." + planCode + "对应的方案不存在");
                return "Fail";
            }
            // The meta is rebuilt from the current plan row, then takes its id from the task
            // already stored under the same code.
            TaskMeta taskMeta = dispatchService.gainTaskMetaByDispatchManager(dispatchManager);
            ITaskDescService taskDescService = YssServiceFactory.getInstance().getSingletonService(ITaskDescService.class);
            TaskMeta objInDB =taskDescService.queryTaskByCode(planCode);
            taskMeta.setId(objInDB.getId());
            ISchedulerService schedulerService =
                YssServiceFactory.getInstance().getSingletonService(ISchedulerService.class);
            JobDesc jobDesc = new JobDesc();
            // The job id is derived from the task id and the current time, so repeated manual
            // starts get distinct ids.
            jobDesc.setId(JobDesc.idGenerator(taskMeta.getId(), new Date()));
            // Marked as a temporary job and limited to the selected tasks.
            jobDesc.setTempJob(true);
            jobDesc.setTaskDesc(taskMeta);
            jobDesc.setSelectedTasks(selectedTasks);
            Date objBizDate = null;
            try{
                // The business date must be an eight-digit year, month, day string; any parse
                // failure returns "Fail" before the job starts.
                objBizDate = YssFun.toDate(bizDate, "yyyyMMdd");
            }catch(Exception e){
                logger.error("任务触发失败，参数[" + planCode + "," + bizDate+"]。"+bizDate+"业务日期格式错误");
                return "Fail";
            }
            // Job date and execution date are both set to the business date.
            jobDesc.setJobDate(objBizDate);
            jobDesc.setExeDate(objBizDate);
            jobDesc.setExeOperCode(executeId);
            // The job is tagged as a manual run and carries executeId as the operator code.
            jobDesc.setC_EXEC_TYPE("manual");
            String strResult = schedulerService.startJobByWebService(jobDesc);
            
            // Only the exact result "Fault" counts as failure; any other result returns "Success".
            if("Fault".equals(strResult)){
                logger.error("WS触发任务失败,参数[" + planCode + "," + bizDate+"].");
                return "Fail";
            }
        }else{
            logger.error("WS触发任务失败.参数为空[" + planCode + "," + bizDate+"]");
            return "Fail";
        }
        return "Success";
    }
    @OperLog(Ignore = true)
    @Override
    public String isManualSchedulerCompleted(String executeId) {
        return jobDescDao.isManualSchedulerCompleted(executeId);
    }
    @Override
    public ArrayList<String> getAllDataDimension() {
        // The task-item service is re-fetched on each call and stored in the shared field.
        taskItemService =
            YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
        return taskItemService.getAllDataDimension();
    }
    @Override
    public ArrayList<String> getTaskItemCodeByDataDimension(String dataDimension) {
        taskItemService =
            YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
        return taskItemService.getTaskItemCodeByDataDimension(dataDimension);
    }
    
    @Override
    public ArrayList<String> getDataDimensionParamByPlanCode(String planCode) {
        return dispDao.getDataDimensionParamByPlanCode(planCode);
    }
    
    @Override
    public ArrayList<String> getDataTypeByPlanCode(String planCode) {
        return dispDao.getDataTypeByPlanCode(planCode);
    }

    @Override
    public ArrayList<String> getDataDimensionParamByPlanAndType(String planCode, String type) {
        return dispDao.getDataDimensionParamByPlanAndType(planCode, type);
    }
    
    @Override
    public HashMap<String, String> queryAllConfigedDataDimension(String planCode) {
        HashMap<String, String> result = new HashMap<String, String>();
        result = dispDao.queryAllConfigedDataDimension(planCode);
        return result;
    }

    @Override
    public HashMap<String, String> getTaskItemPraramByItemCode(String itemCode) {
        taskItemService =
            YssServiceFactory.getInstance().getSingletonService(ITaskItemService.class);
        TaskItem taskItem = taskItemService.getTaskItem(itemCode);
        // Maps each parameter key to its name; a null parameter list yields a map holding only the
        // CustomWindowFlag entry.
        List<Param> paramList = taskItem.getParamMeta();
        HashMap<String, String> map = new HashMap<String, String>();
        if(paramList!=null) {
          for(Param param:paramList) {
            String key = param.getKey();
            String name = param.getName();
            // For duplicate keys the first parameter's name is kept.
            if(!map.containsKey(key)) {
                map.put(key, name);
            }
          }
        }
        // Put last, so this entry replaces any parameter that uses the key "CustomWindowFlag".
        map.put("CustomWindowFlag", taskItem.getCustomWindowFlag());
        return map;
    }

    @Override
    public HashMap<String, String> getItemPraraByPlanAndItemCode(String planCode, String itemCode) {
       return  dispDao.getItemPraraByPlanAndItemCode(planCode, itemCode);
    }

    @Override
    public Map<String, String> getAllTaskSysId() {
        return  dispDao.getAllTaskSysId();
    }

    @Override
    public List<BasePojo> getDispatchers(String planCode) {
        return  dispDao.getDispatchers(planCode);
    }

   
    
  @Override
  public HashMap<String, String> getPortGroupCodeByPlan(String planCode) throws ServiceException {
    IFastPortService portService =
      YssServiceFactory.getInstance().createService(IFastPortService.class);
    // Names come from the full port-group map; plan group codes missing from it are dropped.
    Map<String, String> portGroupMap = portService.getAllPortGroup();
    List<String> planGroupCodes = dispDao.getPortGroupCodeByPlan(planCode);
    HashMap<String, String> tempMap = new HashMap<>();
    // Example: plan groups [G1, G2] with only G1 known gives {G1=its name}.
    for (String groupCode : planGroupCodes) {
      if (portGroupMap.containsKey(groupCode)) {
        tempMap.put(groupCode, portGroupMap.get(groupCode));
      }
    }
    return tempMap;
  }

  @Override
  public Map<String, String> getPortCodesByGroupCodeByPlan(String planCode) throws ServiceException {
    Map<String, String> portMap = new HashMap<>();
    IFastPortService fastPortService =
      YssServiceFactory.getInstance().createService(IFastPortService.class);
    Map<String, String> portGroupMap = getPortGroupCodeByPlan(planCode);
    // A plan without port groups returns an empty map before any port lookup.
    if (portGroupMap == null || portGroupMap.isEmpty()) {
      return portMap;
    } else {
      List<String> groupList = new ArrayList<>();
      for (String groupCode : portGroupMap.keySet()) {
        groupList.add(groupCode);
      }
      try {
        // All ports of the plan's groups are fetched in one call.
        FastPortData fastPort = fastPortService.getAllPortByGroups(new ArrayList<>(groupList));
        Map<String, List<Port>> allPorts = fastPort.getFastPort();
        if (allPorts == null || allPorts.isEmpty()) {
          return portMap;
        } else {
            
            // The plan's state filter is built here the same way as in getPortCodeByPlan,
            // defaulting to "PS4".
            String planPortState = dispDao.getPlanPortState(planCode);
            List<String>productStateList = new ArrayList<String>();
            if(!StringUtil.IsNullOrEmpty(planPortState)){
                try{
                    productStateList = StringUtil.split(planPortState,"\\|");
                }catch(Exception e){
                    logger.error("查询方案设置的组合状态信息出错",e);
                }
            }else{
                productStateList.add("PS4");
            }
            
            List<String> portCodeList = new ArrayList<>();
            // Port codes from every group are flattened into one list; a port in two groups
            // appears twice and is passed on as is.
            for (List<Port> portList : allPorts.values()) {
              for (Port port : portList) {
                portCodeList.add(port.getC_PORT_CODE());
              }
            }
            // queryPortMap applies the state filter and returns code-to-name entries.
            portMap = fastPortService.queryPortMap(portCodeList, productStateList);
            return portMap;
        }
      } catch (Exception e) {
        // Any lookup error is logged and the empty map is returned, so the caller cannot tell
        // failure from no ports.
        logger.error("根据组合群组查询组合代码出错", e);
      }
    }
    return portMap;
  }

    @Override
    public HashMap<String, String> getPortCodeByPlanForMVC(String planCode) throws ServiceException {
        return dispDao.getPortCodeByPlanForMVC(planCode);
    }
    @Override
    public HashMap<String, String> getTaskEventInfo() throws ServiceException {
        HashMap<String, String> map = new HashMap<>();
        // Lists every TaskEvent constant as code to name.
        for(TaskEvent e:TaskEvent.values()) {
            map.put(e.getCode(),e.getName());
        }
        return map;
    }
    @Override
    public String savePlanTaskEvent(List<String> event, String planCode, String enable,String dependPlanCode)
            throws ServiceException {
        dispDao.savePlanTaskEvent(event, planCode, enable,dependPlanCode);
        return ReturnInfoGenerator.getSaveOKStr(menuId);
    }
    
    @Override
    public String fireEventTask(String[] ports, Date bizDate,TaskEvent e,String funCode) {
        // The log info of the current context supplies the user id passed with the event.
        LoggingInfo logInfo = YssContextFactory.getInstance().getLogInfo();
        TaskMessageInfo info=new TaskMessageInfo();
        info.setEvent(e);
        // Plans subscribed to the event; with none the method returns "not active event task" and
        // sends nothing.
        List<String> plans = dispDao.getEventTaskInfoMap(e);
        Map<String,Object> params = new HashMap<String,Object>();
        if(plans!=null&&plans.size()>0) {
           // The parameter map holds the formatted business date, the ports, the subscribed plans,
           // the current user id and the function code under "excludeFun".
           params.put("exeDate", YssFun.formatDate(bizDate));
           params.put("ports",ports);
           params.put("plans",plans);
           params.put("userId", logInfo.getLoggingUserCode());
           params.put("excludeFun", funCode);
           info.setParams(params);
           // Only ANALYSIS_DONE_EVENT is published through TaskPublisher; other events build the
           // message but send nothing and still return "Success".
           switch(e) {
             case ANALYSIS_DONE_EVENT:
               new TaskPublisher().send(info);
               break;
             default:
           }
          return "Success";
        }else {
           return "not active event task";
        }
    }
    @Override
    public HashMap<String, String> getLinkedTaskEventInfo(String planCode) throws ServiceException {
        return dispDao.getLinkedTaskEventInfo(planCode);
    }
    @Override
    public List<String> getEventTaskInfoMap(TaskEvent e) throws ServiceException {
        return dispDao.getEventTaskInfoMap(e);
    }
    @Override
    public List<String> getEventTaskInfoMap(TaskEvent e, String dependPlanCode) throws ServiceException {
        return dispDao.getEventTaskInfoMap(e, dependPlanCode);
    }
    @Override
    public String ifExistConflictOrCycleTask(String currPlanCode, String dependPlanCode) {
        String result = "N";
        // Returns "Y" when currPlanCode is reachable from dependPlanCode through dependency
        // parents, otherwise "N".
        result = ifExistConflictOrCycleTaskN(currPlanCode, dependPlanCode);
        return result;
    }
    
    /**
     * Depth-first search: takes the plans that getDependParentTaskList returns for dependPlanCode
     * and recurses into each until currPlanCode is found.
     */
    private String ifExistConflictOrCycleTaskN(String currPlanCode, String dependPlanCode) {
        String result = "N";
        List<String> list = dispDao.getDependParentTaskList(dependPlanCode);
        if (list.size() > 0) {
            for (String tmpList : list) {
                // Match ignores case. Example: current A, depend B; B's list is [C], C's list is
                // [A], so the search reaches A and returns "Y".
                if (tmpList.equalsIgnoreCase(currPlanCode)) {
                    result = "Y";
                } else {
                    // A miss recurses into that plan's own list, with the same current plan code.
                    result = ifExistConflictOrCycleTaskN(currPlanCode, tmpList);
                }
                // Stops at the first "Y"; otherwise result keeps the value of the last plan
                // checked.
                if ("Y".equals(result)) {
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public List<String> getPlanPortsByPlanCode(String planCode) {
        
        return dispDao.getPlanPortsByPlanCode(planCode);
    }
    @Override
    public HashMap<String, String> listTriggerStragegy() {
        HashMap<String, String> map = new HashMap<>();
        // getSingleInstance is called before the strategies are loaded; its return value is not
        // kept.
        TaskTriggerStrategyLoader.getSingleInstance();
        map.putAll(TaskTriggerStrategyLoader.loadTriggerStrategy());
        return map;
    }
    @Override
    public List<String> getExeUserByPlanAndFunAndCategory(String planCode, String funCode, String taskCategory) {
        
        return dispDao.getExeUserByPlanAndFunAndCategory(planCode, funCode,taskCategory);
    }
    @OperLog(Ignore = true)
    @Override
    public String isPlanScheduling(String executeId) {
        return jobDescDao.isPlanScheduling(executeId);
    }
    @Override
    public List<DispatchManager> queryItemCodesByFuncCode(String funCode,String needRoot)
            throws Exception {
        return dispDao.queryItemCodesByFuncCode(funCode,needRoot);
    }
    @Override
    public String initAutomatedTestProcess(String planCode) {
        generateNaviForDispatch(planCode);
        return "";
    }
    @Override
    public String isAutomatedTestProcessDeployed(String planCdoe) {
        // "false" while any task row of the plan still lacks navigation, "true" once none is left.
        Map<String, List<DispatchManager>> map =dispDao.getAllDispatchManagerWithoutNavi(planCdoe);
        if(!map.isEmpty()) {
            return "false";
        }
        return "true";
    }
    @Override
    public String dynamicAddPortsForPlan(String planCode, String portCodes,String portGroupCodes) {
        Map<String,String > planDataDimension = new HashMap();
        if(!StringUtil.IsNullOrEmptyT(portCodes)) {
            // Port codes are stored under key "1" and port group codes under key "0"; blank inputs
            // add no entry. The method always returns null.
            planDataDimension.put("1", portCodes);
        }
        if(!StringUtil.IsNullOrEmptyT(portGroupCodes)) {
            planDataDimension.put("0", portGroupCodes);
        }
        dispDao.dynamicInsertDataDimension(planCode, planDataDimension);
        return null;
    }
    @Override
    public String dynamicBindOrUnBindPortsForPlan(String planCode, String portCodes, String portGroupCodes, String operType) {
        Map<String, String> planDataDimension = new HashMap();
        if (!StringUtil.IsNullOrEmptyT(portCodes)) {
            planDataDimension.put("1", portCodes);
        }
        if (!StringUtil.IsNullOrEmptyT(portGroupCodes)) {
            planDataDimension.put("0", portGroupCodes);
        }
        // A blank or unknown operation type falls back to "0", which binds.
        if (StringUtil.IsNullOrEmptyT(operType) || (!operType.equals("0") && !operType.equals("1"))) {
            operType = "0";
        }
        // With neither ports nor groups given, nothing is written and "doNoThing" is returned.
        if (planDataDimension.isEmpty()) {
            return "doNoThing";
        }
        // "0" binds the given dimensions to the plan, "1" unbinds them.
        if (operType.equals("0")) {
            dispDao.dynamicBindDataDimension(planCode, planDataDimension);
        } else {
            dispDao.dynamicUnBindDataDimension(planCode, planDataDimension);
        }
        return "success";
    }

    @Override
    public String stopDispatch(String planCode,String executeId) {
        // The stop request carries only the execute id and plan code; it goes out as a message,
        // and nothing is stopped here directly.
        DispatchStopMessage msg = new DispatchStopMessage();
        msg.setExecuteId(executeId);
        msg.setPlanCode(planCode);
        doSendTaskExecuteMessage(msg);
        return "success";
    }
    
    private void doSendTaskExecuteMessage(DispatchStopMessage dispatchStopMessage){
        // Sends on the same task-scheduler topic as the sync messages, with tag STOP_DISPATCH.
        IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
        ProducerReqInfo producerReqInfo= new ProducerReqInfo(TopicConstants.TASKSCHEDULER);

        String message = JsonUtil.toString(dispatchStopMessage);
        List<String> msgList = new ArrayList<String>();
        msgList.add(message);
        producerReqInfo.setMsgs(msgList);
        // Receivers can tell stop requests from OPERATION sync messages by this tag.
        producerReqInfo.setTag("STOP_DISPATCH");
        try {
            producer.produceMsg(producerReqInfo);
            logger.info("发送停止调度方案消息主题成功,执行ID:{},方案代码：{}",dispatchStopMessage.getExecuteId(),dispatchStopMessage.getPlanCode());
        } catch (MQClientException e) {
            logger.info("发送停止调度方案消息主题失败,执行ID:{},方案代码：{}",dispatchStopMessage.getExecuteId(),dispatchStopMessage.getPlanCode());
            // Unlike sendSyncMsg, a send failure here is rethrown as a RuntimeException, so
            // stopDispatch does not return "success" after a failed send.
            throw new RuntimeException(e);
        }
    }

}
