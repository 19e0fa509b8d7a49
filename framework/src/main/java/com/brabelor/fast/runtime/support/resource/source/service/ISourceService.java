package com.brabelor.fast.runtime.support.resource.source.service;

import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.resource.mgr.pojo.FileTrans;

/** The exportable resources (sources) of a product line: list, export as a zip, import a zip. */
public interface ISourceService extends com.brabelor.framework.api.mvc.biz.IServiceBus {

	QueryRes querySources();

	String importFile(String filePath, String fileName);

	String importSource(String unZipPath, String cfgName, String isCover, String serviceName) throws YssException;

	void autoImportSource(String unZipPath, String cfgName) throws YssException;

	String exportSource(String sourceType, String serviceName, String dataJson) throws Exception;

	/** Imports a zip of sources ("true" on success); isCover overwrites existing ones. */
	String importData(FileTrans fileTrans, String isCover) throws Exception;

	/** The zip of the sources of that type that dataJson names. */
	FileTrans exportData(String sourceType, String dataJson) throws Exception;
}
