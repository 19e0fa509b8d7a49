/*
 * Carries one document component configuration: how a function code's documents are typed, placed
 * under a virtual path, named, checked and handled on name clashes, plus market and trading-mode
 * codes. Besides flat string fields it holds a list of port codes and three lists of nested
 * DocumentConfig objects, so one instance can carry a batch of new, updated and subordinate
 * configurations to the service in a single call. IDocumentConfigService is bound to this type and
 * passes it in and out of its lookups by function code, port code and business conditions. Every
 * field is a plain mutable property with no checks.
 */
package com.brabelor.fast.document.support.config.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

import java.util.List;

/**
 * 文档组件配置信息
 */
public class DocumentConfig extends AuditableParamPojo {

    private static final long serialVersionUID = 1L;

    /**
     * IDocumentConfigService.getDocumentConfigExtByRelationId takes a value of this id to look up
     * the related extension entries.
     */
    private String c_ID_P;// 默认配置关联ID(不为空关联自定义)
    private String c_Config_Level;// 配置层次1-默认组件配置2-自定义组件配置
    private String c_Fun_Code;// 功能编码
    private String c_Document_Type_Code;// 类型代码
    private String c_Virtual_Path;// 虚拟文件路径
    private String c_Business_Type;// 业务类型
    private String c_Name_Prefix;// 名称前缀
    private String c_Check_Type;// 校验方式（IDocAutoCheckConstants类）
    private String c_Check_Rule;// 校验规则，校验类型是表达式时填写
    private String c_Desc;// 描述
    private String c_Default_Config;// 是否默认配置1-是0-否
    /**
     * toString prints neither this list, nor the three lists below, nor the market and
     * trading-mode codes, so a log line built from toString leaves them out.
     */
    private List<String> port_Code_List;
    /**
     * These lists hold the same type, and nothing here stops an item from holding lists of its
     * own, so how deep the nesting goes is up to the caller.
     */
    private List<DocumentConfig> new_List;
    private List<DocumentConfig> update_List;
    private List<DocumentConfig> sub_List;
    /**
     * Kept as a string code rather than an enum, so a value outside the listed options passes
     * through this class unchecked.
     */
    private String c_File_Repeat_Name;//  文件重名解决策略 0-覆盖 1-重命名 2-提示
    /**
     * Together with c_DT_CODE, this lines up with the C_MKT_CODE and C_DT_CODE business conditions
     * that getDocumentConfigByCond takes in its map.
     */
    private String c_MKT_CODE;// 交易市场代码
    private String c_DT_CODE;// 交易方式代码
    
    

    public String getC_ID_P() {
        return c_ID_P;
    }

    public void setC_ID_P(String c_ID_P) {
        this.c_ID_P = c_ID_P;
    }

    public String getC_Config_Level() {
        return c_Config_Level;
    }

    public void setC_Config_Level(String c_Config_Level) {
        this.c_Config_Level = c_Config_Level;
    }

    public String getC_Fun_Code() {
        return c_Fun_Code;
    }

    public void setC_Fun_Code(String c_Fun_Code) {
        this.c_Fun_Code = c_Fun_Code;
    }

    public String getC_Document_Type_Code() {
        return c_Document_Type_Code;
    }

    public void setC_Document_Type_Code(String c_Document_Type_Code) {
        this.c_Document_Type_Code = c_Document_Type_Code;
    }

    public String getC_Virtual_Path() {
        return c_Virtual_Path;
    }

    public void setC_Virtual_Path(String c_Virtual_Path) {
        this.c_Virtual_Path = c_Virtual_Path;
    }

    public String getC_Business_Type() {
        return c_Business_Type;
    }

    public void setC_Business_Type(String c_Business_Type) {
        this.c_Business_Type = c_Business_Type;
    }

    public String getC_Name_Prefix() {
        return c_Name_Prefix;
    }

    public void setC_Name_Prefix(String c_Name_Prefix) {
        this.c_Name_Prefix = c_Name_Prefix;
    }

    public String getC_Check_Type() {
        return c_Check_Type;
    }

    public void setC_Check_Type(String c_Check_Type) {
        this.c_Check_Type = c_Check_Type;
    }

    public String getC_Check_Rule() {
        return c_Check_Rule;
    }

    public void setC_Check_Rule(String c_Check_Rule) {
        this.c_Check_Rule = c_Check_Rule;
    }

    public String getC_Desc() {
        return c_Desc;
    }

    public void setC_Desc(String c_Desc) {
        this.c_Desc = c_Desc;
    }

    public String getC_Default_Config() {
        return c_Default_Config;
    }

    public void setC_Default_Config(String c_Default_Config) {
        this.c_Default_Config = c_Default_Config;
    }

    public List<String> getPort_Code_List() {
        return port_Code_List;
    }

    public void setPort_Code_List(List<String> port_Code_List) {
        this.port_Code_List = port_Code_List;
    }

    public List<DocumentConfig> getNew_List() {
        return new_List;
    }

    public void setNew_List(List<DocumentConfig> new_List) {
        this.new_List = new_List;
    }

    public List<DocumentConfig> getUpdate_List() {
        return update_List;
    }

    public void setUpdate_List(List<DocumentConfig> update_List) {
        this.update_List = update_List;
    }

    public List<DocumentConfig> getSub_List() {
        return sub_List;
    }

    public void setSub_List(List<DocumentConfig> sub_List) {
        this.sub_List = sub_List;
    }

    public String getC_File_Repeat_Name() {
		return c_File_Repeat_Name;
	}

	public void setC_File_Repeat_Name(String c_File_Repeat_Name) {
		this.c_File_Repeat_Name = c_File_Repeat_Name;
	}

	public String getC_MKT_CODE() {
		return c_MKT_CODE;
	}

	public void setC_MKT_CODE(String c_MKT_CODE) {
		this.c_MKT_CODE = c_MKT_CODE;
	}

	public String getC_DT_CODE() {
		return c_DT_CODE;
	}

	public void setC_DT_CODE(String c_DT_CODE) {
		this.c_DT_CODE = c_DT_CODE;
	}

	/**
	 * Builds a bracketed list of name=value pairs from the parent's id and the scalar fields in
	 * declaration order; StringBuilder.append writes "null" for a null String, so unset fields
	 * show as null instead of failing.
	 */
	@Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DocumentConfig [");
        builder.append("id=").append(super.getId()).append(", ");
        builder.append("c_ID_P=").append(c_ID_P).append(", ");
        builder.append("c_Config_Level=").append(c_Config_Level).append(", ");
        builder.append("c_Fun_Code=").append(c_Fun_Code).append(", ");
        builder.append("c_Document_Type_Code=").append(c_Document_Type_Code).append(", ");
        builder.append("c_Virtual_Path=").append(c_Virtual_Path).append(", ");
        builder.append("c_Business_Type=").append(c_Business_Type).append(", ");
        builder.append("c_Name_Prefix=").append(c_Name_Prefix).append(", ");
        builder.append("c_Check_Type=").append(c_Check_Type).append(", ");
        builder.append("c_Check_Rule=").append(c_Check_Rule).append(", ");
        builder.append("c_Desc=").append(c_Desc).append(", ");
        builder.append("c_Default_Config=").append(c_Default_Config);
        builder.append(",c_File_Repeat_Name=").append(c_File_Repeat_Name);
        builder.append("]");
        return builder.toString();
    }

}
