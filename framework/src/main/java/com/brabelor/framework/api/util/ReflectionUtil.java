package com.brabelor.framework.api.util;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/** Bean property access. */
public final class ReflectionUtil {

	private ReflectionUtil() {
	}

	/** The value of the bean's property, read through its getter; null where it has none. */
	public static Object getProperty(Object bean, String name) throws Exception {
		for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
			if (pd.getName().equals(name) && pd.getReadMethod() != null) {
				return pd.getReadMethod().invoke(bean);
			}
		}
		return null;
	}
}
