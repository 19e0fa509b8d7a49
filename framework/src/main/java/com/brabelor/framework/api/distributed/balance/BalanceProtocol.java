package com.brabelor.framework.api.distributed.balance;

/** How calls to an application's nodes are balanced: by caller address, by weight, in turn, or by load. */
public enum BalanceProtocol {
	IPHASH, WEIGHT, POLLING, PRESSURE
}
