/*
 * Summary-data contract: changeO32ByKey turns a portCode into a string and is the only call that
 * declares throws Exception. insertByUser takes a SummaryData with a user code and returns a
 * string, and deleteBySummaryData returns nothing.
 */
package com.brabelor.uco.dataintegration.support.trep.generate.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.SummaryData;

@RestfulSupported
public interface ISummaryDataService extends IServiceBus {

	String changeO32ByKey(String portCode) throws Exception;

	String insertByUser(SummaryData summary, String userCode);

	void deleteBySummaryData(SummaryData summaryData);
}
