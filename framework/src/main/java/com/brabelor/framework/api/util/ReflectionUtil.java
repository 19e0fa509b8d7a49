package com.brabelor.framework.api.util;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.brabelor.framework.api.common.co.BaseBean;
import com.brabelor.framework.api.common.co.BasePojo;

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

	/** The fields declared by the class and its superclasses, without those of BaseBean and BasePojo. */
	public static Field[] getAllDeclaredFieldsWithOutBaseBean(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class && c != BasePojo.class && c != BaseBean.class; c = c.getSuperclass()) {
			fields.addAll(Arrays.asList(c.getDeclaredFields()));
		}
		return fields.toArray(new Field[0]);
	}

	/**
	 * Calls the named method of a class with the given arguments (the first public method of that name and
	 * argument count); an instance method runs on a new instance of the class.
	 */
	public static Object doMethod(Class<?> clazz, String methodName, Object[] args) throws Exception {
		for (java.lang.reflect.Method m : clazz.getMethods()) {
			if (m.getName().equals(methodName) && m.getParameterCount() == args.length) {
				Object target = java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : clazz.getDeclaredConstructor().newInstance();
				return m.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(clazz.getName() + "." + methodName);
	}
}
