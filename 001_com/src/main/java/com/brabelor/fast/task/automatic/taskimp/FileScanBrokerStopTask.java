/*
 * Ends a broker-based file scan for one task instance. execute loads the process and task
 * configuration from the AUTOPRPCESS cache, along with the process instance. It then looks for the
 * current task instance among the running task nodes reported by IProcMonitorService. When found,
 * it asks IPortSourceKeyStatusService for sources whose scan is incomplete on the business date.
 * It then calls the inherited completeTask with a final flag of true if any remain and false
 * otherwise. If the instance is not among the running nodes, nothing is done.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyStatusService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.monitor.service.IProcMonitorService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 基于分户的文件扫描终止任务
 * 1.检查任务实例对应的文件源是否都已经扫描完成
 * 2.结束任务
 * @see FileScanStopTask
 * @see FileScanBrokerTask
 *
 */
public class FileScanBrokerStopTask extends FileScanStopTask implements I_Auto_Task{

    @Override
    public void execute(HashMap<String, Object> params) throws Exception {
        
        TaskObject taskObject = (TaskObject) params.get(ParamConstants.TaskObject.toString());
        
        // Sets the inherited fileScanTask to a FileScanBrokerTask before completeTask can run.
        fileScanTask = new FileScanBrokerTask();
        String processInstanceId = taskObject.getRunningParams().get(ParamConstants.ProcessInstanceId.toString());
        String taskInstId = taskObject.getRunningParams().get(ParamConstants.TaskInstanceId.toString());
        String processCode = taskObject.getRunningParams().get(ParamConstants.ProcessCode.toString());
        String taskId = taskObject.getRunningParams().get(ParamConstants.C_TASK_ID.toString());
        String c_exe_type = "manual";
        if(params.containsKey(ParamConstants.Exec_Type.toString()))
            c_exe_type  = taskObject.getRunningParams().get(ParamConstants.Exec_Type.toString());
        String bizDate = taskObject.getRunningParams().get(ParamConstants.Date.toString());
        // bizDate is expected in yyyy-MM-dd form, and the parsed date is the only argument passed
        // to queryNotCompleteScanByDblinkAndDate.
        Date objBizDate = DateUtil.stringtoDate(bizDate, "yyyy-MM-dd");
        // 1 获得工作流以及任务
        AutoProcess objAutoProcess = (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processCode);
        AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, taskId, processCode);
        
        IProcessInstanceService processInstanceService = YssServiceFactory.getInstance().createService(IProcessInstanceService.class);
        
        ProcessInstance processInstance = processInstanceService.queryDataByProcInstId(processInstanceId);
        IProcMonitorService monitorService = YssServiceFactory.getInstance().createService(IProcMonitorService.class);
        List<ProcessInstanceTaskNode> runningTasks = monitorService.listRunningTaskNodeOfSpecProcInst(processInstanceId);
        // A null list ends the call without completing the task; an empty list has the same effect
        // because the loop finds no match.
        if (runningTasks == null){
            return;
        }
        // 2 在运行中的任务里查找当前任务实例
        for(ProcessInstanceTaskNode runningTask : runningTasks){
            // A null or empty taskInstId never matches, so the task is left as it is; the first
            // matching node decides the outcome and returns.
            if(!StringUtil.IsNullOrEmpty(taskInstId)    && taskInstId.equalsIgnoreCase(runningTask.getTaskInstId())){
                //2.1 判断该任务对应的文件是否有遗漏的。
                IPortSourceKeyStatusService service = YssServiceFactory.getInstance().createService(IPortSourceKeyStatusService.class);
                List<String> notScanSourceKey = service.queryNotCompleteScanByDblinkAndDate(objBizDate);
                // The flag is true when at least one source key is still not fully scanned, and
                // false when the list is null or empty.
                if(notScanSourceKey != null && !notScanSourceKey.isEmpty()){
                    this.completeTask(taskObject, processInstanceId, taskInstId, processCode, taskId, objAutoProcess, objAutoProcessTask, processInstance, true);
                    return ;
                }else{
               
                    this.completeTask(taskObject, processInstanceId, taskInstId, processCode, taskId, objAutoProcess, objAutoProcessTask, processInstance, false);
                    return ;
                }
            }
        }
    }
    
}
