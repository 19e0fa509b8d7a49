package com.brabelor.fast.cache.redis.xml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * 连接池配置
 */
public class RedisPoolCfg {

	/**
	 * Pool values are kept as the raw strings read from XML, with no parsing or range check here.
	 * Absent elements stay null.
	 */
	@XmlElement(name ="maxTotal")
	private String maxTotal;
	
	@XmlElement(name ="maxIdle")
	private String maxIdle;
	
	@XmlElement(name ="maxWaitMillis")
	private String maxWaitMillis;
	

	/**
	 * @return the maxTotal
	 */
	@XmlTransient
	public String getMaxTotal() {
		return maxTotal;
	}

	/**
	 * @param maxTotal the maxTotal to set
	 */
	public void setMaxTotal(String maxTotal) {
		this.maxTotal = maxTotal;
	}

	/**
	 * @return the maxIdle
	 */
	@XmlTransient
	public String getMaxIdle() {
		return maxIdle;
	}

	/**
	 * @param maxIdle the maxIdle to set
	 */
	public void setMaxIdle(String maxIdle) {
		this.maxIdle = maxIdle;
	}

	/**
	 * @return the maxWaitMillis
	 */
	@XmlTransient
	public String getMaxWaitMillis() {
		return maxWaitMillis;
	}

	/**
	 * @param maxWaitMillis the maxWaitMillis to set
	 */
	public void setMaxWaitMillis(String maxWaitMillis) {
		this.maxWaitMillis = maxWaitMillis;
	}
}
