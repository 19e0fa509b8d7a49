/*
 * Follows the same delegation pattern with a different implementation class name. Each call asks
 * the service factory for that implementation, identified only by its class string, and passes
 * back its dynamic data list unchanged.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.List;

public class AutomaticImpTaskMutiDynamicWaperService implements IAutomaticTaskDynamicService{


	@Override
	public List<TaskDynamicData> getParamDynamicData() {
		//实际实例化的过程放在IOC容器中进行
		com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService service = YssServiceFactory.getInstance().createServiceByImplClass(
				com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService.class, "com.brabelor.uco.dataintegration.imp.automatic.jkzxqh.service.impl.AutomaticImpTaskDynamicService");
		return service.getParamDynamicData();
	}

}
