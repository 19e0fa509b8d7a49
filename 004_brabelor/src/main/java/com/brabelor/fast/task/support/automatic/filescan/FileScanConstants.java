/*
 * Empty placeholder class that holds no constants, fields or methods.
 */
package com.brabelor.fast.task.support.automatic.filescan;

public class FileScanConstants {
}
