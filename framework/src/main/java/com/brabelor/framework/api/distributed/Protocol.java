package com.brabelor.framework.api.distributed;

/** How a service is called: in this OSGi container, or over HTTP on another node. */
public enum Protocol {
	OSGI, HTTP
}
