/*
 * Deploys monitor index bundles into the running OSGi framework and computes index views from
 * their configuration. Install, uninstall and download all use one store directory, chosen from
 * runtime.properties. Install writes the uploaded jar there, derives a bundle code from its
 * manifest, and installs and starts the bundle with that code as its location. unInstall and
 * getBizCodesByBundleCodes later use the same location to find the bundle again. executeView
 * gathers linkage parameters, fetches the data set and passes both to a view calculator built from
 * the configured implementation class.
 */
package com.brabelor.fast.monitor.service.executor;

import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.fast.doctor.server.support.monitor.activator.MonitorBaseActivator;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexViewType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;
import com.brabelor.fast.doctor.server.support.monitor.service.executor.IMonitorIndexExecuteService;
import com.brabelor.fast.doctor.server.support.monitor.service.view.calc.IMonitorViewCalcService;
import com.brabelor.fast.doctor.server.support.monitor.service.view.calc.custom.IMonitorIndexViewCustomService;
import com.brabelor.fast.doctor.server.support.monitor.service.view.data.IMonitorIndexViewDataService;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import org.apache.commons.io.IOUtils;
import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class MonitorIndexExecuteService implements IMonitorIndexExecuteService {
    private final Logger logger = LogManager.getLogger(this.getClass());
    /**
     * Only bundles in this active state are stopped before they are uninstalled.
     */
    private final int BUNDLE_STATE_ACTIVE = Bundle.ACTIVE;

    /**
     * Picks the deployment directory. When the global runtime.properties exists and its fastPlugin
     * entry parses as true, the store is under com.brabelor.fast.doctor.support; otherwise it is
     * under plugins/YSSDOCTORSUPPORT. A missing file, a missing entry or a read error all leave
     * the flag false. The returned path always ends with a slash, so callers can append a file
     * name directly.
     */
    private String getStoreAbsulotePath(FastDeployConfig deployConfig) {
        boolean isFastPlugins = false;
        FileStorePathUtil fileUtil = new FileStorePathUtil("global");
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        String fileName = fileUtil.getFilePath() + "runtime.properties";
        fileName = PreventInjectionUtility.pathManipulation(fileName);
        File filePlugins = new File(fileName);
        if (filePlugins.exists()) {
            try {
                Properties properties = propertiesUtil.Properties(fileName);
                // Boolean.valueOf gives true only for a case-insensitive "true"; any other value,
                // such as "yes", selects the plugins directory.
                isFastPlugins = Boolean.valueOf(properties.getProperty("fastPlugin", "false"));
            } catch (Exception e) {
                // The read error is only logged, so the default directory is still used.
                logger.log("读取runtime.properties出错", e);
            }
        }

        String relativePath = "";
        if (!isFastPlugins) {
            relativePath = "plugins/YSSDOCTORSUPPORT";
        }
        else {
            relativePath = "com.brabelor.fast.doctor.support";
        }
        FileStorePathUtil pathUtil = new FileStorePathUtil(relativePath);
        String storePath = pathUtil.getDeployPath(true);
        if (!storePath.endsWith("/")) {
            storePath = storePath + "/";
        }
        return storePath;
    }

    /**
     * Copies the uploaded jar into the store directory, installs it into the framework, starts it
     * and returns the bundle code built from its manifest; a copy or install failure is logged and
     * rethrown as YssRuntimeException.
     */
    @Override
    public String install(FileTrans file, FastDeployConfig deployConfig) {
        //1、复制文件到指定部署目录
        String path = getStoreAbsulotePath(deployConfig) + file.getC_FileName();
        path = PreventInjectionUtility.pathManipulation(path);
        File destFile = new File(path);
        // An existing file with the same name is uninstalled before it is overwritten, because
        // unInstall reads the bundle code from that file's manifest; writing first would make it
        // target the new jar's code instead.
        if (destFile.exists()) {
            //先卸载后安装
            unInstall(file.getC_FileName(), deployConfig);
        }
        FileOutputStream fos = null;
        ByteArrayInputStream bis = null;
        try {
            fos = new FileOutputStream(destFile);
            bis = new ByteArrayInputStream(file.getB_FileBytes());
            org.apache.commons.io.IOUtils.copy(bis, fos);
        } catch (Exception ex) {
            logger.log("监控指标部署复制文件到指定部署目录出错，filename:" + file.getC_FileName(), ex);
            throw new YssRuntimeException("监控指标部署复制文件到指定部署目录出错，filename:" + file.getC_FileName(), ex);
        } finally {
            IOUtils.closeQuietly(bis);
            IOUtils.closeQuietly(fos);
        }
        //2、调用OSGI API安装
        String bundleCode = getBundleCode(destFile);
        // Goes through the context of the bundle that loaded this class, which requires the class
        // loader to be the Equinox DefaultClassLoader; with any other loader the cast throws
        // ClassCastException.
        Bundle bb = ((DefaultClassLoader) getClass().getClassLoader()).getBundle();
        BundleContext context = bb.getBundleContext();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(destFile);
            // The bundle code serves as the install location, which context.getBundle(String)
            // later uses as its lookup key; start is chained, so the bundle is active when install
            // returns.
            context.installBundle(bundleCode, fis).start();
        } catch (Exception ex) {
            logger.log("监控指标部署安装bundle到OSGI环境出错，bundleCode:" + file.getC_FileName(), ex);
            throw new YssRuntimeException("监控指标部署安装bundle到OSGI环境出错，bundleCode:" + file.getC_FileName(), ex);
        } finally {
            IOUtils.closeQuietly(fis);
        }
        return bundleCode;
    }

    /**
     * Stops and uninstalls the bundle whose code comes from the stored file's manifest, then
     * removes the file. A missing or unreadable file makes getBundleCode throw, which surfaces as
     * YssRuntimeException.
     */
    @Override
    public void unInstall(String fileName, FastDeployConfig deployConfig) {
        BundleContext context = ((DefaultClassLoader) getClass()
                .getClassLoader()).getBundle().getBundleContext();
        try {
            //1、获取部署目录中的文件
            String path = getStoreAbsulotePath(deployConfig) + fileName;
            path = PreventInjectionUtility.pathManipulation(path);
            File destFile = new File(path);
            //2、调用bundle.stop方法停止bundle
            String bundleCode = getBundleCode(destFile);
            Bundle bundle = context.getBundle(bundleCode);
            // If no bundle has that location, there is nothing to uninstall, but the file is still
            // deleted.
            if (bundle != null) {
                if (bundle.getState() == BUNDLE_STATE_ACTIVE) {
                    bundle.stop();
                }
                //3、卸载OSGI相应bundle容器
                bundle.uninstall();
            }
            //4、删除部署目录文件
            if (destFile.exists()) {
                destFile.delete();
            }
        } catch (Exception ex) {
            logger.log("卸载监控指标bundle失败,fileName:" + fileName, ex);
            throw new YssRuntimeException("卸载监控指标bundle失败,fileName:" + fileName, ex);
        }
    }

    /**
     * Reads a stored file fully into memory and returns it under the given code, which is appended
     * to the store directory as the file name; a missing file is rethrown as YssRuntimeException.
     */
    @Override
    public FileTrans queryFileByCode(String bundleCode, FastDeployConfig deployConfig) {
        String path = getStoreAbsulotePath(deployConfig) + bundleCode;
        path = PreventInjectionUtility.pathManipulation(path);
        File destFile = new File(path);
        FileInputStream fis = null;
        FileTrans fileTrans = new FileTrans();
        try {
            fis = new FileInputStream(destFile);

            fileTrans.setC_FileName(bundleCode);
            fileTrans.setB_FileBytes(IOUtils.toByteArray(fis));
        } catch (Exception ex) {
            logger.log("下载监控指标bundle失败,fileName:" + bundleCode, ex);
            throw new YssRuntimeException("下载监控指标bundle失败,fileName:" + bundleCode, ex);
        } finally {
            IOUtils.closeQuietly(fis);
        }
        return fileTrans;
    }

    @Override
    public MonitorView executeView(MonitorIndexConfigWrapper indexConfig, String linkedCode,
                                   Date startDate, Date endDate, Map<String, String> commonInfo) {
        IndexViewType viewType = indexConfig.getViewCfg().getViewType();
        MonitorView view = new MonitorView();
        //准备参数
        List<MonitorIndexConfig4ParamValue> params = new ArrayList<>();
        //获取指标参数模板和指标参数值
        if (indexConfig.getParamsCfg().getViewParams4Linkage().get(linkedCode) != null) {
            params.addAll(indexConfig.getParamsCfg().getViewParams4Linkage().get(linkedCode).values());
        }
        //获取展示数据集
        IMonitorIndexViewDataService dataService =
                YssServiceFactory.getInstance().createService(IMonitorIndexViewDataService.class);
        Map<String, List<Map<String, Object>>> data =
                dataService.getData(indexConfig, params, startDate, endDate);
        IMonitorViewCalcService viewService;
        // Both branches build the calculator from the configured implementation class. The custom
        // branch also casts it to the custom view service to pass commonInfo before view runs, so
        // a CUSTOM implementation must implement that interface or the cast throws
        // ClassCastException.
        if (viewType == IndexViewType.CUSTOM) {
            //开始指标自定义计算
            viewService = YssServiceFactory.getInstance().createServiceByImplClass
                    (IMonitorViewCalcService.class, indexConfig.getViewCfg().getImplClass());
            //自定义时设置commonInfo
            ((IMonitorIndexViewCustomService) viewService).setCommonInfo(commonInfo);
            //执行view计算
            view = viewService.view(indexConfig, data, params, startDate, endDate);
        }
        else {
            IMonitorViewCalcService se = YssServiceFactory.getInstance().createServiceByImplClass
                    (IMonitorViewCalcService.class, indexConfig.getViewCfg().getImplClass());
            view = se.view(indexConfig, data, params, startDate, endDate);
        }
        return view;
    }

    /**
     * Returns the jar's main manifest attributes, or null when opening or reading the jar fails;
     * the error is logged rather than thrown, and the jar is closed in either case.
     */
    private Attributes readMFFile(File file) {
        Attributes attrs = null;
        JarFile jarfile = null;
        try {
            jarfile = new JarFile(file);
            ZipEntry entry = jarfile.getEntry("META-INF/MANIFEST.MF");
            Manifest manifest = new Manifest(jarfile.getInputStream(entry));
            attrs = manifest.getMainAttributes();
        } catch (MalformedURLException e) {
            logger.log("读取MF文件配置时失败!", e);
        } catch (IOException e) {
            logger.log("读取MF文件配置时失败!", e);
        } finally {
            CloseUtil.close(jarfile);
        }
        return attrs;
    }

    private String getBundleCode(File file) {
        Attributes attrs = readMFFile(file);
        if (attrs != null) {
            // Example: Bundle-SymbolicName "com.x.index;singleton:=true" with Bundle-Version
            // "1.0.0" gives "com.x.index_1.0.0", because directives after the first semicolon are
            // dropped.
            return attrs.getValue("Bundle-SymbolicName").split(";")[0] + "_"
                    + attrs.getValue("Bundle-Version");
        }
        // A null attribute set from an unreadable jar ends here as an exception instead of a null
        // code.
        throw new YssRuntimeException("读取bundle配置文件中的bundleCode失败，bundle为：" + file.getAbsolutePath());
    }

    /**
     * Maps each bundle code to the index code in that bundle's monitor configuration; a null list
     * gives an empty map, and codes whose configuration is null are left out.
     */
    @Override
    public Map<String, String> getBizCodesByBundleCodes(List<String> bundleCodes) {
        Map<String, String> indexCodes = new HashMap<>();
        if (null != bundleCodes) {
            for (String bundleCode : bundleCodes) {
                BundleContext context = ((DefaultClassLoader) getClass()
                        .getClassLoader()).getBundle().getBundleContext();
                Bundle bundle = context.getBundle(bundleCode);
                MonitorIndexConfigWrapper configWrapper = MonitorBaseActivator.getConfig(bundle);
                if (configWrapper != null) {
                    indexCodes.put(bundleCode, configWrapper.getIndexCfg().getIndexCode());
                }
            }
        }
        return indexCodes;
    }
}
