/*
 * Describes one document type: its code, the code of its parent type, a display name and a
 * description, stored on top of whatever AuditableParamPojo supplies. Pointing each type at a
 * parent code lets types form a hierarchy, and DocumentConfig refers to a type through its own
 * c_Document_Type_Code field. IDocumentTypeService is bound to this type and checks whether a
 * given type is in use.
 */
package com.brabelor.fast.document.support.config.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/**
 * 文档类型收集信息
 */
public class DocumentType extends AuditableParamPojo {

    private static final long serialVersionUID = 1L;

    private String c_Document_Type_Code;// 类型代码
    private String c_Document_Type_Code_P;// 上级类型代码
    private String c_Document_Type_Name;// 类型名称
    private String c_Desc;// 文档类型描述

    public String getC_Document_Type_Code() {
        return c_Document_Type_Code;
    }

    public void setC_Document_Type_Code(String c_Document_Type_Code) {
        this.c_Document_Type_Code = c_Document_Type_Code;
    }

    public String getC_Document_Type_Code_P() {
        return c_Document_Type_Code_P;
    }

    public void setC_Document_Type_Code_P(String c_Document_Type_Code_P) {
        this.c_Document_Type_Code_P = c_Document_Type_Code_P;
    }

    public String getC_Document_Type_Name() {
        return c_Document_Type_Name;
    }

    public void setC_Document_Type_Name(String c_Document_Type_Name) {
        this.c_Document_Type_Name = c_Document_Type_Name;
    }

    public String getC_Desc() {
        return c_Desc;
    }

    public void setC_Desc(String c_Desc) {
        this.c_Desc = c_Desc;
    }

    /**
     * Prints the parent's id and then the four fields in declaration order; a null field appears
     * as null because StringBuilder.append writes that for a null String.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DocumentType [");
        builder.append("id=").append(super.getId()).append(", ");
        builder.append("c_Document_Type_Code=").append(c_Document_Type_Code).append(", ");
        builder.append("c_Document_Type_Code_P=").append(c_Document_Type_Code_P).append(", ");
        builder.append("c_Document_Type_Name=").append(c_Document_Type_Name).append(", ");
        builder.append("c_Desc=").append(c_Desc);
        builder.append("]");
        return builder.toString();
    }

}
