/*
 * Holds one post relation row: a post code, a role code, the code commented as organization key,
 * and a description, each a String. Every field starts as an empty string, so the getters return
 * "" rather than null until a setter stores null.
 */
package com.brabelor.fast.right.support.postrela.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class PostRela extends BasePojo {
    private String                     c_POST_CODE = "";                                           //岗位主键
    private String                     c_ROLE_CODE = "";                                           //角色主键
    private String                     c_OG_CODE = "";                                             //机构主键
    private String                     c_DESC = "";                                                //描述
    /**
     * Fixed at 1L; changing it stops previously serialized PostRela instances from deserializing
     * into this class.
     */
    private static final long serialVersionUID = 1L;

    public String getC_POST_CODE() {
        return c_POST_CODE;
    }

    public void setC_POST_CODE(String cPOSTCODE) {
        c_POST_CODE = cPOSTCODE;
    }

    public String getC_ROLE_CODE() {
        return c_ROLE_CODE;
    }

    public void setC_ROLE_CODE(String cROLECODE) {
        c_ROLE_CODE = cROLECODE;
    }

    public String getC_OG_CODE() {
        return c_OG_CODE;
    }

    public void setC_OG_CODE(String cOGCODE) {
        c_OG_CODE = cOGCODE;
    }

    public String getC_DESC() {
        return c_DESC;
    }

    public void setC_DESC(String cDESC) {
        c_DESC = cDESC;
    }

    /**
     * Static accessor for serialVersionUID, so it returns 1L without needing an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }




}
