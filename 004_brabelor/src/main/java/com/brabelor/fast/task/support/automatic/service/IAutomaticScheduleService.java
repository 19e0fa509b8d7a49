package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

/**
 * 定时作业服务
 *
 */
@RestfulSupported
public interface IAutomaticScheduleService {

    /**
     * 创建定时作业
     *
     * @param scheduleVo
     * @return
     */
    public String createSchedule(TaskObject scheduleVo);


    /**
     * 删除定时作业
     *
     * @param scheduleVo
     * @return
     */
    public String deleteSchedule(TaskObject scheduleVo);


    /**
     * 更新定时作业
     *
     * @param scheduleVo
     * @return
     */
    public String updateSchedule(TaskObject scheduleVo);

    /***
     * 查询定时作业列表
     * @param taskVo
     * @return
     */
    public String querySchedule(TaskObject taskVo);
}
