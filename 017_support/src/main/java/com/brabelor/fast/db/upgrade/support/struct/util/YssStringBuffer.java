/*
 * Wraps a StringBuffer so text can be built with chained calls, since each mutator returns this.
 */
package com.brabelor.fast.db.upgrade.support.struct.util;

public class YssStringBuffer {

    private StringBuffer buf = new StringBuffer();

    public YssStringBuffer appendLine(String line){
        // Always appends a bare "\n", whatever the platform line separator.
        buf.append(line).append("\n");
        return this;
    }

    public YssStringBuffer append(String str){
        buf.append(str);
        return this;
    }

    public String toString(){
        return buf.toString();
    }

    public YssStringBuffer setLength(int length) {
        buf.setLength(length);
        return this;
    }
}
