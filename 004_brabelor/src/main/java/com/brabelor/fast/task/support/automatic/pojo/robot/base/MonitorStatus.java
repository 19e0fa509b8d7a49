/*
 * A BasePojo subclass that adds no fields; it declares only serialVersionUID.
 */
package com.brabelor.fast.task.support.automatic.pojo.robot.base;

import com.brabelor.framework.api.common.co.BasePojo;

public class MonitorStatus extends BasePojo {

	private static final long serialVersionUID = 1L;



}
