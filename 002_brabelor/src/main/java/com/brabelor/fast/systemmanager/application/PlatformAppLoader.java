/*
 * Loads each application returned by ApplicationService into the shared AppContext, skipping the
 * local application, which is matched by code ignoring case. Every other application is marked
 * non-internal, and only those whose feature flag is 1 are wrapped and added to the context's app
 * list. The add happens inside a lock on the context object, and destroy does nothing.
 */
package com.brabelor.fast.systemmanager.application;

import com.brabelor.fast.systemmanager.application.service.impl.ApplicationService;
import com.brabelor.framework.api.app.ApplicationWrapper;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.platform.support.application.mgr.service.IAppSupportService;

import java.util.Iterator;
import java.util.List;

public class PlatformAppLoader {
	public void load() throws Exception {
		AppContext context = (AppContext) ContextFactory.getContext();
		IAppSupportService appSupportService = new ApplicationService();
		List<Application> apps = appSupportService.getAllApplication();
		for (Iterator<Application> it = apps.iterator(); it.hasNext();) {
			Application app = it.next();
			// the local application is already registered
			if (app.getAppCode().equalsIgnoreCase(
					context.getLocalAppInfo().getAppCode())) {
				continue;
			}
			// The internal flag is cleared before the feature check, so applications that are not
			// added are changed as well.
			app.setInternal(0);
			synchronized (context) {
				if (app.getFeature() == 1) {
					context.getApps().add(new ApplicationWrapper(app));
				}
			}
		}
	}

	public void destroy() {
	}
}
