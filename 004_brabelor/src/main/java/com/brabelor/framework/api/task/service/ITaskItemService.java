/*
 * Extends IServiceBus. Most methods declare no checked exception, while initTaskConfig and the
 * two-argument getTaskItem declare ServiceException.
 */
package com.brabelor.framework.api.task.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

/** The registered task items (T_S_TASK_ITEM): a system's items, lookups by code, custom items. */
public interface ITaskItemService extends IServiceBus
{
	void initTaskConfig(List<TaskItem> list, String sysId) throws ServiceException;

	/**
	 * The two getTaskItem overloads differ: this one finds an item by system id and item code and
	 * may throw ServiceException, while the next finds it by item id alone and declares no checked
	 * exception.
	 */
	TaskItem getTaskItem(String sysId, String itemCode) throws ServiceException;

	TaskItem getTaskItem(String itemId);

	ArrayList<String> getAllDataDimension();

	ArrayList<String> getTaskItemCodeByDataDimension(String dataDimension);

	TaskItem getItemCodeIdentity(String itemCode);

	/**
	 * Two lookups by item code, one returning the item with its parameters and one without.
	 */
	TaskItem getTaskItemWithParamByItemCode(String itemCode);

	TaskItem getTaskItemWithOutParamByItemCode(String itemCode);

	List<TaskItem> getAllTaskItems();

	HashMap<String, String> getKeyConvertMap();

	void deleteCustomTaskByTaskCode(String taskCode);

	void saveCustomTask(TaskItem item);

	void deleteSystemTaskBySysCode(String sysId);

	List<TaskItem> getAllSelectedTaskItems();

	boolean checkPluginHasUsedTaskBySysId(String sysId);

	ArrayList<TaskItem> listRegisteredTaskItems();
}
