package com.brabelor.stubs.business;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the product centre's lookups of the business product (not in this repository), over the stand-in's
 * data file: a portfolio's plan code and cash accounts (IFastUcoService), the clearing organisations (IFastOrgService)
 * and the asset types' names (IAccTypeDataService), the members the platform calls.
 */
public class ProductCentreStandIn {

	/** IFastUcoService: the portfolio's plan code, or null. */
	public String queryPlanCode(String portCode) {
		Map<String, String> row = BusinessData.portRow(portCode);
		return row == null || row.get("PLAN").isEmpty() ? null : row.get("PLAN");
	}

	/** IFastUcoService: the portfolio's cash accounts of the account type (any where blank), each a map of its columns. */
	public List<Map<String, String>> getDataListByPortCode(String portCode, String accType) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : BusinessData.rows("cashAccounts")) {
			if (row.get("C_PORT_CODE").equals(portCode) && (accType == null || accType.isEmpty() || accType.equals(row.get("C_DV_ACC_TYPE")))) {
				list.add(new LinkedHashMap<String, String>(row));
			}
		}
		return list;
	}

	/** IFastOrgService: the clearing organisations, each a map of its columns. */
	public List<Map<String, String>> getCacodes() {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : BusinessData.rows("clearingOrgs")) {
			list.add(new LinkedHashMap<String, String>(row));
		}
		return list;
	}

	/** IAccTypeDataService: the asset types, code to name. */
	public HashMap<String, String> getKeyConvertMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Map<String, String> row : BusinessData.rows("assetTypes")) {
			map.put(row.get("code"), row.get("name"));
		}
		return map;
	}
}
