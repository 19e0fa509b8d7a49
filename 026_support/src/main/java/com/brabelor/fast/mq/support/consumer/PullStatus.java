/*
 * Four pull outcomes, from messages found to an illegal offset.
 */
package com.brabelor.fast.mq.support.consumer;

public enum PullStatus {
    FOUND,
    NO_NEW_MSG,
    NO_MATCHED_MSG,
    OFFSET_ILLEGAL
}
