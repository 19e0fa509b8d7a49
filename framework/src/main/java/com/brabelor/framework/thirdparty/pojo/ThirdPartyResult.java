package com.brabelor.framework.thirdparty.pojo;

/** The answer of a third-party authentication. */
public class ThirdPartyResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

}
