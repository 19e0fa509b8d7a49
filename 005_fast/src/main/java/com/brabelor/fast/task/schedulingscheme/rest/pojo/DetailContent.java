/*
 * Holds one entry of a dispatch result: the port, function, item and start/end times of a task
 * run, plus a message and an outcome type. Content starts as an empty string and type as Success,
 * so a new entry reads as a successful run with no message until a setter changes them. Trade,
 * function code and item name have protected accessors, so only this package and subclasses can
 * read or set them.
 */
package com.brabelor.fast.task.schedulingscheme.rest.pojo;

public class DetailContent {
    private String portCode;
    private String trade;
    private String funCode;
    private String itemName;
    private String itemCode;

    /**
     * Start and end times are plain strings; this class enforces no format on them.
     */
    private String startTime;
    private String endTime;

    private String content = "";
    private DispatchResult.ResultType type = DispatchResult.ResultType.Success;

    public String getPortCode() {
        return portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DispatchResult.ResultType getType() {
        return type;
    }

    public void setType(DispatchResult.ResultType type) {
        this.type = type;
    }

    protected String getTrade() {
        return trade;
    }

    protected void setTrade(String trade) {
        this.trade = trade;
    }

    protected String getFunCode() {
        return funCode;
    }

    protected void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    protected String getItemName() {
        return itemName;
    }

    protected void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
