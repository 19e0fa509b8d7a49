package com.brabelor.server.autotest;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import com.brabelor.busoper.service.impl.DayfBizControlService;
import com.brabelor.framework.api.busoperservice.BizItem;
import com.brabelor.framework.api.busoperservice.IBizControlService;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.I_Task;
import com.brabelor.framework.api.task.service.ITaskItemService;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

/**
 * A made-up business plug-in (test data): its task plug-in FAST_valuation, its business items
 * ([root] / valuation / group G1 / detail VAL_01) and the task item of code valuation in 001's
 * task-item registry.
 */
public class ValuationActivator implements BundleActivator {

	public void start(BundleContext context) {
		Hashtable<String, Object> mark = new Hashtable<String, Object>();
		mark.put(YssServiceFactory.MUTIPLE_SERVICE_MARK, "FAST_valuation");
		context.registerService(I_Task.class.getName(), new ValuationTask(), mark);
		context.registerService(IBizControlService.class.getName(), new DayfBizControlService() {
			public List<BizItem> getBizAllItems(String funCode, List<String> codes) {
				return Arrays.asList(item("valuation", "[root]", 0), item("G1", "valuation", 0), item("VAL_01", "G1", 1));
			}
		}, null);
		// the task items, registered in 001's task-item registry (T_T_ITEM) once 001 serves it
		// and the start's upgrade has made its table
		new Thread(() -> {
			// valuation has its plug-in; assetclear is a task item whose plug-in nobody registers
			List<TaskItem> items = new java.util.ArrayList<TaskItem>();
			for (String code : new String[] { "valuation", "assetclear" }) {
				TaskItem item = new TaskItem();
				item.setSysCode("FAST");
				item.setCode(code);
				item.setFunCode(code);
				item.setName(code);
				item.setDesc(code);
				item.setClazz(ValuationTask.class.getName());
				item.setParaMeta(new java.util.ArrayList<>());
				items.add(item);
			}
			for (int i = 0; i < 600; i++) {
				try {
					((ITaskItemService) YssServiceFactory.getInstance().createService(ITaskItemService.class)).initTaskConfig(items, "FAST");
					return;
				} catch (Exception notYet) {
					if (i % 30 == 29) {
						notYet.printStackTrace();
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}).start();
	}

	public void stop(BundleContext context) {
	}

	private static BizItem item(String code, String parent, int detail) {
		BizItem item = new BizItem();
		item.setC_BizItem_Code(code);
		item.setC_BizItem_Code_P(parent);
		item.setC_BizItem_Name(code);
		item.setC_Fun_Code("valuation");
		item.setN_Deatil(detail);
		return item;
	}
}
