package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.common.co.BasePojo;

/** The configured database links, by code. */
public interface IDbLinkDataService {

	BasePojo getPojoByCode(String code) throws Exception;
}
