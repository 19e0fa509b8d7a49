/*
 * Turns XML from files, URLs, streams and strings into JAXB objects, and JAXB objects back into
 * indented XML text. Each call builds a fresh JAXBContext from the bean's runtime class, a given
 * root class or a context path, so no state is shared between calls. The readers that take a
 * schema attach a W3C XML Schema to the unmarshaller, so input that breaks the schema fails. Most
 * methods wrap any failure in YssException naming the source, while the stream reader passes its
 * exception through unchanged.
 */
package com.brabelor.framework.api.util;

import javax.xml.bind.JAXBException;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import com.brabelor.framework.api.exception.YssException;

/** JAXB reading (optionally validated by a schema) and writing. */
public class JAXBProcessor {

	/**
	 * Reads the file with no schema check, through the three-argument form with a null schema.
	 */
	public Object unMarshal(Object bean, File file) throws YssException {
		return unMarshal(bean, file, null);
	}

	public Object unMarshal(Object bean, File file, URL schema) throws YssException {
		try {
			// Only the bean's class is used, to pick the JAXB type; the instance itself is never
			// handed to the unmarshaller, so the result is a new object.
			Unmarshaller u = JAXBContext.newInstance(bean.getClass()).createUnmarshaller();
			if (schema != null) {
				// With a schema set, content that breaks it makes unmarshal throw, and that ends
				// as the YssException below.
				u.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schema));
			}
			return u.unmarshal(file);
		} catch (Exception e) {
			// The message names the file and carries the cause's message, and the original
			// exception is kept as the cause.
			throw new YssException("解析" + file + "失败: " + e.getMessage(), e);
		}
	}

	/** Reads a bundle file (or any URL) into the JAXB class of the given bean. */
	public Object unMarshal(Object bean, URL url) throws YssException {
		try {
			return JAXBContext.newInstance(bean.getClass()).createUnmarshaller().unmarshal(url);
		} catch (Exception e) {
			throw new YssException("解析" + url + "失败: " + e.getMessage(), e);
		}
	}

	/** Reads the xml into the classes of the context path, validated against the xsd. */
	public Object unmarshal(URL xml, URL xsd, String contextPath, ClassLoader classLoader) throws YssException {
		try {
			javax.xml.bind.Unmarshaller u = JAXBContext.newInstance(contextPath, classLoader).createUnmarshaller();
			// The xsd is always applied here, unlike the File reader, where a null schema skips
			// validation.
			u.setSchema(javax.xml.validation.SchemaFactory.newInstance(javax.xml.XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(xsd));
			return u.unmarshal(xml);
		} catch (Exception e) {
			throw new YssException("解析" + xml + "失败: " + e.getMessage(), e);
		}
	}

	/** Reads the xml into the root class, validated against the xsd. */
	public Object unmarshal(InputStream xml, InputStream xsd, Class<?> root) throws Exception {
		Unmarshaller u = JAXBContext.newInstance(root).createUnmarshaller();
		// The xsd stream is wrapped as a StreamSource; nothing here is caught, so callers see the
		// JAXB or SAX exception itself.
		u.setSchema(SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new StreamSource(xsd)));
		return u.unmarshal(xml);
	}

	/**
	 * The context comes from root rather than from the bean's class. The encoding is written into
	 * the XML declaration, but the result is still a Java string built in a StringWriter.
	 */
	public static String marshalWithReturnString(Class<?> root, Object bean, String encoding) throws YssException {
		try {
			Marshaller m = JAXBContext.newInstance(root).createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			m.setProperty(Marshaller.JAXB_ENCODING, encoding);
			StringWriter w = new StringWriter();
			m.marshal(bean, w);
			return w.toString();
		} catch (Exception e) {
			// Only the cause's message is kept as the exception text.
			throw new YssException(e.getMessage(), e);
		}
	}

	/**
	 * Builds the context from the bean's own class and leaves the marshaller's default encoding.
	 */
	public String marshalWithReturnString(Object bean) throws YssException {
		try {
			Marshaller m = JAXBContext.newInstance(bean.getClass()).createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			StringWriter w = new StringWriter();
			m.marshal(bean, w);
			return w.toString();
		} catch (Exception e) {
			throw new YssException(e.getMessage(), e);
		}
	}

	/** The object of that class read from the XML text. */
	public static Object fromXml(String xml, Class<?> root) throws YssException {
		try {
			// Unlike the other readers, this catches only JAXBException, so a null text escapes as
			// the NullPointerException that StringReader raises.
			return JAXBContext.newInstance(root).createUnmarshaller().unmarshal(new java.io.StringReader(xml));
		} catch (JAXBException e) {
			throw new YssException(e);
		}
	}

	/** Reads XML text into the JAXB class of the given bean. */
	public Object unMarshal(Object bean, String xml) throws YssException {
		try {
			return JAXBContext.newInstance(bean.getClass()).createUnmarshaller().unmarshal(new java.io.StringReader(xml));
		} catch (Exception e) {
			throw new YssException("解析XML失败: " + e.getMessage(), e);
		}
	}
}
