/*
 * Holds one check service configuration row: a function code, the service's id and name, a
 * description and a default flag, each a plain string with a getter and setter and no validation.
 * IDocumentDynamicCheckRuleService is bound to this type through its GenericPojo annotation and
 * returns it from its lookups by service id and by function code.
 */
package com.brabelor.fast.document.support.config.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class DocDynamicCheckRule extends BasePojo{
	/**
	 * 文档校验服务配置
	 */
	private static final long serialVersionUID = 1L;

	private String c_FUN_CODE;//功能编码
	private String c_SERVICE_ID;//服务编码
	private String c_SERVICE;//服务名称
	private String c_DESC;//描述
	private String c_DEFAULT;//是否默认
	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}
	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}
	public String getC_SERVICE_ID() {
		return c_SERVICE_ID;
	}
	public void setC_SERVICE_ID(String c_SERVICE_ID) {
		this.c_SERVICE_ID = c_SERVICE_ID;
	}
	public String getC_SERVICE() {
		return c_SERVICE;
	}
	public void setC_SERVICE(String c_SERVICE) {
		this.c_SERVICE = c_SERVICE;
	}
	public String getC_DESC() {
		return c_DESC;
	}
	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}
	public String getC_DEFAULT() {
		return c_DEFAULT;
	}
	public void setC_DEFAULT(String c_DEFAULT) {
		this.c_DEFAULT = c_DEFAULT;
	}
	
	
	
}
