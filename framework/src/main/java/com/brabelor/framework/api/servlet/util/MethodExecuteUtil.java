package com.brabelor.framework.api.servlet.util;

import java.lang.reflect.Method;
import java.util.List;

import com.brabelor.framework.api.service.ServiceMap;
import com.brabelor.framework.api.servlet.pojo.TransParas;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.util.JsonUtil;

/** Finds the method a client call names and turns its parameters into the method's arguments. */
public final class MethodExecuteUtil {

	private static final ThreadLocal<ServiceMap> SERVICE_MAP = new ThreadLocal<ServiceMap>();

	private MethodExecuteUtil() {
	}

	/** The service map of the calling thread's call. */
	public static void setServiceMap(ServiceMap serviceMap) {
		SERVICE_MAP.set(serviceMap);
	}

	public static ServiceMap getServiceMap() {
		return SERVICE_MAP.get();
	}

	/** The method of the call's name whose parameters take the call's parameters; null where none does. */
	public static Method getInvoiceMethod(Method[] methods, TransStructure ts) {
		List<TransParas> paras = ts.getParaList();
		int count = paras == null ? 0 : paras.size();
		for (Method m : methods) {
			if (!m.getName().equals(ts.getMethodName()) || m.getParameterTypes().length != count) {
				continue;
			}
			boolean fits = true;
			for (int i = 0; i < count && fits; i++) {
				Class<?> type = paras.get(i).getParaClassType();
				Class<?> param = m.getParameterTypes()[i];
				fits = type == null || paras.get(i).isList() ? true : wrap(param).isAssignableFrom(wrap(type))
						|| param.isAssignableFrom(type) || type.isAssignableFrom(param);
			}
			if (fits) {
				return m;
			}
		}
		return null;
	}

	/** The call's parameter values as the method's argument types (JSON values read as those types). */
	public static Object[] getMethodArgs(List<TransParas> paras, Method method, TransStructure ts) {
		Class<?>[] types = method.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object value = paras.get(i).getParaValue();
			if (value == null || "null".equals(value)) {
				args[i] = null;
			} else if (types[i] == String.class) {
				args[i] = String.valueOf(value);
			} else {
				Object read;
				try {
					read = JsonUtil.getMapper().readValue(String.valueOf(value), Object.class);
				} catch (Exception e) {
					read = String.valueOf(value);
				}
				// a type variable (ServiceBus's insert(K pojo)) takes the class the call names
				Class<?> sent = paras.get(i).getParaClassType();
				java.lang.reflect.Type type = method.getGenericParameterTypes()[i];
				args[i] = JsonUtil.getMapper().convertValue(read, JsonUtil.getMapper().getTypeFactory().constructType(
						type instanceof java.lang.reflect.TypeVariable && sent != null && types[i].isAssignableFrom(sent) ? sent : type));
			}
		}
		return args;
	}

	private static Class<?> wrap(Class<?> c) {
		if (!c.isPrimitive()) {
			return c;
		}
		return c == int.class ? Integer.class : c == long.class ? Long.class : c == double.class ? Double.class
				: c == boolean.class ? Boolean.class : c == float.class ? Float.class : c == short.class ? Short.class : c;
	}
}
