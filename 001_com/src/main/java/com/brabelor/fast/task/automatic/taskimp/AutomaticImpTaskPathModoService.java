/*
 * Builds selectable options for a task parameter from dictionary vocabulary entries of type
 * PATH_DATA, making one flat node per entry under the "[root]" parent.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;
import com.brabelor.platform.support.dataservice.service.IVocDataService;

import java.util.ArrayList;
import java.util.List;

public class AutomaticImpTaskPathModoService implements IAutomaticTaskDynamicService{

	@Override
	public List<TaskDynamicData> getParamDynamicData() {
		List<TaskDynamicData> taskDynamicDatas = new ArrayList<TaskDynamicData>();
		TaskDynamicData dynamicData = null;
		IVocDataService vocDataService = YssServiceFactory.getInstance().createService(IVocDataService.class);
		String[] types = new String[]{"PATH_DATA"};
		List<Vocabulary> list = vocDataService.getDataListByTypes(types);
		// A null or empty vocabulary list leaves the result empty rather than null, so callers can
		// iterate over it without a check.
		if(list != null && !list.isEmpty()){
			for (Vocabulary vocabulary : list) {
				dynamicData = new TaskDynamicData();
				// Each node gets node type "0" and its code from the entry's code, and the entry's
				// name is used as both its name and its display name.
				dynamicData.setNodeType("0");
				dynamicData.setCode(vocabulary.getC_DV_CODE());
				dynamicData.setName(vocabulary.getC_DV_NAME());
				dynamicData.setDisplayName(vocabulary.getC_DV_NAME());
				dynamicData.setParentCode("[root]");
				taskDynamicDatas.add(dynamicData);
			}
		}
		return taskDynamicDatas;
	}

}
