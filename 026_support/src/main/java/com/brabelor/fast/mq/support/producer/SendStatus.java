package com.brabelor.fast.mq.support.producer;

/**
 * Send message status enumeration.
 */
public enum SendStatus {
    /**
     * The FOMP shell path sets only SEND_OK. A failed batch leaves the status null.
     */
    SEND_OK,
    FLUSH_DISK_TIMEOUT,
    FLUSH_SLAVE_TIMEOUT,
    SLAVE_NOT_AVAILABLE,
}
