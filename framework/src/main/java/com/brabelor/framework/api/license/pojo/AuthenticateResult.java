package com.brabelor.framework.api.license.pojo;

/** The answer of a licence resource check. */
public class AuthenticateResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

}
