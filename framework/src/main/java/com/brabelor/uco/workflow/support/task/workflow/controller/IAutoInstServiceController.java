/*
 * Declares setting an automatic instance's process instance id by uuid, plus a boolean date check.
 */
package com.brabelor.uco.workflow.support.task.workflow.controller;

public interface IAutoInstServiceController {

	void updateAutomaticInstanceId(String uuid,String procInstId);

	boolean checkAutomaticInstanceDateOld(String uuid);
}
