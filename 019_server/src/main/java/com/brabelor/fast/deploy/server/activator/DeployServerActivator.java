/*
 * Starts the deploy server bundle. On start it stores the bundle context in the shared
 * DeployContext and sets the thread's context class loader. It then initialises MyBatis, brings
 * the server-info table up to the expected schema, and mounts the dispatch servlet on the HTTP
 * service. Last, it reads one runtime property that switches on loading the Eclipse plugin from
 * the server.
 */
package com.brabelor.fast.deploy.server.activator;

import com.brabelor.fast.deploy.server.init.InitMapper;
import com.brabelor.fast.deploy.server.util.DBTools;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.server.web.servlet.DispatchServlet;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.util.Properties;

import org.apache.ibatis.session.SqlSession;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.http.HttpService;

public class DeployServerActivator implements BundleActivator {
    private Logger logger = LogManager.getLogger(this.getClass());

    /**
     * The order matters: initTables opens its session from the factory that initMyBatis builds, so
     * it cannot run before it. The context class loader is set first so that code resolving
     * classes through the thread's loader sees this bundle's classes.
     */
    public void start(BundleContext context) throws Exception {
        DeployContext.getInstance().setDeployServerBundleContext(context);
        Thread.currentThread().setContextClassLoader(this.getClass()
                .getClassLoader());
        /*
         * 初始化数据源
		 */
        DBTools.getInstance().initMyBatis(context);
        /*
         * 初始化表
		 */
        this.initTables();
        /*
         * 注册资源
		 */
        this.registryResources(context);
        /*
         * 初始化配置
         */
        this.initConfig();
    }

    /**
     * Failures while reading properties are only logged. The flag then keeps whatever value
     * DeployContext already had.
     */
    private void initConfig() {
        try {
            PropertiesUtil util = new PropertiesUtil();
            Properties p = util.getRuntimeProperties();
            if (p != null) {
                // The default is "false". Only a case-insensitive "true" sets the flag; any other
                // value leaves it untouched, and nothing here ever sets it back to false.
                String value = p.getProperty("deploy.server.eclipsepluginfromserver", "false");
                if ("true".equalsIgnoreCase(value)) {
                    DeployContext.getInstance().setLoadEclipsePluginFromServer(true);
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

    }

    /**
     * The HttpService is looked up once, at start. If no service is registered yet, no servlet is
     * mounted and nothing retries later.
     */
    private void registryResources(BundleContext context) {
        try {
            ServiceReference<HttpService> sr = context.getServiceReference(HttpService.class);
            if (sr != null) {
                HttpService hs = context.getService(sr);
                hs.registerServlet("/webplus/admin/deploy", new DispatchServlet(), null, null);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Each step checks first and alters second. Because a count above zero skips the change,
     * running this again on every start leaves an up-to-date schema as it is. All steps share one
     * session and one commit at the end. An exception is logged and not rethrown, so the bundle
     * still starts.
     */
    private void initTables() {
        SqlSession session = DBTools.getInstance().getSqlSessionFactroy().openSession();
        try {
            InitMapper init = session.getMapper(InitMapper.class);
            int i = init.existServerInfo();
            if (i <= 0) {
                init.createServerInfo();
            }
            i = init.existContextColumn();
            if (i <= 0) {
                init.addContextColumn();
            }
            i = init.existSshUserNameColumn();
            if (i <= 0) {
                init.addSshUserNameColumn();
            }
            i = init.existSshPasswordColumn();
            if (i <= 0) {
                init.addSshPasswordColumn();
            }
            i = init.existSshPortColumn();
            if (i <= 0) {
                init.addSshPortColumn();
            }
            i = init.existTomcatDirColumn();
            if (i <= 0) {
                init.addTomcatDirColumn();
            }
            session.commit();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        } finally {
            session.close();
        }
    }

    /**
     * Nothing is undone on stop: the servlet and the DeployContext values stay as they were.
     */
    public void stop(BundleContext context) throws Exception {

    }

}
