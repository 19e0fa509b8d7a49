package com.brabelor.framework.api.task.api;

public interface IAutomaticTaskDynamicService {
}
