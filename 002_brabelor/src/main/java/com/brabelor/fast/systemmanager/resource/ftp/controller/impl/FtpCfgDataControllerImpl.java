/*
 * Serves FTP configuration lookups for the REST controller interface by passing each call to the
 * IFtpCfgDataService returned by getService(). Single-record lookups cast the service result to
 * FtpCfg. Each *Res variant passes the service's query result through queryResToT with
 * FtpCfg.class to get a typed RestfulQueryResult. The plain list variants return the service lists
 * as they are.
 */
package com.brabelor.fast.systemmanager.resource.ftp.controller.impl;

import com.brabelor.fast.systemmanager.resource.ftp.controller.IFtpCfgDataController;
import com.brabelor.fast.systemmanager.support.resource.ftp.pojo.FtpCfg;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.api.restful.base.vo.RestfulQueryResult;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.platform.support.dataservice.service.IFtpCfgDataService;

import java.util.List;

public class FtpCfgDataControllerImpl extends AbstractBaseController<IFtpCfgDataService> implements IFtpCfgDataController {	
	@Override
	public FtpCfg getPojoByCode(String pojoCode) throws ServiceException {
		// The cast throws ClassCastException if the service returns some other type; a null result
		// passes through as null.
		return (FtpCfg)getService().getPojoByCode(pojoCode);
	}
	@Override
	public List<FtpCfg> getDataListByTypes(String[] types) throws ServiceException{
		return getService().getDataListByTypes(types);	
	}
	@Override
	public RestfulQueryResult<FtpCfg> getQueryResByTypes(String[] types) throws ServiceException{
		return this.queryResToT(getService().getQueryResByTypes(types), FtpCfg.class);	
	}
	@Override
	public List<FtpCfg> getDataListByKeys(String[] keys) throws ServiceException{
		return getService().getDataListByKeys(keys);	
	}

	@Override
	public RestfulQueryResult<FtpCfg> getQueryResByKeys(String[] keys) throws ServiceException{
		return this.queryResToT(getService().getQueryResByKeys(keys), FtpCfg.class);	
	}
	
	@Override
	public List<FtpCfg> getDataList() throws ServiceException {
		return getService().getDataList();
	}
	@Override
	public RestfulQueryResult<FtpCfg> getDataListRes() throws ServiceException {
		return this.queryResToT(getService().getDataListRes(), FtpCfg.class);	
	}
	@Override
	public FtpCfg getDataByCode(String dataCode) throws ServiceException {
		// Differs from getPojoByCode only in the service method it calls; both cast the result the
		// same way.
		return (FtpCfg) getService().getDataByCode(dataCode);
	}
	
	

}
