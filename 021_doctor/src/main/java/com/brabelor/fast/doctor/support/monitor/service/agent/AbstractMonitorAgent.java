/*
 * Runs a subclass's sampling on its own single-thread daemon scheduler, registered in a static map
 * under the concrete class name. start() replaces and shuts down any scheduler already registered
 * for that class. runOnce() calls beforeAgent, agent, the send and afterAgent in that order, and
 * catches every Throwable, so a failing run never ends the periodic schedule.
 */
package com.brabelor.fast.doctor.support.monitor.service.agent;

import com.brabelor.fast.doctor.support.monitor.pojo.agent.AgentResult;
import com.brabelor.fast.doctor.support.monitor.pojo.agent.AgentSource;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 监控探针基类：start() 按配置周期（秒）执行 beforeAgent → agent → 将结果交给监控数据接收服务
 * (IMonitorAgentService，按探针的监控类型与分区键) → afterAgent。
 * 每个探针实现类只有一个调度线程，以类名登记，故另建的同类实例调用 stop() 也停止运行中的探针。
 */
public abstract class AbstractMonitorAgent {

	/**
	 * One scheduler per concrete agent class, keyed by its full class name. The map is concurrent
	 * so that start() and stop() can be called from different threads.
	 */
	private static final Map<String, ScheduledExecutorService> POOLS = new ConcurrentHashMap<String, ScheduledExecutorService>();

	protected final Logger logger = LogManager.getLogger(getClass());

	protected final DoctorConfig.AgentConfig config;

	public AbstractMonitorAgent(DoctorConfig.AgentConfig config) {
		this.config = config;
	}

	/** The monitor type (the topic) the results go to. */
	public abstract String getMontiorType();

	/** One sample. */
	public abstract AgentResult agent() throws Exception;

	/** Whether this run samples. */
	protected boolean beforeAgent() {
		return true;
	}

	protected void afterAgent(AgentResult result) {
	}

	public void start() {
		final String name = getClass().getName();
		final String threadName = "YSS-MONITOR-AGENT-" + getClass().getSimpleName();
		ScheduledExecutorService pool = Executors.newScheduledThreadPool(1, new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, threadName);
				// Daemon thread, so a running agent does not keep the JVM alive.
				t.setDaemon(true);
				return t;
			}
		});
		// put hands back the previous scheduler for this class; shutting it down stops a second
		// start() from leaving two schedules sampling side by side. With the JDK scheduled pool,
		// shutdown also cancels the old periodic task.
		ScheduledExecutorService old = POOLS.put(name, pool);
		if (old != null) {
			old.shutdown();
		}
		// First run is immediate, then every config.period seconds; a period of zero or less makes
		// the JDK reject the schedule. A periodic task that throws is never run again, which is
		// why runOnce catches everything.
		pool.scheduleAtFixedRate(new Runnable() {
			public void run() {
				runOnce();
			}
		}, 0, config.period, TimeUnit.SECONDS);
	}

	/**
	 * Looks the scheduler up by class name, not by instance, so any instance of the same class
	 * stops it. A second stop() finds nothing and does nothing.
	 */
	public void stop() {
		ScheduledExecutorService pool = POOLS.remove(getClass().getName());
		if (pool != null) {
			pool.shutdown();
		}
	}

	/** One run; its errors are logged so that the schedule goes on. */
	void runOnce() {
		try {
			if (!beforeAgent()) {
				return;
			}
			AgentResult result = agent();
			// A null result, or one without strData, is not sent but still reaches afterAgent,
			// which must therefore accept null.
			if (result != null && result.getStrData() != null) {
				try {
					AgentSource source = new AgentSource();
					// The source names this node by its host name and its RPC ip and port, so the
					// receiver can tell nodes apart.
					source.setHostName(InetAddress.getLocalHost().getHostName());
					source.setIp(RpcConstants.RPC_CONFIG.getIp());
					source.setPort(RpcConstants.RPC_CONFIG.getPort());
					YssServiceFactory.getInstance().createService(IMonitorAgentService.class)
							.monitor(source, result.getStrData(), getMontiorType(), result.getPartitionKey());
				} catch (Exception e) {
					// A send failure is caught here, apart from the outer catch, so afterAgent
					// still runs for this sample.
					logger.error("探针数据发送失败：" + getClass().getName() + "，" + e.getMessage(), e);
				}
			}
			afterAgent(result);
		} catch (Throwable e) {
			// Catches Throwable, Errors included, so that the next scheduled run still happens.
			logger.error("探针执行失败：" + getClass().getName() + "，" + e.getMessage(), e);
		}
	}
}
