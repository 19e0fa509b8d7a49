/*
 * Reconciles task items found by scanning with the items already stored for their system, then
 * returns the stored items with their task metadata attached. Scanned items whose codes are not
 * yet stored get inserted first. An artificial item is kept out of storage, gets its metadata by
 * type, and is appended at the end.
 */
package com.brabelor.framework.task.taskitem.admin;

import com.brabelor.framework.api.task.pojo.TaskType;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.task.service.ITaskAdminSerivce;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.task.taskdesc.dao.TaskDescDao;
import com.brabelor.framework.task.taskdesc.dao.TaskDescSqlBuilder;
import com.brabelor.framework.task.taskitem.dao.TaskItemDao;
import com.brabelor.framework.task.taskitem.dao.TaskItemSqlBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 任务管理类
 */
public class TaskAdmin implements ITaskAdminSerivce {

	@Override
	public void addTaskMeta(TaskMeta taskMeta) throws Exception {
		
	}

	@Override
	public void delMeta(TaskMeta taskMeta) throws Exception {
		
	}

	@Override
	public void editMeta(TaskMeta taskMeta) throws Exception {
		
	}

	@Override
	public List<TaskItem> loadTaskItemsIncludeTaskMeta(List<TaskItem> tasks)
			throws Exception {
		List<TaskItem> taskItems = new ArrayList<TaskItem>();
		try{
			// The system code is taken from the first item, so the list must not be empty, and all
			// items are treated as belonging to that one system.
			String sysCode = tasks.get(0).getSysCode();
			
			TaskItem artificialItem = null;
			//过滤掉人工任务项
			for(Iterator<TaskItem> it = tasks.iterator();it.hasNext();){
				TaskItem candidate = it.next();
				if(candidate.getType() ==  TaskType.ARITIFICIAL){
					artificialItem = candidate;
					it.remove();
					break;
				}
			}
			//系统对应的任务项查询条件	 
			TaskItem cxtj=new TaskItem();
			cxtj.setSysCode(sysCode);
			
			TaskItemDao taskItemDao = new TaskItemDao(DbPoolFactory.getInstance()
					.getPool(), new TaskItemSqlBuilder());
			
			taskItems = taskItemDao.select(cxtj);
			
			// When nothing is stored yet, every remaining scanned item is inserted.
			if(taskItems==null||taskItems.size()==0){
				//不存在则入库
				taskItemDao.insertToList(tasks);
				
			}else{
				
					//若存在，将查询出的任务项已有的从扫描出来的任务项列表移除
					for(TaskItem item : taskItems){
						String itemCode = item.getCode();
						for(Iterator<TaskItem> itt = tasks.iterator();itt.hasNext();){
							TaskItem t = itt.next();
							// Codes match ignoring case, so ABC and abc count as the same item;
							// matching scanned items are removed from the caller's list.
							if(t.getCode().equalsIgnoreCase(itemCode)){
								itt.remove();
							}
						}
						
					}
					//将不包含的项入库
					taskItemDao.insertToList(tasks);
			}
			
			TaskDescDao taskDescDao = new TaskDescDao(DbPoolFactory.getInstance()
					.getPool(), new TaskDescSqlBuilder());
			
			//再次查询
			taskItems = taskItemDao.select(cxtj);
			//查询元数据
			for(TaskItem item:taskItems){
				List<TaskMeta> taskMetas = taskDescDao.selectByItem(item);
				item.setTaskMetas(taskMetas);
				
			}
			// The artificial item that was set aside is appended last, with metadata looked up by
			// type rather than by item.
			if(artificialItem != null){
			 List<TaskMeta> taskMetas = taskDescDao.selectByType(artificialItem);
			 artificialItem.setTaskMetas(taskMetas);
			//将人工任务项加入列表
			
			taskItems.add(artificialItem);
			}
			
		}catch(Exception ex){
			// Rethrows the same exception unchanged.
			throw ex;
		}
		return taskItems;
	}

}
