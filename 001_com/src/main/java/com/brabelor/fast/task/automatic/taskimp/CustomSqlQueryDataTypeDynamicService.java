/*
 * Returns a fixed list of two parameter type options, "text" then "number", both attached directly
 * to the "[root]" parent. A new list is built on each call and nothing is read from outside.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数类型的动态数据加载类--文本或者数字
 *
 */
public class CustomSqlQueryDataTypeDynamicService implements IAutomaticTaskDynamicService{

	public List<TaskDynamicData> getParamDynamicData() {
		List<TaskDynamicData> lstTaskDynamicData = new ArrayList<TaskDynamicData>();
		TaskDynamicData objTaskDynamicData = new TaskDynamicData();
		objTaskDynamicData.setCode("text");
		objTaskDynamicData.setName("文本");
		objTaskDynamicData.setParentCode("[root]");
		lstTaskDynamicData.add(objTaskDynamicData);
		// A separate object is needed here because the list holds references, so changing the
		// first object again would alter the entry already added.
		TaskDynamicData objTaskDynamicData2 = new TaskDynamicData();
		objTaskDynamicData2.setCode("number");
		objTaskDynamicData2.setName("数字");
		objTaskDynamicData2.setParentCode("[root]");
		lstTaskDynamicData.add(objTaskDynamicData2);
		return lstTaskDynamicData;
	}
}
