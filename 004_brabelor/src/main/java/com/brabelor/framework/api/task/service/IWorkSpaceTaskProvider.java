package com.brabelor.framework.api.task.service;

public interface IWorkSpaceTaskProvider {
}
