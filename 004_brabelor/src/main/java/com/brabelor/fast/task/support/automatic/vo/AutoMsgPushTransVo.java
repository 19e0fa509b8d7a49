/*
 * Bundles what is passed along to build message push models: a QueryParam, a list of model
 * objects, the message type, the process task node used to resolve variables, a child process
 * instance, and a list of BEN_RECORD entries. Because it extends BasePojo, it can itself sit in a
 * List<BasePojo> such as its own basePojos field. The accessors only store and return references.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessTask;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.List;

/**
 *
 * 包装传输对象 用于，fast框架中传输生成模型所需要的属性
 */
public class AutoMsgPushTransVo extends BasePojo {
    /**
     * 传输到fast中所需要的模型数量
     */
    private  QueryParam queryParam;
    /**
     * 传输到fast中所需要的模型数据
     */
    private List<BasePojo> basePojos;
    /**
     * 消息类型
     */
    private String msgType;
    /**
     * 任务节点信息  用于解析变量信息
     */
    private AutoProcessTask autoProcessTask;
    /**
     * 子流程实例，用于转换成模型，填充子流程信息
     */
    private ProcessInstance newProcessInstance;
    /**
     * 得到record
     */
    private List<BEN_RECORD> records;

    public QueryParam getQueryParam() {
        return queryParam;
    }

    public void setQueryParam(QueryParam queryParam) {
        this.queryParam = queryParam;
    }

    /**
     * Returns the list as stored; it may hold any BasePojo subtype, including another
     * AutoMsgPushTransVo.
     */
    public List<BasePojo> getBasePojos() {
        return basePojos;
    }

    public void setBasePojos(List<BasePojo> basePojos) {
        this.basePojos = basePojos;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public AutoProcessTask getAutoProcessTask() {
        return autoProcessTask;
    }

    public void setAutoProcessTask(AutoProcessTask autoProcessTask) {
        this.autoProcessTask = autoProcessTask;
    }

    public ProcessInstance getNewProcessInstance() {
        return newProcessInstance;
    }

    public void setNewProcessInstance(ProcessInstance newProcessInstance) {
        this.newProcessInstance = newProcessInstance;
    }

    /**
     * records stays null until setRecords is called; nothing here creates an empty list.
     */
    public List<BEN_RECORD> getRecords() {
        return records;
    }

    public void setRecords(List<BEN_RECORD> records) {
        this.records = records;
    }
}
