/*
 * Form message content made of a title and a list of ImFormOption entries; the getter returns the
 * stored list itself rather than a copy, so a caller's changes to it appear in the bean.
 */
package com.brabelor.fast.mq.support.oms.msg;

import java.util.ArrayList;

public class ImFormMsgContent {
	private String c_FORM_TITLE;
	private ArrayList<ImFormOption> options;
	public String getC_FORM_TITLE() {
		return c_FORM_TITLE;
	}
	public void setC_FORM_TITLE(String c_FORM_TITLE) {
		this.c_FORM_TITLE = c_FORM_TITLE;
	}
	public ArrayList<ImFormOption> getOptions() {
		return options;
	}
	public void setOptions(ArrayList<ImFormOption> options) {
		this.options = options;
	}
}
