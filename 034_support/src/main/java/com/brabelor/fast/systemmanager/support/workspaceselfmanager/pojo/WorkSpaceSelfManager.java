/*
 * Serializable pojo extending BasePojo with five String properties and plain getters and setters.
 */
package com.brabelor.fast.systemmanager.support.workspaceselfmanager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class WorkSpaceSelfManager extends BasePojo {

    //属性
    private String c_WK_CODE = "";
    /**
     * Every property starts empty rather than null, so a new instance never returns null. Setters
     * still store whatever they are given, null included.
     */
    private String c_WK_NAME = "";
    private String c_WK_POSITION = "";
    private String c_WK_DLL = "";
    private String c_WK_CLASS = "";

    /**
     * Fixed at 1L. Changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public WorkSpaceSelfManager() {}

    public String getC_WK_CODE() {
        return c_WK_CODE;
    }

    public void setC_WK_CODE(String c_WK_CODE) {
        this.c_WK_CODE = c_WK_CODE;
    }

    public String getC_WK_NAME() {
        return c_WK_NAME;
    }

    public void setC_WK_NAME(String c_WK_NAME) {
        this.c_WK_NAME = c_WK_NAME;
    }

    public String getC_WK_POSITION() {
        return c_WK_POSITION;
    }

    public void setC_WK_POSITION(String c_WK_POSITION) {
        this.c_WK_POSITION = c_WK_POSITION;
    }

    public void setC_WK_DLL(String c_WK_DLL) {
        this.c_WK_DLL = c_WK_DLL;
    }
    public String getC_WK_DLL() {
        return c_WK_DLL;
    }
    public void setC_WK_CLASS(String c_WK_CLASS) {
        this.c_WK_CLASS = c_WK_CLASS;
    }
    public String getC_WK_CLASS() {
        return c_WK_CLASS;
    }

    /**
     * Static accessor for the serial version constant. It is static, so it is not an instance
     * property.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
