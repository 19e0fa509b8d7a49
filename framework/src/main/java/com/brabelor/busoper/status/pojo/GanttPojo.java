/*
 * A gantt-chart row, with no fields beyond those BasePojo has.
 */
package com.brabelor.busoper.status.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The gantt pojo. */
public class GanttPojo extends BasePojo {

	private static final long serialVersionUID = 1L;
}
