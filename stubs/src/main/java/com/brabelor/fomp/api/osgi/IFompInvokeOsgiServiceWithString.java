package com.brabelor.fomp.api.osgi;

/**
 * Stand-in for the FOMP shell's bridge API (a host program not in this build): a bundle service
 * that the shell calls with text.
 */
public interface IFompInvokeOsgiServiceWithString {

	String logic(String body);
}
