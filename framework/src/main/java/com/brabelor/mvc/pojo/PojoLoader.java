package com.brabelor.mvc.pojo;

import java.net.URL;
import java.util.Enumeration;

import org.osgi.framework.Bundle;

import com.brabelor.framework.api.bundle.BundleContextWrapper;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.YssRuntimeException;

/** Finds a pojo class by its id: a class name, or the simple name of a class in the bundle or of a platform pojo. */
public class PojoLoader {

	public static Class<?> getPojoClassById(String id, BundleContextWrapper bundleContext) {
		try {
			return load(id, bundleContext);
		} catch (ClassNotFoundException ex) {
			throw new YssRuntimeException("No pojo class " + id, ex);
		}
	}

	private static Class<?> load(String id, BundleContextWrapper bundleContext) throws ClassNotFoundException {
		Bundle bundle = bundleContext == null ? null : bundleContext.getBundle();
		if (id.indexOf('.') > 0) {
			return bundle == null ? Class.forName(id) : bundle.loadClass(id);
		}
		if (bundle != null) {
			Enumeration<URL> entries = bundle.findEntries("/", id + ".class", true);
			if (entries != null && entries.hasMoreElements()) {
				String path = entries.nextElement().getPath();
				return bundle.loadClass(path.substring(1, path.length() - ".class".length()).replace('/', '.'));
			}
		}
		// the platform's own pojos (User, Post, SysFun …)
		return Class.forName(BasePojo.class.getPackage().getName() + "." + id);
	}
}
