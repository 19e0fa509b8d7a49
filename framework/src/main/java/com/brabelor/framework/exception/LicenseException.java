package com.brabelor.framework.exception;

import com.brabelor.framework.api.exception.YssException;

/** The licence check refused: the server answers LICENSE-000001. */
public class LicenseException extends YssException {

	private static final long serialVersionUID = 1L;

	public LicenseException(String message, Throwable cause) {
		super(message, cause);
	}
}
