/*
 * Holds one lazily created instance that owns two pools: three worker threads for asynchronous
 * GridFS uploads, and one scheduled thread that runs the cache cleanup.
 */
package com.brabelor.fast.systemmanager.resource.mgr.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * GridFSUploadSingleton.java
 * 资源管理器MongoDB GridFS文件上传线程池
 */
public class GridFSUploadSingleton {
	
	/**
	 * The JVM initialises this holder class once, on the first getInstance call, so the instance
	 * and its pools are created then.
	 */
	private static class SingletonHolder {
		private static final GridFSUploadSingleton INSTANCE = new GridFSUploadSingleton();
	}

	private GridFSUploadSingleton() {

	}

	public static final GridFSUploadSingleton getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	//异步上传文件到GridFS中
	private final ExecutorService executorService=Executors.newFixedThreadPool(3, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            // All three upload threads get the same name.
            return new Thread(r,"资源管理器GridFS文件异步上传线程池");
        }
    });

	//定时删除缓存文件
	private final ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            return new Thread(r,"资源管理器缓存文件定时清理线程池");
        }
    });
	
	public void  submitGridFSUpload(GridFSUploadThread uploadThread){
        executorService.submit(uploadThread);
    }
	
	public void startTimeClear() {
		// The first cleanup runs at once and then every day; each call to this method schedules
		// one more repeating task.
		scheduledExecutorService.scheduleAtFixedRate(new TimeClearThread(), 0, 1L, TimeUnit.DAYS);
	}
}
