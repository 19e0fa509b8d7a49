package com.brabelor.stubs.business;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

/**
 * Stand-in for what the business product (not in this repository) adds to the automation, over the stand-in's data
 * file: its task items and their names as monitor parameters (IFastBusiService: its business items) and the tree of
 * its financial report templates (IAutomaticFinTempService), the members the platform calls.
 */
public class AutomationStandIn {

	/** IFastBusiService: the business items, each with its code, name and parent. */
	public List<TaskDynamicData> queryTaskItemList() {
		return tree("items");
	}

	/** IFastBusiService: the business items' names by code, as the monitor names its parameters. */
	public Map<String, String> queryCustomMonitorParam() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Map<String, String> row : BusinessData.rows("items")) {
			map.put(row.get("code"), row.get("name"));
		}
		return map;
	}

	/** IAutomaticFinTempService: the financial report templates and their groups. */
	public List<TaskDynamicData> queryFinTempTreeData() {
		return tree("finTemplates");
	}

	private static List<TaskDynamicData> tree(String section) {
		List<TaskDynamicData> list = new ArrayList<TaskDynamicData>();
		for (Map<String, String> row : BusinessData.rows(section)) {
			TaskDynamicData data = new TaskDynamicData();
			data.setCode(row.get("code"));
			data.setName(row.get("name"));
			data.setParentCode(row.get("parent"));
			data.setNodeType(row.get("nodeType"));
			list.add(data);
		}
		return list;
	}
}
