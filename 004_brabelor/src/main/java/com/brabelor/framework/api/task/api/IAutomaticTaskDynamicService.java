/*
 * Supplies a list of TaskDynamicData and takes no argument.
 */
package com.brabelor.framework.api.task.api;

import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import java.util.List;

public interface IAutomaticTaskDynamicService {

	List<TaskDynamicData> getParamDynamicData();
}
