package com.brabelor.framework.service;

import java.util.Map;

/**
 * A trigger strategy of a task (an OSGi service marked with the strategy's name): whether the
 * task runs at a trigger date.
 */
public interface ITaskTriggerStrategy {

	boolean isTaskShouldTrigger(String triggerDate, Map<String, Object> paraMap);
}
