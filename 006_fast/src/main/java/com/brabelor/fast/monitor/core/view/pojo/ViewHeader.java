/*
 * Plain bean for one view header: html carries markup text, and order is an int, so headers sort
 * numerically and default to 0 when order is never set.
 */
package com.brabelor.fast.monitor.core.view.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** 视图标题：编码、标题、HTML 与排序 */
public class ViewHeader extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String code;
	private String title;
	private String html;
	private int order;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}
}
