/*
 * Declares a subclass of BasePojo that adds no fields or methods.
 */
package com.brabelor.fast.task.support.automatic.kjdp.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutomaticKJDPRefrechPojo extends BasePojo{
	
}
