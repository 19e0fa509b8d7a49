/*
 * Reads automation statistics from three NoSQL collections: process statistics, task statistics
 * and monitor-point statistics. Callers pass a process code and dispatch number, either directly
 * or inside an AutomaticResource, and get back matching records mapped to POJOs. Process listing
 * takes two steps: a group aggregation finds each distinct code and name pair, then a sorted
 * one-record query fetches that pair's newest run. The service handles are static, so each
 * collection's handle is shared by every DAO object.
 */
package com.brabelor.fast.monitor.dashBoard.automatic;

import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoProcessStatisticsMsgData;
import com.brabelor.fast.monitor.dashBoard.automatic.pojo.AutomaticResource;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NOSQL_ORDER;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlPage;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.NoSqlSort;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.GroupOperation;

public class AutomaticDao {
    private static final INosqlService client = NoSqlServiceFactory.createService("T_S_AUTO_PROCESS_STATISTICS");

    private static final INosqlService clientTask = NoSqlServiceFactory.createService("T_S_AUTO_TASK_STATISTICS");

    private static final INosqlService monitorPointerTask = NoSqlServiceFactory.createService("T_S_AUTO_MONITORPOINT_STATISTICS");

    public List<AutoProcessStatisticsMsgData> queryAllProcessTemplate() {
        List<AutoProcessStatisticsMsgData> rs = new ArrayList<AutoProcessStatisticsMsgData>();
        // Grouping on code and name together means a code that appeared under two names yields two
        // templates.
        String[] groupFields = { "c_PROCCESS_CODE", "c_PROCCESS_NAME" };
        GroupOperation groupOperation = Aggregation.group(groupFields);

        // Only code and name are read from each grouped row; the full record comes from the
        // follow-up query below.
        List<AutoProcessStatisticsMsgData> processTemplates = client.aggregateWithGroupOper(new NoSqlCriteria(), groupOperation, null, -1, -1, AutoProcessStatisticsMsgData.class);
        List<NoSqlSort> orders = new ArrayList<>();
        NoSqlSort order = new NoSqlSort("d_START_DATE", NOSQL_ORDER.DESC);
        orders.add(order);
        for (AutoProcessStatisticsMsgData template : processTemplates) {
            String code = template.getC_PROCCESS_CODE();
            String name = template.getC_PROCCESS_NAME();

            // Sorted newest first by d_START_DATE with a one-record page, so each template becomes
            // its latest run, including that run's dispatch number and counters.
            AutoProcessStatisticsMsgData data = client.queryPageAndSort(new NoSqlPage(1, 1), new NoSqlQuery(NoSqlCriteria.where("c_PROCCESS_CODE").is(code).and("c_PROCCESS_NAME").is(name)), AutoProcessStatisticsMsgData.class, orders).get(0);
            rs.add(data);
        }
        return rs;
    }

    public AutoProcessStatisticsMsgData getProcessTemplate(String processCode, String dispatchNo) {
        // Returns null when no record matches both the process code and the dispatch number.
        List<AutoProcessStatisticsMsgData> list = client.query(new NoSqlQuery(NoSqlCriteria.where("c_PROCCESS_CODE").is(processCode).and("c_DISPATCH_NO").is(dispatchNo)), AutoProcessStatisticsMsgData.class);
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    public List<AutomaticResource.ErrorTaskInfo> queryErrorTaskInfo(AutomaticResource res){
        String processCode = res.getProcessNo();
        String dispatchNo = res.getDispathNo();

        // Only this run's task rows with n_ERROR above zero are grouped per task code and name,
        // and their error counts are summed into count. For example, two rows for one task with 1
        // and 3 errors give a count of 4.
        return clientTask.aggregateWithGroupOper(NoSqlCriteria.where("c_PROCCESS_CODE").is(processCode).and("c_DISPATCH_NO").is(dispatchNo).and("n_ERROR").gt(new Integer(0)), Aggregation.group(new String[]{"c_TASK_CODE", "c_TASK_NAME"}).sum("n_ERROR").as("count"), null, -1, -1, AutomaticResource.ErrorTaskInfo.class);
    }

    public List<AutomaticResource.WarningTaskInfo> queryWarnTaskInfo(AutomaticResource res) {
        String processCode = res.getProcessNo();
        String dispatchNo = res.getDispathNo();

        // Same grouping as the error query, but over rows with warnings, summing n_WARNNING.
        return clientTask.aggregateWithGroupOper(NoSqlCriteria.where("c_PROCCESS_CODE").is(processCode).and("c_DISPATCH_NO").is(dispatchNo).and("n_WARNNING").gt(new Integer(0)), Aggregation.group(new String[]{"c_TASK_CODE", "c_TASK_NAME"}).sum("n_WARNNING").as("count"), null, -1, -1, AutomaticResource.WarningTaskInfo.class);
    }

    public List<AutomaticResource.MonitorPointerInfo> queryMonitorPointerInfo(AutomaticResource res){
        String processCode = res.getProcessNo();
        String dispatchNo = res.getDispathNo();
        // Unlike the task queries, this returns the run's raw monitor-point rows with no grouping
        // or sorting.
        return monitorPointerTask.query(new NoSqlQuery(NoSqlCriteria.where("c_DISPATCH_NO").is(dispatchNo).and("c_PROCCESS_CODE").is(processCode)), AutomaticResource.MonitorPointerInfo.class);
    }

    public String queryLatestPc(String processCode){
        List<NoSqlSort> orders = new ArrayList<NoSqlSort>();
        NoSqlSort sort = new NoSqlSort("d_START_DATE", NOSQL_ORDER.DESC);
        orders.add(sort);
        // Picks the process's most recent run by start date and returns its dispatch number, or an
        // empty string when the process has no records.
        List<AutoProcessStatisticsMsgData> data = client.queryPageAndSort(new NoSqlPage(1, 1), new NoSqlQuery(NoSqlCriteria.where("c_PROCCESS_CODE").is(processCode)), AutoProcessStatisticsMsgData.class, orders);
        if(data!=null && data.size()>0){
            return data.get(0).getC_DISPATCH_NO();
        }
        return "";
    }
}
