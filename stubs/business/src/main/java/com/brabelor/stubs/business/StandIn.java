package com.brabelor.stubs.business;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the business product (not in this repository): serves one of its interfaces with the members
 * that the platform calls, written as public methods of the same name and arguments on a plain class; a member
 * the platform does not call is not written, and calling it says so.
 */
final class StandIn implements InvocationHandler {

	private final Object target;

	private StandIn(Object target) {
		this.target = target;
	}

	/** The interface served by target's methods of the same signature. */
	static Object of(Class<?> iface, Object target) {
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, new StandIn(target));
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			return method.getName().equals("equals") ? Boolean.valueOf(proxy == args[0])
					: method.getName().equals("hashCode") ? Integer.valueOf(System.identityHashCode(proxy)) : toString();
		}
		Method m;
		try {
			m = target.getClass().getMethod(method.getName(), method.getParameterTypes());
		} catch (NoSuchMethodException e) {
			if (method.getName().equals("setBundlContext")) {
				return null; // the service bus hands a bundle context to its services
			}
			throw new UnsupportedOperationException("business stand-in: " + method.getDeclaringClass().getSimpleName() + "."
					+ method.getName() + " is not served (nothing in the platform calls it)");
		}
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	public String toString() {
		return "business stand-in " + target.getClass().getSimpleName();
	}
}
