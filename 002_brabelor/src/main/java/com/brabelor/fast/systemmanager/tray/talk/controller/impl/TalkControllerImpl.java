/*
 * Controller that answers the online-user request by passing it straight to the ITalkService from
 * getService, adding no logic of its own.
 */
package com.brabelor.fast.systemmanager.tray.talk.controller.impl;

import com.brabelor.fast.systemmanager.support.resource.onlineuser.pojo.OnLineUser;
import com.brabelor.fast.systemmanager.support.tray.talk.controller.ITalkController;
import com.brabelor.fast.systemmanager.support.tray.talk.service.ITalkService;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.List;

public class TalkControllerImpl extends AbstractBaseController<ITalkService> implements ITalkController{

	@Override
	public List<OnLineUser> getAllOnLineUser() {
		return this.getService().getAllOnLineUser();
	}

}
