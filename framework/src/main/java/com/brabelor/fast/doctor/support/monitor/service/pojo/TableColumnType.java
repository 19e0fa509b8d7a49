package com.brabelor.fast.doctor.support.monitor.service.pojo;

/** The type of a monitor data table column. */
public enum TableColumnType {
	STRING
}
