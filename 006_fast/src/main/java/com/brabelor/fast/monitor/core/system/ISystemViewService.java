/*
 * Contract for turning grouped lists of string maps into a View.
 */
package com.brabelor.fast.monitor.core.system;

import com.brabelor.fast.monitor.core.view.pojo.View;

import java.util.List;
import java.util.Map;

public interface ISystemViewService {
    View buildView(Map<String, List<Map<String, String>>> data);
}
