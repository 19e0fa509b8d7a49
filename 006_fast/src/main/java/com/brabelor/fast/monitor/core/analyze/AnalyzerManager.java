/*
 * Eagerly built singleton that registers, at construction, one analyzer group, SYSTEM, as a list
 * of SystemAnalyzeService instances that callers look up by name.
 */
package com.brabelor.fast.monitor.core.analyze;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.fast.monitor.core.system.SystemAnalyzeService;

/**
 * 分析器管理：消息类型名 → 该类型的分析器实例(各 getAnanlyzerCount 个)
 */
public class AnalyzerManager {

	private static final AnalyzerManager instance = new AnalyzerManager();

	private final Map<String, List<IAnalyzeService>> analyzers = new LinkedHashMap<String, List<IAnalyzeService>>();

	private AnalyzerManager() {
		List<IAnalyzeService> system = new ArrayList<IAnalyzeService>();
		// A spare instance is made only to read how many to start; with a count of 3 the list
		// holds instances with index 0, 1 and 2, all named SYSTEM.
		int count = new SystemAnalyzeService().getAnanlyzerCount();
		for (int i = 0; i < count; i++) {
			SystemAnalyzeService analyzer = new SystemAnalyzeService();
			analyzer.name = "SYSTEM";
			analyzer.index = i;
			system.add(analyzer);
		}
		analyzers.put("SYSTEM", system);
	}

	public static AnalyzerManager getInstance() {
		return instance;
	}

	public List<String> getAnalyzerNames() {
		return new ArrayList<String>(analyzers.keySet());
	}

	public List<IAnalyzeService> getAnalyzer(String name) {
		return analyzers.get(name);
	}
}
