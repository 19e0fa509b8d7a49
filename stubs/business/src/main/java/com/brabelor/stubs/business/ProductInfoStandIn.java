package com.brabelor.stubs.business;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.fast.task.support.automatic.pojo.PortParam;
import com.brabelor.fast.task.support.automatic.pojo.PortQueryParam;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.right.pojo.DataRight;

/**
 * Stand-in for the product information's other portfolio services (the business product, not in this
 * repository), over the stand-in's data file: the data-right face of its IPortService (027's PortService hands on
 * to it), a portfolio's parameters (IAutomaticPortParamService), its organisations (IAutomaticBaseOrganService)
 * and its groups (IAutomaticPortGroupService), the members the platform calls.
 */
public class ProductInfoStandIn {

	private final FastPortStandIn ports = new FastPortStandIn();

	/** IPortService: the portfolios as data rights (type PORT; a group as a right of its own, the portfolios under it). */
	public List<DataRight> query() {
		return query((String[]) null);
	}

	public List<DataRight> query(String[] codes) {
		List<DataRight> list = new ArrayList<DataRight>();
		for (Port port : BusinessData.ports()) {
			if (codes == null || Arrays.asList(codes).contains(port.getC_PORT_CODE())) {
				DataRight right = new DataRight();
				right.setC_DATA_CODE(port.getC_PORT_CODE());
				right.setC_DATA_CODE_P(port.getC_PORT_CODE_P());
				right.setC_DATA_NAME(port.getC_PORT_NAME());
				right.setC_DATA_TYPE("PORT");
				list.add(right);
			}
		}
		return list;
	}

	public HashMap<String, String> getKeyConvertMap() {
		return ports.getKeyConvertMap();
	}

	public List<Port> getDataList() {
		return ports.getDataList();
	}

	/** IPortService: the portfolios' asset types, each as its portfolio pojo whose code and name are the type's code. */
	public List<BasePojo> getPortType() {
		Map<String, BasePojo> types = new LinkedHashMap<String, BasePojo>();
		for (Port port : ports.getDataList()) {
			if (port.getC_ASS_CODE() != null && !types.containsKey(port.getC_ASS_CODE())) {
				com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port type = new com.brabelor.ams.product.information.support.modules.ab.port.pojo.Port();
				type.setC_PORT_CODE(port.getC_ASS_CODE());
				type.setC_PORT_NAME(port.getC_ASS_CODE());
				types.put(port.getC_ASS_CODE(), type);
			}
		}
		return new ArrayList<BasePojo>(types.values());
	}

	/** IAutomaticPortParamService: a portfolio's parameters of the type, JSON of key to values. */
	public PortParam query(PortQueryParam param) {
		Map<String, List<String>> values = BusinessData.attributes(param.getPortCode(), param.getParamType());
		if (values.isEmpty()) {
			return null;
		}
		PortParam portParam = new PortParam();
		portParam.setData(JsonUtil.toString(values));
		return portParam;
	}

	/** IAutomaticBaseOrganService: a portfolio's organisations (trustee, its master and sub), key to names. */
	public HashMap<String, List<String>> queryBaseOrganInfoByPortCode(String portCode) {
		return new HashMap<String, List<String>>(BusinessData.attributes(portCode, "ORGAN"));
	}

	/** IAutomaticPortGroupService: the groups of a portfolio. */
	public List<String> queryPortGroupByPortCode(String portCode) {
		List<String> list = new ArrayList<String>();
		Port port = ports.getDataByCode(portCode);
		if (port != null) {
			list.add(port.getC_PORT_CODE_P());
		}
		return list;
	}
}
