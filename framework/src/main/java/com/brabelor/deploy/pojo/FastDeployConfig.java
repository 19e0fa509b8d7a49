package com.brabelor.deploy.pojo;

import java.util.LinkedHashMap;
import java.util.Map;

import com.brabelor.framework.api.util.JsonUtil;

/** A deployment configuration entry of the registry, by type code. */
public class FastDeployConfig implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String typeCode;

	public String getTypeCode() {
		return typeCode;
	}

	public String toStaticString() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("typeCode", typeCode);
		return JsonUtil.toString(m);
	}

	public void toDeployConfig(Map<String, Object> map) {
		typeCode = map.get("typeCode") == null ? typeCode : String.valueOf(map.get("typeCode"));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FastDeployConfig && toStaticString().equals(((FastDeployConfig) o).toStaticString());
	}

	@Override
	public int hashCode() {
		return toStaticString().hashCode();
	}
}
