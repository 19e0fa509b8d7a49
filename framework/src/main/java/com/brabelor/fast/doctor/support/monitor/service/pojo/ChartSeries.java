package com.brabelor.fast.doctor.support.monitor.service.pojo;

/** One series of a chart. */
public class ChartSeries {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
