/*
 * Adds no properties to BasePojo beyond its serialVersionUID.
 */
package com.brabelor.platform.support.downLog.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A log download row. */
public class DownLog extends BasePojo {

	private static final long serialVersionUID = 1L;

}
