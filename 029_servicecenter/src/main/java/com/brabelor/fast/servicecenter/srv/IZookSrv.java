/*
 * Declares one lookup that returns registered services, each as a map of names to values.
 */
package com.brabelor.fast.servicecenter.srv;

import java.util.List;
import java.util.Map;

public interface IZookSrv {
	public List<Map<String,Object>> getAllServices();
}
