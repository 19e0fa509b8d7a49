package com.brabelor.framework.api.common;

import java.util.HashMap;
import java.util.Map;

/** Operation constants shared by the rights services. */
public class YssOperConstant {

	/** Function code to the operation types it offers (filled from the database on first use). */
	public static final Map<String, Object> YSS_FUN_RINGT_MAP = new HashMap<String, Object>();
}
