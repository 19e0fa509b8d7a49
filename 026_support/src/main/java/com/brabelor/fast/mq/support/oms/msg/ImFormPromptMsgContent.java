/*
 * Form prompt content: a form title and a list of ImFormValue entries under formOptions.
 * ImFormMsgContent differs by holding ImFormOption entries under options.
 */
package com.brabelor.fast.mq.support.oms.msg;

import java.util.ArrayList;

public class ImFormPromptMsgContent {
	private String c_FORM_TITLE;
	private ArrayList<ImFormValue> formOptions;
	
	public ArrayList<ImFormValue> getFormOptions() {
		return formOptions;
	}
	public void setFormOptions(ArrayList<ImFormValue> formOptions) {
		this.formOptions = formOptions;
	}
	public String getC_FORM_TITLE() {
		return c_FORM_TITLE;
	}
	public void setC_FORM_TITLE(String c_FORM_TITLE) {
		this.c_FORM_TITLE = c_FORM_TITLE;
	}
	
}
