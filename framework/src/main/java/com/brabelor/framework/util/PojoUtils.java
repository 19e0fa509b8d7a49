/*
 * Lists a class's bean properties through Introspector, stopping at Object so that getClass is
 * left out. Only properties with a getter not annotated NoColumnName are kept, and the bean
 * overload uses the bean's runtime class.
 */
package com.brabelor.framework.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import com.brabelor.framework.api.common.NoColumnName;

/** Bean properties that map to columns: those with a getter not marked {@link NoColumnName}. */
public final class PojoUtils {

	private PojoUtils() {
	}

	public static PropertyDescriptor[] getPropertyDescriptors(Object bean) {
		return getPropertyDescriptors(bean.getClass());
	}

	public static PropertyDescriptor[] getPropertyDescriptors(Class<?> clazz) {
		try {
			List<PropertyDescriptor> list = new ArrayList<PropertyDescriptor>();
			for (PropertyDescriptor pd : Introspector.getBeanInfo(clazz, Object.class).getPropertyDescriptors()) {
				// Write-only properties are dropped. The annotation is checked on the getter only,
				// so an annotation on the field or the setter has no effect.
				if (pd.getReadMethod() != null && !pd.getReadMethod().isAnnotationPresent(NoColumnName.class)) {
					list.add(pd);
				}
			}
			return list.toArray(new PropertyDescriptor[0]);
		} catch (IntrospectionException e) {
			// A failure to introspect the class is rethrown as an unchecked exception that keeps
			// its cause.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
