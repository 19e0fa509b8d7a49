/*
 * Holds the key of one scheduler lock: plan code, lock type and task date, plus a version number
 * and a node id. ZkDistributeLock builds its lock name from the first three only. DatabaseLock
 * hands the whole object to ITaskLockService.
 */
package com.brabelor.fast.task.support.coordinator.lock.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Date;

public class TaskLock extends BasePojo {

    private static final long serialVersionUID = 1L;
    
    private String C_PLAN_CODE; //c_plan_code 
    private String C_LOCK_TYPE; //c_lock_type
    /**
     * ZkDistributeLock formats this as yyyy-MM-dd, so two dates on the same day give the same lock
     * name.
     */
    private Date D_TASK_DATE; //d_task_date
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int N_VERSION; //n_version
    /**
     * Not part of the name ZkDistributeLock builds.
     */
    private String C_NODE_ID; //c_node_id
    

    public String getC_NODE_ID() {
		return C_NODE_ID;
	}

	public void setC_NODE_ID(String c_NODE_ID) {
		C_NODE_ID = c_NODE_ID;
	}

	public String getC_PLAN_CODE() {
        return C_PLAN_CODE;
    }

    public void setC_PLAN_CODE(String c_PLAN_CODE) {
        this.C_PLAN_CODE = c_PLAN_CODE;
    }

    public String getC_LOCK_TYPE() {
        return C_LOCK_TYPE;
    }

    public void setC_LOCK_TYPE(String c_LOCK_TYPE) {
        this.C_LOCK_TYPE = c_LOCK_TYPE;
    }

    public Date getD_TASK_DATE() {
        return D_TASK_DATE;
    }

    public void setD_TASK_DATE(Date d_TASK_DATE) {
        this.D_TASK_DATE = d_TASK_DATE;
    }

    public int getN_VERSION() {
        return N_VERSION;
    }

    public void setN_VERSION(int n_VERSION) {
        this.N_VERSION = n_VERSION;
    }
}
