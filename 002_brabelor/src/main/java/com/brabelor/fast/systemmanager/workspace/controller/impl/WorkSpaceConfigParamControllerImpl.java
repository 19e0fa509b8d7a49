/*
 * Controller for workspace configuration parameters. Most methods pass their arguments to
 * IWorkSpaceConfigParamService and return its result. The one-argument panel query also converts
 * the service's map of BasePojo lists into lists of WorkSpaceConfigParam.
 */
package com.brabelor.fast.systemmanager.workspace.controller.impl;

import com.brabelor.fast.systemmanager.support.workspace.controller.IWorkSpaceConfigParamController;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceConfigParam;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceConfigParamService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorkSpaceConfigParamControllerImpl extends
		AbstractBaseServiceBusController<WorkSpaceConfigParam, IWorkSpaceConfigParamService> implements
		IWorkSpaceConfigParamController {

	@Override
	public String updateParam(List<WorkSpaceConfigParam> params) {
		return getService().updateParam(params);
	}

	@Override
	public Map<String, List<WorkSpaceConfigParam>> queryWorkSpacePanelConfig(String currUser) {
		// Starts empty, so a null or empty service result yields an empty map rather than null.
		Map<String, List<WorkSpaceConfigParam>> result = new HashMap<String, List<WorkSpaceConfigParam>>();
		Map<String, List<BasePojo>> queryMap = getService().queryWorkSpacePanelConfig(currUser);
		if (null != queryMap && !queryMap.isEmpty()) {
			// Each key is kept and its list converted with the inherited castToListT; e.g. a
			// service map with key P1 holding two entries gives a result with key P1 holding those
			// two entries as WorkSpaceConfigParam.
			Iterator<Map.Entry<String, List<BasePojo>>> iterator = queryMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, List<BasePojo>> entity = iterator.next();
				result.put(entity.getKey(), castToListT(entity.getValue()));
			}
		} else {
			return result;
		}
		return result;
	}
	
	@Override
	public List<WorkSpaceConfigParam> querySelectValue(WorkSpaceConfigParam wsObj) {
		return getService().querySelectValue(wsObj);
	}

	@Override
	public String copyToAll(WorkSpaceConfigParam wsObj) {
		return getService().copyToAll(wsObj);
	}

	@Override
	public List<WorkSpaceConfigParam> queryWorkSpacePanelConfig(String currUser, String extend1) {
		// This overload takes an extra string and returns the service's flat list with no
		// conversion.
		return getService().queryWorkSpacePanelConfig(currUser, extend1);
	}

}
