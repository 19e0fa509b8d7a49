/*
 * Holds the inputs and outputs of one automatic task execution as mutable fields. Lombok generates
 * the getters and setters, and the class has no logic of its own. Callers set the process, task,
 * instance ids, schedule time, parameters and dependency values, and taskExecuteResults gathers
 * the results. Nothing here checks that these fields agree with each other, and each object field
 * stays null until a caller sets it.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.common.co.Application;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;
import lombok.Getter;
import lombok.Setter;

import java.util.HashMap;
import java.util.List;

public class AutomaticTaskExecuteVo {
    @Getter @Setter private AutoProcess autoProcess;        //流程
    @Getter @Setter private AutoProcessTask autoProcessTask;//流程-任务
    @Getter @Setter private String paramStr;
    @Setter @Getter private ProcessInstance newProcessInstance;
    @Setter @Getter private List<TaskExecuteResult> taskExecuteResults;
    @Setter @Getter private String processInstId;
    @Setter @Getter private String taskInstId;
    @Setter @Getter private TaskItem itemInfo;
    @Setter @Getter private String taskCode;
    @Setter @Getter private Application application;
    @Setter @Getter private String scheduleTime;
    @Setter @Getter private BEN_RECORD recode;
    @Setter @Getter private CustomParam param;
    /**
     * depandValues is declared as a HashMap, so the setter accepts only a HashMap, not any Map.
     */
    @Setter @Getter private HashMap<String,String> depandValues;
}
