/*
 * Maps each task-item property name to the database column that holds it; string conversion of a
 * constant yields the column name.
 */
package com.brabelor.framework.task.taskitem.dao;

public enum TaskItemColumnName {
	id("C_ITEM_ID"), systemId("C_SYS_ID"), code("C_ITEM_CODE"), name("C_ITEM_NAME"), desc("C_DESC"), clazz(
			"C_CLASS"), 
			
			paraMeta("C_PARAMS"), funcode("C_FUN_CODE"), productDimension("C_PRODUCT_DIMENSION"), dataDimension("C_DATA_DIMENSION"), serviceId("C_SERVICE_ID"), 
			
	isWorkflow("C_IS_WORKFLOW"), isOsgi("C_IS_OSGI"), customWindowFlag("N_CUSTOM_WINDOW_FLAG"), parentTaskCode("c_item_id_p"),appName("c_appName"),
	productCode("C_PRODUCT_CODE"), interfaceCode("C_INTERFACE_CODE"),needDispatch("C_NEED_DISPATCH"),
	deployType("C_DEPLOY_TYPE"),taskType("C_TASK_TYPE");

	private String value;

	private TaskItemColumnName(String nameValue) {
		value = nameValue;
	}

	/**
	 * Returns the column name instead of the constant name, so code.toString() gives C_ITEM_CODE;
	 * parentTaskCode and appName map to the lower-case names exactly as written.
	 */
	@Override
	public String toString() {
		return value.toString();
	}
}
