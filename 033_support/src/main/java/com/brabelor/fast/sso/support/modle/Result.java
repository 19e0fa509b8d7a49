/*
 * Reports the outcome of a processing step: a success flag, an id and an error message.
 */
package com.brabelor.fast.sso.support.modle;

/**
 * 
 * 处理结果
 * 
 *
 */
public interface Result {

	boolean isSucess();
	
	String getId();
	
	String getErrorMsg();
}
