package com.brabelor.framework.api.common.co;

/** Root of the platform's beans. */
public class BaseBean implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
