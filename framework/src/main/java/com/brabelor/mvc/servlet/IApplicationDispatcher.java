package com.brabelor.mvc.servlet;

import com.brabelor.framework.api.exception.YssException;

/** Routes a client request to a service of this node (dispatched) or of another app (osgiDispatched); dispatch answers the wire form. */
public interface IApplicationDispatcher {

	String dispatch(String reqStr) throws YssException;

	boolean dispatched();

	boolean osgiDispatched();
}
