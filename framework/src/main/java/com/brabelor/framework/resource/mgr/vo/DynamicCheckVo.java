/*
 * Packs the three arguments of IDocumentDynamicCheckService.dynamicCheck into one serializable
 * object: the document type name, the id of the service that runs the check and the documents to
 * check.
 */
package com.brabelor.framework.resource.mgr.vo;

import com.brabelor.framework.resource.mgr.pojo.ResourceMgr;
/** Arguments of a document check: document type, checking service and the documents. */
public class DynamicCheckVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String docTypeName;

	public String getDocTypeName() {
		return docTypeName;
	}

	public void setDocTypeName(String docTypeName) {
		this.docTypeName = docTypeName;
	}

	private String serviceId;

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * The setter stores the caller's list and the getter returns the same instance, with no copy.
	 */
	private java.util.List<ResourceMgr> mgrList;

	public java.util.List<ResourceMgr> getMgrList() {
		return mgrList;
	}

	public void setMgrList(java.util.List<ResourceMgr> mgrList) {
		this.mgrList = mgrList;
	}
}
