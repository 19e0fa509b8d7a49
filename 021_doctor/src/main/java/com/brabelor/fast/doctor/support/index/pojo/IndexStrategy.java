/*
 * Strategy settings for a diagnostic index: type, numeric id, name, description and a frequency
 * that defaults to 5000, the five-second interval in milliseconds.
 */
package com.brabelor.fast.doctor.support.index.pojo;

public class IndexStrategy {
    private String type = "";
    private int id= 0;
    private String name = "";
    private String desc = "";
    private int frequency = 5000; //默认5秒钟执行一次

    public boolean isEnable() {
        return false;
    }

    public long getFrequency() {
        return 0;
    }

    public String getID() {
        return null;
    }
}
