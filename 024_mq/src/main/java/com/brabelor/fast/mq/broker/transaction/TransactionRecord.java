package com.brabelor.fast.mq.broker.transaction;

/**
 * One prepared-transaction entry kept by a TransactionStore.
 */
public class TransactionRecord {
}
