/*
 * Resolves FreeMarker template names to URLs under WebRoot/template/ in OSGi bundles. It looks
 * first in the bundles chosen by a url: prefix and then in its own bundle.
 */
package com.brabelor.fast.sso.support.utils;

import com.brabelor.framework.api.util.OsgiPathSupport;
import com.brabelor.framework.api.util.PathSupport;

import freemarker.cache.URLTemplateLoader;

import java.net.URL;
import java.util.Map;

import org.osgi.framework.Bundle;

public class RemoteTemplateLoader extends URLTemplateLoader {

	private final static String TEMPLATE_DIRECTORY = "WebRoot/template/";
	
	private Map<String,Bundle> bundleMap;
	
	private Bundle bundle;
	
	public RemoteTemplateLoader(Map<String,Bundle> bundleMap,Bundle bundle){
		this.bundleMap = bundleMap;
		this.bundle = bundle;
	}

	@Override
	protected URL getURL(String _name) {
		URL url = null;
		// Returning null for the zh and zh_CN localized names makes FreeMarker treat them as
		// absent, so lookup falls back to the unlocalized name.
		if(_name.endsWith("_zh_CN.htm") || _name.endsWith("_zh.htm")){
			return url;
		}
		// For example, url:abc/page.htm gives the code ABC and the name /page.htm, which is tried
		// in bundles whose keys start with ABC: first.
		if(_name.startsWith("url:")){
			int indexOf = _name.indexOf("/");
			String bundleCode = _name.substring(4,indexOf).toUpperCase();
			_name = _name.substring(indexOf,_name.length());
			for(String key : bundleMap.keySet()){
				if(key.startsWith(bundleCode+":")){
					Bundle currentBundle = bundleMap.get(key);
					String filePath = PathSupport.getFilePath(TEMPLATE_DIRECTORY, _name);
					url = OsgiPathSupport.getInstance().getBundleResource(currentBundle,filePath);
					if(url != null){
						return url;
					}
				}
			}
		}
		String filePath = PathSupport.getFilePath(TEMPLATE_DIRECTORY, _name);
		url = OsgiPathSupport.getInstance().getBundleResource(bundle,filePath);
		return url;
	}

	
}
