/*
 * Eagerly built singleton registry; the private constructor leaves getInstance as the only way to
 * obtain it.
 */
package com.brabelor.fast.servicecenter.support.registry.zookeeper;

public class ZookeeperRegistry extends AbstractZookeeperNodeRegistry {

	private static ZookeeperRegistry instance = new ZookeeperRegistry();
	
	private ZookeeperRegistry(){
		
	}
	
	public static ZookeeperRegistry getInstance(){
		return instance;
	}

}
