package com.brabelor.framework.api.common.co.bizlog;

/** The result a line of a business log's detail shows. */
public enum Status {
	SUCESS, FAIL, WARNING
}
