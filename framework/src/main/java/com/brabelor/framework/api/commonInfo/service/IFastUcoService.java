package com.brabelor.framework.api.commonInfo.service;

import java.util.List;
import java.util.Map;

/** The product-centre lookups of a port: its plan and its cash accounts. */
public interface IFastUcoService {

	/** The plan code of the port. */
	String queryPlanCode(String portCode);

	/** The cash accounts of the port of that account type, each a map of its columns. */
	List<Map<String, String>> getDataListByPortCode(String portCode, String accType);
}
