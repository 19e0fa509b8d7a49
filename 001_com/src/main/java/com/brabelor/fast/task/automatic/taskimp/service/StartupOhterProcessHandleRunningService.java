/*
 * Supplies the two choices for what to do when a task's process is already running, as code/name
 * pairs for a parameter drop-down.
 */
package com.brabelor.fast.task.automatic.taskimp.service;

import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.ArrayList;
import java.util.List;

/** 任务已经运行中，处理  停止正在进行的进程/不启动  选项获取参数化 */
public class StartupOhterProcessHandleRunningService implements IAutomaticTaskDynamicService {

    /**
     * Code for stopping the running instance immediately and starting it again.
     */
    public static final String RUNNING_HANDLE_STOP = "1";
    // 不启动运行中的实例
    public static final String RUNNING_HANDLE_NOT_STOP = "0";

    @Override
    public List<TaskDynamicData> getParamDynamicData() {
        // Options are built in a fixed order, stop-and-restart first, and a fresh list is returned
        // on each call.
        List<TaskDynamicData> dataList = new ArrayList<TaskDynamicData>();
        TaskDynamicData data = new TaskDynamicData();
        data.setCode(RUNNING_HANDLE_STOP);
        data.setName("立即停止并重新启动");
        dataList.add(data);

        data = new TaskDynamicData();
        data.setCode(RUNNING_HANDLE_NOT_STOP);
        data.setName("不启动运行中的实例");
        dataList.add(data);

        return dataList;
    }
}
