/*
 * Exposes file-path lookups as controller methods; each forwards its argument unchanged to the
 * IFilePathService from getService() and returns that service's string, with no checks of its own.
 */
package com.brabelor.fast.systemmanager.eastfax.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.platform.support.eastfax.controller.IFilePathController;
import com.brabelor.platform.support.eastfax.service.IFilePathService;

public class FilePathControllerImpl extends AbstractBaseController<IFilePathService>
		implements
			IFilePathController {

	@Override
	public String getAbsolutelyPath(String oppositePath) {
		return getService().getAbsolutelyPath(oppositePath);
	}

	@Override
	public String getPathByType(String type) {
		return getService().getPathByType(type);
	}

}
