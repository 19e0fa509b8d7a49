package com.brabelor.framework.util;

import java.beans.PropertyDescriptor;

/** Reads pojo properties by name. */
public class BeanUtil {

	/** The value of the bean's property as text (null where it is null or the bean has no such property). */
	public static String getProperty(Object bean, String name) {
		try {
			for (PropertyDescriptor pd : java.beans.Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				if (pd.getName().equals(name) && pd.getReadMethod() != null) {
					Object v = pd.getReadMethod().invoke(bean);
					return v == null ? null : String.valueOf(v);
				}
			}
			return null;
		} catch (Exception e) {
			throw new com.brabelor.framework.api.exception.YssRuntimeException(e);
		}
	}

	/** Copies every property the source reads and the destination writes (a shallow copy). */
	public static void copyProperties(Object dest, Object orig) throws Exception {
		for (PropertyDescriptor pd : java.beans.Introspector.getBeanInfo(orig.getClass()).getPropertyDescriptors()) {
			if (pd.getReadMethod() == null) {
				continue;
			}
			for (PropertyDescriptor to : java.beans.Introspector.getBeanInfo(dest.getClass()).getPropertyDescriptors()) {
				if (to.getName().equals(pd.getName()) && to.getWriteMethod() != null
						&& to.getPropertyType().isAssignableFrom(pd.getPropertyType())) {
					to.getWriteMethod().invoke(dest, pd.getReadMethod().invoke(orig));
				}
			}
		}
	}
}
