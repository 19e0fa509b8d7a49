/*
 * Wraps one string, data, in a BasePojo with a fixed serialVersionUID; data stays null until set.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class PortParam extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}


}
