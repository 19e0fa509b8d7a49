/*
 * Data service contract for dynamic check rules that joins the key-conversion and control data
 * service interfaces and adds one string map lookup keyed by function code, which may throw any
 * exception.
 */
package com.brabelor.fast.document.support.config.dataservice;

import com.brabelor.framework.api.dataservice.IControlDataService;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;

import java.util.HashMap;

public interface IDocumentDynamicCheckRuleDataService extends IKeyConvertDataService, IControlDataService {
	
	HashMap<String, String> getShortDataMap(String c_FUN_CODE) throws Exception ;

}
