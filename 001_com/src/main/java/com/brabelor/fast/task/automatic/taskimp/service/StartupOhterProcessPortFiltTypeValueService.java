/*
 * Supplies the fixed portfolio filter choices (all portfolios, ETF feeder funds, related mapped
 * portfolios) as code/name pairs for a parameter drop-down.
 */
package com.brabelor.fast.task.automatic.taskimp.service;

import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.ArrayList;
import java.util.List;

/** 全部组合/ETF基金对应的联接基金/关联映射组合 */
public class StartupOhterProcessPortFiltTypeValueService implements IAutomaticTaskDynamicService {
    // 全部组合
    public static final String ALL_PORT = "ALL_PORT";
    // ETF基金对应的联接基金
    public static final String ETF = "ETF";
    // 关联映射组合
    public static final String RELA_PORT = "RELA_PORT";
    public static final String DBSOURCE_KEY_PORT = "DBSOURCE_KEY_PORT";

    @Override
    public List<TaskDynamicData> getParamDynamicData() {
        // Each option gets its own TaskDynamicData object because the variable is reassigned to a
        // new instance, so the three entries stay distinct; the order is ALL_PORT, ETF, RELA_PORT.
        List<TaskDynamicData> dataList = new ArrayList<TaskDynamicData>();
        TaskDynamicData data = new TaskDynamicData();
        data.setCode(ALL_PORT);
        data.setName("全部组合");
        dataList.add(data);
        
        data = new TaskDynamicData();
        data.setCode(ETF);
        data.setName("ETF基金对应的联接基金");
        dataList.add(data);

        data = new TaskDynamicData();
        data.setCode(RELA_PORT);
        data.setName("关联映射组合");
        dataList.add(data);
        
        return dataList;
    }
}
