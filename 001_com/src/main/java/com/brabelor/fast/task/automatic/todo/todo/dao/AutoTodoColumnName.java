package com.brabelor.fast.task.automatic.todo.todo.dao;

/**
 * AutoTodoSqlBuilder looks constants up with valueOf, so names must match property names exactly,
 * case included. toString gives the column.
 */
public enum AutoTodoColumnName {
    id("C_IDEN"),
    c_NAME("C_NAME"),
    c_DESC("C_DESC"),
    c_START_TIME("C_START_TIME"),
    c_END_TIME("C_END_TIME"),
    c_INSTANCE_ID("C_INSTANCE_ID"),
    c_TASK_INSTANCE_ID("C_TASK_INSTANCE_ID"),
    c_STATE("C_STATE"),
    c_FUN_CODE("C_FUN_CODE"),
    c_BELONG_MODULE("C_BELONG_MODULE"),
    c_HANDLER("C_HANDLER"),
    n_TYPE("N_TYPE"),
    c_CREATE("C_CREATE"),
    c_HANDLER_RESULT("C_HANDLER_RESULT"),
	c_REASON("C_REASON"),
    c_HANDLER_REASON("C_HANDLER_REASON");
    

    private String value;

    AutoTodoColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value.toString();
    }

}
