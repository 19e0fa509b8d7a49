package com.brabelor.fast.doctor.support.monitor.service.message;

/** The kind of a monitoring message: system data of a node. */
public enum MessageType {
	SYSTEM
}
