/*
 * Loads dom4j documents from files and saves them indented; getFile only builds a File object for
 * a path.
 */
package com.brabelor.framework.api.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/** dom4j reading (no DOCTYPE allowed) and writing of XML files. */
public class SAXReaderUtil {

	public Document readDocument(File file) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			// With this Xerces feature a DOCTYPE makes read fail, which keeps DTDs and external
			// entities out. A parser lacking the feature throws here, and that is reported as
			// DocumentException.
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (SAXException e) {
			throw new DocumentException(e.getMessage(), e);
		}
		return reader.read(file);
	}

	public void writeDocument(File file, Document doc) {
		// try-with-resources closes the stream after the flush; the file's old content is
		// replaced, not appended to.
		try (OutputStream out = new FileOutputStream(file)) {
			XMLWriter writer = new XMLWriter(out, OutputFormat.createPrettyPrint());
			writer.write(doc);
			writer.flush();
		} catch (IOException e) {
			throw new IllegalStateException("写入" + file + "失败: " + e.getMessage(), e);
		}
	}

	/** The file of that path (which may not exist). */
	public File getFile(String fileName) {
		return new File(fileName);
	}
}
