/*
 * Adds no members; it inherits FileScanTask behavior as an I_Auto_Task.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.framework.api.task.api.I_Auto_Task;

public class FileScanMutiTask extends FileScanTask implements I_Auto_Task{

}
