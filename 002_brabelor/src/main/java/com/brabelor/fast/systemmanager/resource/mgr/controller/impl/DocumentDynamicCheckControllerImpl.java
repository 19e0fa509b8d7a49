/*
 * Exposes document dynamic checks and business-data lookups by passing each call to the
 * IDocumentDynamicCheckService from getService(). Request objects are unpacked into separate
 * arguments, lists are forwarded unchanged, and results are returned as the service gives them.
 */
package com.brabelor.fast.systemmanager.resource.mgr.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.resource.mgr.controller.IDocumentDynamicCheckController;
import com.brabelor.framework.resource.mgr.pojo.BusinessData;
import com.brabelor.framework.resource.mgr.pojo.DocCheckData;
import com.brabelor.framework.resource.mgr.service.IDocumentDynamicCheckService;
import com.brabelor.framework.resource.mgr.vo.DynamicCheckVo;
import com.brabelor.framework.resource.mgr.vo.GetAllDataByFunCodeDataTimeVo;

import java.util.HashMap;
import java.util.List;

public class DocumentDynamicCheckControllerImpl
	extends AbstractBaseController<IDocumentDynamicCheckService>
	implements IDocumentDynamicCheckController {

	@Override
	public String dynamicCheck(DynamicCheckVo vo) {
		// Document type name, service id and record list are passed in that order.
		return getService().dynamicCheck(vo.getDocTypeName(), vo.getServiceId(), vo.getMgrList());
	}

	@Override
	public HashMap<String, HashMap<String, String>> dynamicChecks(List<DocCheckData> dynamicList) {
		return getService().dynamicChecks(dynamicList);
	}

	@Override
	public HashMap<String, List<BusinessData>> getAllDataByFunCodeAndDataTime(GetAllDataByFunCodeDataTimeVo vo) {
		// The request's function codes, business begin date and business end date become the three
		// service arguments.
		return getService().getAllDataByFunCodeAndDataTime(vo.getFunCodes(), vo.getBusinessBeginDate(), vo.getBusinessEndDate());
	}
}
