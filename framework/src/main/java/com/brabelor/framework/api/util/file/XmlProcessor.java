/*
 * Parses one XML document, from a file path or a Reader, into a dom4j Document that the instance
 * holds and queries by XPath. Both constructors turn on the parser feature that rejects any
 * DOCTYPE, so a document that declares one fails to load.
 */
package com.brabelor.framework.api.util.file;

import java.io.Reader;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/** Reads an XML document (no DOCTYPE allowed). */
public class XmlProcessor {

	private final Document document;

	public XmlProcessor(String filePath) {
		try {
			SAXReader sax = new SAXReader();
			// With this feature a document containing a DOCTYPE throws, and the catch below wraps
			// that as IllegalArgumentException with the path.
			sax.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			document = sax.read(new java.io.File(filePath));
		} catch (Exception e) {
			throw new IllegalArgumentException("XML解析失败: " + filePath + ": " + e.getMessage(), e);
		}
	}

	public XmlProcessor(Reader reader) {
		try {
			SAXReader sax = new SAXReader();
			sax.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			document = sax.read(reader);
		} catch (Exception e) {
			throw new IllegalArgumentException("XML解析失败: " + e.getMessage(), e);
		}
	}

	public Document getDocument() {
		return document;
	}

	public Element getRootNode() {
		return document.getRootElement();
	}

	/** The elements an XPath finds. */
	@SuppressWarnings("unchecked")
	public java.util.List<Element> getNodes(String xpath) {
		// Callers should pass XPaths that select elements: the cast only changes the static type,
		// and nodes are not filtered by kind.
		return (java.util.List<Element>) (java.util.List<?>) document.selectNodes(xpath);
	}

	/** The attribute of the first element an XPath finds; null where there is none. */
	public String getAttribute(String xpath, String attribute) {
		org.dom4j.Node node = document.selectSingleNode(xpath);
		// A match that is an attribute or text node gives null, and so does no match.
		return node instanceof Element ? ((Element) node).attributeValue(attribute) : null;
	}
}
