/*
 * A serializable bean for one list column; every property, flags, order and width included, is a
 * String, so callers parse or compare the text themselves.
 */
package com.brabelor.mvc.pojo.sysinit;

/** One column head of a list: the data key and the text shown. */
public class HeadKey implements java.io.Serializable {

	/**
	 * Fixed at 1, like the other beans here, for stable serialized forms.
	 */
	private static final long serialVersionUID = 1L;

	private String key;
	private String text;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * The getter is getIsExport, not isExport, so the bean property keeps the name isExport, as do
	 * isShow and isFrozen.
	 */
	private String isExport;

	public String getIsExport() {
		return isExport;
	}

	public void setIsExport(String isExport) {
		this.isExport = isExport;
	}

	private String isShow;

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	/**
	 * Compared as text, order "10" sorts before "9"; parse it before sorting columns.
	 */
	private String order;

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	private String width;

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	private String isFrozen;

	public String getIsFrozen() {
		return isFrozen;
	}

	public void setIsFrozen(String isFrozen) {
		this.isFrozen = isFrozen;
	}

	private String showName;

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	private String typeCode;

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	private String serviceId;

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	private String showConvert;
	/**
	 * The field is capitalised, but getAlign and setAlign make the bean property align;
	 * field-based mapping would see Align instead.
	 */
	private String Align;

	public String getShowConvert() {
		return showConvert;
	}

	public void setShowConvert(String showConvert) {
		this.showConvert = showConvert;
	}

	public String getAlign() {
		return Align;
	}

	public void setAlign(String Align) {
		this.Align = Align;
	}
}
