package com.brabelor.framework.api.commonInfo.service;

import java.util.List;
import java.util.Map;

/** The organisations of the product information. */
public interface IFastOrgService {

	/** The accounting organisations, each a map of its columns (C_ORG_CODE, C_MBR_CODE, ...). */
	List<Map<String, String>> getCacodes();
}
