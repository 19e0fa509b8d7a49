/*
 * Declares an empty subclass of BaseSupportActivator that adds no behavior.
 */
package com.brabelor.fast.task.support.activator;

import com.brabelor.framework.api.bundle.BaseSupportActivator;

public class TaskSupportActivator extends BaseSupportActivator{

}
