package com.brabelor.fast.mq.support.api;

import com.brabelor.fast.mq.support.consumer.listener.MessageListenerConcurrently;

/**
 * Adds nothing to MessageListenerConcurrently and only gives that listener type this name.
 */
public interface YssMsgListener extends MessageListenerConcurrently {

}
