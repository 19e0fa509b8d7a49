package com.brabelor.stubs.business;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.brabelor.busoper.service.impl.DayfBizControlService;
import com.brabelor.framework.api.busoperservice.BizItem;

/**
 * Stand-in for the business product's IBizControlService (not in this repository): a function's business items
 * from the stand-in's data file (the named items, those under them and the groups, or all where none are named); the business
 * operations themselves run as the framework's DayfBizControlService runs them.
 */
public class BizControlStandIn extends DayfBizControlService {

	public List<BizItem> getBizAllItems(String funCode, List<String> itemCodes) {
		List<BizItem> list = new ArrayList<BizItem>();
		for (Map<String, String> row : BusinessData.rows("items")) {
			if (row.get("funCode").equals(funCode) && (itemCodes == null || itemCodes.isEmpty()
					|| !"1".equals(row.get("detail")) || named(funCode, row, itemCodes))) {
				BizItem item = new BizItem();
				item.setC_Fun_Code(funCode);
				item.setC_BizItem_Code(row.get("code"));
				item.setC_BizItem_Code_P(row.get("parent"));
				item.setC_BizItem_Name(row.get("name"));
				item.setN_Deatil(Integer.parseInt(row.get("detail")));
				list.add(item);
			}
		}
		return list;
	}

	/** Whether the item or one above it is named. */
	private static boolean named(String funCode, Map<String, String> row, List<String> itemCodes) {
		for (String code = row.get("code"); code != null; code = parentOf(funCode, code)) {
			if (itemCodes.contains(code)) {
				return true;
			}
		}
		return false;
	}

	private static String parentOf(String funCode, String code) {
		for (Map<String, String> row : BusinessData.rows("items")) {
			if (row.get("funCode").equals(funCode) && row.get("code").equals(code) && !code.equals(row.get("parent"))) {
				return row.get("parent");
			}
		}
		return null;
	}
}
