/*
 * Static helpers; the private constructor keeps the class from being instantiated.
 */
package com.brabelor.fast.deploy.server.util;

import java.util.List;

/**
 * 通用工具
 */
public final class CommonUtil {

	private CommonUtil() {
	}

	/**
	 * 枚举集合转为以逗号分隔的枚举名，如"FAST,MQ"
	 */
	public static String enum2String(List<? extends Enum<?>> list) {
		StringBuilder sb = new StringBuilder();
		// A null or empty list gives an empty string, and a comma is added only between names.
		if (list != null) {
			for (Enum<?> e : list) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(e.name());
			}
		}
		return sb.toString();
	}
}
