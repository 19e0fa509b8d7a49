/*
 * Serves the error-task monitoring panel. Two queries take a loose parameter map and return either
 * summary monitor rows or per-instance task node details. Two parameterless queries return the
 * monitor item list and the custom monitor parameters. Every method hands its input straight to
 * the monitoring service and returns its list unchanged.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutomaticErrorTaskMonitorServiceController;
import com.brabelor.fast.task.support.automatic.panel.pojo.CustomerParamPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ErrorTaskMonitorMain;
import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskItemPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IAutomaticErrorTaskMonitorService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class AutomaticErrorTaskMonitorServiceControllerImpl extends AbstractBaseServiceBusController<ErrorTaskMonitorMain,IAutomaticErrorTaskMonitorService> implements IAutomaticErrorTaskMonitorServiceController {
    /**
     * 查询任务执行情况
     * @param paraMap
     * @return java.util.List<com.brabelor.fast.task.support.automatic.panel.pojo.ErrorTaskMonitorMain>
     */
    @Override
    public List<ErrorTaskMonitorMain> query(HashMap<String, Object> paraMap) {
        // The service interprets the map's keys; this layer neither checks nor copies the map
        // before passing it on.
        return getService().query(paraMap);
    }

    /**
     * 查询执行实例任务节点状态
     * @param paraMap
     * @return java.util.List<com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo>
     */
    @Override
    public List<InstanceMonitorDetailPojo> queryList(HashMap<String, Object> paraMap) {
        // Takes the same kind of map as query but returns node-level InstanceMonitorDetailPojo
        // rows instead of summary rows.
        return getService().queryList(paraMap);
    }

    /**
     * 任务监控项查询
     * @return java.util.List<com.brabelor.fast.task.support.automatic.panel.pojo.TaskItemPojo>
     */
    @Override
    public List<TaskItemPojo> queryItemDetilDate() {
        // Has no parameters, so the result does not vary with caller input.
        return getService().queryItemDetilDate();
    }

    /**
     * 查询自定义监控项
     *
     * @return java.util.List<com.brabelor.fast.task.support.automatic.panel.pojo.CustomerParamPojo>
     */
    @Override
    public List<CustomerParamPojo> queryCustomMonitorParam() {
        // Reads the custom monitor parameters without any filter, and the caller receives the
        // service's list directly.
        return getService().queryCustomMonitorParam();
    }


}
