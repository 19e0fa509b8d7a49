/*
 * Serves as the OSGi bundle activator for the deployment management platform. start saves the
 * BundleContext in a static field, runs the base activator's startup, then registers the server
 * status check service and the four deploy services with the local service factory. afterStart
 * initializes the runtime, subscribes to the cluster topics for file sync, online users and
 * execution logs, and starts the deploy file-sync consumer. It then launches the system monitor,
 * SQL monitor cleanup and reload, client update cleanup and database status check tasks, most in
 * their own try/catch so one failure is logged and later steps still run. doStop clears the static
 * context and shuts down the monitor, client update and database check tasks.
 */
package com.brabelor.uco.manage.activator;

import com.brabelor.busoper.util.BusiMsgPool;
import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.runtime.clientUpdate.scheduled.ClientUpdateManager;
import com.brabelor.fast.runtime.database.check.DbStatusCheckExecutor;
import com.brabelor.fast.runtime.init.RuntimeInit;
import com.brabelor.fast.task.client.automatic.systeminfo.SystemMonitorExecutor;
import com.brabelor.fast.doctor.client.sqlMonitor.clear.SqlMonitorClearManager;
import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.fast.webplus.support.activator.BaseWebPlusActivator;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.msg.cluster.ClusterTopicSubscriber;
import com.brabelor.framework.msg.mq.TopicNames;
import com.brabelor.uco.deploy.sync.FastDeploySyncSubscriber;
import com.brabelor.uco.manage.service.IServerStatusCheckService;
import com.brabelor.uco.manage.service.impl.ServerStatusCheckService;

import org.osgi.framework.BundleContext;

/**<p>
 * 部署管理平台激活器
 * <p/>
 */
public class ApplicationActivator extends BaseWebPlusActivator {
    static final Logger log = LogManager.getLogger(ApplicationActivator.class);

    public static final String FAST_PLM_PATH = "/fast-deploy";

    /**
     * Each entry is an interface name followed by its implementation class name; start passes
     * index 0 as the service key and index 1 as the implementation to registLocalService.
     */
    private static final String[][] LOCAL_SERVICES = {
            {"com.brabelor.deploy.service.IFastDeployAdmin", "com.brabelor.uco.deploy.FastDeployAdmin"},
            {"com.brabelor.deploy.service.IFastDeployGroup", "com.brabelor.uco.deploy.FastDeployGroup"},
            {"com.brabelor.deploy.service.IFastDeployGroupItem", "com.brabelor.uco.deploy.FastDeployGroupItem"},
            {"com.brabelor.deploy.service.IFastDeployRight", "com.brabelor.uco.deploy.FastDeployRight"}};
    // bundle context
    private static BundleContext context;

    /**
     * Returns the context saved by start; it is null before start runs and again after doStop
     * clears it.
     */
    public static BundleContext getContext() {
        return context;
    }

    /**
     * 启动bundle
     * @param  context BundleContext
     */
    @Override
    public void start(BundleContext context) throws Exception {
        // 设置bundle变量
    	ApplicationActivator.context = context;
        // 调用预加载代码
        super.start(context);
        // This registration is not inside a try/catch, so if it throws, the exception leaves start
        // and none of the LOCAL_SERVICES entries are registered.
        YssServiceFactory.getInstance().registLocalService(IServerStatusCheckService.class
                .getName(),ServerStatusCheckService.class.getName(),"","",false,this.getClass().getName());
        // The services that this bundle's servlets and listeners look up by interface and that no
        // controller registers; one that fails to load is logged and the others still register.
        for (String[] service : LOCAL_SERVICES) {
            try {
                YssServiceFactory.getInstance().registLocalService(service[0], service[1], "", "", false, this.getClass().getName());
            } catch (Exception e) {
                log.log("注册服务" + service[0] + "失败", e);
            }
        }
    }

    /**
     * 启动bundle后执行
     * 可用于初始化相关数据
     *
     * @param bundleContext BundleContext
     */
    @Override
    protected void afterStart(BundleContext bundleContext) {
        // Runs first and is not guarded, so an exception here leaves every subscription and
        // scheduled task below unstarted.
        RuntimeInit.getInstance().init();
        // 注册集群文件同步的消息订阅者
        try {
             // The returned subscriber is not kept and no listener is added, unlike the
             // ONLINE_USER and EXECUTE_LOG topics below.
             ClusterTopicSubscriber.getInstance(TopicNames.CLUSTER_SYNCFILE);
        }catch (Exception e){
            log.log("注册" + TopicNames.CLUSTER_SYNCFILE + "消息监听失败",e);
        }
        // 注册在线用户查询的消息订阅者
        try {
            ClusterTopicSubscriber clusterTopicSubscriber =  ClusterTopicSubscriber.getInstance(TopicNames.ONLINE_USER);
            AppContext appContext = AppContext.getInstance();
            // The AppContext instance is attached as the listener under the key ONLINE_USER.
            clusterTopicSubscriber.addListener("ONLINE_USER", appContext);
        }catch (Exception e){
            log.log("注册" + TopicNames.ONLINE_USER + "消息监听失败",e);
        }
        // 注册集群交易日志收集查询的消息订阅者
        try {
            ClusterTopicSubscriber clusterTopicSubscriber =  ClusterTopicSubscriber.getInstance(TopicNames.EXECUTE_LOG);
            // A new BusiMsgPool is created here and handed to the subscriber as the EXECUTE_LOG
            // listener.
            clusterTopicSubscriber.addListener("EXECUTE_LOG", new BusiMsgPool());
        }catch (Exception e){
            log.log("注册" + TopicNames.EXECUTE_LOG + "消息监听失败",e);
        }

        //注册集群文件同步的消息订阅者
        FastDeploySyncSubscriber fastDeploySyncFile = new FastDeploySyncSubscriber();
        try {
            // Only MQClientException is caught, so any unchecked exception from subscribe leaves
            // afterStart and skips the monitor and scheduled tasks below.
            fastDeploySyncFile.subscribe();
        } catch (MQClientException e) {
            log.log("启动集群文件监听消费者服务失败",e);
        }

        // 启动系统监测线程
        try {
			// The monitor starts only when fast monitoring is enabled; doStop checks the same flag
			// before shutting it down.
			if (DoctorConfig.getInstance().isFastMonitor()) {
				SystemMonitorExecutor.getInstance().startScheduleTask();
			}
		} catch (Exception e) {
			log.log("启动系统监测线程失败",e);
			// shutDown is also reached when the config lookup itself throws, not only when
			// starting the schedule fails.
			SystemMonitorExecutor.getInstance().shutDown();
		}
        // 启动SQL监测清除任务
        try {
			// SQL monitor file cleanup and the task reload below are guarded separately, so either
			// can fail while the other still runs.
			startSqlMonitorDelete();
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error("定时检测sql监控文件线程启动异常！" + ex.getMessage());
		}
        // 启动SQL监测基础表任务
        try {
			// Failures here log only the exception message, without the stack trace.
			startSqlMonitorTaskByDbBase();
		} catch (Exception ex) {
			log.error("检查Sql监控数据库中的任务表异常" + ex.getMessage());
			
		}
        // 启动客户端更新超时清理任务和数据库状态检查任务
        try {
            // Both tasks share one try block, so if ClientUpdateManager.start throws, the database
            // status check never starts.
            ClientUpdateManager.start();
            DbStatusCheckExecutor.getinstance().startScheduleTask();
        } catch (Exception ex) {
            log.log("启动客户端更新清理或数据库状态检查任务失败", ex);
        }

    }

    /**
     * 停止Bundle服务
     */
    @Override
    protected void doStop(BundleContext context) {
        // Cleared first, so getContext returns null from this point on.
        ApplicationActivator.context = null;

        // 停止系统监测线程
        try {
			// Uses the same condition that afterStart used to decide whether to start the monitor.
			if (DoctorConfig.getInstance().isFastMonitor()) {
				SystemMonitorExecutor.getInstance().shutDown();
			}
		} catch (Exception e) {
			log.log("停止系统监测线程失败",e);
		}
        // Not guarded, so an exception from ClientUpdateManager.stop skips the database status
        // check shutdown that follows.
        ClientUpdateManager.stop();
        DbStatusCheckExecutor.getinstance().shutDown();
    }

    /**
     * 注册手工操作类
     *
     * @param bundleContext BundleContext
     */
    @Override
    protected void registerManageInterface(BundleContext bundleContext) {
    }

    /**
     * 注册bundle操作类
     *
     * @param bundleContext BundleContext
     */
    protected void registerBundleOperInterface(BundleContext bundleContext) {
    }

    /**
     * 启动SQL监控文件清除任务
     */
    private void startSqlMonitorDelete() {

    	SqlMonitorClearManager.start();
    }

    /**
     * 根据数据库任务表重新加载SQL监控任务
     */
    private void startSqlMonitorTaskByDbBase() throws Exception {

    	// Declared to throw Exception; afterStart catches it and logs the message.
    	SqlMonitorTool.reloadSqlMonitorTaskByBeginTime();
    }

    /**
     * 获取类
     *
     * @return Class
     */
    @Override
    protected Class<?> getBundleClass() {
        // Returns the runtime class, so a subclass would report itself rather than
        // ApplicationActivator.
        return this.getClass();
    }


}
