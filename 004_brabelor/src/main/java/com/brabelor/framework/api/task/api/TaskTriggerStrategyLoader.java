package com.brabelor.framework.api.task.api;

import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.service.ITaskTriggerStrategy;

/**
 * The trigger strategies at hand: the ITaskTriggerStrategy services of the OSGi registry, by the
 * mark they are registered with (the name a task's trigger strategy names), with their class.
 */
public class TaskTriggerStrategyLoader {

	private static final TaskTriggerStrategyLoader INSTANCE = new TaskTriggerStrategyLoader();

	public static TaskTriggerStrategyLoader getSingleInstance() {
		return INSTANCE;
	}

	public static Map<String, String> loadTriggerStrategy() {
		Map<String, String> map = new HashMap<String, String>();
		BundleContext ctx = YssContextFactory.getInstance().getOsgiContext();
		if (ctx == null) {
			return map;
		}
		try {
			ServiceReference[] refs = ctx.getServiceReferences(ITaskTriggerStrategy.class.getName(), null);
			for (int i = 0; refs != null && i < refs.length; i++) {
				Object mark = refs[i].getProperty(YssServiceFactory.MUTIPLE_SERVICE_MARK);
				Object service = ctx.getService(refs[i]);
				if (mark != null && service != null) {
					map.put(mark.toString(), service.getClass().getName());
				}
				if (service != null) {
					ctx.ungetService(refs[i]);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return map;
	}
}
