/*
 * Implements ISystemViewService; its buildView ignores the input map and returns null.
 */
package com.brabelor.fast.monitor.core.system;

import com.brabelor.fast.monitor.core.view.pojo.View;

import java.util.List;
import java.util.Map;

public class SystemMemoryViewService implements ISystemViewService {
    @Override
    public View buildView(Map<String, List<Map<String, String>>> data) {
        return null;
    }

}
