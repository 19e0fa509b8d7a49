/*
 * Collects warning messages in one lazily created shared instance's queue, from which a nested
 * thread loops forever, taking each message in arrival order.
 */
package com.brabelor.fast.db.upgrade.util.log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class WarnMsgLogger {
	/**
	 * Volatile lets the unsynchronized first null check see a fully built instance.
	 */
	private static volatile WarnMsgLogger logger=null;
	private BlockingQueue<String> msgQueue = new LinkedBlockingQueue<String>();
	public static WarnMsgLogger getInstance(){
		if(logger==null){
			synchronized(WarnMsgLogger.class){
				if(logger==null){
					logger=new WarnMsgLogger();
				}
			}
		}
		return logger;
	}
	
	/**
	 * 输出日志，
	 */
	private void logger(String msg){
		msgQueue.add(msg);
	}
	
	class LogThread extends Thread{
		@Override
		public void run() {
			while(true){
				try {
					// Blocks until a message is queued.
					String msg=msgQueue.take();
				} catch (Exception e) {
				}
			}
		}
		
	}
	
	
}
