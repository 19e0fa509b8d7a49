package com.brabelor.uco.workflow.support.wf.designer.pojo;

import com.brabelor.framework.api.common.co.BaseBean;
import java.util.List;

/**
 * Holds one node of a process: its code, name and type, the code of the process it belongs to, its
 * key/value details and an item code. Each field is read and written only through its accessors,
 * and clone gives a copy.
 */
public class NodeInfo extends BaseBean implements Cloneable {

	private static final long serialVersionUID = 1L;

	private String C_NODE_CODE;
	private String C_NODE_NAME;
	private String C_NODE_TYPE;
	private String C_PROCESS_CODE;
	private List<NodeDetails> nodeDetailsList;
	private String nodeItemCode;

	public String getC_NODE_CODE() {
		return C_NODE_CODE;
	}

	public void setC_NODE_CODE(String C_NODE_CODE) {
		this.C_NODE_CODE = C_NODE_CODE;
	}

	public String getC_NODE_NAME() {
		return C_NODE_NAME;
	}

	public void setC_NODE_NAME(String C_NODE_NAME) {
		this.C_NODE_NAME = C_NODE_NAME;
	}

	public String getC_NODE_TYPE() {
		return C_NODE_TYPE;
	}

	public void setC_NODE_TYPE(String C_NODE_TYPE) {
		this.C_NODE_TYPE = C_NODE_TYPE;
	}

	public String getC_PROCESS_CODE() {
		return C_PROCESS_CODE;
	}

	public void setC_PROCESS_CODE(String C_PROCESS_CODE) {
		this.C_PROCESS_CODE = C_PROCESS_CODE;
	}

	public List<NodeDetails> getNodeDetailsList() {
		return nodeDetailsList;
	}

	public void setNodeDetailsList(List<NodeDetails> nodeDetailsList) {
		this.nodeDetailsList = nodeDetailsList;
	}

	public String getNodeItemCode() {
		return nodeItemCode;
	}

	public void setNodeItemCode(String nodeItemCode) {
		this.nodeItemCode = nodeItemCode;
	}


	@Override
	public NodeInfo clone() throws CloneNotSupportedException {
		return (NodeInfo) super.clone();
	}
}
