/*
 * Registers this bundle's local services and, once the bundle has started, brings up the monitor
 * probes configured in DoctorConfig. registerService maps each entry of SERVICES from its
 * interface name to its implementation class name in YssServiceFactory. afterStart builds each
 * enabled agent by reflection and starts it, then starts the SQL monitor clearer and reloads SQL
 * monitor tasks. doStop runs only while DoctorConfig is enabled; it builds each enabled agent the
 * same way and calls stop on it.
 */
package com.brabelor.fast.doctor.client.activator;

import com.brabelor.fast.doctor.client.cachemonitor.service.impl.CacheMonitorServerService;
import com.brabelor.fast.doctor.client.monitor.automatic.service.impl.SystemInfoMonitorService;
import com.brabelor.fast.doctor.client.sqlMonitor.clear.SqlMonitorClearManager;
import com.brabelor.fast.doctor.client.sqlMonitor.service.impl.SqlMonitorClearService;
import com.brabelor.fast.doctor.client.sqlMonitor.service.impl.SqlMonitorServerService;
import com.brabelor.fast.doctor.support.cachemonitor.service.ICacheMonitorServerService;
import com.brabelor.fast.doctor.support.monitor.automatic.service.ISystemInfoMonitorService;
import com.brabelor.fast.doctor.support.monitor.service.agent.AbstractMonitorAgent;
import com.brabelor.fast.runtime.support.sqlMonitor.service.ISqlMonitorClearService;
import com.brabelor.fast.runtime.support.sqlMonitor.service.ISqlMonitorServerService;
import com.brabelor.fast.runtime.support.sqlMonitor.util.SqlMonitorTool;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.monitor.DoctorConfig;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.Map;

import org.osgi.framework.BundleContext;

/**
 * 描述：启动bundle
 */
public class DoctorClientActivator extends BaseInternalApplicationActivator {
    /**
     * Per-instance logger used for every start and stop message of the agents and SQL monitor
     * steps.
     */
    private final Logger logger = LogManager.getLogger(DoctorClientActivator.class);

    /** interface -> implementation of the services that the servlet, the clearer and the central console find through YssServiceFactory. */
    private static final Class<?>[][] SERVICES = { { ISqlMonitorServerService.class, SqlMonitorServerService.class },
            { ISqlMonitorClearService.class, SqlMonitorClearService.class },
            { ICacheMonitorServerService.class, CacheMonitorServerService.class },
            { ISystemInfoMonitorService.class, SystemInfoMonitorService.class } };

    @Override
    protected synchronized void registerService(BundleContext context) throws Exception {
        super.registerService(context);
        for (Class<?>[] s : SERVICES) {
            YssServiceFactory.getInstance().registLocalService(s[0].getName(), s[1].getName(), null, null,
                    loadServiceToNewMap, getClass().getName());
        }
    }

    @Override
    protected void afterStart(BundleContext bundleContext) {
        // Each key is a fully qualified agent class name, and its value is that agent's settings.
        // Agents marked not enabled are skipped, and one agent failing to load or start is logged
        // without stopping the loop.
        Map<String, DoctorConfig.AgentConfig> agentConfigs = DoctorConfig.getInstance().getAgentConfig();
        for (Map.Entry<String, DoctorConfig.AgentConfig> agentConfig : agentConfigs.entrySet()) {
            String implClass = agentConfig.getKey();
            DoctorConfig.AgentConfig config = agentConfig.getValue();
            if (!config.enable) {
                continue;
            }
            try {
                // The class needs a public constructor whose single parameter type is exactly the
                // runtime class of config, because getConstructor matches config.getClass() and
                // not a supertype.
                AbstractMonitorAgent agentService = (AbstractMonitorAgent)
                    Class.forName(implClass).getConstructor(config.getClass()).newInstance(config);
                agentService.start();
                logger.log("启动探针服务：" + implClass + ",成功,实现类为：{},周期为{}秒",
                    new Object[]{implClass, config.period});
            } catch (Exception e) {
                logger.log("启动探针服务：" + implClass + ",失败", e);
            }
        }
        // The clearer and the task reload each have their own try, so a failure in one still lets
        // the other run and still reaches super.afterStart. Only the exception message is logged,
        // not its stack trace.
        try {
            this.startSqlMonitorDelete();
        } catch (Exception ex) {
            logger.error("定时检测sql监控文件线程启动异常！" + ex.getMessage());
        }

        try {
            startSqlMonitorTaskByDbBase();
        } catch (Exception ex) {
            logger.error("检查Sql监控数据库中的任务表异常" + ex.getMessage());
        }
        // The superclass's afterStart runs last, after every agent and SQL monitor step has been
        // tried.
        super.afterStart(bundleContext);
    }

    private void startSqlMonitorDelete() {
        SqlMonitorClearManager.start();
    }

    private void startSqlMonitorTaskByDbBase() throws Exception {
        // Declared to throw, so any failure surfaces in afterStart's catch and is logged there.
        SqlMonitorTool.reloadSqlMonitorTaskByBeginTime();
    }

    protected void doStop(BundleContext context) {
        // Nothing is stopped when DoctorConfig as a whole is disabled, even for agents marked
        // enabled.
        if (DoctorConfig.getInstance().isEnable()) {
            Map<String, DoctorConfig.AgentConfig> agentConfigs = DoctorConfig.getInstance().getAgentConfig();
            for (Map.Entry<String, DoctorConfig.AgentConfig> agentConfig : agentConfigs.entrySet()) {
                String implClass = agentConfig.getKey();
                DoctorConfig.AgentConfig config = agentConfig.getValue();
                if (!config.enable) {
                    continue;
                }
                try {
                    // Uses the same lookup rule as afterStart: a constructor taking exactly the
                    // config's runtime class.
                    AbstractMonitorAgent agentService = (AbstractMonitorAgent) Class.forName(implClass).getConstructor(config.getClass())
                            .newInstance(config);
                    agentService.stop();
                    logger.log("停止探针服务：" + implClass + ",成功,实现类为：{},周期为{}秒", new Object[]{implClass, config.period});
                } catch (Exception e) {
                    logger.log("停止探针服务：" + implClass + ",失败", e);
                }
            }
        }
    }

    /**
     * The empty body means this activator adds nothing of its own at this step.
     */
    @Override
    protected void registerManageInterface(BundleContext context) {

    }

    /**
     * Left empty like registerManageInterface, so nothing is registered here either.
     */
    @Override
    protected void registerBundleOperInterface(BundleContext context) {

    }
}
