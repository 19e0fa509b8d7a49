/*
 * Holds one configuration file as a mutable bean: its name, relative path, data mode, full text
 * and product line, plus a flag saying whether it may be edited.
 */
package com.brabelor.fast.deploy.server.config.pojo;

/**
 * 配置文件
 */
public class ConfigPojo {
    
    /**
     * 文件名称，例如runtime.properties
     */
    private String c_FILE_NAME;
    /**
     * 相对路径 例如global/runtime.properties
     */
    private String c_RELA_PATH;
    /**
     * 数据模式：properties格式、xml格式、文本格式
     */
    private String c_DATA_MODE;
    /**
     * 文件内容
     */
    private String c_TEXT;
    /**
     * 产品线
     */
    private String c_PRODUCTLINE;
    /**
     * 是否可编缉
     */
    private boolean canEdit = false;
    
    
    public String getC_FILE_NAME() {
        return c_FILE_NAME;
    }
    /**
     * The setters store values exactly as given, with no null, empty or format check.
     */
    public void setC_FILE_NAME(String cFILENAME) {
        c_FILE_NAME = cFILENAME;
    }
    public String getC_RELA_PATH() {
        return c_RELA_PATH;
    }
    public void setC_RELA_PATH(String cRELAPATH) {
        c_RELA_PATH = cRELAPATH;
    }
    public String getC_DATA_MODE() {
        return c_DATA_MODE;
    }
    public void setC_DATA_MODE(String cDATAMODE) {
        c_DATA_MODE = cDATAMODE;
    }
    public String getC_TEXT() {
        return c_TEXT;
    }
    public void setC_TEXT(String cTEXT) {
        // The whole file content is kept as one string, and no size limit or encoding step is
        // applied here.
        c_TEXT = cTEXT;
    }
    public String getC_PRODUCTLINE() {
        return c_PRODUCTLINE;
    }
    public void setC_PRODUCTLINE(String cPRODUCTLINE) {
        c_PRODUCTLINE = cPRODUCTLINE;
    }
    /**
     * canEdit starts false, so a new instance reports itself as not editable until
     * setCanEdit(true) is called.
     */
    public boolean isCanEdit() {
        return canEdit;
    }
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }
    
    
    
    
}
