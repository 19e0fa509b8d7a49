/*
 * Read-only data controller for seal-file records that passes every call to the service from
 * getService() and adapts the results for the REST layer. The list, map and single-record methods
 * return the service result directly, and the single-record lookups are cast to ElecSealFile. The
 * Res variants pass the service's query result through queryResToT with ElecSealFile.class, so
 * callers get a typed RestfulQueryResult. ServiceException from the service is declared and
 * propagates unhandled.
 */
package com.brabelor.fast.systemmanager.seal.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.seal.controller.IElecSealFileDataController;
import com.brabelor.platform.support.seal.pojo.ElecSealFile;
import com.brabelor.platform.support.seal.service.IElecSealFileDataService;

import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: ElecSealFileDataControllerImpl 
 * @Description: 电签印章文件档案
 */
public class ElecSealFileDataControllerImpl extends AbstractBaseController<IElecSealFileDataService>
		implements IElecSealFileDataController {
	
	/**
	 * 获取印章文件数据列表
	 * @see com.brabelor.platform.support.seal.controller.IElecSealFileDataController#getElecSealRightDataList()
	 */
	@Override
	public List<ElecSealFile> getElecSealRightDataList() throws ServiceException {
		return getService().getElecSealRightDataList();
	}

	@Override
	public ElecSealFile getPojoByCode(String pojoCode) throws ServiceException {
		// The cast assumes the object the service returns is an ElecSealFile; any other runtime
		// type throws ClassCastException.
		return (ElecSealFile) getService().getPojoByCode(pojoCode);
	}
	
	@Override
	public List<ElecSealFile> getDataListByTypes(String[] signTypes) throws ServiceException {
		return getService().getDataListByTypes(signTypes);
	}

	@Override
	public RestfulQueryResult<ElecSealFile> getQueryResByTypes(String[] signTypes) throws ServiceException {
		// queryResToT uses the class token to type the query result; the other two Res methods use
		// the same conversion.
		return queryResToT(getService().getQueryResByTypes(signTypes), ElecSealFile.class);
	}

	@Override
	public List<ElecSealFile> getDataListByKeys(String[] pks) throws ServiceException {
		return getService().getDataListByKeys(pks);
	}

	@Override
	public RestfulQueryResult<ElecSealFile> getQueryResByKeys(String[] pks) throws ServiceException {
		return queryResToT(getService().getQueryResByKeys(pks), ElecSealFile.class);
	}

	@Override
	public List<ElecSealFile> getDataList() throws ServiceException {
		return getService().getDataList();
	}

	@Override
	public RestfulQueryResult<ElecSealFile> getDataListRes() throws ServiceException {
		return queryResToT(getService().getDataListRes(), ElecSealFile.class);
	}

	@Override
	public ElecSealFile getDataByCode(String dataCode) throws ServiceException {
		return (ElecSealFile) getService().getDataByCode(dataCode);
	}

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		return getService().getKeyConvertMap();
	}
	
	/**
	 * Overload that passes the field list through to the service, unlike the no-argument form
	 * above.
	 */
	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> fields) throws ServiceException {
		return getService().getKeyConvertMap(fields);
	}

}
