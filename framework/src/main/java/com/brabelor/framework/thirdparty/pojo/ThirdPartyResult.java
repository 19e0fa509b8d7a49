/*
 * Carries the outcome of a third-party authentication call: a result code, a message, and a map
 * for extra values the two fixed fields do not cover. Every method of
 * AbstractThirdPartyAuthService declares it as its return type.
 */
package com.brabelor.framework.thirdparty.pojo;

/** The answer of a third-party authentication. */
public class ThirdPartyResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private String c_RESULT_CODE;
	private String c_MESSAGE;
	/**
	 * Values are typed Object, so readers must cast them; the setter and getter pass the same map
	 * instance.
	 */
	private java.util.Map<String, Object> extFieldsMap;


	public String getC_RESULT_CODE() {
		return c_RESULT_CODE;
	}

	public void setC_RESULT_CODE(String c_RESULT_CODE) {
		this.c_RESULT_CODE = c_RESULT_CODE;
	}

	public String getC_MESSAGE() {
		return c_MESSAGE;
	}

	public void setC_MESSAGE(String c_MESSAGE) {
		this.c_MESSAGE = c_MESSAGE;
	}

	public java.util.Map<String, Object> getExtFieldsMap() {
		return extFieldsMap;
	}

	public void setExtFieldsMap(java.util.Map<String, Object> extFieldsMap) {
		this.extFieldsMap = extFieldsMap;
	}
}
