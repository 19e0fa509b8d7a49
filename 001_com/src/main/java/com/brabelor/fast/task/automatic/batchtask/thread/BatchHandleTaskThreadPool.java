package com.brabelor.fast.task.automatic.batchtask.thread;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.executor.StandardThreadExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

import net.sf.json.JSONObject;

/**
 * Each instance tracks its own batches and results, but every instance submits to the one static
 * executor.
 */
public class BatchHandleTaskThreadPool{
	
	private static final Logger LOGGER = LogManager.getLogger(BatchHandleTaskThreadPool.class);
	public static  StandardThreadExecutor taskExecutor ;
	
	public static void stop() {
		try {
			taskExecutor.stop();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	//线程入参队列，按调用顺序入队，FIFO
	private LinkedBlockingQueue<List<BatchHandleTaskThread>> queue = new LinkedBlockingQueue<List<BatchHandleTaskThread>>();
	//调用执行返回结果集合
	private List<Future<String>> results = new ArrayList<Future<String>>();

	
	/**
	 * 将一批待执行的线程任务加入队列
	 * @param threads 待执行的线程任务集合
	 * 
	 */
	public  void join(List<BatchHandleTaskThread> threads) {
		// num holds the size of the latest batch only, not a running total; an empty batch is not
		// queued but still sets num to 0.
		num = threads.size();
		if(num >0){
			synchronized (this) {
				queue.add(threads);
			}
		}
	}
	
	/**
	 * 依次取出队列中最早的线程任务请求执行
	 * 
	 */
	public void start() {
		// Only the oldest batch is submitted per call, so start must be called once for each
		// joined batch.
		synchronized (this) {
			if(!queue.isEmpty()) {
				List<BatchHandleTaskThread> threads=queue.remove();
				if(threads.size()>0){
					threads.forEach(t->{
						Future<String> f = taskExecutor.submit(t);
						results.add(f);
					});
				}
			}
		}
	}
	
	/**
	 * 获取异步线程执行结果
	 * @return
	 */
	public synchronized List<String> getResults(){
		List<String> list = new ArrayList<String>();
		// Finished futures are removed and counted once, so later calls return only new results; a
		// task that threw is counted, adds no entry and is kept among the failures.
		for (Iterator<Future<String>> iterator = results.iterator(); iterator.hasNext();) {
			Future<String> f = iterator.next();
			//如果已经执行完成且未被取消，将结果存入LIST中
			if(f.isDone() && !f.isCancelled()) {
				try {
					String result = f.get();
					list.add(result);
					// an operation that refuses (its message) or fails is done but not a success
					if (!StringUtil.IsNullOrEmpty(result) && !"SUCCESS".equalsIgnoreCase(result)) {
						failures.add(result);
					}
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
					failures.add(String.valueOf(e.getCause() == null ? e : e.getCause()));
				} finally {
					iterator.remove();
					completeThread();
				}
			}
		}
		// Once completeNum reaches num and no future is still running, the remaining futures are
		// dropped, so getThreadJobIsDone then reports true.
		if(completeNum >= num && results.stream().allMatch(Future::isDone)){
			results.clear();
		}
		return list;
	}
	
	//总线程数
	private int num = 0;
	//已完成的线程数
	private int completeNum = 0;
	//未成功的操作的结果
	private List<String> failures = new ArrayList<String>();

	//批处理异步执行线程池
	static{
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		Properties properties;
		try {
			properties = propertiesUtil.getRuntimeProperties();
			// Example: threadcount 12 gives 8 spare and 12 max threads; threadcount 4 gives 4
			// spare and 8 max; a non-numeric value uses 8.
			int taskexecutecount = 8;
			try {
				taskexecutecount = Integer.valueOf(properties.getProperty("com.brabelor.fast.task.automatic.taskexecute.threadcount", "8"));
			} catch (Exception e) {
				taskexecutecount=8;
			}finally {
				int initSize = Math.min(8, taskexecutecount);
				int maxSize = Math.max(8, taskexecutecount);
				taskExecutor = new StandardThreadExecutor();
				taskExecutor.setMaxThreads(maxSize);
				taskExecutor.setMinSpareThreads(initSize);
				taskExecutor.setNamePrefix("BatchHandleTask_TaskExecutor");
				taskExecutor.start();
			}
		} catch (Exception e) {
			// If the runtime properties cannot be read, the executor is never created and
			// taskExecutor stays null.
			LOGGER.info(e.getMessage(), e);
		}
	}
	
	public synchronized void completeThread(){
		this.completeNum ++;
	}
	
	/**
	 * 获取异步线程执行进度
	 * @return
	 */
	public String getProgress(){
		// Drains finished futures first so completeNum is current; the drained results are not
		// returned here.
		getResults();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("completeNum", completeNum+"");
		map.put("total", num+"");
		map.put("failNum", failures.size()+"");
		map.put("failMsg", String.join(";", failures));
		return JSONObject.fromObject(map).toString();
	}
	
	/**
	 * 获取当前队列中的线程任务是否已全部执行完成
	 * @return
	 */
	public boolean getThreadJobIsDone(){
		// Also true before any batch has been started.
		return this.results.size()==0;
	}
}
