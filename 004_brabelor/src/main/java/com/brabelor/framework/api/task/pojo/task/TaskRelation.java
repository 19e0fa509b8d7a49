/*
 * Links one task to another through a relation id and an int type. N_TYPE starts at 0 when never
 * set, so a 0 cannot tell an unset type from a type stored as 0; the string fields start null.
 */
package com.brabelor.framework.api.task.pojo.task;

import com.brabelor.framework.api.common.co.BaseBean;

public class TaskRelation extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String C_TASK_ID;
	private int N_TYPE;
	private String C_RELATION_ID;
	private String C_RE_TASK_ID;


	public void setC_TASK_ID(String C_TASK_ID) {
		this.C_TASK_ID = C_TASK_ID;
	}

	public void setN_TYPE(int N_TYPE) {
		this.N_TYPE = N_TYPE;
	}

	public void setC_RELATION_ID(String C_RELATION_ID) {
		this.C_RELATION_ID = C_RELATION_ID;
	}

	public void setC_RE_TASK_ID(String C_RE_TASK_ID) {
		this.C_RE_TASK_ID = C_RE_TASK_ID;
	}

	public String getC_RELATION_ID() {
		return C_RELATION_ID;
	}

	public String getC_RE_TASK_ID() {
		return C_RE_TASK_ID;
	}

	public String getC_TASK_ID() {
		return C_TASK_ID;
	}

	public int getN_TYPE() {
		return N_TYPE;
	}
}
