/*
 * Serializable bean describing one layout control by function code, name, caption, index,
 * visibility, default value, read-only flag, _ismust and parent name. Every instance field is a
 * String that starts as "" rather than null, so an unset value reads back empty; the setters
 * accept null and overwrite that default.
 */
package com.brabelor.fast.systemmanager.support.layout.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class Layout extends BasePojo {

	/**
	 * A fixed serial version keeps serialized instances readable as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String _funCode = "";

	private String _name = "";

	private String _caption = "";

	/**
	 * Index, visibility, read-only and _ismust are all plain strings; this class checks no number
	 * format or allowed values for them.
	 */
	private String _layoutIndex = "";

	private String _visible = "";

	private String _defaultValue = "";

	private String _readonly = "";

	private String _ismust = "";

	private String _parentName = "";//鼠标选中控件的下一个控件的父节点名称

	public String get_funCode() {
		return _funCode;
	}

	public void set_funCode(String _funCode) {
		this._funCode = _funCode;
	}

	public String get_name() {
		return _name;
	}

	public void set_name(String _name) {
		this._name = _name;
	}

	public String get_caption() {
		return _caption;
	}

	public void set_caption(String _caption) {
		this._caption = _caption;
	}

	public String get_layoutIndex() {
		return _layoutIndex;
	}

	public void set_layoutIndex(String _layoutIndex) {
		this._layoutIndex = _layoutIndex;
	}

	public String get_visible() {
		return _visible;
	}

	public void set_visible(String _visible) {
		this._visible = _visible;
	}

	public String get_defaultValue() {
		return _defaultValue;
	}

	public void set_defaultValue(String _defaultValue) {
		this._defaultValue = _defaultValue;
	}

	public String get_readonly() {
		return _readonly;
	}

	public void set_readonly(String _readonly) {
		this._readonly = _readonly;
	}

	public String get_parentName() {
		return _parentName;
	}

	public void set_parentName(String _parentName) {
		this._parentName = _parentName;
	}

	public String get_ismust() {
		return _ismust;
	}

	public void set_ismust(String _ismust) {
		this._ismust = _ismust;
	}

}
