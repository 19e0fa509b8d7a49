/*
 * Declares a class in the monitor package with no fields or methods.
 */
package com.brabelor.fast.task.automatic.monitor;

public class TaskInstanceMonitorSender {

}
