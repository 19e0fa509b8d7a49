/*
 * Bounded blocking FIFO of MessageTree items backed by a LinkedBlockingQueue, with non-blocking
 * and blocking adds and batch or timed removal.
 */
package com.brabelor.fast.monitor.core.message;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 简单实现的阻塞队列
 * @className: MessageQueue
 * @description: 
 */
public class MessageQueue {
	private BlockingQueue<MessageTree> m_queue;

	/**
	 * size is the fixed capacity and must be positive.
	 */
	public MessageQueue(int size) {
		m_queue = new LinkedBlockingQueue<MessageTree>(size);
	}

	/**
	 * Leaves m_queue null, so it is only for subclasses that override every method.
	 */
	public MessageQueue() {

	}

	public void addAll(List<MessageTree> trees) {
		// Adds each tree with put, waiting for space when the queue is full.
		for (MessageTree tree : trees) {
			put(tree);
		}
	}

	/**
	 * Returns false at once when full.
	 */
	public boolean offer(MessageTree tree) {
		return m_queue.offer(tree);
	}

	/**
	 * Blocks while full; if interrupted, the tree is dropped and the interrupt flag is set again.
	 */
	public void put(MessageTree tree) {
		try {
			m_queue.put(tree);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public List<MessageTree> getBySize(int batchSize){
		List<MessageTree> results = new ArrayList<MessageTree>();
		m_queue.drainTo(results, batchSize);
		return results;
	}

	public MessageTree peek() {
		return m_queue.peek();
	}

	/**
	 * Waits up to 5 ms, then returns null; an interrupt also gives null.
	 */
	public MessageTree poll() {
		try {
			return m_queue.poll(5, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			return null;
		}
	}

	public int size() {
		return m_queue.size();
	}
}
