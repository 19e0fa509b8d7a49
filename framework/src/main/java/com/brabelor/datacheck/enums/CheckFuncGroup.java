package com.brabelor.datacheck.enums;

/** The operation groups that data checks are declared for. */
public enum CheckFuncGroup {
	Add, Edit, Delete
}
