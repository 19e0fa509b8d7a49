/*
 * Holds one key/value entry of a process node, tied to the node by its node code. Its accessors
 * only read and write the three fields, and NodeInfo gathers these entries in its detail list.
 */
package com.brabelor.uco.workflow.support.wf.designer.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class NodeDetails extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String C_NODE_CODE;
	private String C_NODE_KEY;
	private String C_NODE_VALUE;

	public String getC_NODE_CODE() {
		return C_NODE_CODE;
	}

	public void setC_NODE_CODE(String C_NODE_CODE) {
		this.C_NODE_CODE = C_NODE_CODE;
	}

	public String getC_NODE_KEY() {
		return C_NODE_KEY;
	}

	public void setC_NODE_KEY(String C_NODE_KEY) {
		this.C_NODE_KEY = C_NODE_KEY;
	}

	public String getC_NODE_VALUE() {
		return C_NODE_VALUE;
	}

	public void setC_NODE_VALUE(String C_NODE_VALUE) {
		this.C_NODE_VALUE = C_NODE_VALUE;
	}


}
