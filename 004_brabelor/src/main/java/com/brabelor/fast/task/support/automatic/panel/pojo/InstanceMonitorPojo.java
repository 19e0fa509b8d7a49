/*
 * Collects instance-monitoring totals: a port count, a monitor point count, one overall
 * StatisticsPojo and a list of StatisticsPojo for the monitor points. The fields have package
 * access, so code in this package can read or write them without the accessors.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

/**
 * 实例监控对象POJO
 */
public class InstanceMonitorPojo extends BasePojo {
	/**运行端口数量*/
	int portCount;
	/**监控点数量*/
	int monitorPointCount;
	/**总统计信息*/
	StatisticsPojo totalStatist;
	/**监控点统计信息（分端口）*/
	List<StatisticsPojo> monitorPointStatistList;
	
	public int getPortCount() {
		return portCount;
	}
	public void setPortCount(int portCount) {
		this.portCount = portCount;
	}
	public int getMonitorPointCount() {
		return monitorPointCount;
	}
	public void setMonitorPointCount(int monitorPointCount) {
		this.monitorPointCount = monitorPointCount;
	}
	public StatisticsPojo getTotalStatist() {
		return totalStatist;
	}
	public void setTotalStatist(StatisticsPojo totalStatist) {
		this.totalStatist = totalStatist;
	}
	public List<StatisticsPojo> getMonitorPointStatistList() {
		return monitorPointStatistList;
	}
	public void setMonitorPointStatistList(
			List<StatisticsPojo> monitorPointStatistList) {
		this.monitorPointStatistList = monitorPointStatistList;
	}
	

}
