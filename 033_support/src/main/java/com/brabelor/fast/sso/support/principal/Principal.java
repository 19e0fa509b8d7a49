/*
 * Identifies a user by an id plus a map of named attributes.
 */
package com.brabelor.fast.sso.support.principal;

import java.util.Map;

/**
 * 
 * 用户身份
 * 
 *
 */
public interface Principal {

	String getId();
	
	Map<String,Object> getAttributes();
	
}
