/*
 * Hands out one shared factory. Its createMessageTree gives each new MessageTree a fresh random
 * UUID.
 */
package com.brabelor.fast.doctor.support.monitor.service.productor;

import java.util.UUID;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;

/** Makes monitor messages, each with a new message id. */
public class MessageTreeFactory {

	private static final MessageTreeFactory instance = new MessageTreeFactory();

	public static MessageTreeFactory getInstance() {
		return instance;
	}

	public MessageTree createMessageTree() {
		MessageTree tree = new MessageTree();
		// This single UUID string fills both the message id and the uuid, so the two always match
		// for a tree made here.
		String id = UUID.randomUUID().toString();
		tree.setMessageId(id);
		tree.setUuid(id);
		return tree;
	}
}
