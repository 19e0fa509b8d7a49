package com.brabelor.framework.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.ProductLine;

/** Where the business codes of deployed plug-ins run. */
public final class PluginsUtil {

	private PluginsUtil() {
	}

	/** The codes by the product line that runs them: this node's first product line runs every code. */
	public static Map<ProductLine, List<String>> splitBizCode2ProductLine(List<String> bizCodes, String deployType) {
		Map<ProductLine, List<String>> split = new LinkedHashMap<ProductLine, List<String>>();
		List<ProductLine> lines = YssContextFactory.getInstance().getProductLines();
		if (!lines.isEmpty() && bizCodes != null && !bizCodes.isEmpty()) {
			split.put(lines.get(0), new ArrayList<String>(bizCodes));
		}
		return split;
	}
}
