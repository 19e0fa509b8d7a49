/*
 * Service contract for InterfacePort lookups and related settings. It covers port codes per
 * report, catalog and page name, merge configuration, export settings per port, and OrgMgr and
 * CashAcc lists. Several names are overloaded with narrower or wider key sets. For example,
 * getPortCodeList takes a report code alone, with a page name, or with a catalog code and page
 * name. Some overloads declare Exception or DataAccessException while others of the same name
 * declare nothing, so checked-exception handling differs by overload.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.service;

import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.CashAcc;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.MergeCfg;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.OrgMgr;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.ConditionNode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RestfulSupported
public interface IInterfacePortService extends IServiceBus {

	/**
	 * Takes a single portCode plus a map from String to ConditionNode, yet returns a List of
	 * InterfacePort.
	 */
	List<InterfacePort> getPortCodeSet(String reportCode, String portCode, Map<String, ConditionNode> conditionMap) throws Exception;

	InterfacePort getInterfacePort(String reportCode);

	/**
	 * Both queryInterfacePorts overloads map String keys to InterfacePort for a list of port
	 * codes. The second adds catalog code and page name and declares Exception instead of
	 * DataAccessException.
	 */
	HashMap<String, InterfacePort> queryInterfacePorts(String reportCode, List<String> portCodes) throws DataAccessException;

	HashMap<String, InterfacePort> queryInterfacePorts(String reportCode,String catalogCode, String pageName, List<String> portCodes) throws Exception;

	String getProductNum(String portCode) throws Exception;

	String queryPlanCode(String portCode) throws Exception;

	InterfacePort queryDefaultInterfacePort(String reportCode) throws Exception;

	/**
	 * The three getPortCodeList overloads differ only in how many of report code, catalog code and
	 * page name they take.
	 */
	List<String> getPortCodeList(String reportCode, String c_catalog_code, String c_page_name);

	List<String> getPortCodeList(String reportCode, String c_page_name);

	InterfacePort queryInterfacePortByReportCodePortCodeCataCode(String reportCode, String portCode, String catalogCode, String bizDate);

	List<OrgMgr> getCacodes() throws Exception;

	List<MergeCfg> getMergCfgListByInterfacePort(InterfacePort interfacePort);

	String updateMergeCfg(List<MergeCfg> cfgList);

	String deleteMergeCfg(String relaId);

	List<String> getPortCodeList(String reportCode);

	List<InterfacePort> getSzInterfacePorts(String reportCode, String c_catalog_code, String c_page_name);

	/**
	 * Returns void, so the caller gets no count of updated ports; the date arrives as the string
	 * expDateStr.
	 */
	void UpdateInterfacePortExpDate(String reportCode, List<String> portCodeList, String expDateStr);

	/**
	 * One getMulExpByPorts overload takes only port codes and declares Exception. The other adds
	 * catalog code, page name and report code and declares nothing.
	 */
	String getMulExpByPorts(List<String> ports) throws Exception;

	String getMulExpByPorts(String catalogCode, String pageName, List<String> portCodes, String reportCode);

	HashMap<String, String> getMergeSetting(String c_catalog_code, String pageName, List<String> portCodes, String reportCode) throws Exception;

	/**
	 * The two getExpSetByPort overloads both return String-to-String settings. The one keyed by
	 * port alone declares Exception.
	 */
	HashMap<String, String> getExpSetByPort(String port) throws Exception;

	HashMap<String, String> getExpSetByPort(String c_catalog_code, String pageName, String portCode, String reportCode);

	/**
	 * The two queryAllReportInterfacePort overloads differ only in expDefault being boolean or
	 * String. The argument type therefore decides which one is called.
	 */
	List<InterfacePort> queryAllReportInterfacePort(String pageName, String catalogCode, String reportCode, List<String> portCodes, boolean expDefault);

	List<InterfacePort> queryAllReportInterfacePort(String pageName, String catalogCode, String reportCode, List<String> portCodes, String expDefault);

	List<CashAcc> getDataListByPortCode(String portCode, String accType) throws Exception;
}
