package com.brabelor.framework.api.dataservice;

import com.brabelor.framework.api.common.co.SysFun;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/** The functions: code to name. */
public interface IFunDataService {

	Map<String, String> getKeyConvertMap();

	/** The functions in use. */
	List<SysFun> getAllStartedFun();

	List<SysFun> getAllStartedFun(HashMap<String, Object> paraMap);
}
