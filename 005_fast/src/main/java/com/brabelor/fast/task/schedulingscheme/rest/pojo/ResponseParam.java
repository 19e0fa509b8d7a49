/*
 * Holds the three Strings that startAutoTest in IAutoTestSchedulerRestService returns.
 */
package com.brabelor.fast.task.schedulingscheme.rest.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Binds under the root element ResponseParam with field access, so JAXB reads and writes the
 * private fields directly and the getters and setters play no part in binding; renaming a field
 * renames its element.
 */
@XmlRootElement(name = "ResponseParam")
@XmlAccessorType(XmlAccessType.FIELD)
public class ResponseParam {
    //执行ID
    private String executeId;

    //执行结果: Success 或 Failed 加异常栈
    private String result;

    //结果说明
    private String resultMsg;

    public String getExecuteId() {
        return executeId;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
