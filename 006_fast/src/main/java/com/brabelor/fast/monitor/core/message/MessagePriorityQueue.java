/*
 * Priority version of MessageQueue: it calls the no-argument parent constructor and overrides
 * every method to use its own PriorityBlockingQueue, ordered by the given comparator.
 */
package com.brabelor.fast.monitor.core.message;

import com.brabelor.fast.doctor.support.monitor.service.message.MessageTree;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 优先级队列
 * @className: MessagePriorityQueue
 * @description: 
 */
public class MessagePriorityQueue extends MessageQueue  {
	private PriorityBlockingQueue<MessageTree> m_queue;

	/**
	 * size is only the starting capacity; the queue grows, so offer always returns true and put
	 * never blocks.
	 */
	public MessagePriorityQueue(int size, Comparator<MessageTree> comparator) {
		m_queue = new PriorityBlockingQueue<MessageTree>(size, comparator);
	}

	@Override
	public boolean offer(MessageTree tree) {
		return m_queue.offer(tree);
	}

	@Override
	public void put(MessageTree tree) {
		m_queue.put(tree);
	}

	@Override
	public void addAll(List<MessageTree> trees) {
		m_queue.addAll(trees);
	}

	/**
	 * Takes up to batchSize trees without waiting; an empty queue gives an empty list.
	 */
	@Override
	public List<MessageTree> getBySize(int batchSize){
		List<MessageTree> results = new ArrayList<MessageTree>();
		m_queue.drainTo(results, batchSize);
		return results;
	}

	@Override
	public MessageTree peek() {
		return m_queue.peek();
	}

	/**
	 * Waits at most 5 ms; returns null on timeout or interrupt.
	 */
	@Override
	public MessageTree poll() {
		try {
			return m_queue.poll(5, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			return null;
		}
	}

	@Override
	public int size() {
		return m_queue.size();
	}
}
