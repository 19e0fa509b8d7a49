package com.brabelor.fast.cache.redis.xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Redis服务器地址配置，如 &lt;server address="127.0.0.1" port="6379"/&gt;
 */
public class RedisServerCfg {

	@XmlAttribute(name ="address")
	private String address;

	@XmlAttribute(name ="port")
	private String port;

	/**
	 * @return the address
	 */
	@XmlTransient
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the port
	 */
	@XmlTransient
	public String getPort() {
		return port;
	}

	/**
	 * @param port the port to set
	 */
	public void setPort(String port) {
		this.port = port;
	}
}
