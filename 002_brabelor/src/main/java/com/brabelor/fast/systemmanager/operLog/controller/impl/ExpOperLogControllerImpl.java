/*
 * Web endpoint that hands a map of operation-log fields unchanged to its IExpOperLog service and
 * returns that service's string result.
 */
package com.brabelor.fast.systemmanager.operLog.controller.impl;

import com.brabelor.fast.systemmanager.support.operLog.controller.IExpOperLogController;
import com.brabelor.fast.systemmanager.support.operLog.service.IExpOperLog;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;

public class ExpOperLogControllerImpl extends AbstractBaseController<IExpOperLog> implements IExpOperLogController {
	@Override
	public String saveOperLog(HashMap<String, String> map) {
		return this.getService().saveOperLog(map);
	}
}
