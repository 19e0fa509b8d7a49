/*
 * Holds the record of one process instance run as plain strings and two int counters, plus a list
 * of its TaskInstant entries. Nothing is parsed or validated here: times, status and codes are
 * stored and returned exactly as the caller supplied them. The class annotations control JSON and
 * XML output. toString shows only part of the state.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Jackson leaves out any property whose value is null. The two int counters can never be null, so
 * they are always written, as 0 when unset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@XmlRootElement(name="ProcessInstance")
@XmlAccessorType(XmlAccessType.FIELD)
public class ProcessInstance extends BasePojo{
	/**
	 * Fixed serial version id; keep it unchanged while the field layout stays compatible with
	 * already serialized data.
	 */
	private static final long serialVersionUID = 976622947990835038L;
	private String c_PROCESS_CODE;
	private String c_INSTANCE_NAME;
	private String c_INSTANCE_ID;
	private String c_STATUS;
	private String c_RESULT;
	private String c_START_TIME;
	private String c_END_TIME;
	private String c_USER_CODE;
	private String c_EXECUTE_CODE;
	/**
	 * Left out of the XML form only. Jackson still writes it through getC_REMARK when it is not
	 * null.
	 */
	@XmlTransient
	private String c_REMARK;
	private String c_BIZ_START_TIME;
	private String c_BIZ_END_TIME;
	/**
	 * These two fields begin with an upper-case C, unlike their neighbours. Under field access,
	 * their XML element names keep that capital.
	 */
	private String C_INPUT_START_TIME;
	private String C_INPUT_END_TIME;
	private String c_EXEC_DATE;
	private String c_EXEC_TYPE;
	private String c_BIND_DATA;
	private String c_START_NODE;
	private String c_BATCH_ID;
	/**
	 * Both counters default to 0, so "never set" and "set to zero" look the same to a reader of
	 * this object.
	 */
	private int n_EXE_COUNT;
	private int n_BATCH_COUNT;
	private String c_PROCESS_CODE_NOVERSION;
	/**
	 * The getter returns this exact list object, not a copy, so changes made through it are seen
	 * by every holder of this instance.
	 */
	private List<TaskInstant> taskInstantList;
	private String canUse;
	private String notUseReson;
	private String relServer;
	
	/**
	 * These three instance ids and the full process code are optional strings like the rest. When
	 * unset, they are omitted from JSON.
	 */
	private String c_PARENT_TASK_INST_ID;
	private String c_PARENT_PROC_INST_ID;
	private String c_MAIN_PROC_INST_ID;
	private String c_FULL_PROC_CODE;
	
	public String getC_FULL_PROC_CODE() {
        return c_FULL_PROC_CODE;
    }

    public void setC_FULL_PROC_CODE(String c_FULL_PROC_CODE) {
        this.c_FULL_PROC_CODE = c_FULL_PROC_CODE;
    }

    public String getC_PARENT_TASK_INST_ID() {
        return c_PARENT_TASK_INST_ID;
    }

    public void setC_PARENT_TASK_INST_ID(String c_PARENT_TASK_INST_ID) {
        this.c_PARENT_TASK_INST_ID = c_PARENT_TASK_INST_ID;
    }

    public String getC_PARENT_PROC_INST_ID() {
        return c_PARENT_PROC_INST_ID;
    }

    public void setC_PARENT_PROC_INST_ID(String c_PARENT_PROC_INST_ID) {
        this.c_PARENT_PROC_INST_ID = c_PARENT_PROC_INST_ID;
    }

    public String getC_MAIN_PROC_INST_ID() {
        return c_MAIN_PROC_INST_ID;
    }

    public void setC_MAIN_PROC_INST_ID(String c_MAIN_PROC_INST_ID) {
        this.c_MAIN_PROC_INST_ID = c_MAIN_PROC_INST_ID;
    }

    public String getRelServer() {
		return relServer;
	}

	public void setRelServer(String relServer) {
		this.relServer = relServer;
	}

	public String getNotUseReson() {
		return notUseReson;
	}

	public void setNotUseReson(String notUseReson) {
		this.notUseReson = notUseReson;
	}

	public String getC_INPUT_START_TIME() {
		return C_INPUT_START_TIME;
	}

	/**
	 * No this. is needed here: the parameter starts with lower-case c and the field with
	 * upper-case C, and Java treats them as different names.
	 */
	public void setC_INPUT_START_TIME(String c_INPUT_START_TIME) {
		C_INPUT_START_TIME = c_INPUT_START_TIME;
	}

	public String getC_INPUT_END_TIME() {
		return C_INPUT_END_TIME;
	}

	public void setC_INPUT_END_TIME(String c_INPUT_END_TIME) {
		C_INPUT_END_TIME = c_INPUT_END_TIME;
	}

	public String getCanUse() {
		return canUse;
	}

	public void setCanUse(String canUse) {
		this.canUse = canUse;
	}

	public String getC_PROCESS_CODE_NOVERSION() {
		return c_PROCESS_CODE_NOVERSION;
	}

	public void setC_PROCESS_CODE_NOVERSION(String c_PROCESS_CODE_NOVERSION) {
		this.c_PROCESS_CODE_NOVERSION = c_PROCESS_CODE_NOVERSION;
	}

	public int getN_EXE_COUNT() {
		return n_EXE_COUNT;
	}

	public void setN_EXE_COUNT(int n_EXE_COUNT) {
		this.n_EXE_COUNT = n_EXE_COUNT;
	}

	public int getN_BATCH_COUNT() {
		return n_BATCH_COUNT;
	}

	public void setN_BATCH_COUNT(int n_BATCH_COUNT) {
		this.n_BATCH_COUNT = n_BATCH_COUNT;
	}
	
	/**
	 * 批量ID
	 */
	public String getC_BATCH_ID() {
		return c_BATCH_ID;
	}

	public void setC_BATCH_ID(String c_BATCH_ID) {
		this.c_BATCH_ID = c_BATCH_ID;
	}

	public List<TaskInstant> getTaskInstantList() {
		return taskInstantList;
	}

	public void setTaskInstantList(List<TaskInstant> taskInstantList) {
		this.taskInstantList = taskInstantList;
	}

	public String getC_PROCESS_CODE() {
		return c_PROCESS_CODE;
	}

	public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
		this.c_PROCESS_CODE = c_PROCESS_CODE;
	}

	public String getC_EXEC_DATE() {
		return c_EXEC_DATE;
	}

	public void setC_EXEC_DATE(String c_EXEC_DATE) {
		this.c_EXEC_DATE = c_EXEC_DATE;
	}

	public String getC_INSTANCE_ID() {
		return c_INSTANCE_ID;
	}

	public void setC_INSTANCE_ID(String c_INSTANCE_ID) {
		this.c_INSTANCE_ID = c_INSTANCE_ID;
	}

	public String getC_STATUS() {
		return c_STATUS;
	}

	public void setC_STATUS(String c_STATUS) {
		this.c_STATUS = c_STATUS;
	}

	public String getC_RESULT() {
		return c_RESULT;
	}

	public void setC_RESULT(String c_RESULT) {
		this.c_RESULT = c_RESULT;
	}

	public String getC_START_TIME() {
		return c_START_TIME;
	}

	public void setC_START_TIME(String c_START_TIME) {
		this.c_START_TIME = c_START_TIME;
	}

	public String getC_END_TIME() {
		return c_END_TIME;
	}

	public void setC_END_TIME(String c_END_TIME) {
		this.c_END_TIME = c_END_TIME;
	}

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}

	public String getC_EXECUTE_CODE() {
		return c_EXECUTE_CODE;
	}

	public void setC_EXECUTE_CODE(String c_EXECUTE_CODE) {
		this.c_EXECUTE_CODE = c_EXECUTE_CODE;
	}

	public String getC_REMARK() {
		return c_REMARK;
	}

	public void setC_REMARK(String c_REMARK) {
		this.c_REMARK = c_REMARK;
	}

	public String getC_BIZ_START_TIME() {
		return c_BIZ_START_TIME;
	}

	public void setC_BIZ_START_TIME(String c_BIZ_START_TIME) {
		this.c_BIZ_START_TIME = c_BIZ_START_TIME;
	}

	public String getC_BIZ_END_TIME() {
		return c_BIZ_END_TIME;
	}

	public void setC_BIZ_END_TIME(String c_BIZ_END_TIME) {
		this.c_BIZ_END_TIME = c_BIZ_END_TIME;
	}

	public String getC_EXEC_TYPE() {
		return c_EXEC_TYPE;
	}

	public void setC_EXEC_TYPE(String c_EXEC_TYPE) {
		this.c_EXEC_TYPE = c_EXEC_TYPE;
	}

	public String getC_BIND_DATA() {
		return c_BIND_DATA;
	}

	public void setC_BIND_DATA(String c_BIND_DATA) {
		this.c_BIND_DATA = c_BIND_DATA;
	}

	public String getC_START_NODE() {
		return c_START_NODE;
	}

	public void setC_START_NODE(String c_START_NODE) {
		this.c_START_NODE = c_START_NODE;
	}

	public String getC_INSTANCE_NAME() {
		return c_INSTANCE_NAME;
	}

	public void setC_INSTANCE_NAME(String c_INSTANCE_NAME) {
		this.c_INSTANCE_NAME = c_INSTANCE_NAME;
	}

	@Override
	public String toString() {
		// Covers only the code, id, status, result, time, user, execute, remark, exec type, bind
		// data and start node fields. The instance name, batch fields, counters, task list and
		// parent ids are left out.
		return "ProcessInstance [c_PROCESS_CODE=" + c_PROCESS_CODE + ", c_INSTANCE_ID=" + c_INSTANCE_ID + ", c_STATUS=" + c_STATUS + ", c_RESULT=" + c_RESULT + ", c_START_TIME=" + c_START_TIME
				+ ", c_END_TIME=" + c_END_TIME + ", c_USER_CODE=" + c_USER_CODE + ", c_EXECUTE_CODE=" + c_EXECUTE_CODE + ", c_REMARK=" + c_REMARK + ", c_BIZ_START_TIME=" + c_BIZ_START_TIME
				+ ", c_BIZ_END_TIME=" + c_BIZ_END_TIME + ", c_EXEC_TYPE=" + c_EXEC_TYPE + ", c_BIND_DATA=" + c_BIND_DATA + ", c_START_NODE=" + c_START_NODE + "]";
	}

	
}
