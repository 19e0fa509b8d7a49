package com.brabelor.framework.api.distributed.configCenter;

import java.util.LinkedHashMap;
import java.util.Map;

import com.brabelor.framework.api.util.JsonUtil;

/** A configuration file of the config centre, by its path under the YSS_FILE root. */
public class ConfigInfo {

	private String filePath;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String toStaticString() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("filePath", filePath);
		return JsonUtil.toString(m);
	}
}
