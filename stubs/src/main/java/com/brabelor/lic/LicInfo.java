package com.brabelor.lic;

/**
 * Stand-in for the vendor's licence module (decodes the licence files). It holds no decoder and no
 * key: every licence read is refused, so the licence checks that rest on it stay in force.
 */
public class LicInfo {

	/** Refuses: no licence can be read here. */
	public String yssGetLicAll(String licFile) throws Exception {
		throw new Exception("No licence: the licence module is not available (" + licFile + ")");
	}
}
