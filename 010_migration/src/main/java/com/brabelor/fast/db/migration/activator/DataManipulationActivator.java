package com.brabelor.fast.db.migration.activator;

import com.brabelor.fast.db.migration.schedule.mq.DbMigrationScheduleSyncConsumer;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationPlanManagerService;
import com.brabelor.fast.db.migration.schedule.service.DataMigrationPlanManagerHisService;
import com.brabelor.fast.db.migration.schedule.service.DataMigrationPlanManagerService;
import com.brabelor.fast.db.migration.schedule.service.DataMigrationTaskLogService;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationPlanManagerHisService;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationTaskLogService;
import com.brabelor.fast.db.migration.task.service.DataMigrationTaskService;
import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.task.service.IDataMigrationTaskService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.util.List;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class DataManipulationActivator extends BaseInternalApplicationActivator {

    private static Logger logger = LogManager.getLogger(DataManipulationActivator.class);

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    @Override
    protected void aterStartChildBundles(List<Bundle> bundleList) {
        super.aterStartChildBundles(bundleList);
    }

    protected void doStop(BundleContext context) {

    }

    protected void registerManageInterface(BundleContext context) {

    }

    protected void registerBundleOperInterface(BundleContext context) {

    }

    /**
     * Runs after the base start work. The consumer singleton is created before the plan schedulers
     * are reloaded, so message listening is set up first; getInstance is called only for that side
     * effect.
     */
    @Override
    protected void afterStart(BundleContext bundleContext) {
        super.afterStart(bundleContext);

        // the bus's name server starts in its bundle's start thread: subscribe once every bundle has started
        new Thread(() -> {
            while (!BaseActivator.allBundleStarted()) {
                try {
                    Thread.sleep(1000 * 5);
                } catch (InterruptedException e) {
                }
            }
            //此处执行一波消息监听的手动初始化动作
            DbMigrationScheduleSyncConsumer.getInstance();
            //定时调度配置等加载及重新注册调度任务
            loadAllSchedulers();
        }, "DbMigration-Schedulers").start();
    }

    /** The plan, history, task-log and task-registry services of this bundle (it has no controllers to name them). */
    @Override
    protected synchronized void registerService(BundleContext context) throws Exception {
        super.registerService(context);
        String[][] services = { { IDataMigrationPlanManagerService.class.getName(), DataMigrationPlanManagerService.class.getName() },
                { IDataMigrationPlanManagerHisService.class.getName(), DataMigrationPlanManagerHisService.class.getName() },
                { IDataMigrationTaskLogService.class.getName(), DataMigrationTaskLogService.class.getName() },
                { IDataMigrationTaskService.class.getName(), DataMigrationTaskService.class.getName() } };
        for (String[] service : services) {
            YssServiceFactory.getInstance().registLocalService(service[0], service[1], "", null, false, getClass().getName());
        }
    }

    /**
     * Gets the plan service from the factory on each call and asks it to re-register every
     * scheduled plan.
     */
    private void loadAllSchedulers() {
        logger.debug("查找所有设置为定时调度的方案并调度这些方案");
        IDataMigrationPlanManagerService planMgrService = YssServiceFactory.getInstance().createService(IDataMigrationPlanManagerService.class);
        planMgrService.reloadAllPlanSchedulers();
    }
}
