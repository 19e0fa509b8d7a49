package com.brabelor.framework.enums;

/** The moment a data check applies: on input of the data. */
public enum CheckType {
	input
}
