/*
 * Finds bundles by symbolic name in the container's OSGi context and starts, stops or uninstalls
 * them in the order given. Uninstalling can also delete the jar under plugins/<appCode>.
 * Application state is read from AppContext by app code. New jars are installed from their file
 * URI and started at once.
 */
package com.brabelor.uco.manage.service.impl;

import java.io.File;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.brabelor.framework.api.common.ApplicationState;
import com.brabelor.framework.api.common.pi.IApplication;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.uco.manage.service.IBundleOperService;

/**
 * 通过容器的BundleContext操作其中的bundle
 */
public class BundleOperService implements IBundleOperService {

    @Override
    public void startBundle(String[] bundleNames) throws Exception {
        // Names are handled in order. The first unknown name throws, leaving later names
        // untouched, while earlier ones stay started.
        for (String name : bundleNames) {
            getBundle(name).start();
        }
    }

    @Override
    public void stopBundle(String[] bundleNames) throws Exception {
        for (String name : bundleNames) {
            getBundle(name).stop();
        }
    }

    @Override
    public void uninstallBundle(String[] bundleNames, String appCode) throws Exception {
        for (String name : bundleNames) {
            // The bundle is uninstalled before its jar is removed. With a null or empty appCode no
            // file is touched.
            getBundle(name).uninstall();
            if (appCode != null && appCode.length() > 0) {
                // For appCode A and bundle b, the file is b.jar in the directory that
                // FileStorePathUtil resolves for plugins/A. The jar name is taken from the
                // symbolic name.
                File jar = new File(new FileStorePathUtil("plugins/" + appCode).getFilePath(), name + ".jar");
                if (jar.exists()) {
                    jar.delete();
                }
            }
        }
    }

    @Override
    public ApplicationState getAppState(String appCode) {
        for (IApplication app : AppContext.getInstance().getApps()) {
            // Apps with a null code are skipped. The first match wins, and null means no app has
            // that code.
            if (app.getAppCode() != null && app.getAppCode().equals(appCode)) {
                return app.getState();
            }
        }
        return null;
    }

    @Override
    public void installAndStartBundle(BundleContext bundleContext, File bundleFile) throws Exception {
        // installBundle takes a location string, here the file's URI, and the bundle is started
        // straight after installing.
        Bundle bundle = bundleContext.installBundle(bundleFile.toURI().toString());
        bundle.start();
    }

    private Bundle getBundle(String symbolicName) throws Exception {
        BundleContext context = YssContextFactory.getInstance().getOsgiContext();
        // A null OSGi context ends like an unknown name, in the exception below.
        if (context != null) {
            for (Bundle bundle : context.getBundles()) {
                // Matching on the symbolic name is exact and case-sensitive, and the first bundle
                // found is returned.
                if (symbolicName.equals(bundle.getSymbolicName())) {
                    return bundle;
                }
            }
        }
        throw new Exception("Bundle " + symbolicName + " 不存在");
    }
}
