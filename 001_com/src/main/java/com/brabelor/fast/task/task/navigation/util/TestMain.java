/*
 * Prints the part of a fixed string before its first comma.
 */
package com.brabelor.fast.task.task.navigation.util;

public class TestMain {
	
	public static void main(String[] args) {
		String test = "23241";
		
		System.out.print(test.split(",")[0]);
	}

}
