/*
 * A plain bean of four Strings: id, title, icon and buttonGroup. Unlike ShowInfo it does not
 * extend BasePojo, though its title, icon and buttonGroup share names with ShowInfo's fields.
 */
package com.brabelor.fast.systemmanager.support.showinfo.pojo;

/**
 * 提示窗体样式：标题、图标与按钮组
 */
public class FormType {

	private String id;
	private String title;
	private String icon;
	private String buttonGroup;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getButtonGroup() {
		return buttonGroup;
	}

	public void setButtonGroup(String buttonGroup) {
		this.buttonGroup = buttonGroup;
	}
}
