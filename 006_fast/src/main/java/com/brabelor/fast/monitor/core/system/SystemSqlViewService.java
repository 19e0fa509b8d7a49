/*
 * Turns the SQL entries stored under SQL_INFO_KEY into table data for a View. The string maps are
 * re-serialized and read back as DataPoolSqlInfo beans, MonitorUtil builds table data from them,
 * and the result is stored as JSON.
 */
package com.brabelor.fast.monitor.core.system;

import com.brabelor.fast.monitor.core.MonitorUtil;
import com.brabelor.fast.monitor.core.view.pojo.View;
import com.brabelor.fast.runtime.support.monitor.system.pojo.DataPoolSqlInfo;
import com.brabelor.framework.api.monitor.constant.YssMonitorConstant;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.List;
import java.util.Map;

public class SystemSqlViewService implements ISystemViewService {
    @Override
    public View buildView(Map<String, List<Map<String, String>>> data) {
        View view=new View();
        // Only the SQL_INFO_KEY entry is read; any other keys in the input map are ignored.
        List<DataPoolSqlInfo> monitorInfos=JsonUtil.toList(JsonUtil.toString(data.get(YssMonitorConstant.SQL_INFO_KEY)),DataPoolSqlInfo.class);
        view.setJsonData(JsonUtil.toString(MonitorUtil.getInstance().buildTableDataViaListData(monitorInfos, DataPoolSqlInfo.class)));
        return view;
    }
}
