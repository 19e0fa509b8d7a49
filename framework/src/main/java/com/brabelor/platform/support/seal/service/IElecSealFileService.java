package com.brabelor.platform.support.seal.service;

import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;

/** The elec seal file service (implemented by the system manager bundle). */
public interface IElecSealFileService extends IServiceBus {

	String queryImgById(String id) throws DataAccessException;

	String queryImgByCode(String code) throws DataAccessException;

	String queryImgByCodeAndType(String code, String type) throws DataAccessException;
}
