package com.brabelor.framework.api.webservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A web service the platform knows. */
public class WebService extends BasePojo {

	private static final long serialVersionUID = 1L;

}
