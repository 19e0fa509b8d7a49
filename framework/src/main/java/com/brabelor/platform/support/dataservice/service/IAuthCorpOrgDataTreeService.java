package com.brabelor.platform.support.dataservice.service;

import com.brabelor.framework.api.common.co.BasePojo;
import java.util.List;
import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

/** The authorised organisations with their departments, as one tree of control data. */
public interface IAuthCorpOrgDataTreeService extends IControlDataService, IKeyConvertDataService {

	/** The organisation tree under that authorised organisation, with its departments. */
	<K extends BasePojo> List<K> getAuthAndCorpTreeByAuth(String authOrgCode) throws Exception;
}
