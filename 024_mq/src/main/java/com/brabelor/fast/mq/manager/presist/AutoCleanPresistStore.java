/*
 * Runs one background thread that periodically deletes history records older than a configured
 * number of months, through four services: online/offline, publisher, subscriber and commit log.
 * getInstance hands out the single store object. start must run before any cleaning, since it
 * creates the services the thread later calls. The thread repeats a clean-then-sleep cycle every
 * 30 minutes. It deletes only when the current hour equals the configured delete hour. stop clears
 * the thread's flag and interrupts it so the loop ends.
 */
package com.brabelor.fast.mq.manager.presist;

import com.brabelor.fast.mq.manager.presist.service.ICommitLogService;
import com.brabelor.fast.mq.manager.presist.service.ILogOnlineOfflineService;
import com.brabelor.fast.mq.manager.presist.service.ILogPublisherService;
import com.brabelor.fast.mq.manager.presist.service.ILogSubscriberService;
import com.brabelor.fast.mq.manager.presist.service.impl.CommitLogServiceImpl;
import com.brabelor.fast.mq.manager.presist.service.impl.LogOnlineOfflineServiceImpl;
import com.brabelor.fast.mq.manager.presist.service.impl.LogPublisherServiceImpl;
import com.brabelor.fast.mq.manager.presist.service.impl.LogSubscriberServiceImpl;
import com.brabelor.fast.mq.manager.util.Variables;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.sql.Timestamp;
import java.util.Calendar;

/**
* <p>描述:自动清理MQ历史执行化数据。</p>
*/
public class AutoCleanPresistStore {
    //系统运行日志。
    private Logger logger = LogManager.getLogger(AutoCleanPresistStore.class);
	//自动删除历史执行化信息线程。
	private AutoCleanThread autoCleanThread = null;
    //在线离线日志服务接口。
    private ILogOnlineOfflineService logOnlineOfflineService = null;
    //发布者服务接口。
    private ILogPublisherService logPublisherService = null;
    //订阅者记录服务接口。
    private ILogSubscriberService logSubscriberService = null;
	//历史提交日志记录服务接口。
	private ICommitLogService commitLogService = null;
    //单例变量。
    private static AutoCleanPresistStore autoCleanPresistStore = null;

	/**
	 * The null check and the return both sit inside the class lock, so concurrent first callers
	 * all receive the same object.
	 */
	public static AutoCleanPresistStore getInstance() {
        synchronized(AutoCleanPresistStore.class) {
            if(autoCleanPresistStore == null) {
            	autoCleanPresistStore = new AutoCleanPresistStore();
            }
            return autoCleanPresistStore;
        }
	}

	/**
	 * 启动自动删除设定期限前的数据。<br>
	 */
	public synchronized void start() throws Exception {
        // Each service is created only while still null, so calling start again reuses the
        // existing ones. They must exist before the thread starts, because autoClean calls them
        // with no null checks.
        if (logOnlineOfflineService == null) {
            logOnlineOfflineService = new LogOnlineOfflineServiceImpl();
        }
        if (logPublisherService == null) {
        	logPublisherService = new LogPublisherServiceImpl();
        }
        if (logSubscriberService == null) {
        	logSubscriberService = new LogSubscriberServiceImpl();
        }
		if (commitLogService == null) {
			commitLogService = new CommitLogServiceImpl();
		}
        // A new thread is made only when there is none or the previous one has had its flag
        // cleared. A second start while one is running does not launch a second loop.
        if (autoCleanThread == null || !autoCleanThread.running) {
        	autoCleanThread = new AutoCleanThread();
        	//启动线程任务。
        	autoCleanThread.start();
        }
	}
	
	/**
	 * 停止自动删除设定期限前的数据。
	 */
	public void stop() {
		if (autoCleanThread == null) {
			return;
		}
		// The flag is cleared before the interrupt. The sleeping thread then wakes with an
		// InterruptedException, which is logged, sees running is false, and exits without waiting
		// out the 30 minutes.
		autoCleanThread.Stop();
		autoCleanThread.interrupt();
	}
	
	/**
	* <p>描述:自动清理MQ历史执行化数据。</p>
	*/
	private class AutoCleanThread extends Thread {
		//停止线程执行标志变量，true继续执行，false不继续执行，结束该线程。
		private volatile boolean running = true;
		
		@Override
		public void run() {
			logger.debug("\u542f\u52a8\u81ea\u52a8\u6e05\u9664\u5386\u53f2\u6267\u884c\u5316\u6570\u636e\u4efb\u52a1\u3002");

			// Each pass cleans and then sleeps 1000*60*30 = 1,800,000 ms. Exceptions from either
			// step are only logged, so one failed pass does not end the loop.
			while (this.running) {
				try {
					autoClean();
				} catch (Exception e) {
					logger.log("\u6267\u884c\u81ea\u52a8\u6e05\u9664\u5386\u53f2\u6267\u884c\u5316\u6570\u636e\u5f02\u5e38!", e);
				}
				try {
					//休息30分钟。
					Thread.sleep(1000L * 60 * 30);
				}
				catch (Exception e) {
					logger.log("\u6267\u884c\u81ea\u52a8\u6e05\u9664\u5386\u53f2\u6267\u884c\u5316\u6570\u636e\u5f02\u5e38!", e);
				}
			}
			logger.debug("\u505c\u6b62\u81ea\u52a8\u6e05\u9664\u5386\u53f2\u6267\u884c\u5316\u6570\u636e\u4efb\u52a1\u3002");
		}
		
		public void Stop() {
			this.running = false;
		}
		
		/**
		 * 自动删除执行化数据。<br>
		 */
		private void autoClean() {
            Timestamp currentTimestamp = Util.getCurrentDate();
            //检查系统当前时间是否为设定的系统整理处理时间。
            Calendar calendar = Calendar.getInstance();
            // Nothing is deleted unless HOUR_OF_DAY equals the configured hour. Because the loop
            // wakes every 30 minutes, this check can pass on two passes within that same hour.
            calendar.setTimeInMillis(currentTimestamp.getTime());
            //时间未到跳出。
            if (calendar.get(Calendar.HOUR_OF_DAY) != Variables.getPresistKeepDelHour()) {
            	return;
            }
            //取系统当前时间应保留的数据时间。
            calendar.add(Calendar.MONTH, -1 * Variables.getPresistKeepMonths());
            // Example: with keep-months 3, the cutoff is the current day and time three calendar
            // months back. Calendar clamps the day, so a 31st minus one month lands on the last
            // day of a shorter month.
            Timestamp expireTimestamp = new Timestamp(calendar.getTimeInMillis());
            //删除在线离线表数据。
            logOnlineOfflineService.deleteExpire(expireTimestamp);
            //删除发布记录表数据。
            logPublisherService.deleteExpire(expireTimestamp);
            //删除订阅记录表数据。
            logSubscriberService.deleteExpire(expireTimestamp);
			//删除历史提交日志记录表数据。
			commitLogService.deleteExpire(expireTimestamp);
		}
	}
}
