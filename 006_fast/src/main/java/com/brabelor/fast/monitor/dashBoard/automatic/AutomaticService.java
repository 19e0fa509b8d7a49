/*
 * Assembles the automation dashboard by turning a run's statistics into an AutomaticResource. Each
 * resource carries a health state, counters, the five longest instances and tasks, and recent
 * failure or warning log entries. query builds these for a fixed set of process names, orders them
 * by state and name, and returns at most two per call. It advances a shared static cursor, so
 * repeated calls rotate through the list. queryByCode builds the same resource for one chosen run,
 * and queryLatestPc finds the newest run of a process.
 */
package com.brabelor.fast.monitor.dashBoard.automatic;

import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoInstanceStatisticsMsgData;
import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoProcessStatisticsMsgData;
import com.brabelor.fast.doctor.support.automatic.message.service.pojo.AutoTaskStatisticsMsgData;
import com.brabelor.fast.monitor.dashBoard.automatic.pojo.AutomaticResource;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NOSQL_ORDER;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlPage;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.NoSqlSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.GroupOperation;

public class AutomaticService extends BaseService implements IAutomaticService {
    private AutomaticDao dao = new AutomaticDao();

    /**
     * Shared by all instances and callers. It marks the next position to show in the sorted list
     * and is only changed while query holds its lock.
     */
    private static AtomicInteger processIndex = new AtomicInteger(0);

    public IServiceBus initService() {
        return null;
    }

    public Class<?> getPojoClass() {
        return null;
    }

    @Override
    public List<AutomaticResource> query() {
        List<AutomaticResource> rs = new ArrayList<AutomaticResource>();
        List<AutomaticResource> result = new ArrayList<AutomaticResource>();

        List<AutoProcessStatisticsMsgData> automaticProcess = dao.queryAllProcessTemplate();
        for(AutoProcessStatisticsMsgData template : automaticProcess){
            // Only processes whose names equal one of these two exact strings are shown; every
            // other template is dropped.
            if(template.getC_PROCCESS_NAME().equals("用户大会:核算流程(沪,深,TA)") || template.getC_PROCCESS_NAME().equals("用户大会:核算流程(上交所)")){
                rs.add(this.getInfo(template));
            }

        }
        // Lower state comes first, so -1 (errors) sorts before 1, 2, 3 and 4 as set in getInfo;
        // equal states are ordered by process name.
        Collections.sort(rs, new Comparator<AutomaticResource>() {
            @Override
            public int compare(AutomaticResource o1, AutomaticResource o2) {
                int state_s = o1.getState();
                String procCode_s = o1.getProcessName();

                int state_t = o2.getState();
                String procCode_t = o2.getProcessName();
                if(state_s == state_t){
                    return procCode_s.compareTo(procCode_t);
                }
                return state_s - state_t;
            }
        });

        // Locking the static cursor keeps the reset check and both increments together when
        // several requests call query at once. Example with four entries: cursor 0 gives entries 0
        // and 1 and ends at 2. The next call sees 2 < 3, gives entries 2 and 3, and ends at 4. The
        // call after that sees 4 >= 3, resets to 0 and starts again.
        synchronized (processIndex) {
        if(processIndex.get() >= rs.size()-1){
            processIndex.set(0);
        }

        // With one entry the cursor is always reset to 0 first, so entry 0 is returned alone; with
        // no entries the result stays empty.
        if(rs.size()>=1){
            result.add(rs.get(processIndex.getAndIncrement()));
        }
        if(rs.size()>=2){
            result.add(rs.get(processIndex.getAndIncrement()));
        }
        }
        return result;
    }

    /**
     * Builds one resource from a run's statistics record. It also runs three further queries
     * (instances, tasks and business log), so each call makes several round trips.
     */
    private AutomaticResource getInfo(AutoProcessStatisticsMsgData template) {
        AutomaticResource res = new AutomaticResource();
        res.setDispathNo(template.getC_DISPATCH_NO());
        res.setInstanceCount(template.getN_ALL());
        res.setProcessNo(template.getC_PROCCESS_CODE());
        res.setProcessName(template.getC_PROCCESS_NAME());
        res.setProcessStartDate(template.getD_START_DATE());
        res.setProcessStatus(template.getC_STATUS());
        res.setTriggerType(template.getC_TRIGGER_TYPE());

        res.setProcessProgress(template.getN_PROGRESS());

        // The first matching check wins, so errors outrank warnings: a run with 2 errors and 5
        // warnings gets -1. Otherwise 3 means nothing is running or waiting, 4 means nothing is
        // running but some are waiting, and 1 covers anything still running.
        if (template.getN_ERROR() > 0) {
            res.setState(-1);
        } else if (template.getN_WARNNING() > 0) {
            res.setState(2);
        } else if (template.getN_RUNNING() == 0 && template.getN_WAIT() == 0) {
            res.setState(3);
        } else if (template.getN_RUNNING() == 0) {
            res.setState(4);
        } else {
            res.setState(1);
        }
        AutomaticResource.ProcessInfo info = new AutomaticResource.ProcessInfo();
        info.setError(template.getN_ERROR());
        // A negative running count is shown as 0, but the state checks above still used the raw
        // value.
        info.setRunning(template.getN_RUNNING() < 0 ? 0 : template.getN_RUNNING());
        info.setSuccess(template.getN_SUCCESS());
        info.setWait(template.getN_WAIT());
        info.setWarnning(template.getN_WARNNING());
        info.setAll(template.getN_ALL());
        res.setProcessInfo(info);

        INosqlService clientInstance = NoSqlServiceFactory.createService("T_S_AUTO_INSTANCE_STATISTICS");
        List<AutoInstanceStatisticsMsgData> instances = clientInstance.query(new NoSqlQuery(NoSqlCriteria.where("c_DISPATCH_NO").is(template.getC_DISPATCH_NO()).and("c_PROCCESS_CODE").is(template.getC_PROCCESS_CODE())), AutoInstanceStatisticsMsgData.class);
        // Longest first. A record with endTime 0 is treated as unfinished and measured up
        // to now.
        Collections.sort(instances, new Comparator<AutoInstanceStatisticsMsgData>() {
            @Override
            public int compare(AutoInstanceStatisticsMsgData o1, AutoInstanceStatisticsMsgData o2) {

                long o1_timeStart = o1.getStartTime();
                long o1_timeEnd = o1.getEndTime()==0?(new Date().getTime()):o1.getEndTime();

                long o2_timeStart = o2.getStartTime();
                long o2_timeEnd = o2.getEndTime()==0?(new Date().getTime()):o2.getEndTime();

                return Long.compare(o2_timeEnd-o2_timeStart, o1_timeEnd-o1_timeStart);
            }
        });

        // Keeps at most the first five sorted instances, each as a one-entry map from instance
        // name to duration in whole seconds. Null entries are skipped, so fewer than five maps can
        // appear. Example: start 1,000,000 and end 1,125,500 ms give "125".
        List<Map<String,String>> ten_instance = new ArrayList<Map<String,String>>();
        for(int i=0;i<5;i++){
            Map<String,String> temp = new HashMap<String,String>();
            if(i<instances.size()){
                if(instances.get(i)!=null){
                    long o1_timeStart = instances.get(i).getStartTime();
                    long o1_timeEnd = instances.get(i).getEndTime()==0?(new Date().getTime()):instances.get(i).getEndTime();
                    temp.put(instances.get(i).getC_INSTANCE_NAME(), String.valueOf((o1_timeEnd-o1_timeStart)/1000));
                    ten_instance.add(temp);
                }

            }

        }


        res.setMaxTimeInstances(ten_instance);
        // The same list is also kept as JSON text alongside the list itself.
        res.setMaxTimeInstancesJson(JsonUtil.toString(ten_instance));

        INosqlService clientTask = NoSqlServiceFactory.createService("T_S_AUTO_TASK_STATISTICS");
        String[] groupFields = { "c_TASK_CODE", "c_TASK_NAME" };
        // Task rows are grouped per task code and name, keeping the earliest start and latest end.
        // Each task's span therefore runs from its first start to its last end in this run.
        GroupOperation groupOperation = Aggregation.group(groupFields).min("startTime").as("startTime").max("endTime").as("endTime");
        List<AutoTaskStatisticsMsgData> tasks = clientTask.aggregateWithGroupOper(NoSqlCriteria.where("c_DISPATCH_NO").is(template.getC_DISPATCH_NO()).and("c_PROCCESS_CODE").is(template.getC_PROCCESS_CODE()), groupOperation, null, -1, -1, AutoTaskStatisticsMsgData.class);
        Collections.sort(tasks, new Comparator<AutoTaskStatisticsMsgData>() {
            @Override
            public int compare(AutoTaskStatisticsMsgData o1, AutoTaskStatisticsMsgData o2) {

                long o1_timeStart = o1.getStartTime();
                long o1_timeEnd = o1.getEndTime()==0?(new Date().getTime()):o1.getEndTime();

                long o2_timeStart = o2.getStartTime();
                long o2_timeEnd = o2.getEndTime()==0?(new Date().getTime()):o2.getEndTime();

                return Long.compare(o2_timeEnd-o2_timeStart, o1_timeEnd-o1_timeStart);
            }
        });
        // Same top-five selection as for instances, keyed by task name; a task with end time 0 is
        // measured up to now.
        List<Map<String,String>> ten_tasks = new ArrayList<Map<String,String>>();
        for(int i=0;i<5;i++){
            Map<String,String> temp = new HashMap<String,String>();
            if(i<tasks.size()){
                if(tasks.get(i)!=null){
                    long o1_timeStart = tasks.get(i).getStartTime();
                    long o1_timeEnd = tasks.get(i).getEndTime()==0?(new Date().getTime()):tasks.get(i).getEndTime();
                    temp.put(tasks.get(i).getC_TASK_NAME(), String.valueOf((o1_timeEnd-o1_timeStart)/1000));
                    ten_tasks.add(temp);
                }

            }

        }

        res.setMaxTimeTasks(ten_tasks);
        res.setMaxTimeTasksJson(JsonUtil.toString(ten_tasks));

        List<BEN_RECORD> alerts = new ArrayList<BEN_RECORD>();
        INosqlService clientBizlog = NoSqlServiceFactory.createService("yssbizlog");
        List<NoSqlSort> sorts = new ArrayList<NoSqlSort>();
        NoSqlSort sort = new NoSqlSort("d_Update", NOSQL_ORDER.DESC);
        sorts.add(sort);
        // Fetches one page of business-log entries whose batchId equals the dispatch number and
        // whose c_Doing_Type is Fail or Warn, newest d_Update first.
        alerts = clientBizlog.queryPageAndSort(new NoSqlPage(10, 1), new NoSqlQuery(NoSqlCriteria.where("batchId").is(template.getC_DISPATCH_NO()).and("c_Doing_Type").in("Fail","Warn")), BEN_RECORD.class, sorts);
        for(BEN_RECORD record : alerts){
            // The message detail is blanked on every returned record, so the resource carries
            // entries without that text.
            record.setC_Mes_Detail("");
        }
        res.setAlerts(alerts);
        return res;
    }

    @Override
    public AutomaticResource queryByCode(String processCode, String dispatchNo) {
        // No matching run gives null, which the servlet sends back as the data.
        AutoProcessStatisticsMsgData data = dao.getProcessTemplate(processCode, dispatchNo);
        if (data == null) {
            return null;
        }
        // A single run gets the same full build as the dashboard list, including the extra
        // queries.
        return this.getInfo(data);
    }


    @Override
    public String queryLatestPc(String processCode) {
        return dao.queryLatestPc(processCode);
    }
}
