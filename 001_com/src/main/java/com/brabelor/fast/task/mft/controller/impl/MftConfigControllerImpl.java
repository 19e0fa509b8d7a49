/*
 * REST controller that passes both MFT configuration reads unchanged to the service from
 * getService() and returns that service's text as it is.
 */
package com.brabelor.fast.task.mft.controller.impl;

import com.brabelor.fast.task.mft.IMftConfigService;
import com.brabelor.fast.task.mft.controller.IMftConfigController;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

public class MftConfigControllerImpl extends AbstractBaseController<IMftConfigService>  implements IMftConfigController {
	@Override
	public String getMfgCreateDirScript() {
		return getService().getMfgCreateDirScript();
	}
	@Override
	public String getCommands() {
		return getService().getCommands();
	}
}
