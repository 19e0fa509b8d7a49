/*
 * Service-bus interface for the document checks. One call checks the documents of one type by a
 * named checking service, one checks many DocCheckData records at once and returns nested string
 * maps, and one gathers the business records of several function codes over a date range.
 */
package com.brabelor.framework.resource.mgr.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.resource.mgr.pojo.BusinessData;
import com.brabelor.framework.resource.mgr.pojo.DocCheckData;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;
import java.util.HashMap;
import java.util.List;

/** The document dynamic check service (implemented by the system manager bundle). */
public interface IDocumentDynamicCheckService extends IServiceBus {

	/**
	 * DynamicCheckVo carries exactly these three arguments.
	 */
	String dynamicCheck(String docTypeName, String serviceId,List<ResourceMgr> mgrList);

	HashMap<String, HashMap<String,String>> dynamicChecks(List<DocCheckData> dynamicList);

	/**
	 * GetAllDataByFunCodeDataTimeVo carries exactly these three arguments.
	 */
	HashMap<String, List<BusinessData>> getAllDataByFunCodeAndDataTime(List<String> funCodes, String businessBeginDate, String businessEndDate);
}
