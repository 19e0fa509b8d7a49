package com.brabelor.fast.task.automatic.todo.todo.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutoTodoServiceController;
import com.brabelor.fast.task.support.automatic.vo.IAutoTodoServiceControllerVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class AutoTodoServiceControllerImpl extends AbstractBaseServiceBusController<AutoTodo, IAutoTodoService> implements IAutoTodoServiceController {

    @Override
    public void create(AutoTodo autoTodo) {
        getService().create(autoTodo);
    }

    /**
     * Takes the user from getCurrentUser(), while the other value-object methods here read
     * getUser().
     */
    @Override
    public List<AutoTodo> getTodoListByUserAndDateAndStatus(IAutoTodoServiceControllerVo autoTodoWrapperVo) {
        return getService().getTodoListByUserAndDateAndStatus(autoTodoWrapperVo.getCurrentUser(), autoTodoWrapperVo.getDate(), autoTodoWrapperVo.getStatus());
    }

    @Override
    public List<AutoTodo> getTodoListByUserAndDate(IAutoTodoServiceControllerVo autoTodoWrapperVo) {
        return getService().getTodoListByUserAndDate(autoTodoWrapperVo.getUser(), autoTodoWrapperVo.getDate());
    }

    /**
     * Passes the date before the reference date, then the type, exactly as the value object holds
     * them.
     */
    @Override
    public List<AutoTodo> queryPreAndFutureTask(IAutoTodoServiceControllerVo autoTodoWrapperVo) {
        return getService().queryPreAndFutureTask(autoTodoWrapperVo.getUser(), autoTodoWrapperVo.getDate(),autoTodoWrapperVo.getReferenceDate(), autoTodoWrapperVo.getType());
    }

    /**
     * Status and port code are forwarded as given, including null or empty values, alongside user
     * and date.
     */
    @Override
    public List<AutoTodo> querTaskByDataAndPort(IAutoTodoServiceControllerVo autoTodoWrapperVo) {
        return getService().querTaskByDataAndPort(autoTodoWrapperVo.getUser(), autoTodoWrapperVo.getDate(), autoTodoWrapperVo.getStatus(),autoTodoWrapperVo.getPortCode());
    }

    @Override
    public List<AutoTodo> queryTodoByUserCodeAndTaskInstId(String userCode, String taskInstId) {
        return getService().queryTodoByUserCodeAndTaskInstId(userCode, taskInstId);
    }

    /**
     * Returns raw BEN_RECORD rows rather than AutoTodo objects.
     */
    @Override
    public List<BEN_RECORD> queryAutoTaskByTaskInstId(String taskInstId) {
        return getService().queryAutoTaskByTaskInstId(taskInstId);
    }

    /**
     * Reads the process instance ids and the user code from the value object and forwards them as
     * it supplies them.
     */
    @Override
    public List<String> queryTodoByInstanceIdAndUserCode(IAutoTodoServiceControllerVo autoTodoWrapperVo) {
        return getService().queryTodoByInstanceIdAndUserCode(autoTodoWrapperVo.getProcessInsIds(), autoTodoWrapperVo.getUserCode());
    }

    /**
     * Returns a single AutoTodo rather than a list, keyed by process instance id and then task
     * instance id.
     */
    @Override
    public AutoTodo queryTodoByProcInstIdAndTaskInstId(String pricInstId, String taskInstId) {
        return getService().queryTodoByProcInstIdAndTaskInstId(pricInstId,taskInstId);
    }

    @Override
    public List<AutoTodo> queryTodoByTaskInstId(String taskInstId) {
        return getService().queryTodoByTaskInstId(taskInstId);
    }

    @Override
    public List<AutoTodo> queryDataByIds(String[] autoTodoIds) {
        return getService().queryDataByIds(autoTodoIds);
    }

    @Override
    public List<String> queryTodoMemByTodoId(String autoTodoId) {
        return getService().queryTodoMemByTodoId(autoTodoId);
    }
}
