/*
 * Carries one detail line of a dispatch result: port code, content text and a result type, plus
 * trade, function code and item name. Content starts as an empty string and type as Success, so a
 * new instance reads as a successful, empty entry. The trade, function-code and item-name
 * accessors are protected, so only this package or subclasses can reach them.
 */
package com.brabelor.fast.task.support.schedulingscheme.pojo;

public class DetailContent{
    private String  portCode;
    private String trade;
    private String funCode;
    private String itemName;
    public String getPortCode() {
        return portCode;
    }
    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    private String  content="";
    private DispatchResult.ResultType type=DispatchResult.ResultType.Success;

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
}
