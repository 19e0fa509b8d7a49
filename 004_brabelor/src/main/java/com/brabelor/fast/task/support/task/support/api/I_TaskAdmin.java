/*
 * Declares the control operations a task administrator offers: executeTask starts a TaskDeal, the
 * other calls act on a job by string, and destroy releases state.
 */
package com.brabelor.fast.task.support.task.support.api;

import com.brabelor.framework.api.task.pojo.task.TaskDeal;

public abstract interface I_TaskAdmin
{
  public  String executeTask(TaskDeal paramTaskDeal) throws Exception;
  public String  pauseTask(String paramString) throws Exception;
  public String resumeTask(String paramString) throws Exception;
  public String stopTask(String paramString) throws Exception;
  public abstract void destroy();
}
