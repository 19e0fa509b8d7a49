package com.brabelor.framework.resource.mgr.service;

import java.util.List;

import com.brabelor.framework.resource.mgr.pojo.BusinessData;
import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;

/**
 * The document checks of a business application (found by its service id): whether the documents
 * of a business record are complete, and the records that need documents.
 */
public interface IDocumentDynamicCheckBaseService {

	/** The check result of the documents of one document type. */
	String dynamicCheck(String docTypeName, List<ResourceMgr> mgrList);

	/** The business records of a function in a date range. */
	List<BusinessData> getAllDataByFunCodeAndDataTime(String funCode, String businessBeginDate, String businessEndDate);

	/** The business records of a function with these ids (comma-separated). */
	List<BusinessData> getAllDataByFunCodeAndDataIds(String funCode, String dataIds);
}
