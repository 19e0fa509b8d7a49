package com.brabelor.fast.cache.redis.xml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

public class CacheConsumerThreadConfig {

	/**
	 * 最小线程数
	 */
	@XmlElement(name ="min")
	private int min = 1;
	
	/**
	 * 创建的最大线程数
	 */
	@XmlElement(name ="max")
	private int max = 1;

	/**
	 * @return the min
	 */
	@XmlTransient
	public int getMin() {
		return min;
	}

	/**
	 * @param min the min to set
	 */
	public void setMin(int min) {
		this.min = min;
	}

	/**
	 * @return the max
	 */
	@XmlTransient
	public int getMax() {
		return max;
	}

	/**
	 * @param max the max to set
	 */
	public void setMax(int max) {
		this.max = max;
	}
}
