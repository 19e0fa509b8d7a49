/*
 * Exposes the function-customization operations as controller methods that hand each call straight
 * to the service from getService(). Only the insert does any unpacking: it splits the incoming VO
 * into its record list and its type string before delegating.
 */
package com.brabelor.fast.systemmanager.resource.funuser.controller.impl;

import com.brabelor.fast.systemmanager.support.resource.funuser.controller.IFunUserCustomController;
import com.brabelor.fast.systemmanager.support.resource.funuser.service.IFunUserCustomService;
import com.brabelor.fast.systemmanager.support.resource.funuser.vo.AddCustomFunUserVo;
import com.brabelor.framework.api.common.co.FunUserCustom;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.ArrayList;
import java.util.HashMap;

public class FunUserCustomControllerImpl extends AbstractBaseServiceBusController<FunUserCustom, IFunUserCustomService> implements IFunUserCustomController{

	@Override
	public ArrayList<String> getFunCustomType() {
		return getService().getFunCustomType();
	}

	@Override
	public boolean insertCustomFunUser(AddCustomFunUserVo vo) {
		// The type string is passed unchanged. The DAO parses it, so "true" limits the change to
		// one function and anything else covers all of the user's menu functions.
		return this.getService().insertCustomFunUser(vo.getList(),vo.getType());
	}

	@Override
	public String getShowType(HashMap<String,String> codeMap) {
		return this.getService().getShowType(codeMap);
	}

}
