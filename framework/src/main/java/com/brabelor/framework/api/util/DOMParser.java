package com.brabelor.framework.api.util;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/** XML text to a DOM document. */
public class DOMParser {

	/** The document the stream holds (element names as written, prefixes included). */
	public static Document parse(InputStream stream) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
		} catch (Exception e) {
			throw new IllegalArgumentException("XML解析失败: " + e.getMessage(), e);
		}
	}
}
