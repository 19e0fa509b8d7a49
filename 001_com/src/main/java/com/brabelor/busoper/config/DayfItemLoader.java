package com.brabelor.busoper.config;

import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.taskitem.dao.TaskItemDao;
import com.brabelor.framework.task.taskitem.dao.TaskItemSqlBuilder;

/**
 * The registered task items (T_T_ITEM) by their code: the service that runs an item.
 */
public class DayfItemLoader {

	public static DayfItemLoader newInstance() {
		return new DayfItemLoader();
	}

	public TaskItem getItem(String itemCode) {
		return new TaskItemDao(DbPoolFactory.getInstance().getPool(), new TaskItemSqlBuilder()).getTaskItem(itemCode);
	}
}
