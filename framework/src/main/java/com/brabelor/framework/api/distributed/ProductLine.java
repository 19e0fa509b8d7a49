package com.brabelor.framework.api.distributed;

/** The product lines a service may belong to. */
public enum ProductLine {
	FAST, AUTOMATIC, MQ, MACS, SECINFO, PRODUCTINFO, BASEINFO, UNIFYPAY, UCO, ELECRECO, ATR;

	/** The name shown for the line. */
	public String getValue() {
		return name();
	}

	/** Whether the line is browser-only (ships no client update); none is marked so here. */
	public boolean isBS() {
		return false;
	}
}
