package com.brabelor.framework.api.context;

/** One step of a service call chain. */
public class ServiceChainContext implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
