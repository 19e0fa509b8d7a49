/*
 * Declares a BasePojo subclass that adds no fields or methods of its own.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoMonitorType extends BasePojo {

	private static final long serialVersionUID = 1L;



}
