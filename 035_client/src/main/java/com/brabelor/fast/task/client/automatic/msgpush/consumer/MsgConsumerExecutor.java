/*
 * Collects message strings from offer into a blocking queue, and one background thread passes them
 * to every registered listener in batches. The thread blocks until a message arrives, then sleeps
 * four seconds so that more can collect. It drains up to 5000 queued items and calls each listener
 * with the combined list. The batching repeats while the queue is not empty.
 */
package com.brabelor.fast.task.client.automatic.msgpush.consumer;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.IAutomaticListener;
import com.brabelor.framework.util.YSSThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class MsgConsumerExecutor {
	protected  Logger logger=LogManager.getLogger(getClass());
	List<IAutomaticListener> listeners = new ArrayList<IAutomaticListener>();
	
	LinkedBlockingDeque<String> msg = new LinkedBlockingDeque<String>();
	/**
	 * The single pool thread is taken for good by the endless InsertThread loop submitted in the
	 * constructor.
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(1, new YSSThreadFactory(getClass().getName()));
    public MsgConsumerExecutor(){
    	executor.submit(new InsertThread());
    }
    
    public void addListeners(IAutomaticListener listener) {
    	listeners.add(listener);
    }
	
	public void offer(String autoMsgPushMessage) {
		msg.offer(autoMsgPushMessage);
	}
	
	private class InsertThread extends Thread {
		@Override
		public void run() {
			// InsertThread is run as a task, not started as its own thread, so this renames the
			// pool thread.
			Thread.currentThread().setName("MsgConsumerExecutor");
			while (true) {
				try {
					List<String> models = new ArrayList<String>();
					models.add(msg.take());
					do {
						// 暂停一段时间，汇总队列中的消息后再推送
						Thread.sleep(4000);
						List<String> strMsgs = new ArrayList<String>();
						// With one taken message and 12 waiting, the listeners receive 13 strings;
						// one batch holds at most 1 + 5000.
						msg.drainTo(strMsgs, 5000);// 从队列中获取数据
						for(String strMsg : strMsgs) {
							models.add(strMsg);
						}
						for(IAutomaticListener listener : listeners) {
							listener.handleMessage(models);							
						}
						// A new list is started so that listeners are not handed a list that keeps
						// changing.
						models = new ArrayList<String>();
					} while (!msg.isEmpty() || msg.size() > 0);
				} catch (Exception e) {
					// After any failure the batch in progress is dropped and the loop goes back to
					// waiting on take.
					logger.log("收到模型变更消息失败", e);
				}
			}
		}
	}
}
