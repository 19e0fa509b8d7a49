/*
 * Passes business decoupling queries through to the IAutoBusiDecoupleService returned by
 * getService(). Each method hands its arguments straight to the service method of the same name
 * and returns that result untouched. Nothing is cached, checked or converted here, so null or
 * empty results, and any exception, reach the caller exactly as the service produces them.
 */
package com.brabelor.fast.task.automatic.controller.impl;

import com.brabelor.fast.task.support.automatic.controller.IAutoBusiDecoupleServiceController;
import com.brabelor.fast.task.support.automatic.panel.pojo.CustomerParamPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IAutoBusiDecoupleService;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstant;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务解耦服务实现
 **/
public class AutoBusiDecoupleServiceControllerImpl extends AbstractBaseController<IAutoBusiDecoupleService> implements IAutoBusiDecoupleServiceController {

    /**
     * Both strings go through unmodified, so any trimming or case handling of c_Paraent_Value and
     * Ywx is left to the service.
     */
    public Map<String, String> querySYSModelMapByYwx(String c_Paraent_Value,String Ywx){
        return this.getService().querySYSModelMapByYwx(c_Paraent_Value,Ywx);
    }

    public List<CustomerParamPojo> queryCustomMonitorParam(){
        return this.getService().queryCustomMonitorParam();
    }

    /**
     * The four identifiers are forwarded in their declared order. Because processInstId and
     * taskInstId are both plain Strings, swapping them at a call site would still compile.
     */
    public List<BEN_RECORD> querySpecificalFieldsById(String processInstId,String taskInstId,String c_Item_code,String exeDate){
        return this.getService().querySpecificalFieldsById(processInstId,taskInstId,c_Item_code,exeDate);
    }

    /**
     * Returns HashMap rather than Map, so callers are tied to that concrete type.
     */
    public HashMap<String, List<String>> queryEnableProcessDimension() {
        return this.getService().queryEnableProcessDimension();
    }

    public List<AutoTaskConfigParam> queryEnableProcessTaskConfig() {
        return this.getService().queryEnableProcessTaskConfig();
    }

    public HashMap<String, String> queryImportGroupData() {
        return this.getService().queryImportGroupData();
    }

    /**
     * exeDate is a plain String that is passed on without parsing. This method and the two below
     * share that parameter, so its accepted format is whatever the service expects for all three.
     */
    public List<ProcessInstance> queryLatestProcInstByExeDate(String exeDate) {
        return this.getService().queryLatestProcInstByExeDate(exeDate);
    }

    public List<BEN_RECORD> queryBusiExeResultByExeDate(String exeDate) {
        return this.getService().queryBusiExeResultByExeDate(exeDate);
    }

    public List<TaskInstant> queryTaskInstByExeDate(String exeDate) {
        return this.getService().queryTaskInstByExeDate(exeDate);
    }

    /**
     * Takes no arguments, like the remaining queries. Whatever filtering the result has is done by
     * the service.
     */
    public List<AutoProcessTask> queryEnableProcessTaskBase() {
        return this.getService().queryEnableProcessTaskBase();
    }

    public HashMap<String, String> queryRetTaskKeyMap() {
        return this.getService().queryRetTaskKeyMap();
    }

    public List<AutoProcess> queryEffetProcess() {
        return this.getService().queryEffetProcess();
    }
}
