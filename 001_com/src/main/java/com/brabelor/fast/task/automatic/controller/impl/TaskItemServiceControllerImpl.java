/*
 * Exposes task-item configuration operations by delegating each one to ITaskItemService. These
 * include initialising config for a system, fetching items by code with or without a system id or
 * parameters, listing data dimensions and registered or selected items, and saving or deleting
 * custom and system tasks. The class holds no state; only initTaskConfig reshapes its input, by
 * unpacking a VO.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.service.controller.ITaskItemServiceController;
import com.brabelor.framework.api.task.service.vo.ITaskItemServiceVo;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskItemServiceControllerImpl
        extends AbstractBaseServiceBusController<TaskItem, ITaskItemService>
        implements ITaskItemServiceController {
    public void initTaskConfig(ITaskItemServiceVo iTaskItemServiceVo) {
        // Unpacks the VO's item list and system id. A null VO throws NullPointerException before
        // the service runs.
        this.getService().initTaskConfig(iTaskItemServiceVo.getList(), iTaskItemServiceVo.getSystemId());
    }

    /**
     * Of the two getTaskItem overloads, this one scopes the lookup with a system id; the one below
     * takes only the item code.
     */
    public TaskItem getTaskItem(String sysId, String itemCode) {
        return this.getService().getTaskItem(sysId, itemCode);
    }

    public TaskItem getTaskItem(String itemCode) {
        return this.getService().getTaskItem(itemCode);
    }

    public TaskItem getItemCodeIdentity(String itemCode) {
        return this.getService().getItemCodeIdentity(itemCode);
    }

    public ArrayList<String> getAllDataDimension() {
        return this.getService().getAllDataDimension();
    }

    public ArrayList<String> getTaskItemCodeByDataDimension(String dataDimension) {
        return this.getService().getTaskItemCodeByDataDimension(dataDimension);
    }

    public ArrayList<TaskItem> listRegisteredTaskItems() {
        return this.getService().listRegisteredTaskItems();
    }

    /**
     * Paired with getTaskItemWithOutParamByItemCode below; the two differ only in which service
     * method they call.
     */
    public TaskItem getTaskItemWithParamByItemCode(String itemCode) {
        return this.getService().getTaskItemWithParamByItemCode(itemCode);
    }

    public List<TaskItem> getAllTaskItems() {
        return this.getService().getAllTaskItems();
    }

    public TaskItem getTaskItemWithOutParamByItemCode(String itemCode) {
        return this.getService().getTaskItemWithOutParamByItemCode(itemCode);
    }

    @Override
    public HashMap<String, String> getKeyConvertMap() {
        return this.getService().getKeyConvertMap();
    }

    @Override
    public void deleteCustomTaskByTaskCode(String taskCode) {
        this.getService().deleteCustomTaskByTaskCode(taskCode);
    }

    @Override
    public void saveCustomTask(TaskItem taskItem) {
        this.getService().saveCustomTask(taskItem);
    }

    @Override
    public boolean checkPluginHasUsedTaskBySysId(String sysId) {
        // Returns the service's answer as is. This class does not act on it, so
        // deleteSystemTaskBySysCode below runs regardless of the result unless the caller checks
        // first.
        return this.getService().checkPluginHasUsedTaskBySysId(sysId);
    }

    @Override
    public void deleteSystemTaskBySysCode(String sysId) {
        this.getService().deleteSystemTaskBySysCode(sysId);
    }

    @Override
    public List<TaskItem> getAllSelectedTaskItems() {
        return this.getService().getAllSelectedTaskItems();
    }
}
