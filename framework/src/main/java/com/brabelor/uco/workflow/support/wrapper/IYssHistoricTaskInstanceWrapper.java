package com.brabelor.uco.workflow.support.wrapper;

/** A finished or running task of a process instance's history. */
public interface IYssHistoricTaskInstanceWrapper {

	String getTaskDefinitionKey();
}
