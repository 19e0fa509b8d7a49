/*
 * Pairs a status string with a NodeInfo. Because nodeInfo starts as a fresh NodeInfo, getNodeInfo
 * returns non-null unless setNodeInfo is passed null.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.uco.workflow.support.wf.designer.pojo.NodeInfo;

public class ProcessNodeInfo {
	private static final long serialVersionUID = 1L;
	private String c_STATUS;
	private NodeInfo nodeInfo =new NodeInfo();
	public NodeInfo getNodeInfo() {
		return nodeInfo;
	}
	public void setNodeInfo(NodeInfo nodeInfo) {
		this.nodeInfo = nodeInfo;
	}
	public String getC_STATUS() {
		return c_STATUS;
	}
	public void setC_STATUS(String c_STATUS) {
		this.c_STATUS = c_STATUS;
	}
	
	
}
