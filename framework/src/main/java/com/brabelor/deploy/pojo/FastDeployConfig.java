/*
 * Holds one deployment type's settings. FastDeployFactory scans lists of these by type code or by
 * right code, then instantiates the class named in implClass. Identity rests on the type code
 * alone: equals and hashCode both compare the JSON from toStaticString, and that JSON holds only
 * typeCode. Two entries with type "A" but different classes or paths therefore count as equal and
 * collapse into one in a set or a map key.
 */
package com.brabelor.deploy.pojo;

import java.util.LinkedHashMap;
import java.util.Map;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.JsonUtil;

/**
 * A deployment configuration entry of the registry, by type code; a deployment of the platform
 * whose data rights hang under a right code of this one.
 */
public class FastDeployConfig extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String typeCode;
	private String rightCode;
	private String rightCodeP;
	private String storeRelativePath;
	private String typeName;
	private String implClass;
	private String serviceMark;

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/** The IFastDeploy implementation of the type. */
	public String getImplClass() {
		return implClass;
	}

	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}

	public String getServiceMark() {
		return serviceMark;
	}

	public void setServiceMark(String serviceMark) {
		this.serviceMark = serviceMark;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public String getStoreRelativePath() {
		return storeRelativePath;
	}

	public void setStoreRelativePath(String storeRelativePath) {
		this.storeRelativePath = storeRelativePath;
	}

	public String getRightCode() {
		return rightCode;
	}

	public void setRightCode(String rightCode) {
		this.rightCode = rightCode;
	}

	public String getRightCodeP() {
		return rightCodeP;
	}

	public void setRightCodeP(String rightCodeP) {
		this.rightCodeP = rightCodeP;
	}

	/**
	 * Builds a fresh one-entry map on every call. A null typeCode is still put, so two configs
	 * that both lack a type code compare equal.
	 */
	public String toStaticString() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("typeCode", typeCode);
		return JsonUtil.toString(m);
	}

	/**
	 * Reads only typeCode. An absent or null value keeps the current one, and a non-string value
	 * becomes its String.valueOf text; Integer 7, for example, gives "7".
	 */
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
