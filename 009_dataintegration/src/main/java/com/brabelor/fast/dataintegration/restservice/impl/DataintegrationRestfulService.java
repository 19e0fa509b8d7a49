/*
 * Handles the REST query for report interface ports. It splits the comma-separated port codes into
 * a list and passes that list to an IInterfacePortService from the service factory, together with
 * the page, catalog and report codes and the expDefault flag. The service's result is returned
 * unchanged.
 */
package com.brabelor.fast.dataintegration.restservice.impl;

import com.brabelor.fast.dataintegration.restservice.IDataintegrationRestfulService;
import com.brabelor.fast.dataintegration.restservice.pojo.InterfacePortParam;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;
import com.brabelor.uco.dataintegration.support.trep.deploy.service.IInterfacePortService;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>报表接口定义RestfulService的实现类</p>
 */
public class DataintegrationRestfulService implements IDataintegrationRestfulService {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.brabelor.fast.dataintegration.restservice.IDataintegrationRestfulService#
	 * queryReportInterfacePort(com.brabelor.fast.dataintegration.restservice.pojo.
	 * InterfacePortParam)
	 */
	@Override
	public List<InterfacePort> queryReportInterfacePort(InterfacePortParam interfacePortParam) {
		IInterfacePortService service = YssServiceFactory.getInstance().createService(IInterfacePortService.class);
		List<String> portCodeList = new ArrayList<String>();
		String portCodes = interfacePortParam.getPortCodes();
		// When StringUtil.IsNullOrEmptyT reports the codes as empty, the list stays empty and is
		// still passed on. Pieces are not trimmed: "P1, P2" yields "P1" and " P2", "P1,,P2" keeps
		// an empty middle entry, and split drops trailing empties, so "P1," yields just "P1".
		if (!StringUtil.IsNullOrEmptyT(portCodes)) {
			String[] portCodeSplit = portCodes.split(",");
			for (String portCode : portCodeSplit) {
				portCodeList.add(portCode);
			}
		}
		return service.queryAllReportInterfacePort(interfacePortParam.getPageName(),
				interfacePortParam.getCatalogCode(), interfacePortParam.getReportCode(), portCodeList,
				interfacePortParam.isExpDefault());
	}

}
