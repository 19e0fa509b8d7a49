/*
 * Carries the parameters of one automated-test request and is bound to the XML element
 * "RequestParam". Because JAXB uses field access, the private fields, not the getters, define the
 * XML content. Every value is a raw string: splitting dates on "-", and items, ports and process
 * codes on "|", is done by the caller, AutoTestSchedulerRestService.startAutoTest.
 */
package com.brabelor.fast.task.schedulingscheme.rest.pojo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "RequestParam")
@XmlAccessorType(XmlAccessType.FIELD)
public class RequestParam {
    //查询的日期 可以是单个日期或者时间段。如果是时间段是以-隔开。(yyyyMMdd)
    //一天：20170111    一段时间：20170111-20171201
    private String bizDate;

    //需要执行的任务编码，一个;前为功能编码，；之后为执行的接口编码，如果没有，则全选；
    //多个功能以|隔开，另外，自动化流程为功能接口编码也可以取[root]代表全选(对自动化流程无用)
    //如：
    //trade;[root]  取交易全部任务
    //security          取 证券相关全部任务
    //stockbal          取 股票控制任务
    //stockStats;T_TRADE_REPORT  取stockStats中的T_TRADE_REPORT接口任务
    //stockStats;T_TRADE_REPORT|trade;t_holiday ，取stockStats中的T_TRADE_REPORT接口 和trade 中的T_HOLIDAY接口任务
    //trade;[root]|security; ,取交易全部任务和健证相关全部任务
    private String items;

    //任务需要执行的组合编号用"|"隔开，如果不传递该参数，则默认执行所有组合
    private String portCodes;

    //将执行结果发送到指定邮箱;如果不传递该参数，则不发送邮件
    private String sendTo;

    //邮件的抄送邮箱
    private String copyTo;

    //用户code
    private String userCode;

    //邮件的主题内容
    private String emailObject;

    //流程编号
    private String processCode;

    public String getBizDate() {
        return bizDate;
    }

    public void setBizDate(String bizDate) {
        this.bizDate = bizDate;
    }

    /**
     * When this is null or empty, startAutoTest takes the ports mapped to the user's posts through
     * getPortCodeByUserAndPost.
     */
    public String getPortCodes() {
        return portCodes;
    }

    public void setPortCodes(String portCodes) {
        this.portCodes = portCodes;
    }

    ;

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    ;

    public String getCopyTo() {
        return copyTo;
    }

    public void setCopyTo(String copyTo) {
        this.copyTo = copyTo;
    }

    //用户code
    public String getUserCode() {
        return userCode;
    }

    ;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    ;

    /**
     * startAutoTest keeps only the text before ";" in each "|" entry and then runs every
     * qualifying item of that function.
     */
    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getEmailObject() {
        return emailObject;
    }

    public void setEmailObject(String emailObject) {
        this.emailObject = emailObject;
    }

    /**
     * Several codes may be joined by "|"; each one is started as an automatic process for every
     * day in the date range.
     */
    public String getProcessCode() {
        return processCode;
    }

    public void setProcessCode(String processCode) {
        this.processCode = processCode;
    }
}
