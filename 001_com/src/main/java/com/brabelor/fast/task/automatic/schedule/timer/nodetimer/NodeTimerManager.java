/*
 * Creates, updates and deletes per-node overtime schedules by sending messages. For a task with an
 * overtime value, it fills a daily trigger template with that time and today's date. It wraps the
 * result in a TaskObject with task code "nodeOverTimeTask", passes the process and task as JSON
 * running parameters, and keys it by the process unique code plus the task id. The add, update or
 * delete message then goes to the AutomaticMessageProductor singleton. The list and single-task
 * overloads build a bare AutoProcess that has only the process code set.
 */
package com.brabelor.fast.task.automatic.schedule.timer.nodetimer;

import com.brabelor.fast.task.automatic.mq.AutomaticMessageProductor;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class NodeTimerManager {

	 /**
	  * This is the daily trigger template. Its two ##…## placeholders are replaced for each call,
	  * and every other field is fixed.
	  */
	 String timeStrTemp = "[Day]{" + 
				"\"isRefBizEnd\":\"N\"," + 
				"\"beginTime\":\"##beginTime##\"," + 
				"\"beginDate\":\"##beginDate##\"," + 
				"\"disabledDate\":\"2999-12-31\"," + 
				"\"excuteWithWeekday\":\"False\"," + 
				"\"excutePerDay\":\"1\"," + 
				"\"isHoliDayOnly\":\"False\"" + 
				"}";
	 
	 public void create(AutoProcess autoProcess,AutoProcessTask autoProcessTask) {
		
		 // A task with no overtime value gets no schedule. The same check guards update and
		 // delete, so such tasks are skipped silently.
		 if(StringUtil.IsNullOrEmpty(autoProcessTask.getTaskOverTime())) {
			 return;
		 }
		 
		 TaskObject taskObject = cteateTaskObject(autoProcess,autoProcessTask);
		 AutomaticMessageProductor.getInstance().addScheduleByMessage(taskObject);
		 
	 }


	private TaskObject cteateTaskObject(AutoProcess autoProcess,AutoProcessTask autoProcessTask) {
		// For example, an overtime of "18:30" gives "beginTime":"18:30", and beginDate becomes
		// today's date in yyyy-MM-dd form.
		String timeStr = timeStrTemp.replace("##beginTime##", autoProcessTask.getTaskOverTime());
		timeStr = timeStr.replace("##beginDate##", DateUtil.getCurrDate("yyyy-MM-dd"));
		
		TaskObject objReturn = new TaskObject();
		objReturn.setTaskCode("nodeOverTimeTask");
		objReturn.setScheduleTrigerStr(timeStr);
		HashMap<String, String> runningParams =  new HashMap<String,String>();
		runningParams.put("autoProcess", JsonUtil.toString(autoProcess));
		runningParams.put("autoProcessTask", JsonUtil.toString(autoProcessTask));
		objReturn.setRunningParams(runningParams);
		// The unique code is what update and delete use to find the schedule. Process "P1" with
		// task "T3" gives "P1_T3".
		objReturn.setUniqueCode(autoProcess.getUniqueCode()+"_"+autoProcessTask.getTaskId());
		return objReturn;
	}


	public void update(AutoProcess autoProcess,AutoProcessTask autoProcessTask) {
		 if(StringUtil.IsNullOrEmpty(autoProcessTask.getTaskOverTime())) {
			 return;
		 }
		 
		 TaskObject taskObject = cteateTaskObject(autoProcess,autoProcessTask);
		 AutomaticMessageProductor.getInstance().updateScheduleByMessage(taskObject);
		
	}

	public void delete(AutoProcess autoProcess,AutoProcessTask autoProcessTask) {
		if(StringUtil.IsNullOrEmpty(autoProcessTask.getTaskOverTime())) {
			 return;
		 }
		 TaskObject taskObject = cteateTaskObject(autoProcess,autoProcessTask);
		 // Only the unique code is sent, but the whole TaskObject is still built so the key is
		 // derived the same way as on create.
		 AutomaticMessageProductor.getInstance().deleteScheduleByMessage(taskObject.getUniqueCode());
	}
	
	/**
	 * A null list is ignored. Each task is deleted on its own, using a process object that carries
	 * only the process code.
	 */
	public void delete(List<AutoProcessTask> autoProcessTaskList) {
		if(autoProcessTaskList!=null) {
			for (AutoProcessTask autoProcessTask : autoProcessTaskList) {
				delete(autoProcessTask);
			}
		}
	}
	
	public void delete(AutoProcessTask autoProcessTask) {
		// In this bare process only the process code is set. The unique code then comes from
		// whatever this object's getUniqueCode returns.
		AutoProcess autoProcess = new AutoProcess();
		autoProcess.setProcessCode(autoProcessTask.getProcessCode());
		delete(autoProcess, autoProcessTask);
	}

	public void update(List<AutoProcessTask> listAutoProcessTask) {
		if(listAutoProcessTask!=null) {
			for (AutoProcessTask autoProcessTask : listAutoProcessTask) {
				update(autoProcessTask);
			}
		}
		
	}
	
	private void update(AutoProcessTask autoProcessTask) {
		AutoProcess autoProcess = new AutoProcess();
		autoProcess.setProcessCode(autoProcessTask.getProcessCode());
		update(autoProcess, autoProcessTask);
	}
	 
}
