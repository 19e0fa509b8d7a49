/*
 * Stores, rewrites and deletes data migration plans, and keeps this node's schedulers and the
 * other cluster nodes in step with them. On save, a plan becomes one row for itself plus one
 * cloned row per task, written with the task parameters and the data dimension set on a single
 * connection and committed once. A schedule change removes the plan's scheduler from
 * DataMigrationSchedulerHolder, creates it again when enabled, and can broadcast an MQ message; a
 * delete always broadcasts one after it commits. Manual runs, reverts and record counting go to
 * the holder's shared executor. The small JDBC helpers queryRows and executeUpdate open a new
 * connection on every call.
 */
package com.brabelor.fast.db.migration.schedule.service;

import com.brabelor.fast.db.migration.activator.DataManipulationActivator;
import com.brabelor.fast.db.migration.schedule.dao.DataMigrationPlanDao;
import com.brabelor.fast.db.migration.schedule.dao.DataMigrationPlanSqlBuilder;
import com.brabelor.fast.db.migration.schedule.mq.DbMigrationScheduleSyncMessage;
import com.brabelor.fast.db.migration.schedule.util.DataMigrationJob;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationPlan;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationTaskInfo;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationTaskParamInfo;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationPlanManagerService;
import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.datamigration.api.IDataMigrationTask;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数据操作方案的业务层
 *
 */
public class DataMigrationPlanManagerService extends ServiceBus<DataMigrationPlanManagerService> implements IDataMigrationPlanManagerService {

    /**
     * Each service instance gets its own DAO on the shared pool; the constructor also assigns it
     * to the inherited dao field.
     */
    private DataMigrationPlanDao dmDao = new DataMigrationPlanDao(DbPoolFactory.getInstance().getPool(),new DataMigrationPlanSqlBuilder());

    public DataMigrationPlanManagerService() {
        this.dao = dmDao;
    }

    /**
     * Static and shared by all instances; sendSyncMsg adds each outgoing message's UUID here
     * before sending, and this class only ever adds to it.
     */
    public static List<String> UUIDS = new CopyOnWriteArrayList<String>();

    @OperLog(Ignore = true)
    public String updateById(List<BasePojo> pojoList) {
        String retInfo = "";
        // An empty list throws here, before any connection is opened.
        DataMigrationPlan plan = (DataMigrationPlan) pojoList.get(0);

        Connection conn = null;
        try {
            conn = dmDao.loadNewConnection();
            // With auto-commit off, the deletes and the reinsert take effect together at the
            // commit below, or not at all.
            conn.setAutoCommit(false);
            //删除所有的原始数据
            dmDao.deleteDMPlanByPlanCode(plan.getC_DM_PLAN_CODE(),conn);
            //删除参数
            dmDao.deleteDMTaskParamByPlanCode(plan.getC_DM_PLAN_CODE(),conn);
            //删除数据维度
            dmDao.deleteDMPlanDataDimensionSet(plan.getC_DM_PLAN_CODE(),conn);

            // This must come after the deletes because the rows are rewritten under the same plan
            // code; it inserts the data dimensions again too.
            doBatchInsert(pojoList,conn);
            conn.commit();
        } catch (Exception e) {
            logger.error("更新数据操作方案出错",e);
        }finally {
            // The connection is released on success and on failure alike.
            DbFun.releaseConnection(conn);
        }

        retInfo = ReturnInfoGenerator.getSaveOKStr(menuId);
        return retInfo;
    }

    private void doInsertDataDimSet(Map<String, String> dataDimensionSet,String planCode,Connection conn) {
        dmDao.doInsertDataDimSet(dataDimensionSet, planCode,conn);
    }

    /**
     * 批量插入方法
     * @param pojoList
     * @param conn
     * @return
     */
    @OperLog(Ignore = true)
    private String doBatchInsert(List<BasePojo> pojoList, Connection conn){
        String retInfo = "";
        List<DataMigrationPlan> newPojoList = new ArrayList<>();
        //获取方案内容
        DataMigrationPlan dataManipulationPlanNew = (DataMigrationPlan) pojoList.get(0);

        //获取方案编号
        String planCode = dataManipulationPlanNew.getC_DM_PLAN_CODE();
        //获取计划任务的名称到任务名称
        dataManipulationPlanNew.setC_DM_TASK_CODE(planCode);
        // This mutates the caller's plan object, and the clones below copy it after the change
        // before overwriting these two fields.
        dataManipulationPlanNew.setC_DM_TASK_NAME(dataManipulationPlanNew.getC_DM_PLAN_NAME());
        //获取任务列表
        List<DataMigrationTaskInfo> taskList = dataManipulationPlanNew.getTaskList();

        //设置方案主键丢入批量插入中
        newPojoList.add(dataManipulationPlanNew);
        //设置父编号
        for(DataMigrationTaskInfo taskInfo :taskList){
            try {
                // If a clone fails, that task gets no plan row, but batchSaveTaskParam below still
                // receives the full taskList.
                DataMigrationPlan dataMigrationPlanTemp = (DataMigrationPlan) dataManipulationPlanNew.clone();
                dataMigrationPlanTemp.setC_DM_PLAN_CODE_P(planCode);
                dataMigrationPlanTemp.setC_DM_TASK_CODE(taskInfo.getC_DM_TASK_ID());
                dataMigrationPlanTemp.setC_DM_TASK_NAME(taskInfo.getC_DISPLAY_NAME());
                dataMigrationPlanTemp.setN_EXE_SEQUENCE(taskInfo.getN_EXE_SEQUENCE());
                newPojoList.add(dataMigrationPlanTemp);
            }catch (CloneNotSupportedException e){
                logger.error("分解数据操作方案任务出错",e);
            }

        }
        try {
            // Plan rows, task parameters and the dimension set all go through the caller's
            // connection. Any exception is logged and rethrown, so the caller does not commit.
            dmDao.insert(newPojoList,conn);
            dmDao.batchSaveTaskParam(taskList,planCode,conn);
            //插入方案对应的任务维度数据
            doInsertDataDimSet(dataManipulationPlanNew.getDataDimensionSet(),dataManipulationPlanNew.getC_DM_PLAN_CODE(),conn);

            retInfo = ReturnInfoGenerator.getSaveOKStr(menuId);
        }catch (Exception e){
            logger.error("保存数据操作方案任务出错",e);
            // Wrapping the error unchecked lets it leave insert(), which catches only
            // SQLException, so no commit happens there.
            throw new RuntimeException(e);
        }
        return retInfo;
    }
    @OperLog(Ignore = true)
    public String insert(List<BasePojo> pojoList) {
        String retInfo = "";
        Connection conn = dmDao.loadNewConnection();
        try {
            conn.setAutoCommit(false);
            retInfo = doBatchInsert(pojoList, conn);
            conn.commit();
        } catch (SQLException e) {
            logger.error("保存数据操作方案任务出错",e);
        }finally {
            DbFun.releaseConnection(conn);
        }
        return retInfo;
    }

    @OperLog(Ignore = true)
    public String saveDataManipuPlan(DataMigrationPlan dataManipulationPlan) {
            //获取方案编号
            String planCode = dataManipulationPlan.getC_DM_PLAN_CODE();
            //获取计划任务的名称到任务名称
            dataManipulationPlan.setC_DM_TASK_CODE(planCode);
            dataManipulationPlan.setC_DM_TASK_NAME(dataManipulationPlan.getC_DM_PLAN_NAME());
            //获取任务列表
            List<DataMigrationTaskInfo> taskList = dataManipulationPlan.getTaskList();
            List<DataMigrationPlan> newPojoList = new ArrayList<>();
            //设置方案主键丢入批量插入中
            newPojoList.add(dataManipulationPlan);
            //设置父编号
            for(DataMigrationTaskInfo taskInfo :taskList){
                try {
                    DataMigrationPlan dataMigrationPlanTemp = (DataMigrationPlan) dataManipulationPlan.clone();
                    dataMigrationPlanTemp.setC_DM_PLAN_CODE_P(planCode);
                    dataMigrationPlanTemp.setC_DM_TASK_CODE(taskInfo.getC_DM_TASK_ID());
                    dataMigrationPlanTemp.setC_DM_TASK_NAME(taskInfo.getC_DISPLAY_NAME());
                    dataMigrationPlanTemp.setN_EXE_SEQUENCE(taskInfo.getN_EXE_SEQUENCE());
                    newPojoList.add(dataMigrationPlanTemp);
                }catch (CloneNotSupportedException e){
                    logger.error("分解数据操作方案任务出错",e);
                }

            }
            // The connection is taken after the expansion, so a failed clone never holds one open.
            Connection conn = dmDao.loadNewConnection();
            try {
                conn.setAutoCommit(false);
                dmDao.insert(newPojoList, conn);
                conn.commit();
            } catch (SQLException e) {
                logger.error("保存数据操作方案任务出错",e);
                return "success";
            }finally {
                DbFun.releaseConnection(conn);
            }
        return "success";

    }

    /** Rewrites the plan's rows, task parameters and data dimensions, as updateById does. */
    public String updateDataManipuPlan(DataMigrationPlan dataManipulationPlan) {
        // Wraps the single plan as a one-element list, which is the shape updateById expects.
        return updateById(new ArrayList<BasePojo>(java.util.Collections.singletonList(dataManipulationPlan)));
    }

    /**
     * 删除指定的数据操作方案
     *
     * @param planCode
     * @return
     */
    public String deleteDataManipuPlanByPlanCode(String planCode) {
        String retInfo = "";
        //带事务的删除
        Connection conn = dmDao.loadNewConnection();
        try {

            conn.setAutoCommit(false);
            //第一删除当前执行的任务
            DataMigrationSchedulerHolder.getInstance().removerSchedulerByCode(planCode);
            dmDao.deleteDMPlanByPlanCode(planCode,conn);
            dmDao.deleteDMPlanDataDimensionSet(planCode,conn);
            dmDao.deleteDMPlanTaskParams(planCode,conn);

            conn.commit();
        } catch (Exception ex) {
            // A YssRuntimeException passes through as it is, cast to ServiceException. Any other
            // error is logged and wrapped with the menu's delete-error message.
            if (ex instanceof YssRuntimeException) {
                throw (ServiceException) ex;
            }

            logger.error("删除数据操作作方案出错", ex);
            String errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeDelErr, menuId);
            throw new ErrorMessageException(ex, errorMess);
        }finally {
            DbFun.releaseConnection(conn);
        }

        //删除成功之后，发送MQ通知集群其他节点进行同步的删除任务
        sendSyncMsg("DELETE", planCode, "");

        //返回结果
        retInfo = "Success";

        // getDelInfo is inherited; the "Success" set above is only its input.
        retInfo = getDelInfo(retInfo);
        return retInfo;
    }


    /**
     * Builds one JSON message with a fresh UUID, the action, the plan code and the trigger rule,
     * tagged SCHEDULE_SYNC on the DB_MIGRATION_SCHEDULER topic. Only MQClientException is caught
     * and logged; any other exception reaches the caller, which for a delete happens after its
     * commit.
     */
    private void sendSyncMsg(String action, String planCode, String triggerRule) {
        try {
            IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
            ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.DB_MIGRATION_SCHEDULER);
            DbMigrationScheduleSyncMessage scheduleSyncMessage = new DbMigrationScheduleSyncMessage();
            //根据UUID做幂等处理
            String uuid = UUID.randomUUID().toString();
            // The UUID is recorded before sending, so it stays in the list even if the send fails.
            UUIDS.add(uuid);
            scheduleSyncMessage.setUuid(uuid);
            scheduleSyncMessage.setAction(action);
            scheduleSyncMessage.setPlanCode(planCode);
            scheduleSyncMessage.setTriggerRule(triggerRule);
            String message = JsonUtil.toString(scheduleSyncMessage);
            List<String> msgList = new ArrayList<>();
            msgList.add(message);

            producerReqInfo.setMsgs(msgList);
            //设置消息Tag
            producerReqInfo.setTag("SCHEDULE_SYNC");

            producer.produceMsg(producerReqInfo);
            logger.log("发送同步数据操作任务调度消息成功{}", planCode);
        } catch (MQClientException e) {
            logger.error("发送同步数据操作任务调度消息失败", e);
        }

    }

    /**
     * 查询所有的数据操作方案信息
     *
     * @return
     */
    public QueryRes queryAllDataManipulationPlan() {
        // Column headers come from the menu and DataManipulationActivator; the data list is the
        // DAO's result as is.
        QueryRes res = new QueryRes();
        //查询所有数据操作方案
        List<BasePojo> dataList = dmDao.queryAllDataManipulationPlan();
        res.setDataList(dataList);
        //设置表头标识
        res.setHeadKeyList(ServiceAssistance.getListHead(menuId, DataManipulationActivator.class));
        //设置成功标识

        res.setOperRes("Success");
        //设置菜单编号
        res.setMenuId(menuId);
        return res;
    }

    /**
     * 查询所有数据操作方案任务信息
     *
     * @return
     */
    public List<DataMigrationTaskInfo> queryAllTaskInfo(){
        return dmDao.queryAllTaskInfo();
    }

    /**
     * 根据数据操作方案的code
     * 从多个表中获取数据信息
     *
     * @param planCode 方案编号
     * @return
     */
    @Override
    @OperLog(Ignore = true)
    public List<DataMigrationPlan> queryAllDataManipulationPlanTaskInfo(String planCode){
        return dmDao.queryAllDataManipulationPlanTaskInfo(planCode);
    }


    /**
     * 修改数据操作方案任务的调度
     *
     * @param dmPlan
     * @return
     */
    public String updatePlanSchedule(DataMigrationPlan dmPlan) {
        // The public path: it writes to the database, reschedules locally and broadcasts UPDATE.
        return updatePlanScheduleWithSyncMessage(dmPlan, true, false);
    }

    /**
     * 修改数据操作方案任务的调度（是否发送同步的MQ消息）
     * @param dmPlan
     * @param syncFlag
     * @param isReload
     * @return
     */
    private String updatePlanScheduleWithSyncMessage(DataMigrationPlan dmPlan, boolean syncFlag, boolean isReload) {
        // syncFlag controls the UPDATE broadcast; isReload skips the database write. Example:
        // reload passes (false, true), so only the local scheduler is rebuilt, with no SQL and no
        // MQ.
        String planCode = dmPlan.getC_DM_PLAN_CODE();
        //1、修改数据库
        int enableSchedule = dmPlan.getN_SCHEDULE_ENABLE();
        String triggerRule = dmPlan.getC_SCHEDULE_TRIGGER_RULE();

        String result = "success";

        //当非重新加载引擎中的任务时，才去执行数据库的更新动作，否则保存下方案的调度状态就好
        if (!isReload) {
            result = dmDao.updatePlanSchedule(planCode, enableSchedule, triggerRule);
        }

        // The scheduler is touched only when the DAO result is exactly "success"; any other string
        // is returned unchanged and the old scheduler keeps running.
        if ("success".equals(result)) {
            //2、重新创建触发器的调度
            DataMigrationSchedulerHolder schedulerHolder = DataMigrationSchedulerHolder.getInstance();
            //先删除任务，再重新创建任务
            schedulerHolder.removerSchedulerByCode(planCode);
            // Removing first matters, because createDataMigrationScheduler overwrites the map
            // entry without cancelling the old scheduler. Any value other than 1 leaves the plan
            // unscheduled.
            if (enableSchedule == 1) {
                schedulerHolder.createDataMigrationScheduler(planCode, triggerRule);
            }

            //3、通知集群中其他节点刷新相关的数据管理任务调度信息
            if (syncFlag) {
                // Sent whether the plan was enabled or disabled, with the trigger rule.
                sendSyncMsg("UPDATE", planCode, triggerRule);
            }
        }
        return result;
    }


    /**
     * 查询所有的有调度任务的方案信息
     *
     * @return
     */
    public List<DataMigrationPlan> queryAllScheduledPlanInfo() {

        return dmDao.queryAllScheduledPlanInfo();
    }

    /**
     * 根据传递过来的方案编号，查询到其方案中的所有影响数据维度
     * @param planCode
     * @return
     */
    @Override
    public HashMap<String,String > queryPlanDataDimSetByPlanCode(String planCode){
        return dmDao.queryPlanDataDimSetByPlanCode(planCode);
    }
    /**
     * 根据方案编号从数据库中查询出数据操作方案信息
     * @param planCode 数据操作方案编号
     * @return dataManipulationPlan 数据操作方案
     */
    @Override
    public DataMigrationPlan queryMigrationPlanByPlanCode(String planCode){
        return dmDao.queryMigrationPlanByPlanCode(planCode);
    }

    /**
     * 手动触发方案的执行
     *
     * @param planCode
     * @param selectedTasks
     * @return
     */
    public String startScheduleByManual(String planCode, ArrayList<String> selectedTasks, String bizDate) {

        // A fresh id for each call keys the temporary scheduler in the holder, so a manual run
        // never replaces the plan's regular scheduler. The same id is returned to the caller.
        String executeId = UUID.randomUUID().toString();

        //设置直接执行一次
        DataMigrationSchedulerHolder schedulerHolder = DataMigrationSchedulerHolder.getInstance();
        schedulerHolder.createTempDataMigrationScheduler(planCode, executeId, selectedTasks, bizDate);
        return executeId;
    }

    /**
     * 获取下一次的调度时间
     */
    public String getNextExecuteTime(String planCode) {
        // Looks only at regular schedulers, not manual ones. It returns "" when there is no
        // scheduler, no job or no trigger date; otherwise the date is formatted yyyy-MM-dd
        // HH:mm:ss.
        if (DataMigrationSchedulerHolder.getInstance().getSchedulerByCode(planCode) == null) {
            return "";
        }
        DataMigrationJob job = DataMigrationSchedulerHolder.getInstance().getSchedulerByCode(planCode).getDataMigrationJob();
        Date nextTriggerDate = null;
        if (job != null) {
            nextTriggerDate = job.getTriggerDate();
            if (nextTriggerDate == null) {
                return "";
            } else {
                return DateUtil.dateToString(nextTriggerDate,"yyyy-MM-dd HH:mm:ss");
            }
        } else {
            return "";
        }

    }

    /**
     * 查询所有的数据操作方案信息
     * @return 数据操作方案列表
     */
    public List<DataMigrationPlan> queryAllDataMigrationPlan(){
        return dmDao.queryAllDataMigrationPlan();
    }
    /**
     * 重新加载所有的数据操作方案的设活动调度
     */
    @Override
    public void reloadAllPlanSchedulers() {

        // Forcing enable to 1 makes every returned plan get a scheduler again. Each node reloads
        // its own schedulers, so no message is sent.
        List<DataMigrationPlan> scheduledPlanList = this.queryAllScheduledPlanInfo();
        if (scheduledPlanList == null || scheduledPlanList.isEmpty()) {
            return;
        }

        //刷新本地的触发器
        for (DataMigrationPlan plan : scheduledPlanList) {
            plan.setN_SCHEDULE_ENABLE(1);
            updatePlanScheduleWithSyncMessage(plan, false, true);
        }
    }


    public HashMap<String,String> isPlanCodeOrNameExist(String planCode,String planName){
        return dmDao.isPlanCodeOrNameExist(planCode,planName);
    }

    /**
     * 根据任务编号查询任务参数的描述语句
     * @param taskCode
     * @return
     */
    public List<DataMigrationTaskParamInfo> getSpecTaskParamDesc(String taskCode) {
        return dmDao.getSpecTaskParamDesc(taskCode);
    }

    /** Rows of a parameterised query, each as its columns' text. */
    private List<String[]> queryRows(String sql, Object... args) {
        List<String[]> rows = new ArrayList<String[]>();
        Connection conn = dmDao.loadNewConnection();
        java.sql.PreparedStatement pst = null;
        java.sql.ResultSet rs = null;
        try {
            pst = conn.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) {
                pst.setObject(i + 1, args[i]);
            }
            rs = pst.executeQuery();
            int cols = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                String[] row = new String[cols];
                for (int c = 0; c < cols; c++) {
                    row[c] = rs.getString(c + 1);
                }
                rows.add(row);
            }
        } catch (SQLException e) {
            throw new YssRuntimeException(e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return rows;
    }

    /**
     * Uses its own connection on each call, so separate calls never share a transaction; failures
     * are wrapped the same way as in queryRows.
     */
    private int executeUpdate(String sql, Object... args) {
        Connection conn = dmDao.loadNewConnection();
        java.sql.PreparedStatement pst = null;
        try {
            pst = conn.prepareStatement(sql);
            for (int i = 0; i < args.length; i++) {
                pst.setObject(i + 1, args[i]);
            }
            return pst.executeUpdate();
        } catch (SQLException e) {
            throw new YssRuntimeException(e);
        } finally {
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
    }

    /** Counts each task's rows per port (the task's count SQL) into T_S_DM_RECORD_STAT, in the background. */
    @Override
    public String asyncCountRecordCount(String planCode) {
        // The plan is read on the caller's thread. The counting runs on the holder's pool, and
        // "success" is returned before it finishes.
        final DataMigrationPlan plan = querySpecDataMigrationTaskInfo(planCode, null);
        DataMigrationSchedulerHolder.executor.submit(() -> {
            // Tasks come from queryAllTaskInfoOfPlan, so only their ids are set and they run in
            // N_EXE_SEQUENCE order.
            for (DataMigrationTaskInfo taskInfo : plan.getTaskList()) {
                String taskCode = taskInfo.getC_DM_TASK_ID();
                try {
                    IDataMigrationTask task = YssServiceFactory.getInstance().createServiceByImplClass(IDataMigrationTask.class, taskCode);
                    // Each row of the count SQL is read as count in column 0 and port in column 1.
                    // Example: {"120","P001"} is stored as (taskCode, "P001", 120).
                    String countSql = task.buildDeleteBySegmentScripts(true).getAsnycStatDataCoutSql();
                    List<String[]> counts = queryRows(countSql);
                    // Old rows for the task are deleted before the new ones go in, so a rerun
                    // replaces the counts instead of adding to them. Each statement commits or
                    // fails on its own connection.
                    executeUpdate("DELETE FROM T_S_DM_RECORD_STAT WHERE C_DM_TASK_CODE = ?", taskCode);
                    for (String[] row : counts) {
                        executeUpdate("INSERT INTO T_S_DM_RECORD_STAT(C_DM_TASK_CODE, C_PORT_CODE, N_NUMS) VALUES(?,?,?)", taskCode, row[1], new java.math.BigDecimal(row[0]));
                    }
                } catch (Exception e) {
                    logger.error("统计任务" + taskCode + "的数据量失败", e);
                }
            }
        });
        return "success";
    }

    @Override
    public String queryRecordCount(String planCode, String taskCode, String portCode) {
        // The lookup uses the task and port only. It returns the first row's value, or "0" when
        // there is no row.
        List<String[]> rows = queryRows("SELECT N_NUMS FROM T_S_DM_RECORD_STAT WHERE C_DM_TASK_CODE = ? AND C_PORT_CODE = ?", taskCode, portCode);
        return rows.isEmpty() ? "0" : rows.get(0)[0];
    }

    /** The plan with its tasks. */
    @Override
    public DataMigrationPlan querySpecDataMigrationTaskInfo(String planCode, String runWayType) {
        // runWayType does not affect the result. An unknown plan code returns null without
        // querying tasks.
        DataMigrationPlan plan = queryMigrationPlanByPlanCode(planCode);
        if (plan != null) {
            plan.setTaskList(queryAllTaskInfoOfPlan(planCode));
        }
        return plan;
    }

    private List<DataMigrationTaskInfo> queryAllTaskInfoOfPlan(String planCode) {
        List<DataMigrationTaskInfo> tasks = new ArrayList<DataMigrationTaskInfo>();
        // Rows whose parent is '[root]' are left out; only the task code is filled in on each task
        // info.
        for (String[] row : queryRows("SELECT C_DM_TASK_CODE FROM T_S_DM_SCHEME WHERE C_DM_PLAN_CODE = ? AND C_DM_PLAN_CODE_P <> '[root]' ORDER BY N_EXE_SEQUENCE", planCode)) {
            DataMigrationTaskInfo task = new DataMigrationTaskInfo();
            task.setC_DM_TASK_ID(row[0]);
            tasks.add(task);
        }
        return tasks;
    }

    /** A task's data dimensions: type to codes joined by "|". */
    @Override
    public HashMap<String, String> queryTaskDataDimSetByPlanCodeAndTaskCode(String planCode, String taskCode) {
        HashMap<String, String> dims = new HashMap<String, String>();
        for (String[] row : queryRows("SELECT C_PARAM_TYPE, C_PARAM_CODE FROM T_S_DM_TASK_DATA_PARAM WHERE C_DM_PLAN_CODE = ? AND C_DM_TASK_CODE = ?", planCode, taskCode)) {
            // Codes of the same type are joined in row order, which the query leaves unspecified.
            // Example: rows (PORT,A), (PORT,B), (ASSET,X) give {PORT:"A|B", ASSET:"X"}.
            dims.merge(row[0], row[1], (a, b) -> a + "|" + b);
        }
        return dims;
    }

    /** Runs one task of the plan now in revert mode ("revert" or "revertRecursive") for the given ports; returns its execute id. */
    @Override
    public String startDoRevertByManual(String planCode, String selectedTask, String revertType, String revertDate, List<String> portCodes) {
        String executeId = UUID.randomUUID().toString();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The dimensions go in first, so the fixed keys below override any dimension with the same
        // name.
        params.putAll(queryTaskDataDimSetByPlanCodeAndTaskCode(planCode, selectedTask));
        params.put("taskCode", selectedTask);
        params.put("planCode", planCode);
        params.put("executeId", executeId);
        // the task reverts from its business date (the revert date)
        params.put("bizDate", DateUtil.stringtoDate(revertDate, "yyyy-MM-dd"));
        // The revert type itself becomes the key, for example "revertRecursive" -> "1".
        params.put(revertType, "1");
        params.put("revertDate", revertDate);
        params.put("portCodes", portCodes);
        // Runs in the background; failures are only logged, and the execute id is returned at
        // once.
        DataMigrationSchedulerHolder.executor.submit(() -> {
            try {
                IDataMigrationTask task = YssServiceFactory.getInstance().createServiceByImplClass(IDataMigrationTask.class, selectedTask);
                task.multiThreadExecute(params);
            } catch (Exception e) {
                logger.error("数据回转执行失败", e);
            }
        });
        return executeId;
    }

    /** Sets the given parameters of a plan's task (merged into its stored JSON). */
    @Override
    public String updateTaskDynamicParam(String planCode, String taskCode, HashMap<String, String> paramsMap) {
        // Given values override the stored ones. Example: stored {"a":"1","b":"2"} plus {"b":"3"}
        // gives {"a":"1","b":"3"}. A missing row is inserted; a row with null JSON starts from
        // empty and is updated.
        List<String[]> rows = queryRows("SELECT C_DM_TASK_PARAM FROM T_S_DM_TASK_PARAM WHERE C_DM_PLAN_CODE = ? AND C_DM_TASK_CODE = ?", planCode, taskCode);
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (!rows.isEmpty() && rows.get(0)[0] != null) {
            params.putAll(JsonUtil.toMap(rows.get(0)[0], Object.class));
        }
        params.putAll(paramsMap);
        if (rows.isEmpty()) {
            executeUpdate("INSERT INTO T_S_DM_TASK_PARAM(C_DM_PLAN_CODE,C_DM_TASK_CODE,C_DM_TASK_PARAM) VALUES(?,?,?)", planCode, taskCode, JsonUtil.toString(params));
        } else {
            executeUpdate("UPDATE T_S_DM_TASK_PARAM SET C_DM_TASK_PARAM = ? WHERE C_DM_PLAN_CODE = ? AND C_DM_TASK_CODE = ?", JsonUtil.toString(params), planCode, taskCode);
        }
        return "success";
    }

    /** Takes the plan's scheduler off this node. */
    @Override
    public String stopScheduleByManual(String planCode) {
        // Only this node's regular scheduler is removed; the database, the other nodes and the
        // manual schedulers are left untouched.
        DataMigrationSchedulerHolder.getInstance().removerSchedulerByCode(planCode);
        return "success";
    }

    /** {"exist":"true","planCode":…} when another plan holds the task. */
    @Override
    public HashMap<String, String> isTaskExistInAnotherScheme(String planCode, String taskCode) {
        // "exist" is "true" or "false". When several other plans hold the task, only the first
        // row's plan code is returned.
        List<String[]> rows = queryRows("SELECT C_DM_PLAN_CODE FROM T_S_DM_SCHEME WHERE C_DM_TASK_CODE = ? AND C_DM_PLAN_CODE <> ?", taskCode, planCode);
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("exist", String.valueOf(!rows.isEmpty()));
        if (!rows.isEmpty()) {
            result.put("planCode", rows.get(0)[0]);
        }
        return result;
    }

    /** The ports ("PORT" dimension) set for the plan's task, or for the plan's tasks with "all". */
    @Override
    public List<String> getConfiguredPortsPlanCode(String planCode, String taskCode) {
        List<String> ports = new ArrayList<String>();
        String sql = "SELECT DISTINCT C_PARAM_CODE FROM T_S_DM_TASK_DATA_PARAM WHERE C_DM_PLAN_CODE = ? AND C_PARAM_TYPE = 'PORT'";
        // "all" matches in any letter case and drops the task filter. DISTINCT removes duplicates
        // within a single query only.
        List<String[]> rows = "all".equalsIgnoreCase(taskCode) ? queryRows(sql, planCode) : queryRows(sql + " AND C_DM_TASK_CODE = ?", planCode, taskCode);
        for (String[] row : rows) {
            ports.add(row[0]);
        }
        return ports;
    }

    /** The ports set for the task in the plan's other tasks but not in this one. */
    @Override
    public List<String> queryExcludePortCodes(String planCode, String taskCode) {
        // removeAll drops every occurrence. Example: plan ports [P1,P2,P3] and task ports [P2]
        // give [P1,P3].
        List<String> ports = getConfiguredPortsPlanCode(planCode, "all");
        ports.removeAll(getConfiguredPortsPlanCode(planCode, taskCode));
        return ports;
    }

    /** Per port, the latest archive date of the routes written (T_S_DM_DATA_ROUTE). */
    @Override
    public HashMap<String, String> queryAllPortLatestArcDate(String planCode) {
        HashMap<String, String> dates = new HashMap<String, String>();
        // The query covers every route regardless of planCode, so the dates are per port across
        // all plans.
        for (String[] row : queryRows("SELECT C_PORT_CODE, MAX(C_LATEST_BAK_DATE) FROM T_S_DM_DATA_ROUTE GROUP BY C_PORT_CODE")) {
            dates.put(row[0], row[1]);
        }
        return dates;
    }

    /** Per port, the task's counted rows (T_S_DM_RECORD_STAT). */
    @Override
    public HashMap<String, String> queryAllPortRecorNumsByTaskCode(String taskCode) {
        HashMap<String, String> nums = new HashMap<String, String>();
        for (String[] row : queryRows("SELECT C_PORT_CODE, N_NUMS FROM T_S_DM_RECORD_STAT WHERE C_DM_TASK_CODE = ?", taskCode)) {
            // If a port has several rows, the last one read overwrites the others.
            nums.put(row[0], row[1]);
        }
        return nums;
    }
}
