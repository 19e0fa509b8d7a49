/*
 * Wires the task client bundle into the OSGi container. start registers the consumer-registration
 * and query-param services on the bundle context, lets the base activator start, then derives this
 * node's executor ID. afterStart adds a ZooKeeper child listener for query-param configuration and
 * launches a background thread. That thread waits for every bundle to start, then creates the
 * message consumers and releases the scheduler locks held under the executor ID. afterStart also
 * starts system monitoring. cleanSchedulerLock reads the executor ID that start assigns, so the ID
 * has to be set before that thread reaches it.
 */
package com.brabelor.fast.task.client.activator;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.remoting.common.RemotingUtil;
import com.brabelor.fast.servicecenter.support.registry.zookeeper.ZookeeperRegistry;
import com.brabelor.fast.task.client.automatic.msgpush.consumer.LocalDataServiceExitConsumer;
import com.brabelor.fast.task.client.automatic.msgpush.kjdp.LogMsgConsumerExecutor;
import com.brabelor.fast.task.client.automatic.msgpush.service.ConsumerRegistService;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamListener;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamService;
import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.client.automatic.systeminfo.SystemMonitorExecutor;
import com.brabelor.fast.task.client.automatic.test.UserConferenceSchedule;
import com.brabelor.fast.task.client.coordinator.mq.TaskExecuteConsumer;
import com.brabelor.fast.task.client.executor.Executor;
import com.brabelor.fast.task.support.coordinator.lock.service.ITaskLockService;
import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.msgpush.service.IConsumerRegistService;
import com.brabelor.framework.api.task.msgpush.service.IQueryParamService;
import com.brabelor.framework.api.util.StringUtil;

import java.util.concurrent.TimeUnit;

import org.osgi.framework.BundleContext;

public class TaskClientActivator extends BaseInternalApplicationActivator {
	
	@Override
	public void start(BundleContext context) throws Exception{
		// Both services are registered before super.start, so they are already on the bundle
		// context by the time the base activator starts.
		IConsumerRegistService ps = new ConsumerRegistService();
		context.registerService(IConsumerRegistService.class, ps, null);
		context.registerService(IQueryParamService.class, new QueryParamService(), null);
		super.start(context);
		String remoteIP = FastMqConfig.getBrokerIp();
		Executor.EXECUTOR_ID= StringUtil.IsNullOrEmpty(remoteIP)?RemotingUtil.getLocalAddress():remoteIP;
		Executor.EXECUTOR_ID = Executor.EXECUTOR_ID+AppContext.getInstance().getCurrentNode().getPort();
	}
	
	protected void afterStart(BundleContext bundleContext) {
		/*
		 * 增加对供参注册表变化监控，实现各节点动态增加供参监听供参查询请求配置，
		 * 到zk上检索到相关供参配置时，取出对应mq订阅数据变化
		 */
		ZookeeperRegistry.getInstance().getZkClient().addChildListener("/yss"+QueryParamServiceHelper.QUERY_PARAM_ROOT_PARAM ,new QueryParamListener());
		
		/*
		 * 释放本节点对定时任务的锁
		 */
		Thread t=new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Polls every 5 seconds until all bundles report started. An interrupt is
				// swallowed and the loop simply continues, so this check is the only way out.
				while(true){
					try {
						Thread.sleep(1000*5);
					} catch (InterruptedException e) {
					}
					if(BaseActivator.allBundleStarted()){
						break;
					}
				}
				// The consumers subscribe once every bundle has started, the bus's name server and
				// broker (started by the bus bundle's start thread) among them; getInstance creates
				// these singletons.
				TaskExecuteConsumer.getInstance();
				LocalDataServiceExitConsumer.getInstance();
				LogMsgConsumerExecutor.getInstance();
				// Retries until cleanSchedulerLock succeeds, with no limit on attempts. The first
				// retry follows a failure immediately, and later ones are spaced 2 seconds apart.
				boolean flag = cleanSchedulerLock();
				while(!flag){
					flag = cleanSchedulerLock();
					try {
						TimeUnit.SECONDS.sleep(2);
					} catch (InterruptedException e) {
					}
				}
			}
		});
		t.start();
		// Runs on the calling thread right after the background thread is launched, without
		// waiting for the bundles or for the lock cleanup.
		SystemMonitorExecutor.getInstance().startScheduleTask();
	}
    
	/**
	 * Returns true only when the lock service could be obtained from the service factory and
	 * cleanAllLocks for this executor ID returned without throwing. A failure to create the
	 * service and a failure while cleaning both yield false, so the caller retries.
	 */
	private boolean cleanSchedulerLock(){
		boolean flag = false;
		ITaskLockService taskLock = null;
		try{
			try{
				taskLock = YssServiceFactory.getInstance().createService(ITaskLockService.class);
			}catch(Exception e){
				taskLock = null;
			}
			if(taskLock != null){
				taskLock.cleanAllLocks(Executor.EXECUTOR_ID);
				flag = true;
			}
		}catch(Exception e){
			flag = false;
		}
		return flag;
	}
	
	@Override
	public void stop(BundleContext context) throws Exception{
		// The base stop runs first, then the conference schedule is stopped.
		super.stop( context);
		UserConferenceSchedule.stop();
	}

	@Override
	protected void registerService(BundleContext context) throws Exception{
		super.registerService(context);
		// Registers the deploy service implementation by interface and class name strings,
		// attributed to this activator's class name.
		YssServiceFactory.getInstance().registLocalService("com.brabelor.fast.task.support.automatic.deploy.service.IAutomaticTaskDeployService", "com.brabelor.fast.task.client.automatic.deploy.AutomaticTaskDeployService", "", "", false, getClass().getName());
	}
	

	protected void doStop(BundleContext context) {
		// getInstance creates the consumer if it does not exist yet, so closing it here does not
		// depend on afterStart's thread having reached it.
		TaskExecuteConsumer.getInstance().close();
	}

	/**
	 * Overridden with an empty body, as are the two hooks below, so this bundle registers nothing
	 * through them.
	 */
	protected void registerForWorkflow(BundleContext context) {
		
	}

	protected void registerManageInterface(BundleContext context) {
	}

	protected void registerBundleOperInterface(BundleContext context) {
	}
	

}
