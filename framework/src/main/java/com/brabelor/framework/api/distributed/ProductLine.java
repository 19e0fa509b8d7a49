package com.brabelor.framework.api.distributed;

/** The product lines a service may belong to. */
public enum ProductLine {
	FAST, AUTOMATIC, MQ, MACS, SECINFO, PRODUCTINFO, BASEINFO, UNIFYPAY, UCO, ELECRECO, ATR
}
