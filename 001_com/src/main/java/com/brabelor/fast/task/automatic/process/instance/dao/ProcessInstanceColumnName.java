/*
 * Maps each process-instance property name, which is the enum constant name, to the column string
 * returned by toString. Every constant except id and relServer is its column name with a lowercase
 * first letter.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcessInstanceColumnName
{
	
	/**
	 * A lookup by c_IDEN fails; the identifier property must be passed as id.
	 */
	id("C_IDEN"),
	c_PROCESS_CODE("C_PROCESS_CODE"),
	c_INSTANCE_ID("C_INSTANCE_ID"),
	c_INSTANCE_NAME("C_INSTANCE_NAME"),
	c_STATUS("C_STATUS"),
	c_RESULT("C_RESULT"),
	c_START_TIME("C_START_TIME"),
	c_END_TIME("C_END_TIME"),
	c_INPUT_START_TIME("C_INPUT_START_TIME"),
	c_INPUT_END_TIME("C_INPUT_END_TIME"),
	c_USER_CODE("C_USER_CODE"),
	c_EXECUTE_CODE("C_EXECUTE_CODE"),
	c_REMARK("C_REMARK"),
	c_BIZ_START_TIME("C_BIZ_START_TIME"),
	c_BIZ_END_TIME("C_BIZ_END_TIME"),
	c_EXEC_DATE("C_EXEC_DATE"),
	c_EXEC_TYPE("C_EXEC_TYPE"),
	c_BIND_DATA("C_BIND_DATA"),
	c_BATCH_ID("C_BATCH_ID"),
	n_BATCH_COUNT("N_BATCH_COUNT"),
	n_EXE_COUNT("N_EXE_COUNT"),
	c_START_NODE("C_START_NODE"),
	relServer("C_REL_SERVER"),
	c_PROCESS_CODE_NOVERSION("C_PROCESS_CODE_NOVERSION"),//无版本号的流程编码
	c_PARENT_TASK_INST_ID("C_PARENT_TASK_INST_ID"),
	c_PARENT_PROC_INST_ID("C_PARENT_PROC_INST_ID"),
	c_MAIN_PROC_INST_ID("C_MAIN_PROC_INST_ID"),
	c_FULL_PROC_CODE("C_FULL_PROC_CODE");
	private String value;
	
	private ProcessInstanceColumnName(String value)
	{
		this.value = value;
	}
	
	@Override
    public String toString()
	{
        return value.toString();
    }

}
