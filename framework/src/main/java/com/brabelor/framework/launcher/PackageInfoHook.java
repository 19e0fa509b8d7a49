/*
 * Registers itself with the hook registry as a class loading hook, so every bundle class loader is
 * made by createClassLoader. That loader is a DefaultClassLoader whose findClass sends the name on
 * to loadClass. The remaining hook methods return null or false, or do nothing, so they add no
 * class bytes, classpath entries, libraries or parent loader of their own.
 */
package com.brabelor.framework.launcher;

import java.security.ProtectionDomain;
import java.util.ArrayList;

import org.eclipse.osgi.baseadaptor.BaseData;
import org.eclipse.osgi.baseadaptor.HookConfigurator;
import org.eclipse.osgi.baseadaptor.HookRegistry;
import org.eclipse.osgi.baseadaptor.bundlefile.BundleEntry;
import org.eclipse.osgi.baseadaptor.hooks.ClassLoadingHook;
import org.eclipse.osgi.baseadaptor.loader.BaseClassLoader;
import org.eclipse.osgi.baseadaptor.loader.ClasspathEntry;
import org.eclipse.osgi.baseadaptor.loader.ClasspathManager;
import org.eclipse.osgi.framework.adaptor.BundleProtectionDomain;
import org.eclipse.osgi.framework.adaptor.ClassLoaderDelegate;
import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;

/**
 * Bundle class loaders that also answer findClass: on Java 9 and later a package's annotations
 * (package-info, e.g. JAXB's @XmlSchema namespace) are looked up through findClass, which the
 * Equinox 3.8 class loader leaves unanswered.
 */
public class PackageInfoHook implements HookConfigurator, ClassLoadingHook {

	/**
	 * Called when the framework reads its hook configurators; only this registration makes the
	 * class loading hook take effect.
	 */
	public void addHooks(HookRegistry registry) {
		registry.addClassLoadingHook(this);
	}

	public BaseClassLoader createClassLoader(ClassLoader parent, ClassLoaderDelegate delegate, BundleProtectionDomain domain,
			BaseData data, String[] bundleclasspath) {
		return new DefaultClassLoader(parent, delegate, domain, data, bundleclasspath) {
			@Override
			protected Class<?> findClass(String name) throws ClassNotFoundException {
				// The second argument, false, means the class is not resolved (linked) here, only
				// loaded.
				return loadClass(name, false);
			}
		};
	}

	public byte[] processClass(String name, byte[] classbytes, ClasspathEntry classpathEntry, BundleEntry entry, ClasspathManager manager) {
		return null;
	}

	@SuppressWarnings("rawtypes")
	public boolean addClassPathEntry(ArrayList cpEntries, String cp, ClasspathManager hostmanager, BaseData sourcedata,
			ProtectionDomain sourcedomain) {
		return false;
	}

	public String findLibrary(BaseData data, String libName) {
		return null;
	}

	public ClassLoader getBundleClassLoaderParent() {
		return null;
	}

	public void initializedClassLoader(BaseClassLoader baseClassLoader, BaseData data) {
	}
}
