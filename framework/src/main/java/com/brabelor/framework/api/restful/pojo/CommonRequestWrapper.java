package com.brabelor.framework.api.restful.pojo;

import java.io.Serializable;

/** Base of the body of a REST request that a REST service takes as one JSON object. */
public class CommonRequestWrapper implements Serializable {

	private static final long serialVersionUID = 1L;
}
