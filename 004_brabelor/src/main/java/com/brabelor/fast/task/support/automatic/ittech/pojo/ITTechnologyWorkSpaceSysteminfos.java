/*
 * Groups several system status readings under one node IP. The datas list is held by reference,
 * starts as null and is neither copied nor checked, so callers must handle a missing list.
 */
package com.brabelor.fast.task.support.automatic.ittech.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**◆业务描述◆
 * @电信自动化：系统状态概览
 * @功能描述：workspace-系统状态概览
 * 
 */
public class ITTechnologyWorkSpaceSysteminfos extends BasePojo {
	/**节点ip*/
	private String c_NODE_IP;
	/**集合*/
	private List<ITTechnologyWorkSpaceSysteminfo> datas;
	
	public String getC_NODE_IP() {
		return c_NODE_IP;
	}
	public void setC_NODE_IP(String c_NODE_IP) {
		this.c_NODE_IP = c_NODE_IP;
	}
	public List<ITTechnologyWorkSpaceSysteminfo> getDatas() {
		return datas;
	}
	public void setDatas(List<ITTechnologyWorkSpaceSysteminfo> datas) {
		this.datas = datas;
	}
	
}
