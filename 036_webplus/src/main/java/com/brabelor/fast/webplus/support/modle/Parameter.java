/*
 * Subclass of the framework Parameter that adds no members.
 */
package com.brabelor.fast.webplus.support.modle;

public class Parameter extends com.brabelor.framework.model.Parameter{

	private static final long serialVersionUID = 1L;
	
}
