package com.brabelor.framework.api.common.co.bizlog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A text of a business log's detail: a title (with its child texts and tables) or a plain line. */
public class BEN_RECORD_DETAIL_TEXT implements Serializable {

	private static final long serialVersionUID = 1L;

	private String text;
	private Status status;
	private boolean title;
	private List<Object> children = new ArrayList<Object>();

	public BEN_RECORD_DETAIL_TEXT(String text, Status status, boolean title) {
		this.text = text;
		this.status = status;
		this.title = title;
	}

	public void appendChildText(BEN_RECORD_DETAIL_TEXT child) {
		children.add(child);
	}

	public void appendChildTable(BEN_RECORD_DETAIL_TABLE child) {
		children.add(child);
	}

	public String getText() {
		return text;
	}

	public Status getStatus() {
		return status;
	}

	public boolean isTitle() {
		return title;
	}

	/** The child texts and tables, in their order. */
	public List<Object> getChildren() {
		return children;
	}

	/** The line and, indented below it, its child texts' lines. */
	public void appendTo(StringBuilder sb, String indent) {
		sb.append(indent).append(title ? "<b>" + text + "</b>" : text).append("\n");
		for (Object child : children) {
			if (child instanceof BEN_RECORD_DETAIL_TEXT) {
				((BEN_RECORD_DETAIL_TEXT) child).appendTo(sb, indent + "  ");
			}
		}
	}
}
