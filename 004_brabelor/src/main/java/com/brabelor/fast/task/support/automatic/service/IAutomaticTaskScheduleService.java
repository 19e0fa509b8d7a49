package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.TaskObject;

/**
 * 处理自动化任务调度
 */
public interface IAutomaticTaskScheduleService {

    /**
     * 创建任务调度实例
     *
     * @param taskObject
     */
    String createSchedule(TaskObject taskObject);

    /**
     * 删除任务调度实例
     *
     * @param taskObject
     */
    String deleteSchedule(TaskObject taskObject);

    /**
     * 更新任务调度实例
     *
     * @param taskObject
     */
    String updateSchedule(TaskObject taskObject);


}
