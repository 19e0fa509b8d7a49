/*
 * Reports whether send logging is on by checking two fixed function codes for configured query
 * parameters, and hands any other function-code lookup straight to QueryParamServiceHelper.
 */
package com.brabelor.fast.task.automatic.queryParam.service.impl;

import com.brabelor.fast.task.client.automatic.queryaram.QueryParamServiceHelper;
import com.brabelor.fast.task.support.automatic.service.IAutomaticQueryParamsService;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.Set;

public class AutomaticQueryParamsService implements IAutomaticQueryParamsService {

	@Override
	public boolean getSendLogFlag() {
		Set<QueryParam> queryParams = QueryParamServiceHelper.getQueryPramByFuncode("automaticKJDP");
		if(queryParams != null && !queryParams.isEmpty()) {
			return Boolean.TRUE;
		}
		// Reached only when the first code yields null or an empty set; either code having at
		// least one parameter makes the result true.
		Set<QueryParam> itQeryParams = QueryParamServiceHelper.getQueryPramByFuncode("ITTechnologyWorkSpace");
		if(itQeryParams != null && !itQeryParams.isEmpty()) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	@Override
	public Set<QueryParam> getQueryPramByFuncode(String funcode) {
		return QueryParamServiceHelper.getQueryPramByFuncode(funcode);
	}

}
