package com.brabelor.platform.support.dataservice.service;

import java.util.List;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

/** The organisations (departments) as control data, and their users. */
public interface ICorpDataService extends IControlDataService, IKeyConvertDataService {

	List<CorpUser> getOrgUserList();
}
