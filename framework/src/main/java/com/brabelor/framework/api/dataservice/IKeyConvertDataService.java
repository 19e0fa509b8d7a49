package com.brabelor.framework.api.dataservice;

import java.util.HashMap;

/** A data service that converts codes to names. */
public interface IKeyConvertDataService {

	HashMap<String, String> getKeyConvertMap() throws Exception;
}
