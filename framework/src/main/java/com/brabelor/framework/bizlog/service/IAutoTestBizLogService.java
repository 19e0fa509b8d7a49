package com.brabelor.framework.bizlog.service;

import java.util.List;

import com.brabelor.framework.api.common.co.BEN_RECORD;

/** The business log (T_S_BIZ_LOG) of one automated-test run: a function's records by dispatch (execution) id. */
public interface IAutoTestBizLogService {

	List<BEN_RECORD> getBusinessLog(String funCode, String dispatchId);
}
