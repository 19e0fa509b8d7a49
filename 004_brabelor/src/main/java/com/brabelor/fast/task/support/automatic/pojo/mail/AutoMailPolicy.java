/*
 * Holds a mail policy record that adds a name, a code, a parent code, a task type and two string
 * lists to the fields inherited from BaseMailPolicy. All of them are plain getters and setters
 * with no validation. Name and code start as empty strings, but the parent code, task type and
 * both lists start as null until set, so readers must check them for null.
 */
package com.brabelor.fast.task.support.automatic.pojo.mail;

import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;

import java.util.List;

/**
 * @ClassName: AutoMailPolicy 
 * @Description: 增加流程标记
 */
public class AutoMailPolicy extends BaseMailPolicy {

	private static final long serialVersionUID = 1L;

	private String c_POLICY_NAME="";
    
    /** 策略编码. */
    private String c_POLICY_CODE="";
    /** 设置封装了流程标记的属性变量 ***/
  	private String c_PARENT_CODE;
    
    /** 应用于哪种类型 ***/
    private String c_TASK_TYPE;
    
    private List<String> c_INTERFACE_LIST;
    
    private List<String> c_PORT_LIST;
    
    public String getC_PARENT_CODE() {
		return c_PARENT_CODE;
	}

	public void setC_PARENT_CODE(String c_PARENT_CODE) {
		this.c_PARENT_CODE = c_PARENT_CODE;
	}
    
    public String getC_POLICY_NAME() {
		return c_POLICY_NAME;
	}

	public void setC_POLICY_NAME(String c_POLICY_NAME) {
		this.c_POLICY_NAME = c_POLICY_NAME;
	}

	public String getC_POLICY_CODE() {
		return c_POLICY_CODE;
	}

	public void setC_POLICY_CODE(String c_POLICY_CODE) {
		this.c_POLICY_CODE = c_POLICY_CODE;
	}
   
	public String getC_TASK_TYPE() {
		return c_TASK_TYPE;
	}

	public void setC_TASK_TYPE(String c_TASK_TYPE) {
		this.c_TASK_TYPE = c_TASK_TYPE;
	}

	public List<String> getC_INTERFACE_LIST() {
		return c_INTERFACE_LIST;
	}

	/**
	 * The list is stored by reference, so later changes the caller makes to it show through
	 * getC_INTERFACE_LIST.
	 */
	public void setC_INTERFACE_LIST(List<String> c_INTERFACE_LIST) {
		this.c_INTERFACE_LIST = c_INTERFACE_LIST;
	}

	public List<String> getC_PORT_LIST() {
		return c_PORT_LIST;
	}

	public void setC_PORT_LIST(List<String> c_PORT_LIST) {
		this.c_PORT_LIST = c_PORT_LIST;
	}

	@Override
	public String toString() {
		// Each list prints through its own toString, and string concatenation turns a null field
		// or list into the text null.
		return "AutoMailPolicy [c_POLICY_NAME=" + c_POLICY_NAME + ", c_POLICY_CODE=" + c_POLICY_CODE + ", c_TASK_TYPE="
				+ c_TASK_TYPE + ", c_INTERFACE_LIST=" + c_INTERFACE_LIST + ", c_PORT_LIST=" + c_PORT_LIST + "]";
	}
    
    
}
