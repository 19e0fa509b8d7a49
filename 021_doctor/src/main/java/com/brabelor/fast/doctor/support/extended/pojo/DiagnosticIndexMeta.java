package com.brabelor.fast.doctor.support.extended.pojo;

/** A diagnostic index of a plugin: its name, service class and the diagnostic data it belongs to. */
public class DiagnosticIndexMeta {
    private String name = "";
    private String clazz = "";
    private String dataMetaID = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getDataMetaID() {
        return dataMetaID;
    }

    public void setDataMetaID(String dataMetaID) {
        this.dataMetaID = dataMetaID;
    }
}
