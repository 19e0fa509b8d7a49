/*
 * Holds one check method that returns true for any arguments.
 */
package com.brabelor.fast.task.client.automatic.util;

public class GloabVarCheckUtils {

	
	public static boolean check(String gloabVarValue,String exp,String value) {
		return true;
	}
}
