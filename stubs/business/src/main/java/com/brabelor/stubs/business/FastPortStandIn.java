package com.brabelor.stubs.business;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;

/**
 * Stand-in for the product information's portfolio service IFastPortService (the business product, not in this
 * repository): the members the platform calls, over the portfolios of the stand-in's data file. A group is a row
 * whose parent is [root]; a portfolio's group is its parent.
 */
public class FastPortStandIn {

	public HashMap<String, String> getKeyConvertMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Port port : getDataList()) {
			map.put(port.getC_PORT_CODE(), port.getC_PORT_NAME());
		}
		return map;
	}

	/** The portfolios (groups left out). */
	public List<Port> getDataList() {
		List<Port> list = new ArrayList<Port>();
		for (Port port : BusinessData.ports()) {
			if (!BusinessData.isGroup(port)) {
				list.add(port);
			}
		}
		return list;
	}

	public Port getDataByCode(String portCode) {
		for (Port port : getDataList()) {
			if (port.getC_PORT_CODE().equals(portCode)) {
				return port;
			}
		}
		return null;
	}

	public Port getPortInfo(String portCode) {
		return getDataByCode(portCode);
	}

	/** The portfolios among the codes (all where none are named) whose product state is one of the states (any where none). */
	public List<Port> queryPort(List<String> portCodes, List<String> productStates) {
		List<Port> list = new ArrayList<Port>();
		for (Port port : getDataList()) {
			if ((portCodes == null || portCodes.isEmpty() || portCodes.contains(port.getC_PORT_CODE()))
					&& (productStates == null || productStates.isEmpty() || productStates.contains(port.getC_DV_PROD_STATE()))) {
				list.add(port);
			}
		}
		return list;
	}

	public HashMap<String, String> queryPortMap(List<String> portCodes, List<String> productStates) {
		HashMap<String, String> map = new LinkedHashMap<String, String>();
		if (portCodes == null || portCodes.isEmpty()) {
			return map;
		}
		for (Port port : queryPort(portCodes, productStates)) {
			map.put(port.getC_PORT_CODE(), port.getC_PORT_NAME());
		}
		return map;
	}

	/** The portfolios whose fields hold the condition's values (field names in any case). */
	public List<Port> queryByCondition(HashMap<String, Object> condition) {
		List<Port> list = new ArrayList<Port>();
		for (Port port : getDataList()) {
			Map<String, String> row = BusinessData.portRow(port.getC_PORT_CODE());
			boolean match = true;
			for (Map.Entry<String, Object> c : condition.entrySet()) {
				for (Map.Entry<String, String> cell : row.entrySet()) {
					if (cell.getKey().equalsIgnoreCase(c.getKey()) && c.getValue() != null
							&& !String.valueOf(c.getValue()).equals(cell.getValue())) {
						match = false;
					}
				}
			}
			if (match) {
				list.add(port);
			}
		}
		return list;
	}

	/** Group code to group name. */
	public Map<String, String> getAllPortGroup() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Port port : BusinessData.ports()) {
			if (BusinessData.isGroup(port)) {
				map.put(port.getC_PORT_CODE(), port.getC_PORT_NAME());
			}
		}
		return map;
	}

	public List<String> getPortCodeByGroupCode(List<String> groupCodes) {
		List<String> list = new ArrayList<String>();
		for (Port port : getDataList()) {
			if (groupCodes.contains(port.getC_PORT_CODE_P())) {
				list.add(port.getC_PORT_CODE());
			}
		}
		return list;
	}

	public List<Port> querySubPortByPortCode(String portCode) {
		List<Port> list = new ArrayList<Port>();
		for (Port port : BusinessData.ports()) {
			if (portCode.equals(port.getC_PORT_CODE_P())) {
				list.add(port);
			}
		}
		return list;
	}

	/** The groups and the portfolios under them. */
	public List<BasePojo> getAllGroupAndPortNoRight() {
		return new ArrayList<BasePojo>(BusinessData.ports());
	}

	/** A user's portfolios under the posts: the stand-in keeps no rights of its own, so every group and portfolio. */
	public List<Port> getPortByUserAndPost(String userCode, String postCodes) {
		return BusinessData.ports();
	}
}
