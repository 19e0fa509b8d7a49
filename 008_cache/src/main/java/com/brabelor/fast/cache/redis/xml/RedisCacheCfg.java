package com.brabelor.fast.cache.redis.xml;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Redis配置
 */
@XmlRootElement(name = "global-cache")
public class RedisCacheCfg {

	@XmlElement(name="pool")
	private RedisPoolCfg pool;

	@XmlElement(name ="servers")
	private RedisServersCfg servers;

	/**
	 * The XML element name differs from the field name. If it is absent, this stays null rather
	 * than getting a default.
	 */
	@XmlElement(name ="CacheConsumerThreadCfg")
	private CacheConsumerThreadConfig consumerthreadConfig ;


	/**
	 * @return the consumerthreadConfig
	 */
	@XmlTransient
	public CacheConsumerThreadConfig getConsumerthreadConfig() {
		return consumerthreadConfig;
	}

	/**
	 * @param consumerthreadConfig the consumerthreadConfig to set
	 */
	public void setConsumerthreadConfig(CacheConsumerThreadConfig consumerthreadConfig) {
		this.consumerthreadConfig = consumerthreadConfig;
	}

	/**
	 * @return the pool
	 */
	@XmlTransient
	public RedisPoolCfg getPool() {
		return pool;
	}

	/**
	 * @param pool the pool to set
	 */
	public void setPool(RedisPoolCfg pool) {
		this.pool = pool;
	}

	/**
	 * @return the servers
	 */
	@XmlTransient
	public RedisServersCfg getServers() {
		return servers;
	}

	/**
	 * @param servers the servers to set
	 */
	public void setServers(RedisServersCfg servers) {
		this.servers = servers;
	}
}
