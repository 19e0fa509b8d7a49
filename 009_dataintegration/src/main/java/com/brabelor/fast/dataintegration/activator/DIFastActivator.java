/*
 * Starts the data-integration bundle. Once the base start-up finishes, it runs the module's
 * scripts service on a new thread, so bundle start does not wait for the scripts to finish.
 */
package com.brabelor.fast.dataintegration.activator;

import com.brabelor.fast.dataintegration.scripts.IDataintegrationScriptsService;
import com.brabelor.framework.api.bundle.BaseApplicationActivator;
import com.brabelor.framework.api.service.YssServiceFactory;

import org.osgi.framework.BundleContext;

/**
 * 数据接口初始化
 * 
 * 
 **/
public class DIFastActivator extends BaseApplicationActivator {

	protected void doStop(BundleContext context) {
	}

	protected void registerManageInterface(BundleContext context) {

	}

	protected void registerBundleOperInterface(BundleContext context) {

	}

	/**
	 * 执行一些私有的SQL
	 */
	@Override
	protected void afterStart(BundleContext bundleContext) {
		super.afterStart(bundleContext);
		// An exception thrown by the scripts service ends only this thread and does not reach
		// afterStart or its caller.
		final Thread t1 = new Thread(new Runnable() {
			public void run() {
				toExcutePrivateSql();
			}

		});
		t1.start();
	}

	private void toExcutePrivateSql() {
		// The service is looked up through the factory when the thread runs, not when the bundle
		// starts.
		IDataintegrationScriptsService postService  = YssServiceFactory.getInstance().createService(IDataintegrationScriptsService.class);
		postService.excuteScripts();	          
	}

}
