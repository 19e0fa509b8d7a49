package com.brabelor.framework.api.common.co.bizlog;

import java.util.ArrayList;
import java.util.List;

/** One line of a log record's detail, a title (bold) or plain text, with its child lines below it. */
public class BEN_RECORD_DETAIL_TEXT {

	private final String text;
	private final String color;
	private final boolean title;
	private final List<BEN_RECORD_DETAIL_TEXT> children = new ArrayList<BEN_RECORD_DETAIL_TEXT>();

	public BEN_RECORD_DETAIL_TEXT(String text, String color, boolean title) {
		this.text = text;
		this.color = color;
		this.title = title;
	}

	public void appendChildText(BEN_RECORD_DETAIL_TEXT child) {
		children.add(child);
	}

	/** The line and, indented below it, its children's lines. */
	public void appendTo(StringBuilder sb, String indent) {
		String line = title ? "<b>" + text + "</b>" : text;
		sb.append(indent).append(color == null ? line : "<font color='" + color + "'>" + line + "</font>").append("\n");
		for (BEN_RECORD_DETAIL_TEXT child : children) {
			child.appendTo(sb, indent + "  ");
		}
	}
}
