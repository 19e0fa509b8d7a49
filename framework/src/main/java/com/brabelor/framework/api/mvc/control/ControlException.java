/*
 * Unchecked exception for a failed control call; each constructor passes its message, its cause or
 * both unchanged to YssRuntimeException.
 */
package com.brabelor.framework.api.mvc.control;

import com.brabelor.framework.api.exception.YssRuntimeException;

/** A failure of a control call. */
public class ControlException extends YssRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes the cause first, unlike the superclass, and swaps the order when passing them on.
	 */
	public ControlException(Throwable cause, String msg) {
		super(msg, cause);
	}

	public ControlException(Throwable cause) {
		super(cause);
	}

	public ControlException(String msg) {
		super(msg);
	}
}
