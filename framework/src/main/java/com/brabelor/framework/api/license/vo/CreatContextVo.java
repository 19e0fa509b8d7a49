/*
 * Serializable carrier of the request and response strings bound from the createRequestContext
 * endpoint's JSON body.
 */
package com.brabelor.framework.api.license.vo;

/** Arguments of a call (creat context vo). */
public class CreatContextVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String request;

	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	private String response;

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
