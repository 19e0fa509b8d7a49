/*
 * Maps logical table keys to physical table names; toString returns the physical name, e.g.
 * Dispatch_His gives T_S_WF_DISPATCH_HIS.
 */
package com.brabelor.fast.task.schedulingscheme.dao;

public enum DispatchTableName {
    tableInfo("T_S_WF_DISPATCH"),
    
    Dispatch_His("T_S_WF_DISPATCH_HIS"),
    
    recycle("R_S_WF_DISPATCH_R");
    
    private String value;
    
    private DispatchTableName(String value){
        this.value = value;
    }
    
    @Override
    public String toString(){
        return value.toString();
    }
}
