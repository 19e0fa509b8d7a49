/*
 * Holds a date, port code and source key as plain strings with accessors; unlike the other records
 * here it does not extend BasePojo, and nothing checks or converts the values.
 */
package com.brabelor.fast.task.support.automatic.pojo;

public class PortSourceKey {
    private String f_datetime;
    private String f_portcode;
    private String f_sourcekey;

    public String getF_datetime() {
        return f_datetime;
    }

    public void setF_datetime(String f_datetime) {
        this.f_datetime = f_datetime;
    }

    public String getF_portcode() {
        return f_portcode;
    }

    public void setF_portcode(String f_portcode) {
        this.f_portcode = f_portcode;
    }

    public String getF_sourcekey() {
        return f_sourcekey;
    }

    public void setF_sourcekey(String f_sourcekey) {
        this.f_sourcekey = f_sourcekey;
    }


}
