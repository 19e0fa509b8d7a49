/*
 * Supplies dynamic parameter data for an automatic task. On every call it asks the service factory
 * for an implementation named only by its class string, so the container creates the concrete
 * loader, and it returns that loader's list unchanged.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.List;

/**
 * 
 * 代理类（直接托动态数据加载类指向IOC的容器中进行初始化，将这个类进行代理)
 *
 */
public class AutomaticImpTaskDynamicWaperService implements IAutomaticTaskDynamicService{

	@Override
	public List<TaskDynamicData> getParamDynamicData() {
		//实际实例化的过程放在IOC容器中进行
		com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService service = YssServiceFactory.getInstance().createServiceByImplClass(
				com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService.class, "com.brabelor.uco.dataintegration.imp.automatic.dynamic.service.impl.AutomaticImpTaskDynamicService");
		return service.getParamDynamicData();
	}


}
