/*
 * Wraps an exception from password history data access in the framework's DataAccessException
 * type.
 */
package com.brabelor.fast.atomicdata.pwdadm.ex;

import com.brabelor.framework.api.exception.DataAccessException;

/**
 * 数据访问异常
 */
public class PwdHistDataAccessException extends DataAccessException {

	private static final long serialVersionUID = 2629543168362319063L;

	public PwdHistDataAccessException(Exception ex) {
		super(ex);
	}
}
