/*
 * A REST-exposed service-bus contract over ImpCfg import configurations. It covers lookups by one
 * code or a list of codes, lookups by user and post, insert, rename and status updates, deletes, a
 * code-to-name map and run-log queries. Several methods declare a checked Exception, so callers
 * must catch or rethrow it.
 */
package com.brabelor.uco.dataintegration.support.dataservice.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfg;
import java.util.HashMap;
import java.util.List;

@RestfulSupported
public interface IImpCfgDataService extends IServiceBus {

	ImpCfg getCfgByCode(String code);

	String insertByImpCfg(ImpCfg baseBean);

	void modifyImpCfgName(String cfgName,String cfgCode,String prefix);

	void deleteByCfgStr(String cfgStr) throws Exception;

	List<ImpCfg> getCfgByCodesIgnoreStatus(List<String> list);

	List<ImpCfg> getCfgByCodes(List<String> list);

	List<ImpCfg> getCfgInfoList(String userCode, String postCode) throws Exception;

	void updateToUnuseable(List<String> reportCodeLists);

	String updateStatus(List<ImpCfg> pojoList) throws Exception;

	List<String> getDeployReport();

	List<ImpCfg> queryAllImpCfg();

	void delCustomCfgByReportCodes(List<String> reportCodeLists);

	HashMap<String, String> getAllCfgName() throws Exception;

	List<String> getRunLog(HashMap<String, String> paraDict);

	/**
	 * Unlike insertByImpCfg, which takes a single ImpCfg, both create and update take a BasePojo
	 * list plus a productLines string, and each answers with a string.
	 */
	String createNewImpCfg(List<BasePojo> impCfgList, String productLines);

	String updateImpCfgInfo(List<BasePojo> impCfgList, String productLines);
}
