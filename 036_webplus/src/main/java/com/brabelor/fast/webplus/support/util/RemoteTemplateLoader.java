/*
 * Resolves FreeMarker template names to URLs under WebRoot/template/ inside OSGi bundles. A name
 * with the "url:" prefix carries an application code before its first slash. That name is searched
 * in each registered bundle whose key starts with the upper-cased code. Without the prefix, or
 * when no such bundle has the file, the loader's own bundle is used.
 */
package com.brabelor.fast.webplus.support.util;

import com.brabelor.framework.api.util.OsgiPathSupport;
import com.brabelor.framework.api.util.PathSupport;

import freemarker.cache.URLTemplateLoader;

import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.osgi.framework.Bundle;

public class RemoteTemplateLoader extends URLTemplateLoader {

    private static final String TEMPLATE_DIRECTORY = "WebRoot/template/";

    private Map<String, Bundle> bundleMap;
    private Bundle bundle;

    public RemoteTemplateLoader(Map<String, Bundle> bundleMap, Bundle bundle) {
        this.bundleMap = bundleMap;
        this.bundle = bundle;
    }

    @Override
    protected URL getURL(String name) {
        URL url = null;
        // Returning null for _zh_CN and _zh names makes FreeMarker's locale search fall through to
        // the unlocalized name.
        boolean isChinese = name.endsWith("_zh_CN.htm") || name.endsWith("_zh.htm");
        if (isChinese) {
            return url;
        }
        if (name.startsWith("url:")) {
            // "url:abc/page.htm" gives code "ABC" and name "/page.htm", the slash being kept.
            int indexOf = name.indexOf("/");
            //应用编码
            String bundleCode = name.substring(4, indexOf).toUpperCase();
            name = name.substring(indexOf, name.length());
            Set<String> keySet = bundleMap.keySet();
            for (String key : keySet) {
                if (key.startsWith(bundleCode + ":")) {
                    Bundle currentBundle = bundleMap.get(key);
                    String filePath = PathSupport.getFilePath(TEMPLATE_DIRECTORY, name);
                    url = OsgiPathSupport.getInstance().getBundleResource(currentBundle, filePath);
                    if (url != null) {
                        return url;
                    }
                }
            }
        }
        // The fallback uses the name with any "url:" code already stripped.
        String filePath = PathSupport.getFilePath(TEMPLATE_DIRECTORY, name);
        url = OsgiPathSupport.getInstance().getBundleResource(bundle, filePath);
        return url;
    }
}
