/*
 * Picks which task runnable to build for a pending process instance, using a single eagerly
 * created instance. It reads the execution type from the request parameters, defaulting to "msg".
 * It then checks the task's over-time setting, found in the cached process definition, to choose
 * among three subclasses of the common task thread.
 */
package com.brabelor.fast.task.automatic.schedule.service.thread;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.cache.assist.CacheGroup;

import java.util.List;
import java.util.Map;

/**
 * @description 封装判断创建具体定时任务线程的创建工厂类
 */
public final class DataimpTriggerExecTaskFactory {
    private static DataimpTriggerExecTaskFactory instance = new DataimpTriggerExecTaskFactory();
    private DataimpTriggerExecTaskFactory() {
    }

    public static DataimpTriggerExecTaskFactory getInstance() {
        return instance;
    }

    /**
     * Only the first value of the Exec_Type list is read, and "&&" binds tighter than "||". For
     * example, no Exec_Type with the task not over time gives the message thread, while "msg" with
     * the task over time gives the timer thread. "Timer" always gives the timer thread, and any
     * other value, such as "manual", gives the "other" thread.
     */
    public Runnable getDataimpTriggerExecTaskThread(ProcessInstance processInstance, Map<String, List<String>> params, String taskId, String taskInstId) {

        // 根据当前待办实例时对应到的方案下面的任务的执行方式来创建对应的任务执行线程
        String c_exe_type = "msg";
        if (params.containsKey(ParamConstants.Exec_Type.toString())) {
            c_exe_type = params.get(ParamConstants.Exec_Type.toString()).get(0);
        }
        // The process definition comes from the AUTOPRPCESS cache keyed by the instance's process
        // code, and the next line looks up the task inside it, so the over-time check uses cached
        // configuration rather than a database read.
        AutoProcess objAutoProcess = (AutoProcess)CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS).getCacheByKey(processInstance.getC_PROCESS_CODE());
        AutoProcessTask objAutoProcessTask = AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, taskId, objAutoProcess.getProcessCode());
        if ("msg".equals(c_exe_type) && !AutomaticHepler.isOverTime(objAutoProcessTask.getTaskOverTime())) {
            return new DataimpTriggerMsgExecTaskThread(processInstance, params, taskId, taskInstId);
            // 对于时间触发执行的任务或者上次同步超时的消息触发类型执行的任务，均采用定时方式执行
        } else if ("Timer".equals(c_exe_type) || "msg".equals(c_exe_type) && AutomaticHepler.isOverTime(objAutoProcessTask.getTaskOverTime())) {
            return new DataimpTriggerTimerExecTaskThread(processInstance, params, taskId, taskInstId);
            // 其他执行方式的任务
        } else {
            return new DataimpTriggerOtherExecTaskThread(processInstance, params, taskId, taskInstId);
        }
    }
}
