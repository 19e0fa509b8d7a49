/*
 * Holder for a diagnostic data entry's class, ID and name. Each field starts as an empty string,
 * so the getters return "" rather than null until a setter runs.
 */
package com.brabelor.fast.doctor.support.extended.pojo;

public class DiagnosticDataMeta {
    private String clazz="";
    private String id="";

    public void setID(String id) {
        this.id = id;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    private String name="";
    public void setName(String name) {
        this.name = name;
    }
    public String getID()
    {
        return this.id;
    }
    public String getClazz()
    {
        return this.clazz;
    }
    public String getName()
    {
        return name;
    }
}
