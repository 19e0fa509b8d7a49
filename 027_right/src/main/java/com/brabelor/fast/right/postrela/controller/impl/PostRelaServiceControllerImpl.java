/*
 * Controller for post relation records that inherits the generic service-bus behaviour and adds
 * only a pre-delete check.
 */
package com.brabelor.fast.right.postrela.controller.impl;

import com.brabelor.fast.right.support.postrela.controller.IPostRelaServiceController;
import com.brabelor.fast.right.support.postrela.pojo.PostRela;
import com.brabelor.fast.right.support.postrela.service.IPostRelaService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;

public class PostRelaServiceControllerImpl extends AbstractBaseServiceBusController<PostRela, IPostRelaService> 
implements IPostRelaServiceController {

	@Override
	public String checkDataBeforeDel(HashMap<String, Object> paraMap) {
		// The parameter map goes unchanged to the bound IPostRelaService, and its YES or NO
		// verdict is returned as is.
		return getService().checkDataBeforeDel(paraMap);
	}
}
