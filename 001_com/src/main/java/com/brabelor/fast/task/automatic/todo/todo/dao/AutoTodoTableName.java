package com.brabelor.fast.task.automatic.todo.todo.dao;

/**
 * toString gives the physical name, which getTableName resolves through DBNameResolver.
 */
public enum  AutoTodoTableName {
    T_T_AUTO_TODO("T_T_AUTO_TODO");

    private String value;
    AutoTodoTableName(String value){
        this.value=value;
    }

    public String toString(){
        return this.value.toString();
    }
}
