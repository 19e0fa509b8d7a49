/*
 * Plug-in entries are identified by their JSON key: toStaticString writes type then code in a
 * fixed order, and equals and hashCode compare that text, so two entries match exactly when both
 * fields match, nulls included.
 */
package com.brabelor.framework.api.distributed;

import java.util.LinkedHashMap;
import java.util.Map;

import com.brabelor.framework.api.util.JsonUtil;

/** An interface (plug-in) entry of the registry: its type and code. */
public class PluginInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String code;

	public String getType() {
		return type;
	}

	public String getCode() {
		return code;
	}

	public String toStaticString() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("type", type);
		m.put("code", code);
		return JsonUtil.toString(m);
	}

	/**
	 * Copies only keys whose value is non-null; a map holding just "code" changes the code and
	 * keeps the old type.
	 */
	public void toIfInfo(Map<String, Object> map) {
		type = map.get("type") == null ? type : String.valueOf(map.get("type"));
		code = map.get("code") == null ? code : String.valueOf(map.get("code"));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PluginInfo && toStaticString().equals(((PluginInfo) o).toStaticString());
	}

	@Override
	public int hashCode() {
		return toStaticString().hashCode();
	}
}
