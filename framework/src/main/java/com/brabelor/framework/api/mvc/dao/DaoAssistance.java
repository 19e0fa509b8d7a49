package com.brabelor.framework.api.mvc.dao;

import com.brabelor.framework.api.common.co.IEffectivable;

/** Rules the DAOs share when they write a pojo's properties. */
public class DaoAssistance {

	/**
	 * Whether the property is written: the effective-date properties only of a pojo that has
	 * effective dates (IEffectivable); every other property always.
	 */
	public static <T> boolean isAppendEffectDate(T bean, String property) {
		return bean instanceof IEffectivable || property == null || !property.toLowerCase().contains("effect");
	}
}
