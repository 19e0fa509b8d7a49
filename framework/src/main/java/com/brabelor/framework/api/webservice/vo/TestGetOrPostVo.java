/*
 * Bundles the WebService and the type string that IWebserviceService.testGetOrPost takes as two
 * arguments, so that one JSON body can carry both.
 */
package com.brabelor.framework.api.webservice.vo;

import com.brabelor.framework.api.webservice.pojo.WebService;
/** Arguments of a call (test get or post vo). */
public class TestGetOrPostVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private WebService iwservice;

	public WebService getIwservice() {
		return iwservice;
	}

	public void setIwservice(WebService iwservice) {
		this.iwservice = iwservice;
	}

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
