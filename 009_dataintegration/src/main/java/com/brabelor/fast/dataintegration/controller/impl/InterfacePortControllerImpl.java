/*
 * Exposes interface-port queries and updates as controller endpoints, and each one forwards to the
 * IInterfacePortService returned by the inherited getService(). No method adds logic of its own.
 * Methods that take a VO object unpack its getters into the service's positional parameters, and
 * the others pass their arguments through unchanged. The class holds no state, so calls need no
 * particular order, and results and exceptions come straight from the service.
 */
package com.brabelor.fast.dataintegration.controller.impl;

import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.uco.dataintegration.support.controller.IInterfacePortController;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.CashAcc;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.MergeCfg;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.OrgMgr;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IInterfacePortService;
import com.brabelor.uco.dataintegration.support.vo.BaseQueryInterfacePortsVo;
import com.brabelor.uco.dataintegration.support.vo.GetPortCodeSetVo;
import com.brabelor.uco.dataintegration.support.vo.QueryAllInterfacePortsStrVo;
import com.brabelor.uco.dataintegration.support.vo.QueryAllInterfacePortsVo;
import com.brabelor.uco.dataintegration.support.vo.QueryInterfacePortsVo;
import com.brabelor.uco.dataintegration.support.vo.UpdateInterfacePortExpDateVo;

import java.util.HashMap;
import java.util.List;

/** 
* @ClassName: InterfacePortControllerImpl 
* @Description: 实现类
* 
*/
public class InterfacePortControllerImpl extends   AbstractBaseServiceBusController<InterfacePort, IInterfacePortService>implements IInterfacePortController{

	@Override
	public List<InterfacePort> getPortCodeSet(GetPortCodeSetVo getPortCodeSetVo) throws Exception {
		// Reads the report code, port code and condition map from the VO, in that order. A null VO
		// raises NullPointerException before the service is reached.
		return getService().getPortCodeSet(getPortCodeSetVo.getReportCode(), getPortCodeSetVo.getPortCode(), getPortCodeSetVo.getConditionMap());
	}

	@Override
	public InterfacePort getInterfacePort(String reportCode) {
		return getService().getInterfacePort(reportCode);
	}

	@Override
	public HashMap<String, InterfacePort> queryInterfacePorts(BaseQueryInterfacePortsVo baseQueryInterfacePortsVo) {
		// The VO type picks this overload. The base VO carries only the report code and port
		// codes, so no catalog or page filter is passed on.
		return getService().queryInterfacePorts(baseQueryInterfacePortsVo.getReportCode(), baseQueryInterfacePortsVo.getPortCodes());
	}

	@Override
	public HashMap<String, InterfacePort> queryInterfacePorts(QueryInterfacePortsVo queryInterfacePortsVo)
			throws Exception {
		// This overload passes the report code, catalog code, page name and port codes, in that
		// order, to the service's four-argument variant.
		return getService().queryInterfacePorts(queryInterfacePortsVo.getReportCode(), queryInterfacePortsVo.getCatalogCode(), queryInterfacePortsVo.getPageName(), queryInterfacePortsVo.getPortCodes());
	}
	
	@Override
	public String getProductNum(String portCode) throws Exception {
		return getService().getProductNum(portCode);
	}
	
	@Override
	public String queryPlanCode(String portCode) throws Exception {
		return getService().queryPlanCode(portCode);
	}

	@Override
	public InterfacePort queryDefaultInterfacePort(String reportCode) throws Exception {
		return getService().queryDefaultInterfacePort(reportCode);
	}

	@Override
	public List<String> getPortCodeList(String reportCode, String c_catalog_code, String c_page_name) {
		// The three getPortCodeList overloads differ only in how many filters they forward. This
		// one sends the report code with the catalog code and page name, the next sends the report
		// code with the page name, and a later one sends the report code alone.
		return getService().getPortCodeList(reportCode, c_catalog_code, c_page_name);
	}

	@Override
	public List<String> getPortCodeList(String reportCode, String c_page_name) {
		return getService().getPortCodeList(reportCode, c_page_name);
	}

	@Override
	public InterfacePort queryInterfacePortByReportCodePortCodeCataCode(String reportCode, String portCode,
			String catalogCode, String bizDate) {
		// The business date travels as an unparsed string, so any date handling is left to the
		// service.
		return getService().queryInterfacePortByReportCodePortCodeCataCode(reportCode, portCode, catalogCode, bizDate);
	}
	
	@Override
	public List<OrgMgr> getCacodes() throws Exception {
		return getService().getCacodes();

	}
	
	@Override
	public List<MergeCfg> getMergCfgListByInterfacePort(InterfacePort interfacePort) {
		return getService().getMergCfgListByInterfacePort(interfacePort);
	}
	
	@Override
	public String updateMergeCfg(List<MergeCfg> cfgList) {
		return getService().updateMergeCfg(cfgList);
	}
	
	@Override
	public String deleteMergeCfg(String relaId) {
		return getService().deleteMergeCfg(relaId);
	}

	@Override
	public List<String> getPortCodeList(String reportCode) {
		return getService().getPortCodeList(reportCode);
	}

	@Override
	public List<InterfacePort> getSzInterfacePorts(String reportCode, String c_catalog_code, String c_page_name) {
		return getService().getSzInterfacePorts( reportCode,  c_catalog_code,  c_page_name);
	}

	@Override
	public void UpdateInterfacePortExpDate(UpdateInterfacePortExpDateVo updateInterfacePortExpDateVo) {
		// The expiry date is forwarded as the raw string from the VO, and the method returns
		// nothing to the caller.
		getService().UpdateInterfacePortExpDate(updateInterfacePortExpDateVo.getReportCode(), updateInterfacePortExpDateVo.getPortCodeList(), updateInterfacePortExpDateVo.getExpDateStr());
	}

	@Override
	public String getMulExpByPorts(List<String> ports) throws Exception {
		return getService().getMulExpByPorts(ports);
	}

	@Override
	public String getMulExpByPorts(QueryInterfacePortsVo queryInterfacePortsVo) {
		// The argument order differs from queryInterfacePorts: catalog code, page name, port
		// codes, then report code last. Any edit must follow the service signature rather than the
		// order of the VO getters.
		return getService().getMulExpByPorts(queryInterfacePortsVo.getCatalogCode(), queryInterfacePortsVo.getPageName(),
				queryInterfacePortsVo.getPortCodes(), queryInterfacePortsVo.getReportCode());
	}

	@Override
	public HashMap<String, String> getMergeSetting(QueryInterfacePortsVo queryInterfacePortsVo) throws Exception {
		// Unpacks the VO in the same order as the VO-based getMulExpByPorts above: catalog code,
		// page name, port codes, then report code.
		return getService().getMergeSetting(queryInterfacePortsVo.getCatalogCode(), queryInterfacePortsVo.getPageName(),
				queryInterfacePortsVo.getPortCodes(), queryInterfacePortsVo.getReportCode());
	}
	
	@Override
	public HashMap<String, String> getExpSetByPort(String port) throws Exception {
		return getService().getExpSetByPort(port);
	}

	@Override
	public HashMap<String, String> getExpSetByPort(String c_catalog_code, String c_page_name, String portCode,
			String reportCode) {
		// Parameters are passed in the order they arrive, so the report code stays last, as in the
		// VO-based methods.
		return getService().getExpSetByPort(c_catalog_code, c_page_name, portCode, reportCode);
	}

	@Override
	public List<InterfacePort> queryAllReportInterfacePort(QueryAllInterfacePortsVo queryAllInterfacePortsVo) {
		// The order here is page name, catalog code, report code, port codes, then the expDefault
		// flag. The QueryAllInterfacePortsStrVo overload below unpacks the same five getters in
		// the same order. Which service method each one reaches depends on the getter types
		// declared in the VO classes.
		return getService().queryAllReportInterfacePort(queryAllInterfacePortsVo.getPageName(),
				queryAllInterfacePortsVo.getCatalogCode(), queryAllInterfacePortsVo.getReportCode(),
				queryAllInterfacePortsVo.getPortCodes(), queryAllInterfacePortsVo.isExpDefault());
	}

	@Override
	public List<InterfacePort> queryAllReportInterfacePort(QueryAllInterfacePortsStrVo queryAllInterfacePortsStrVo) {
		return getService().queryAllReportInterfacePort(queryAllInterfacePortsStrVo.getPageName(),
				queryAllInterfacePortsStrVo.getCatalogCode(), queryAllInterfacePortsStrVo.getReportCode(),
				queryAllInterfacePortsStrVo.getPortCodes(), queryAllInterfacePortsStrVo.isExpDefault());
	}

	@Override
	public List<CashAcc> getDataListByPortCode(String portCode, String accType) throws Exception {
		// The port code and account type go through unchanged, and the CashAcc list is returned as
		// the service builds it.
		return getService().getDataListByPortCode(portCode, accType);
	}

}
