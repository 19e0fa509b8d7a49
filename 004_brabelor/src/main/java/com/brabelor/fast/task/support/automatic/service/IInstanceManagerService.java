/*
 * Declares node-instance queries over InstanceManager: a multi-instance lookup driven by a
 * parameter map, a check before a manual stop, a port lookup by date and process code, and a
 * task-instance query by example.
 */
package com.brabelor.fast.task.support.automatic.service;

import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstance;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.HashMap;
import java.util.List;

/**
 * 自动化调度平台-节点实例信息表
 */
@RestfulSupported
@GenericPojo(pojo = InstanceManager.class)
public interface IInstanceManagerService extends IServiceBus {

    /**
     * Takes criteria as a String-to-Object map and returns generic BasePojo items. The same-named
     * method in IInstanceManagerServiceNew returns typed InstanceManager records instead.
     */
    List<BasePojo> queryMutiInstance(HashMap<String, Object> param);

    /**
     * Given the instances a manual stop targets, returns a String result from the check rather
     * than throwing or returning a boolean.
     */
    String stopProcessManualValudate(List<InstanceManager> instanceManagers);

    /**
     * 根据日期和进程编号查询采集相关端口
     */
    List<String> queryPortByDateAndProcessCode(String date, String processCode);

    /**
     * 查询单个任务日志
     * @param taskInstance
     * @return
     */
    List<TaskInstance> queryTaskInstanceByParam(TaskInstance taskInstance);
}
