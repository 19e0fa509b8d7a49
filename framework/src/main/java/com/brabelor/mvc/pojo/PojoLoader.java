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
		// the platform's own pojos (User, Post, SysFun …), then any pojo class of the framework (ResourceMgr …)
		try {
			return Class.forName(BasePojo.class.getPackage().getName() + "." + id);
		} catch (ClassNotFoundException notInCo) {
			String name = frameworkClass(id);
			if (name != null) {
				return Class.forName(name);
			}
			// a pojo of a started bundle, for a caller with no bundle of its own (the client gateway)
			org.osgi.framework.BundleContext osgi = com.brabelor.framework.api.context.YssContextFactory.getInstance().getOsgiContext();
			for (Bundle other : osgi == null ? new Bundle[0] : osgi.getBundles()) {
				Enumeration<URL> entries = other.findEntries("/", id + ".class", true);
				if (entries != null && entries.hasMoreElements()) {
					String path = entries.nextElement().getPath();
					return other.loadClass(className(path.substring(1)));
				}
			}
			throw notInCo;
		}
	}

	/** The full name of the framework class of that simple name (searched in the framework's jar or folder); null where none. */
	private static String frameworkClass(String simpleName) {
		try {
			java.nio.file.Path root = java.nio.file.Paths.get(BasePojo.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			String suffix = "/" + simpleName + ".class";
			if (java.nio.file.Files.isDirectory(root)) {
				try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root)) {
					return files.map(f -> root.relativize(f).toString().replace(java.io.File.separatorChar, '/'))
							.filter(f -> ("/" + f).endsWith(suffix)).findFirst().map(PojoLoader::className).orElse(null);
				}
			}
			try (java.util.jar.JarFile jar = new java.util.jar.JarFile(root.toFile())) {
				return jar.stream().map(java.util.jar.JarEntry::getName).filter(f -> ("/" + f).endsWith(suffix)).findFirst()
						.map(PojoLoader::className).orElse(null);
			}
		} catch (Exception e) {
			return null;
		}
	}

	private static String className(String path) {
		return path.substring(0, path.length() - ".class".length()).replace('/', '.');
	}
}
