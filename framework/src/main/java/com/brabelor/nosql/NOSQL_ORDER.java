package com.brabelor.nosql;

/** A sort direction. */
public enum NOSQL_ORDER {
	ASC, DESC
}
