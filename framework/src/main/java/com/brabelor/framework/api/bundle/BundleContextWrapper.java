/*
 * Pairs a bundle context with its app code and passes service registration and lookup straight
 * through to that context.
 */
package com.brabelor.framework.api.bundle;

import java.util.Dictionary;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

/** A bundle's context with its app code (manifest header Bundle-AppCode). */
public class BundleContextWrapper {

	private final BundleContext context;
	private final String appCode;

	public BundleContextWrapper(BundleContext context) {
		this.context = context;
		// The app code is worked out once here, so getAppCode does not reread the header later.
		this.appCode = appCodeOf(context.getBundle());
	}

	/** The Bundle-AppCode header, else the symbolic name. */
	public static String appCodeOf(Bundle bundle) {
		Object code = bundle.getHeaders().get("Bundle-AppCode");
		// The header is used only when it has non-blank text, and it is returned trimmed, so " ABC
		// " gives "ABC". A missing, empty or all-whitespace header falls back to the bundle's
		// symbolic name.
		return code == null || code.toString().trim().length() == 0 ? bundle.getSymbolicName() : code.toString().trim();
	}

	public Bundle getBundle() {
		return context.getBundle();
	}

	public BundleContext getContext() {
		return context;
	}

	public String getAppCode() {
		return appCode;
	}

	public ServiceRegistration registerService(String clazz, Object service, Dictionary props) {
		return context.registerService(clazz, service, props);
	}

	public ServiceReference[] getServiceReferences(String clazz, String filter) throws org.osgi.framework.InvalidSyntaxException {
		return context.getServiceReferences(clazz, filter);
	}

	public Object getService(ServiceReference reference) {
		return context.getService(reference);
	}
}
