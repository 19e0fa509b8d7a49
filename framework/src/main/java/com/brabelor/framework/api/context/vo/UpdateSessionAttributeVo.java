/*
 * Carries the key and value of one session attribute as a single JSON body for
 * IAppSessionController.setAttribute, whose service counterpart takes them as two separate
 * arguments.
 */
package com.brabelor.framework.api.context.vo;

/** A session attribute to set. */
public class UpdateSessionAttributeVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Object key;
	private Object value;

	public Object getKey() {
		return key;
	}

	public void setKey(Object key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
