package com.brabelor.framework.msg.cluster;

/** A change that the nodes of the cluster tell each other: its type, operation and data. */
public class SyncInfoMessage implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String oper;
	private Object data;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOper() {
		return oper;
	}

	public void setOper(String oper) {
		this.oper = oper;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
