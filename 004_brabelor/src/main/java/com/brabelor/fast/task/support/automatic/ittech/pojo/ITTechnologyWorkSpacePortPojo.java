/*
 * Holds one portal display value, a change time kept as a primitive long, so an instance that was
 * never set reads zero.
 */
package com.brabelor.fast.task.support.automatic.ittech.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**◆业务描述◆
 * @电信自动化：门户展示数据
 * @功能描述：workspace-数据查询检查-查询门户展示数据，获取门户推片进度各个进度
 * 
 */
public class ITTechnologyWorkSpacePortPojo extends BasePojo {

	private long changeTime;

	public long getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(long changeTime) {
		this.changeTime = changeTime;
	}

}
