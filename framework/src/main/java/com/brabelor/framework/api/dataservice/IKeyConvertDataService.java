package com.brabelor.framework.api.dataservice;

import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.service.ServiceException;

/** A data service that converts codes to names. */
public interface IKeyConvertDataService {

	HashMap<String, String> getKeyConvertMap() throws ServiceException;

	HashMap<String, String> getKeyConvertMap(List<String> keyCodes) throws ServiceException;
}
