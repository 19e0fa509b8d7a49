/*
 * Writes and reads execution history for data migration plans and their tasks through
 * DataMigrationPlanHisDao, and builds an HTML report for one execution. The start methods insert a
 * history row and the matching end methods update it. getLastPlanExecuteHisStatus attaches the
 * latest task history to each plan row. getLastPlanExecuteSummarizeContent renders the plan row as
 * a heading and each task row as list items. Those items show task parameters, the earliest date
 * cleaned so far and the result of each executed script.
 */
package com.brabelor.fast.db.migration.schedule.service;

import com.brabelor.fast.db.migration.activator.DataManipulationActivator;
import com.brabelor.fast.db.migration.schedule.dao.DataMigrationPlanHisDao;
import com.brabelor.fast.db.migration.schedule.dao.DataMigrationPlanHisSqlBuilder;
import com.brabelor.fast.db.migration.schedule.dao.DataMigrationTaskLogDao;
import com.brabelor.fast.db.migration.schedule.dao.DataMigrationTaskLogSqlBuilder;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationPlanHis;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationPlanStatusWrapper;
import com.brabelor.fast.db.migration.support.schedule.pojo.DataMigrationResultStat;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationPlanManagerHisService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.datamigration.api.IDataMigrationTask;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.service.ServiceAssistance;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 此接口用来操作调度的计划的的实现，存储历史调度方案信息。
 */
public class DataMigrationPlanManagerHisService extends ServiceBus<DataMigrationPlanManagerHisService> implements IDataMigrationPlanManagerHisService {
    // 调度任务的历史信息基础dao
    private DataMigrationPlanHisDao dmHisDao;
    /**
     * Used only by createContent, to read per-script result details of a task execution.
     */
    private DataMigrationTaskLogDao taskLogDao;

    public DataMigrationPlanManagerHisService() {
        dmHisDao = new DataMigrationPlanHisDao(DbPoolFactory.getInstance().getPool(),new DataMigrationPlanHisSqlBuilder());
        taskLogDao = new DataMigrationTaskLogDao(DbPoolFactory.getInstance().getPool(),new DataMigrationTaskLogSqlBuilder());
        // Points the dao field inherited from ServiceBus at the history DAO as well.
        dao = dmHisDao;
    }

    /**
     * @param dataManipulationPlanHis 数据调度历史信息
     * @return 更新条数
     */
    public String startPlanScheduleHis(DataMigrationPlanHis dataManipulationPlanHis) {
        // startPlanScheduleHis and startTaskScheduleHis both insert through dmHisDao.insert; the
        // plan and task cases differ only in the update method their end counterparts call.
        return dmHisDao.insert(dataManipulationPlanHis);
    }
    /**
     * 执行完毕后要更新一下计划调度的历史信息
     *
     * @param dataManipulationPlanHis 数据调度历史信息
     * @return 更新条数
     */
    public String endPlanScheduleHis(DataMigrationPlanHis dataManipulationPlanHis) {
        return dmHisDao.updatePlanScheduleHis(dataManipulationPlanHis);
    }

    /**
     * 插入任务历史数据
     *
     * @return 保存数量
     */
    public String startTaskScheduleHis(DataMigrationPlanHis dataManipulationPlanHis) {
        return dmHisDao.insert(dataManipulationPlanHis);
    }

    /**
     * 执行完毕后要更新一下计划调度的历史信息
     *
     * @param dataManipulationPlanHis 数据调度历史信息
     * @return 更新条数
     */
    public String endTaskPlanScheduleHis(DataMigrationPlanHis dataManipulationPlanHis) {
        return dmHisDao.updateTaskPlanScheduleHis(dataManipulationPlanHis);
    }

    /**
     * 找出指定参数的调度历史信息
     *
     * @param executeId 调度运行编号
     * @param taskCode 任务编号
     * @return 返回找到的调度历史信息
     */
    public DataMigrationPlanHis queryDataMigrationTaskByExecuteId(String executeId, String taskCode) {
        return dmHisDao.queryDataMigrationTaskByExecuteId(executeId, taskCode);
    }

    /**
     * Runs one extra query per plan row, keyed by that row's plan code and execute id, to fill its
     * task history list. A null result from the DAO is returned as an immutable empty list.
     */
    public List<DataMigrationPlanStatusWrapper> getLastPlanExecuteHisStatus(String dStart, String dEnd) {
        List<DataMigrationPlanStatusWrapper> wrapperList = dmHisDao.getLastPlanExecuteHis(dStart, dEnd);
        if (wrapperList != null && !wrapperList.isEmpty()) {
            for (DataMigrationPlanStatusWrapper wrapper : wrapperList) {
                DataMigrationPlanHis planHis = wrapper.getDataManipulationPlanHis();
                String planCode = planHis.getC_DM_PLAN_CODE();
                String executeId = planHis.getC_EXECUTE_ID();
                List<DataMigrationPlanHis> taskHisList = dmHisDao.getLastTaskExecuteHisStatus(planCode, executeId);
                wrapper.setTaskHisList(taskHisList);
            }
        }
        if (wrapperList == null) {
            wrapperList = Collections.emptyList();
        }
        return wrapperList;
    }

    /**
     * createContent reads the first row unconditionally, so the DAO must return at least one
     * history row for this execute id.
     */
    public String getLastPlanExecuteSummarizeContent(String executeId) {
        List<DataMigrationPlanHis> planHisList = dmHisDao.getLastPlanExecuteSummarizeContent(executeId);
        return createContent(planHisList);
    }

    private String createContent(List<DataMigrationPlanHis> hisList) {
        StringBuffer builder = new StringBuffer();
        // The heading uses the plan code and name of the first row, whatever its parent code.
        String planCode = hisList.get(0).getC_DM_PLAN_CODE();
        String planName = hisList.get(0).getC_DM_PLAN_NAME();
        for (DataMigrationPlanHis planHis : hisList) {
            // A row whose parent code is "[root]" is the plan-level row. It produces the heading
            // and opens the list that is closed once after the loop; every other row is rendered
            // as a task.
            if ("[root]".equals(planHis.getC_DM_PLAN_CODE_P())) {
                String summairze = planHis.getC_SUMMARIZE();
                if (!StringUtil.IsNullOrEmptyT(summairze)) {
                    // Turns the counts in the summary into text, for example "a(3)b(5)" becomes "a
                    // 3 条;b 5 条;". A null or empty summary becomes "".
                    summairze = summairze.replace("(", " ").replace(")", " 条;");
                } else {
                    summairze = "";
                }
                builder.append("<h1>数据清理调度方案").append(planName).append("[").append(planCode).append("]:").append(summairze).append("</h1>");
                builder.append("<ul>");
            } else {
                StringBuilder sbDetail = new StringBuilder();
                String summairze = planHis.getC_SUMMARIZE();
                if (!StringUtil.IsNullOrEmptyT(summairze)) {
                    summairze = summairze.replace("(", " ").replace(")", " 条;");
                } else {
                    summairze = "";
                }
                builder.append("<li><span style='font-size: 24px;'>&#8203;");
                // Keeps the text after the last dot, so "x.y.CleanTask" gives "CleanTask". With no
                // dot, lastIndexOf returns -1 and the whole code is kept.
                String simpleTaskCode = planHis.getC_DM_TASK_CODE().substring(planHis.getC_DM_TASK_CODE().lastIndexOf(".") + 1);
                builder.append(planHis.getC_DM_TASK_NAME()).append("[").append(simpleTaskCode).append("]概要情况：  ");
                builder.append(summairze).append("<br>");
                // The task code doubles as the implementation class name used to create the task
                // service.
                IDataMigrationTask task = YssServiceFactory.getInstance().createServiceByImplClass(IDataMigrationTask.class, planHis.getC_DM_TASK_CODE());
                Map<String, Object> taskParamInst = dmHisDao.queryAllDmTaskParamInst(planHis.getC_DM_PLAN_CODE(), planHis.getC_DM_TASK_CODE());
                // The dataSource parameter is passed as null when absent; a present value must be
                // a String, or the cast throws.
                String earliestDate = task.getEarliestDateSinceLastClean(taskParamInst.get("dataSource") == null ? null : (String) taskParamInst.get("dataSource"));
                builder.append("当前清理到了:").append(earliestDate).append(" 的数据");
                builder.append("</span></li>");

                // The parameter list is rendered once into paramSb and repeated under every
                // numbered result detail below.
                Map<String, String> taskParam = dmHisDao.queryDmTaskParamInst(planHis.getC_DM_PLAN_CODE(), planHis.getC_DM_TASK_CODE());
                Iterator<Map.Entry<String, String>> it = taskParam.entrySet().iterator();
                StringBuilder paramSb = new StringBuilder();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    paramSb.append("&nbsp; &nbsp; &nbsp; &nbsp; <span style='font-size: 18px;'>&#8203;").append(entry.getKey()).append(": </span>");
                    paramSb.append(entry.getValue()).append("<br/>");
                }

                // Details come from the task log by task code and execute id, and are numbered
                // from 1 in query order.
                List<DataMigrationResultStat> details = taskLogDao.queryTaskExecuteResultDetail(planHis.getC_DM_TASK_CODE(), planHis.getC_EXECUTE_ID());
                sbDetail.append("<li><span style='font-size: 24px;'>&#8203;");
                sbDetail.append(planHis.getC_DM_TASK_NAME()).append("[").append(simpleTaskCode).append("]");
                sbDetail.append("详细信息如下：").append("<br>");
                sbDetail.append("</span></li>");
                int index = 1;
                for (DataMigrationResultStat detail : details) {
                    sbDetail.append("&nbsp;").append(index++).append(") ").append("<br>");
                    sbDetail.append(paramSb.toString());
                    sbDetail.append("&nbsp; &nbsp; &nbsp; &nbsp; <span style='font-size: 18px;'>&#8203;执行脚本：</span>");
                    // A failure count above zero colours the script code red even if warnings
                    // exist; warnings alone give DarkOrange.
                    if (detail.getFail() > 0) {
                        sbDetail.append("<font color='red'>").append(detail.getTaskItemCode()).append("</font><br>");
                    } else if (detail.getWarn() > 0) {
                        sbDetail.append("<font color='DarkOrange'>").append(detail.getTaskItemCode()).append("</font><br>");
                    } else {
                        sbDetail.append(detail.getTaskItemCode()).append("<br>");
                    }

                    sbDetail.append("&nbsp; &nbsp; &nbsp; &nbsp; <span style='font-size: 18px;'>&#8203;结果描述：</span>");
                    if (!StringUtil.IsNullOrEmptyT(detail.getResultMsg())) {
                        sbDetail.append(detail.getResultMsg());
                    } else {
                        sbDetail.append("无");
                    }
                    sbDetail.append("<br/>");
                }
                sbDetail.append("<br><br>");
                // The detail block goes after the task's summary item, inside the same list.
                builder.append(sbDetail.toString());
                builder.append("<br><br>");
            }
        }
        builder.append("<br><br>");
        builder.append("</ul>");
        return builder.toString();
    }


    public QueryRes queryDataMigrationPlanHis(String planCodes,String startDate,String endDate) {
        QueryRes res = new QueryRes();
        List<BasePojo> dataList = dmHisDao.queryDataMigrationPlanHis(planCodes,startDate,endDate);
        res.setDataList(dataList);
        // Column headers come from the inherited menuId together with DataManipulationActivator.
        res.setHeadKeyList(ServiceAssistance.getListHead(menuId, DataManipulationActivator.class));
        res.setOperRes("Success");
        res.setMenuId(menuId);
        return res;
    }

    /**
     * Passes the DAO's answer through unchanged for the given execute id.
     */
    public String isManualSchedulerCompleted(String executeId) {
        return dmHisDao.isManualSchedulerCompleted(executeId);
    }
}
