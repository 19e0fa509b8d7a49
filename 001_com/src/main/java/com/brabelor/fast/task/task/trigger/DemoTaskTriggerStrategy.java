/*
 * Trigger strategy that lets every date trigger, whatever the date or parameters.
 */
package com.brabelor.fast.task.task.trigger;

import com.brabelor.framework.service.ITaskTriggerStrategy;

import java.util.Map;

public class DemoTaskTriggerStrategy implements ITaskTriggerStrategy {

	@Override
	public boolean isTaskShouldTrigger(String triggerDate,Map<String, Object> paraMap) {
		return true;
	}
	
}
