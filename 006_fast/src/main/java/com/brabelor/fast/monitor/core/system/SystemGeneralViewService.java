/*
 * Wraps the whole input map, serialized to JSON by JsonUtil, into a new View without filtering or
 * reshaping it.
 */
package com.brabelor.fast.monitor.core.system;

import com.brabelor.fast.monitor.core.view.pojo.View;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.List;
import java.util.Map;

public class SystemGeneralViewService implements ISystemViewService {
    @Override
    public View buildView(Map<String, List<Map<String, String>>> data) {
        View view=new View();
        view.setJsonData(JsonUtil.toString(data));
        return view;
    }
}
