/*
 * Converts XML to objects and back with XStream, driven by the annotations on the target class.
 * Each call builds its own XStream instance.
 */
package com.brabelor.fast.sso.support.utils;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

/**
 * XML与对象互转（按类上的XStream注解）
 */
public final class XStreamUtils {

	private static XStream create(Class<?> type) {
		// A fresh instance per call, so no converter state is shared between threads or types.
		XStream xstream = new XStream(new DomDriver("UTF-8"));
		// When reading, only types in the support packages may be created.
		xstream.allowTypesByWildcard(new String[] { "com.brabelor.fast.sso.support.**" });
		xstream.processAnnotations(type);
		// the class's own bundle resolves the names the aliases stand for
		xstream.setClassLoader(type.getClassLoader());
		return xstream;
	}

	@SuppressWarnings("unchecked")
	public static <T> T toBean(String xml, Class<T> type) {
		return (T) create(type).fromXML(xml);
	}

	public static String toXml(Object bean) {
		return create(bean.getClass()).toXML(bean);
	}
}
