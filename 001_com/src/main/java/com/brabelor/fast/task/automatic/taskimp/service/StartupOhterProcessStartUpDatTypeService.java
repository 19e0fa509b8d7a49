/*
 * Supplies the two choices for which date a started process uses, the node's execution date (code
 * 0) or the imported business date (code 1), as code/name pairs.
 */
package com.brabelor.fast.task.automatic.taskimp.service;

import com.brabelor.framework.api.task.api.IAutomaticTaskDynamicService;
import com.brabelor.framework.api.task.xmlPojo.TaskDynamicData;

import java.util.ArrayList;
import java.util.List;

/** 本节点执行日期/导入业务日期 */
public class StartupOhterProcessStartUpDatTypeService implements IAutomaticTaskDynamicService {
    // 0 = 本节点执行日期
    public static final String exeDate = "0";
    // 1 = 导入业务日期
    public static final String bizDate = "1";

    @Override
    public List<TaskDynamicData> getParamDynamicData() {
        // The execution-date option is listed first, ahead of the business-date one.
        List<TaskDynamicData> dataList = new ArrayList<TaskDynamicData>();
        TaskDynamicData data = new TaskDynamicData();
        data.setCode(exeDate);
        data.setName("本节点执行日期");
        dataList.add(data);
        
        data = new TaskDynamicData();
        data.setCode(bizDate);
        data.setName("导入业务日期");
        dataList.add(data);
        
        return dataList;
    }
}
