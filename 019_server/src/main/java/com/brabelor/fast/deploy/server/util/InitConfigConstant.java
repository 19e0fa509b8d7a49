/*
 * Loads the server's initial configuration once, when the class is first initialized, into shared
 * static fields: three XML documents and one properties set. It also records a set of global
 * config paths in a map. Each loader first looks for a file of the given name under the
 * "deploy/config/init" file-store directory. If that file is missing or cannot be read, it falls
 * back to the same name under the deploy server bundle's META-INF/config/init folder. That
 * fallback goes through DeployContext's bundle context during class initialization, so the context
 * has to be usable before any field here is first read.
 */
package com.brabelor.fast.deploy.server.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.eclipse.core.runtime.FileLocator;

/**
 * 初始配置静态文件常量
 */
public class InitConfigConstant {

    /**
     * Only static members are used, so instances are not allowed.
     */
    private InitConfigConstant() {
    }

    /**
     * Null when neither the file-store copy nor the bundle copy parses; it is shared, and
     * DBSettingConfigUtil clones it before editing.
     */
    public static final Document DBSETTING_DOC;

    public static final Document MQ_DOC;

    public static final Document RPC_DOC;

    /**
     * Never null, because loadInitProp always returns a Property, which is empty when nothing
     * loads.
     */
    public static final Property RUNTIME_PROPERTY;


    //需要排除的配置文件关键字
    public static final Map<String, String> excludeConfigMap = new HashMap<String, String>();

    static {
        DBSETTING_DOC = loadInitDoc("dbsetting.xml");
        MQ_DOC = loadInitDoc("mq.xml");
        RPC_DOC = loadInitDoc("rpc.xml");
        RUNTIME_PROPERTY = loadInitProp("runtime.properties");
        // Only the keys matter and every value is null; the keys are paths relative to a product
        // line's config directory, such as the "global/dbsetting.xml" that DBSettingConfigUtil
        // loads.
        excludeConfigMap.put("global/rpc.xml", null);
        excludeConfigMap.put("global/runtime.properties", null);
        excludeConfigMap.put("global/mq.xml", null);
        excludeConfigMap.put("global/dbsetting.xml", null);
        excludeConfigMap.put("global/sso-client.xml", null);
        excludeConfigMap.put("global/sso-server.xml", null);

    }

    /**
     * 读取原初始化配置
     */
    private static Document loadInitDoc(String name) {
        Logger LOGGER = LogManager.getLogger(InitConfigConstant.class);
        Document doc = null;
        FileStorePathUtil util = new FileStorePathUtil("deploy/config/init");
        // Plain concatenation with no separator, so the base path must end with one for name to
        // land inside the init directory.
        String filePath = util.getFilePath() + name;
        LOGGER.debug("获取初始化配置[" + name + "]的路径是:" + filePath);
        filePath = PreventInjectionUtility.pathManipulation(filePath);
        File file = new File(filePath);
        // A missing path or a directory skips the local read and leaves doc null for the fallback.
        if (file.exists() && file.isFile()) {
            SAXReader reader = new SAXReader();
            try {
                doc = reader.read(file);
            } catch (DocumentException e) {
                // A parse failure is logged only at debug level, and the bundle copy is used
                // instead.
                LOGGER.debug("初始化" + filePath + "失败:" + e.getMessage());
            }
        }
        if (doc == null) {
            //从配置文件读取
            URL url = DeployContext.getInstance().getDeployServerBundleContext().getBundle().getEntry("META-INF/config/init/" + name);
            if (url != null) {
                URL runtimeURL = null;
                try {
                    // Turns the bundle entry URL into one SAXReader can open; if this throws,
                    // runtimeURL stays null and the method returns null.
                    runtimeURL = FileLocator.resolve(url);
                } catch (IOException e) {
                    LOGGER.error("", e);
                }
                if (runtimeURL != null) {
                    SAXReader reader = new SAXReader();
                    try {
                        doc = reader.read(runtimeURL);
                    } catch (DocumentException e) {
                        LOGGER.error("", e);
                    }
                }
            }
        }
        // Null only when both the local file and the bundle entry are absent or unparsable.
        return doc;
    }

    /**
     * 读取原初始化配置
     */
    private static Property loadInitProp(String name) {
        Logger LOGGER = LogManager.getLogger(InitConfigConstant.class);
        // Created up front so that an empty Property, not null, is returned when both sources
        // fail.
        Property props = new Property();
        FileStorePathUtil util = new FileStorePathUtil("deploy/config/init");
        String filePath = util.getFilePath() + name;
        LOGGER.debug("获取初始化配置[" + name + "]的路径是:" + filePath);
        filePath = PreventInjectionUtility.pathManipulation(filePath);
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            try {
                props.load(file);
                // A successful local load returns at once; an IOException falls through and loads
                // the bundle copy into the same object.
                return props;
            } catch (IOException e) {
                LOGGER.debug("加载" + filePath + "失败：" + e.getMessage(), e);
            }
        }
        //从配置文件读取
        URL url = DeployContext.getInstance().getDeployServerBundleContext().getBundle().getEntry("META-INF/config/init/" + name);
        if (url != null) {
            URL runtimeURL = null;
            try {
                runtimeURL = FileLocator.resolve(url);
            } catch (IOException e) {
                LOGGER.error("", e);
            }
            if (runtimeURL != null) {
                InputStream stream = null;
                try {
                    stream = runtimeURL.openStream();
                    props.load(stream);
                } catch (IOException e) {
                    LOGGER.error("", e);
                } finally {
                    // Also covers the case where openStream threw and stream is still null.
                    IOUtils.closeQuietly(stream);
                }
            }
        }
        return props;
    }
}
