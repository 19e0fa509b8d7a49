package com.brabelor.nosql.config;

import com.brabelor.framework.api.util.file.PropertiesUtil;

/** Whether the NoSQL store (MongoDB) is configured: runtime.properties names mongo.host. */
public final class NoSqlConfig {

	private static final NoSqlConfig INSTANCE = new NoSqlConfig();

	private NoSqlConfig() {
	}

	public static NoSqlConfig getInstance() {
		return INSTANCE;
	}

	public boolean isEnable() {
		return PropertiesUtil.getRuntimeProperty("mongo.host", "").length() > 0;
	}
}
