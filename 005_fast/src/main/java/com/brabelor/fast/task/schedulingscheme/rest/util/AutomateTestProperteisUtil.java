/*
 * Builds the ordered list of automated-test task codes and a code-to-name map, once at class load.
 * They come from the runtime property automateAllTasks, or from the built-in default when that
 * property is absent. Entries are comma-separated "code:name" pairs, and the name is optional.
 */
package com.brabelor.fast.task.schedulingscheme.rest.util;

import com.brabelor.framework.api.util.file.PropertiesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class AutomateTestProperteisUtil {
    /**
     * 自动化测试方案代码
     */
    public static final String PLAN_CODE = "automateTest_SP";

    public static final String PLAN_NAME = "自动化方案测试";

    /**
     * Default value, in the same "code:name,code:name" format the property uses.
     */
    private static final String ALL_TASKS = "dataImportImpl:数据导入,sysInit:公共处理,assetclear:资产清算,valuation:估值核算," +
            "collection:汇集尾调,stockStats:统计分析,eConfirm:净值确认";

    public static List<String> allTasks = new ArrayList<>();

    public static Map<String,String> taskNameMap = new HashMap<>();

    static {
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        try {
            Properties properties = propertiesUtil.getRuntimeProperties();
            String automateTasks = properties.getProperty ("automateAllTasks", ALL_TASKS);
            String[] allTaskArr = automateTasks.split (",");
            for (String allTaskStr : allTaskArr) {
                // "valuation:估值核算" gives code valuation and name 估值核算, while "sysInit" alone uses
                // sysInit as its name. A repeated code appears twice in allTasks, and taskNameMap
                // keeps its last name.
                String[] task_NameArr = allTaskStr.split (":");
                String taskCode = task_NameArr[0];
                String taskName = taskCode;
                if (task_NameArr.length > 1) {
                    taskName = task_NameArr[1];
                }
                allTasks.add (taskCode);
                taskNameMap.put (taskCode, taskName);
            }
        }catch (Exception e) {
            System.err.println ("Failed to load automate test tasks from runtime properties");
            e.printStackTrace ();
        }
    }
}
