/*
 * Wraps one RetInfo under the JSON key ret_INFO; the JsonProperty marks on field, getter and
 * setter keep that key for reading and writing.
 */
package com.brabelor.mvc.returninfo;

import com.fasterxml.jackson.annotation.JsonProperty;

/** {"ret_INFO": {...}}. */
public class ReturnObj implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("ret_INFO")
	private RetInfo RET_INFO;

	@JsonProperty("ret_INFO")
	public RetInfo getRET_INFO() {
		return RET_INFO;
	}

	@JsonProperty("ret_INFO")
	public void setRET_INFO(RetInfo RET_INFO) {
		this.RET_INFO = RET_INFO;
	}
}
