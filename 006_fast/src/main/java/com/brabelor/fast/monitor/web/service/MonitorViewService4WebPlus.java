/*
 * Serves the monitor view page. list queries the dashboards whose check state is 1, chooses the
 * requested dashboard or else the first one, and loads its monitor views. rowedMonitorView then
 * sorts those views by order and cuts them into rows by their column widths. Each row is stored
 * under a "columnSum_rowNumber" key in an insertion-ordered map.
 */
package com.brabelor.fast.monitor.web.service;

import com.brabelor.fast.doctor.server.support.monitor.pojo.todb.Dashboard2Db;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.dashboard.IMonitorDashboardService;
import com.brabelor.fast.doctor.server.support.monitor.service.view.IMonitorViewService;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.BaseService;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MonitorViewService4WebPlus extends BaseService {

    /**
     * A row closes only when the running column sum equals this value exactly, or when the last
     * view is reached.
     */
    private final int limitIndexColsPerRow = 12;

    @Override
    public IServiceBus initService() {
        return YssServiceFactory.getInstance().createService(IMonitorViewService.class);
    }

    @Override
    public Class<?> getPojoClass() {
        return MonitorView.class;
    }

    public ResultDto list(Parameter parameter) {
        ResultDto result = new ResultDto();
        // 查询出所有已审核的大屏
        IMonitorDashboardService dashboardService = YssServiceFactory.getInstance().createService(IMonitorDashboardService.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The query map is passed as a column condition, so only dashboards with N_CHECK_STATE
        // equal to 1 are listed.
        params.put("N_CHECK_STATE", 1);
        List<Dashboard2Db> dashboards = dashboardService.queryByConditionCustom(params);
        result.put("dashboards", dashboards);

        // 查询指定大屏下的所有联动指标
        String selectedDashboard = (String) parameter.get("dashboardCode");
        // 未指定大屏时 默认显示第一个大屏 视图
        if (null != dashboards && !dashboards.isEmpty()) {
            IMonitorViewService monitorViewService = YssServiceFactory.getInstance().createService(IMonitorViewService.class);
            if (StringUtil.IsNullOrEmpty(selectedDashboard)) {
                selectedDashboard = dashboards.get(0).getC_CODE();
            }
            List<MonitorView> indexs = monitorViewService.list(selectedDashboard);

            // 重新组装 ：根据代码中定义的每行最多显示列数（limitIndexColsPerRow）
            result.put("dashboardCode", selectedDashboard);
            result.put("indexs", rowedMonitorView(indexs));
        }

        return result;
    }

    /**
     * Sorts the given list in place, then walks it once and closes a row each time the column sum
     * hits the limit or the list ends.
     */
    private LinkedHashMap<String, List<MonitorView>> rowedMonitorView(List<MonitorView> indexs) {
        LinkedHashMap<String, List<MonitorView>> result = new LinkedHashMap<String, List<MonitorView>>();

        // 按序排序
        Collections.sort(indexs, new Comparator<MonitorView>() {
            @Override
            public int compare(MonitorView o1, MonitorView o2) {
                // Subtracting the orders sorts ascending, so a smaller order comes first.
                return o1.getOrder() - o2.getOrder(); // 升序
            }
        });

        // 列表索引
        int rangeEnd = 0, rangeStart = 0;
        // 累计每行内的列数
        int rowedCount = 0;
        // 分行后的列表 索引
        int rowedIndex = 0;
        // 取出指标并按行分组
        for (MonitorView view : indexs) {
            rangeEnd++;
            rowedCount += view.getCols();
            // Example: cols [6, 6, 4, 8, 3] give "12_1" = first two, "12_2" = next two, and "3_3"
            // = the last one. The row number makes keys unique, so put never replaces a row.
            if (rowedCount == limitIndexColsPerRow || rangeEnd == indexs.size()) {
                // 满一行 or 最后一列则清0
                rowedIndex++;
                List<MonitorView> indexListRowed = new ArrayList<MonitorView>();
                // The slice is copied, so each row list does not stay a view backed by the sorted
                // input list.
                indexListRowed.addAll(indexs.subList(rangeStart, rangeEnd));
                result.put(rowedCount + "_" + rowedIndex, indexListRowed);

                // The next row begins right after the last view of this one.
                rangeStart = rangeEnd;
                rowedCount = 0;
            }
        }

        return result;
    }

}
