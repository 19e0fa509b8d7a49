/*
 * Single hook that turns one ApplFunc into a list of ApplFunc children.
 */
package com.brabelor.fast.webplus.support.service;

import com.brabelor.fast.webplus.support.modle.ApplFunc;

import java.util.List;

public interface IDynamicFunction {
	public List<ApplFunc> loadChield(ApplFunc menuList);
}
