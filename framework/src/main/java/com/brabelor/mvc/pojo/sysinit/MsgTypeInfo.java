/*
 * A BasePojo subclass adding two string properties, a message type and its name, to what BasePojo
 * carries, the id among them.
 */
package com.brabelor.mvc.pojo.sysinit;

import com.brabelor.framework.api.common.co.BasePojo;

/** The msg type info. */
public class MsgTypeInfo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
