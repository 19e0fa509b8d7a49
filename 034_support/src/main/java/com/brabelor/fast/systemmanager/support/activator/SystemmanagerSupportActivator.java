/*
 * When the bundle starts, reloads the platform prompt-info cache from the bundle's context, then
 * hands over to the base activator's own start logic.
 */
package com.brabelor.fast.systemmanager.support.activator;

import com.brabelor.fast.systemmanager.support.showinfo.cache.PromptInfoCache;
import com.brabelor.framework.api.bundle.BaseSupportActivator;

import org.osgi.framework.BundleContext;

public class SystemmanagerSupportActivator extends BaseSupportActivator {
	

	@Override
	public void start(BundleContext context) throws Exception {
		//平台提示信息重新加载
		PromptInfoCache cache = PromptInfoCache.getInstance();
		cache.loadInfoByBundel(context);
		super.start(context);
	}

	

}
