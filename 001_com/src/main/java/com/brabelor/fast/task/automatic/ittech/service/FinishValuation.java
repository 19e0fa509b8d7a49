/*
 * Holds one port code with its finish state while ITTechnologyWorkSpacePortService groups ports by
 * asset type; it is visible only within this package.
 */
package com.brabelor.fast.task.automatic.ittech.service;

/** 
* @desc  计算任务
*/
class FinishValuation {
	private String c_FINISH_STATE;
	private String c_PORT_CODE;
	 
	public String getC_FINISH_STATE() {
		return c_FINISH_STATE;
	}
	public void setC_FINISH_STATE(String c_FINISH_STATE) {
		this.c_FINISH_STATE = c_FINISH_STATE;
	}
	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}
	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}
	 
}
