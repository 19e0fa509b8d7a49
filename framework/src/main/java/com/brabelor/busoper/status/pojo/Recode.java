/*
 * A business-run log record, adding nothing to BasePojo.
 */
package com.brabelor.busoper.status.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The recode. */
public class Recode extends BasePojo {

	private static final long serialVersionUID = 1L;
}
