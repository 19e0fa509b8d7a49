/*
 * Renders FreeMarker templates per OSGi bundle, finding the bundle from a class it owns. Each
 * bundle gets one lazily created Configuration, cached in a static map. The bundle is also
 * registered in a shared map under its upper-cased Bundle-AppCode header plus its symbolic name.
 * Every Configuration's RemoteTemplateLoader sees that shared map, so templates can come from
 * other registered bundles. getTemplate adds a default suffix, getTemplateContext renders to a
 * string, and outTemplate renders to a writer under a swapped context class loader.
 */
package com.brabelor.fast.webplus.support.util;

import com.brabelor.fast.webplus.shiro.AuthTag;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * freemarker工具
 */
public class FreeMarkerUtil {

    private static Logger logger = LogManager.getLogger(FreeMarkerUtil.class);

    /**
     * Written only inside the synchronized getConfiguration.
     */
    private static final Map<Bundle, Configuration> bundleConfiguration = new HashMap<Bundle, Configuration>();
    private static final Map<String, Bundle> bundleMap = new HashMap<String, Bundle>();

    /**
     * 注册 FreeMarker
     *
     * @param beanClass bean class
     */
    public static void registerFreemark(Class<?> beanClass) {
        // Preloads the bundle's configuration; any failure is logged instead of thrown.
        try {
            getConfiguration(beanClass);
        } catch (Exception e) {
            logger.log(e.getMessage(), e);
        }
    }

    public static synchronized Configuration getConfiguration(Class<?> clazz) throws IOException {
        Bundle bundle = FrameworkUtil.getBundle(clazz);
        Configuration configuration = bundleConfiguration.get(bundle);
        if (configuration == null) {
            configuration = new Configuration();
            // With header "abc" and symbolic name "x.y" the key is "ABC:x.y"; String.valueOf turns
            // a missing header into "null", giving "NULL:x.y".
            String bundleCode = String.valueOf(bundle.getHeaders("Bundle-AppCode").get("Bundle-AppCode")).toUpperCase();
            bundleMap.put(bundleCode + ":" + bundle.getSymbolicName(), bundle);
            // The configuration is cached before setup, so if the settings or loader fail, the
            // failure is only logged and the same partly set-up instance is returned on later
            // calls.
            bundleConfiguration.put(bundle, configuration);
            try {
                configuration.setSetting("classic_compatible", "true");
                RemoteTemplateLoader templateLoader = new RemoteTemplateLoader(bundleMap, bundle);
                configuration.setTemplateLoader(templateLoader);
            } catch (Exception e) {
                logger.log(e.getMessage(), e);
            }
            // The object wrapper is set even when the loader setup failed.
            configuration.setObjectWrapper(new DefaultObjectWrapper());
        }
        return configuration;
    }

    /**
     * 根据模板名获取模板
     *
     * @param templateName 模板名
     * @return 模板freeMarker 模板
     * @throws IOException 模板不存在
     */
    public static Template getTemplate(Class<?> clazz, String templateName) throws IOException {
        //替换为默认的模板后缀
        if (!templateName.endsWith(".htm") && !templateName.endsWith(".html")) {
            // "list" becomes "list.htm", while "page.html" is kept as is.
            templateName += ".htm";
        }
        Configuration configuration = getConfiguration(clazz);
        return configuration.getTemplate(templateName, "utf-8");
    }

    /**
     * 获得模板后的内容
     *
     * @param templateName 模板
     * @param data         模板所需要的数据
     * @return 合并后的 HTML 显示内容
     * @throws IOException IO异常
     */
    public static String getTemplateContext(Class<?> clazz, String templateName, Map<?, ?> data) throws IOException {
        StringWriter sw = new StringWriter();
        outTemplate(clazz, templateName, data, sw);
        return sw.toString();
    }

    /**
     * 合并模板并将内容输出到指定的 {@link Writer}
     *
     * @param templateName 模板名
     * @param data         数据
     * @param writer       写模板的 {@link Writer}
     */
    public static void outTemplate(Class<?> clazz, String templateName, Map<?, ?> data, Writer writer)
            throws IOException {
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            Template template = getTemplate(clazz, templateName);
            // The template is looked up under the caller's class loader; only processing runs with
            // the loader of AuthTag's bundle.
            Thread.currentThread().setContextClassLoader(AuthTag.class.getClassLoader());
            template.process(data, writer);
        } catch (Exception e) {
            // Every failure, including a missing template, surfaces as YssRuntimeException rather
            // than the declared IOException.
            throw new YssRuntimeException(e);
        } finally {
            // The caller's class loader is restored even when processing fails.
            Thread.currentThread().setContextClassLoader(contextClassLoader);
        }
    }
}
