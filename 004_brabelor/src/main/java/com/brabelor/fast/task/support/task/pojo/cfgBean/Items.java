/*
 * An empty BaseBean subclass that adds only a serialization version.
 */
package com.brabelor.fast.task.support.task.pojo.cfgBean;

import com.brabelor.framework.api.common.co.BaseBean;

public class Items extends BaseBean {

	private static final long serialVersionUID = 1L;



}
