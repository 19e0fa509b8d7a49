/*
 * Starts the data-migration bundle: it registers six local services and, once the whole platform
 * is up, loads its work on a background thread. After start, the thread named
 * DbMigration-Schedulers waits for every bundle to start. It then reads each installed bundle's
 * task XML and registers the parsed tasks under that bundle's app code. Next it creates the
 * schedule sync consumer and asks the plan manager service to reload all plan schedulers. These
 * three steps run in that order on one thread, so tasks are registered before any plan is
 * rescheduled. The stop and interface-registration hooks do nothing.
 */
package com.brabelor.fast.db.migration.activator;

import com.brabelor.fast.db.migration.schedule.mq.DbMigrationScheduleSyncConsumer;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationPlanManagerService;
import com.brabelor.fast.db.migration.schedule.service.DataMigrationDataRouteHisService;
import com.brabelor.fast.db.migration.schedule.service.DataMigrationDataRouteService;
import com.brabelor.fast.db.migration.schedule.service.DataMigrationPlanManagerHisService;
import com.brabelor.fast.db.migration.schedule.service.DataMigrationPlanManagerService;
import com.brabelor.fast.db.migration.schedule.service.DataMigrationTaskLogService;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationDataRouteHisService;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationDataRouteService;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationPlanManagerHisService;
import com.brabelor.fast.db.migration.support.schedule.service.IDataMigrationTaskLogService;
import com.brabelor.fast.db.migration.task.service.DataMigrationTaskService;
import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.bundle.BaseInternalApplicationActivator;
import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.task.xmlPojo.DataMigrationTaskParam;
import com.brabelor.framework.api.task.xmlPojo.DataMigrationTaskXmlPojo;
import com.brabelor.framework.api.task.service.IDataMigrationTaskService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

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

    /**
     * Stopping does no bundle-specific work.
     */
    protected void doStop(BundleContext context) {

    }

    protected void registerManageInterface(BundleContext context) {

    }

    protected void registerBundleOperInterface(BundleContext context) {

    }

    @Override
    protected void afterStart(BundleContext bundleContext) {
        super.afterStart(bundleContext);

        // the bus's name server starts in its bundle's start thread: subscribe once every bundle has started
        new Thread(() -> {
            // Polls every 5 seconds (1000 * 5 ms). An interrupt only cuts one sleep short, and the
            // loop then checks again, so the thread keeps waiting until
            // BaseActivator.allBundleStarted() is true.
            while (!BaseActivator.allBundleStarted()) {
                try {
                    Thread.sleep(1000 * 5);
                } catch (InterruptedException e) {
                }
            }
            // By the time this runs every bundle has started, so each component's task file is in
            // place for the scan below.
            registerComponentTasks(bundleContext);
            //此处执行一波消息监听的手动初始化动作
            DbMigrationScheduleSyncConsumer.getInstance();
            //定时调度配置等加载及重新注册调度任务
            loadAllSchedulers();
        }, "DbMigration-Schedulers").start();
    }

    /** The plan, history, task-log and task-registry services of this bundle (it has no controllers to name them), the data routes among them. */
    @Override
    protected synchronized void registerService(BundleContext context) throws Exception {
        super.registerService(context);
        // Each row pairs an interface name with its implementation class name; the base class's
        // services are registered first by the call above.
        String[][] services = { { IDataMigrationPlanManagerService.class.getName(), DataMigrationPlanManagerService.class.getName() },
                { IDataMigrationPlanManagerHisService.class.getName(), DataMigrationPlanManagerHisService.class.getName() },
                { IDataMigrationTaskLogService.class.getName(), DataMigrationTaskLogService.class.getName() },
                { IDataMigrationTaskService.class.getName(), DataMigrationTaskService.class.getName() },
                { IDataMigrationDataRouteService.class.getName(), DataMigrationDataRouteService.class.getName() },
                { IDataMigrationDataRouteHisService.class.getName(), DataMigrationDataRouteHisService.class.getName() } };
        for (String[] service : services) {
            // Pairs are registered in array order, each with this activator's class name as the
            // last argument.
            YssServiceFactory.getInstance().registLocalService(service[0], service[1], "", null, false, getClass().getName());
        }
    }

    /** Where a component declares its data clean-up tasks: {@code <tasks><task id name desc><param key name desc type/></task></tasks>}. */
    public static final String DATA_MIGRATION_TASKS = "META-INF/config/dataMigrationTask.xml";

    /** Registers the clean-up tasks each started component declares, under its app code. */
    private void registerComponentTasks(BundleContext context) {
        // One service instance serves every bundle in the loop below.
        IDataMigrationTaskService taskService = YssServiceFactory.getInstance().createService(IDataMigrationTaskService.class);
        for (Bundle bundle : context.getBundles()) {
            // A bundle without the file yields null and is skipped, so only components that
            // declare tasks get registered.
            URL url = bundle.getEntry(DATA_MIGRATION_TASKS);
            if (url == null) {
                continue;
            }
            // The stream is closed on every path. Any read, parse or registration error for one
            // bundle is logged with its symbolic name, and the loop moves on to the next bundle.
            try (InputStream in = url.openStream()) {
                SAXReader reader = new SAXReader();
                // With DOCTYPE declarations disallowed, a task file that contains one fails to
                // parse and lands in the catch below.
                reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                List<DataMigrationTaskXmlPojo> tasks = new ArrayList<>();
                // Only task elements directly under the root are read; an absent attribute sets
                // the matching field to null.
                for (Object t : reader.read(in).getRootElement().elements("task")) {
                    Element task = (Element) t;
                    DataMigrationTaskXmlPojo xmlTask = new DataMigrationTaskXmlPojo();
                    xmlTask.setTaskId(task.attributeValue("id"));
                    xmlTask.setTaskName(task.attributeValue("name"));
                    xmlTask.setTaskDesc(task.attributeValue("desc"));
                    List<DataMigrationTaskParam> params = new ArrayList<>();
                    // A task without param children gets an empty list, not null.
                    for (Object p : task.elements("param")) {
                        DataMigrationTaskParam param = new DataMigrationTaskParam();
                        param.setKey(((Element) p).attributeValue("key"));
                        param.setName(((Element) p).attributeValue("name"));
                        param.setDesc(((Element) p).attributeValue("desc"));
                        param.setType(((Element) p).attributeValue("type"));
                        params.add(param);
                    }
                    xmlTask.setTaskParams(params);
                    tasks.add(xmlTask);
                }
                // Example: a file with two task elements registers both under this code and logs a
                // count of 2 with the service's result. A root with no task elements still
                // registers an empty list.
                String systemId = BundleContextWrapper.appCodeOf(bundle);
                logger.info("组件{}注册数据清理任务{}个: {}", systemId, tasks.size(), taskService.registerDataMigrationTasks(tasks, systemId));
            } catch (Exception e) {
                logger.error("读取" + bundle.getSymbolicName() + "的数据清理任务失败", e);
            }
        }
    }

    private void loadAllSchedulers() {
        logger.debug("查找所有设置为定时调度的方案并调度这些方案");
        // All lookup of scheduled plans and their rescheduling is done by the plan manager
        // service.
        IDataMigrationPlanManagerService planMgrService = YssServiceFactory.getInstance().createService(IDataMigrationPlanManagerService.class);
        planMgrService.reloadAllPlanSchedulers();
    }
}
