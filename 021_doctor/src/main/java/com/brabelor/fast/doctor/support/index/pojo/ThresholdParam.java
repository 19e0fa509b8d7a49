/*
 * Holds one threshold parameter of a diagnostic strategy as a plain bean; every field starts null.
 */
package com.brabelor.fast.doctor.support.index.pojo;

/** One threshold parameter of a diagnostic strategy: id, name, value type and value. */
public class ThresholdParam {
    private String id;
    private String name;
    private String type;
    /**
     * Typed Object, so a reader has to cast it. The type string sits beside it, and nothing here
     * checks that the two agree.
     */
    private Object value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
