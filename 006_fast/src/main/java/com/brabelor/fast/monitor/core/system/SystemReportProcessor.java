/*
 * Declares an empty public class with no members of its own.
 */
package com.brabelor.fast.monitor.core.system;

public class SystemReportProcessor {

}
