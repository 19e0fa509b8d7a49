package com.brabelor.mvc.pojo.sysinit;

/** One column head of a list: the data key and the text shown. */
public class HeadKey implements java.io.Serializable {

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
}
