/*
 * Holds one task item: item code and name, a node code and a parent node code, each a plain string
 * with its own getter and setter.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 任务项
 */
public class TaskItemPojo extends BasePojo {
    private static final long serialVersionUID = 1L;
    /**项目代码*/
	private String c_item_code;
	/**项目名称*/
	private String c_item_name;
	/**节点代码*/
	private String c_node_code;
	/**上级节点代码*/
	private String c_node_code_p;
	public String getC_item_code() {
		return c_item_code;
	}
	public void setC_item_code(String c_item_code) {
		this.c_item_code = c_item_code;
	}
	public String getC_item_name() {
		return c_item_name;
	}
	public void setC_item_name(String c_item_name) {
		this.c_item_name = c_item_name;
	}
	public String getC_node_code() {
		return c_node_code;
	}
	public void setC_node_code(String c_node_code) {
		this.c_node_code = c_node_code;
	}
	public String getC_node_code_p() {
		return c_node_code_p;
	}
	public void setC_node_code_p(String c_node_code_p) {
		this.c_node_code_p = c_node_code_p;
	}
    /**
     * Static, returning the serialization id and no instance data.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
	

}
