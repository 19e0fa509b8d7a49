/*
 * Loads a properties file into a PropertyUtil, either from a plain file or from a bundle resource
 * (by default META-INF/config/config.properties). It also keeps a typed copy of every key in a
 * map. The get methods delegate to PropertyUtil, while getDatas exposes the typed map built by
 * loadData. A load must run first for either to hold file values. A missing file or resource is
 * skipped without error, and read failures become a RuntimeException carrying the
 * E_LOAD_CONFIG_ERROR message.
 */
package com.brabelor.fast.webplus.support.util;

import com.brabelor.framework.api.util.OsgiPathSupport;
import com.brabelor.framework.i18n.Msg;
import com.brabelor.framework.util.CloseUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.osgi.framework.Bundle;

/**
 * 配置文件读取
 */
public class Config {

    private static String CONFIG_PATH = "META-INF/config/config.properties";

    protected PropertyUtil propertyUtil = new PropertyUtil();

    /**
     * Converted values keyed by property name: Boolean, list or raw string, as chosen in loadData.
     */
    private Map<String, Object> data = new HashMap<String, Object>();

    /**
     * 加载配置文件
     *
     * @param file 配置文件
     */
    public void load(File file) {
        InputStream openStream = null;
        try {
            // A file that does not exist leaves the loaded state unchanged.
            if (file.exists()) {
                openStream = new FileInputStream(file);
                this.propertyUtil.load(openStream);

                // loadData runs over all properties PropertyUtil currently holds, so entries with
                // the same key are overwritten in the map.
                this.loadData();
            }
        } catch (Exception e) {
            throw new RuntimeException(Msg.E_LOAD_CONFIG_ERROR, e);
        } finally {
            // The stream is closed on success and on failure.
            CloseUtil.close(openStream);
        }
    }

    /**
     * 加载默认配置文件位置
     *
     * @param bundle 正在加载bundle
     */
    public void load(Bundle bundle) {
        this.load(bundle, CONFIG_PATH);
    }

    public void load(Bundle bundle, String path) {
        InputStream openStream = null;
        try {
            final URL url = OsgiPathSupport.getInstance().getBundleResource(bundle, path);
            // A resource absent from the bundle is skipped like a missing file.
            if (url != null) {
                openStream = url.openStream();
                this.propertyUtil.load(openStream);

                this.loadData();
            }
        } catch (Exception e) {
            throw new RuntimeException(Msg.E_LOAD_CONFIG_ERROR, e);
        } finally {
            CloseUtil.close(openStream);
        }
    }

    protected void loadData() {
        Set<Object> keySet = this.propertyUtil.getProps().keySet();

        for (Object object : keySet) {
            String key = (String) object;

            // Keys starting with show_state, or equal to sync_check_state ignoring case, become
            // Booleans defaulting to false, so "show_state_a=true" stores TRUE; tab_ and
            // login_path prefixes become lists, and all other keys stay strings.
            if (key.startsWith("show_state") || key.equalsIgnoreCase("sync_check_state")) {
                this.data.put(key, this.propertyUtil.getBoolean(key, false));
            } else if (key.startsWith("tab_")) {
                this.data.put(key, this.propertyUtil.getList(key));
            } else if (key.startsWith("login_path")) {
                this.data.put(key, this.propertyUtil.getList(key));
            } else {
                this.data.put(key, this.propertyUtil.get(key));
            }

        }
    }

    public String get(final String key) {
        return this.propertyUtil.get(key);
    }

    public String get(final String key, final String defaultValue) {
        return this.propertyUtil.get(key, defaultValue);
    }

    public String[] getArray(final String key) {
        return this.propertyUtil.getArray(key);
    }

    public String[] getArray(final String key, final String separate) {
        return this.propertyUtil.getArray(key, separate);
    }

    public int getInt(final String key) {
        return this.propertyUtil.getInt(key);
    }

    public int getInt(final String key, final int defaultValue) {
        return this.propertyUtil.getInt(key, defaultValue);
    }

    public boolean getBoolean(final String key) {
        return this.propertyUtil.getBoolean(key);
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return this.propertyUtil.getBoolean(key, defaultValue);
    }

    public PropertyUtil getPropertyUtil() {
        return this.propertyUtil;
    }

    public Properties getProps() {
        return this.propertyUtil.getProps();
    }

    /**
     * The cast is unchecked: the caller picks E, and a value of another type fails with
     * ClassCastException only when it is read.
     */
    public <E> Map<String, E> getDatas() {
        return (Map<String, E>) this.data;
    }

}
