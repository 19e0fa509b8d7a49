/*
 * Credentials that also carry string attributes, which can be read by key or all at once.
 */
package com.brabelor.fast.sso.support.principal;

import java.util.Map;

public interface AttributesCredentials extends Credentials{

	String getAttribute(String key);
	
	Map<String,String> getAttributes();
	
}
