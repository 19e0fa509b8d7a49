/*
 * Pairs one product line code with the server codes assigned to it.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.config;

public class BusinessSeverConfig {

    /**
     * 产品线代码
     */
    private String c_PRODUCTLINE;
    /**
     * 部件编码,多个部件用逗号分隔
     */
    private String c_SERVERS;
    public String getC_PRODUCTLINE() {
        return c_PRODUCTLINE;
    }
    public void setC_PRODUCTLINE(String c_PRODUCTLINE) {
        this.c_PRODUCTLINE = c_PRODUCTLINE;
    }
    public String getC_SERVERS() {
        return c_SERVERS;
    }
    /**
     * c_SERVERS is one comma-separated string such as a,b. Splitting it is left to the reader.
     */
    public void setC_SERVERS(String c_SERVERS) {
        this.c_SERVERS = c_SERVERS;
    }
    /**
     * Prints both fields, and any unset one appears as null.
     */
    @Override
    public String toString() {
        return "BusinessSeverConfig [c_PRODUCTLINE=" + c_PRODUCTLINE + ", c_SERVERS=" + c_SERVERS + "]";
    }
    
    
}
