package com.brabelor.fomp.osgi.adapter.bridge;

/**
 * Stand-in for the FOMP shell's bridge (a host program not in this build): the platform calls it
 * only in shell mode (runtime.properties microservice.shell=true), which needs that shell.
 */
public final class FompOsgiInvoker {

	private FompOsgiInvoker() {
	}

	public static byte[] invokeFomp(String service, byte[] body) {
		throw new IllegalStateException("no FOMP shell runs here to take " + service);
	}
}
