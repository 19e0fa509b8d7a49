/*
 * Declares how object upgrades are applied from a map of ObjectInfo values keyed by object name.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.service;

import com.brabelor.fast.db.upgrade.support.struct.ObjectInfo;

import java.util.Map;

public interface IObjectService {
	
	public void updateObject(Map<String, ObjectInfo> objMap);
}
