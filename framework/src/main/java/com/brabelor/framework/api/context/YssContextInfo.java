package com.brabelor.framework.api.context;

import java.util.HashMap;

/** A node's context as it reports it (JSON): its entries by name. */
public class YssContextInfo extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
