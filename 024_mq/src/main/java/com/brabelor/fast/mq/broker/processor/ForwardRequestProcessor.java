/*
 * Plugs into the RocketMQ remoting layer as a Netty request processor and keeps the
 * BrokerController passed to its constructor.
 */
package com.brabelor.fast.mq.broker.processor;

import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.remoting.netty.NettyRequestProcessor;
import org.apache.rocketmq.remoting.protocol.RemotingCommand;

import io.netty.channel.ChannelHandlerContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ForwardRequestProcessor implements NettyRequestProcessor {
    private static final Logger log = LoggerFactory.getLogger("FastMqBroker");

    private final BrokerController brokerController;

    public ForwardRequestProcessor(BrokerController brokerController) {
        this.brokerController = brokerController;
    }

    @Override
    public RemotingCommand processRequest(ChannelHandlerContext ctx, RemotingCommand request) {
        return null;
    }

    /**
     * Returning false tells the remoting layer never to reject requests for this processor, so
     * none are turned away before processRequest.
     */
    @Override
    public boolean rejectRequest() {
        return false;
    }
}
