/*
 * Integer codes for client failures in reaching brokers, name servers and topics, numbered 10001
 * through 10005.
 */
package com.brabelor.fast.mq.support.common;

public class ClientErrorCode {
    public static final int ConnectBrokerException = 10001;
    public static final int AccessBrokerTimeout = 10002;
    public static final int BrokerNotExistException = 10003;
    public static final int NoNameServerException = 10004;
    public static final int NotFoundTopicException = 10005;
}
