package com.brabelor.framework.api.task.api.controller;

public interface IAutomaticTaskDynamicController {
}
