/*
 * REST controller for source resources that hands each call to the ISourceService returned by the
 * inherited getService(), keeping no state of its own. Most methods pass their arguments and
 * return values through unchanged. querySources converts the service's result into a
 * RestfulQueryResult through the inherited queryResToT. importData unpacks its SaveImportDateVo
 * before calling the service. Exceptions thrown by the service propagate to the caller, because no
 * method catches any.
 */
package com.brabelor.fast.runtime.resource.source.controller.impl;

import com.brabelor.fast.runtime.support.resource.source.controller.ISourceServiceController;
import com.brabelor.fast.runtime.support.resource.source.pojo.SourcePojo;
import com.brabelor.fast.runtime.support.resource.source.service.ISourceService;
import com.brabelor.fast.runtime.support.resource.source.vo.SaveImportDateVo;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

public class SourceServiceControllerImpl extends AbstractBaseServiceBusController<SourcePojo, ISourceService> implements ISourceServiceController {
	@Override
	public RestfulQueryResult<SourcePojo> querySources() {
		// The inherited queryResToT converts the service's raw query result into the typed RESTful
		// result returned to clients.
		return queryResToT(getService().querySources());
	}

	@Override
	public String exportSource(String sourceType, String serviceName, String dataJson) throws Exception {
		return getService().exportSource(sourceType, serviceName, dataJson);
	}

	@Override
	public String importFile(String filePath, String fileName) {
		return getService().importFile(filePath, fileName);
	}

	@Override
	public String importSource(String unZipPath, String cfgName, String isCover, String serviceName) throws YssException {
		// isCover is passed on as the string it arrived as. Its interpretation is left to the
		// service.
		return getService().importSource(unZipPath, cfgName, isCover, serviceName);
	}

	@Override
	public void autoImportSource(String unZipPath, String cfgName) throws YssException {
		getService().autoImportSource(unZipPath, cfgName);
	}

	@Override
	public String importData(SaveImportDateVo vo) throws Exception {
		// Only the vo's FileTrans and isCover flag reach the service. Its other fields are not
		// forwarded.
		return getService().importData(vo.getFileTrans(), vo.getIsCover());
	}

	@Override
	public FileTrans exportData(String sourceType, String dataJson) throws Exception {
		return getService().exportData(sourceType, dataJson);
	}
}
