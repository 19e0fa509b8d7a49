/*
 * Command-line entry whose main method only delegates to testGroovy and propagates its exceptions.
 */
package com.brabelor.fast.monitor.groovy;

public class TestGroovyInterfaceImpl {

	public static void main(String[] args) throws Exception {
		testGroovy();
	}
	
	public static void testGroovy() throws Exception{

	}
	
}
