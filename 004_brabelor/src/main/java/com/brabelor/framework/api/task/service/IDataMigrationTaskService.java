package com.brabelor.framework.api.task.service;

import java.util.List;

import com.brabelor.framework.api.task.xmlPojo.DataMigrationTaskXmlPojo;

/** Registers the data clean-up tasks a component declares, in place of those it had. */
public interface IDataMigrationTaskService {

	String registerDataMigrationTasks(List<DataMigrationTaskXmlPojo> xmlTaskList, String systemId);
}
