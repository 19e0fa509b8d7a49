package com.brabelor.fast.cache.redis.xml;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Redis服务器配置
 */
public class RedisServersCfg {

	/**
	 * Both attributes are kept as raw strings with no parsing here. They are null when the
	 * attribute is missing.
	 */
	@XmlAttribute(name ="enabled")
	private String enabled;
	
	@XmlAttribute(name ="isCluster")
	private String isCluster;
	
	/**
	 * Each repeated server element, with no wrapper element, becomes one entry. The list is null
	 * when no server is given.
	 */
	@XmlElement(name ="server")
	private List<RedisServerCfg> list;


	/**
	 * @return the list
	 */
	@XmlTransient
	public List<RedisServerCfg> getList() {
		return list;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<RedisServerCfg> list) {
		this.list = list;
	}

	/**
	 * @return the enabled
	 */
	@XmlTransient
	public String getEnabled() {
		return enabled;
	}

	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	/**
	 * @return the isCluster
	 */
	@XmlTransient
	public String getIsCluster() {
		return isCluster;
	}

	/**
	 * @param isCluster the isCluster to set
	 */
	public void setIsCluster(String isCluster) {
		this.isCluster = isCluster;
	}
}
