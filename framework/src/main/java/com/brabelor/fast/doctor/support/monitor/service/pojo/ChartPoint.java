/*
 * A mutable x/y pair for a chart, with no logic beyond its getters and setters.
 */
package com.brabelor.fast.doctor.support.monitor.service.pojo;

/** One point of a chart series. */
public class ChartPoint {

	private String x;
	/**
	 * Boxed, so a point whose y was never set reads null, not zero.
	 */
	private Integer y;

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public Integer getY() {
		return y;
	}

	public void setY(Integer y) {
		this.y = y;
	}
}
