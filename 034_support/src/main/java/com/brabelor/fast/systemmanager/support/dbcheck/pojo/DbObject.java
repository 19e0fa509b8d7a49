/*
 * Serializable bean describing one database object: its name, type, owning user, a description and
 * a description code meant for translation. Every field starts as an empty string, so each getter
 * returns "" rather than null until a setter stores null.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class DbObject extends BasePojo{

	private static final long serialVersionUID = -963633321936162583L;
	private String c_Obj_Name="";//数据库对象名称
	private String c_Obj_Type="";//数据库对象类型
    private String c_Owner="";//所属用户
    private String c_Desc="";//描述
    private String c_Desc_Code="";//描述编码,英文方便翻译需要的标记
    
    
	public String getC_Obj_Name() {
		return c_Obj_Name;
	}
	public void setC_Obj_Name(String objName) {
		c_Obj_Name = objName;
	}
	public String getC_Obj_Type() {
		return c_Obj_Type;
	}
	public void setC_Obj_Type(String objType) {
		c_Obj_Type = objType;
	}
	public String getC_Owner() {
		return c_Owner;
	}
	public void setC_Owner(String owner) {
		c_Owner = owner;
	}
	public String getC_Desc() {
		return c_Desc;
	}
	public void setC_Desc(String desc) {
		c_Desc = desc;
	}
	public String getC_Desc_Code() {
		return c_Desc_Code;
	}
	public void setC_Desc_Code(String descCode) {
		c_Desc_Code = descCode;
	}
    
    
    

}
