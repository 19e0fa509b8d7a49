package com.brabelor.framework.api.dataservice;

import java.util.Map;

/** The functions: code to name. */
public interface IFunDataService {

	Map<String, String> getKeyConvertMap();
}
